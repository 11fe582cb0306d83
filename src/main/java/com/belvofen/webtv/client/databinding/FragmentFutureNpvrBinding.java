/*
 * Declares the typed handle for the fragment_future_npvr layout: a vertical content grid, a
 * horizontal tabs grid, and a bindable NpvrFragment that the concrete subclass reads on each
 * rebind. The inflate overloads create the view tree with its binding, and bind attaches to a tree
 * that already exists. Overloads without a component pass the default binding component and
 * delegate.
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
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.NpvrFragment;

public abstract class FragmentFutureNpvrBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView content;

  @NonNull
  public final HorizontalGridView tabs;

  /**
   * Null until setFragment runs; the subclass reads the adapters, the column count and the model
   * from it.
   */
  @Bindable
  protected NpvrFragment mFragment;

  /**
   * Receives the two grids that the subclass found in the inflated tree; _localFieldCount sizes
   * its LiveData observer slots.
   */
  protected FragmentFutureNpvrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView content, HorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.tabs = tabs;
  }

  /**
   * The subclass stores the fragment, marks it dirty and schedules a rebind.
   */
  public abstract void setFragment(@Nullable NpvrFragment fragment);

  @Nullable
  public NpvrFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureNpvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureNpvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureNpvrBinding>inflateInternal(inflater, R.layout.fragment_future_npvr, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureNpvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the layout is inflated detached, so the root's XML layout parameters are not
   * resolved against a container.
   */
  @NonNull
  @Deprecated
  public static FragmentFutureNpvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureNpvrBinding>inflateInternal(inflater, R.layout.fragment_future_npvr, null, false, component);
  }

  public static FragmentFutureNpvrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureNpvrBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFutureNpvrBinding)bind(component, view, R.layout.fragment_future_npvr);
  }
}
