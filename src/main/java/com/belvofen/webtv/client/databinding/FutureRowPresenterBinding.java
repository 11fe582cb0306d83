/*
 * Declares the typed data-binding class for the row presenter layout, exposing its
 * HorizontalGridView child and the title and adapter variables. A subclass supplies the setters
 * that store those values and schedule a rebind, while the getters here only read the protected
 * fields back. Every inflate and bind overload funnels into ViewDataBinding with this layout,
 * using the default binding component unless one is passed.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

public abstract class FutureRowPresenterBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalGridView row;

  protected FutureRowPresenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalGridView row) {
    super(_bindingComponent, _root, _localFieldCount);
    this.row = row;
  }

  /**
   * Implementations store the value in mTitle and mark the binding dirty; getTitle only reads back
   * that field.
   */
  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  public abstract void setAdapter(@Nullable RecyclerViewAdapter adapter);

  @Nullable
  public RecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @Bindable
  @Nullable
  protected CharSequence mTitle;

  @Bindable
  @Nullable
  protected RecyclerViewAdapter mAdapter;

  @NonNull
  public static FutureRowPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FutureRowPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding through the given
    // component, honouring attachToRoot.
    return ViewDataBinding.<FutureRowPresenterBinding>inflateInternal(inflater, R.layout.future_row_presenter, root, attachToRoot, component);
  }

  @NonNull
  public static FutureRowPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FutureRowPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FutureRowPresenterBinding>inflateInternal(inflater, R.layout.future_row_presenter, null, false, component);
  }

  @NonNull
  public static FutureRowPresenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FutureRowPresenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from future_row_presenter, because the base bind
    // picks the binding class by that layout id.
    return (FutureRowPresenterBinding)bind(component, view, R.layout.future_row_presenter);
  }
}
