/*
 * Declares the typed binding for the search layout: its three views as final fields, the bindable
 * fragment variable, and static inflate and bind factories that all resolve to
 * R.layout.fragment_future_search. A concrete subclass supplies setFragment and the binding logic.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.SearchFragment;

public abstract class FragmentFutureSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText filter;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final VerticalGridView searchResults;

  /**
   * Assigned only through the subclass's setFragment; null until a fragment is set.
   */
  @Bindable
  protected SearchFragment mFragment;

  /**
   * _localFieldCount is how many LiveData slots the subclass observes. The views arrive already
   * located from the inflated layout.
   */
  protected FragmentFutureSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText filter, ProgressBar progress, VerticalGridView searchResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.progress = progress;
    this.searchResults = searchResults;
  }

  public abstract void setFragment(@Nullable SearchFragment fragment);

  @Nullable
  public SearchFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses DataBindingUtil's default component; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentFutureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding bound to it.
    return ViewDataBinding.<FragmentFutureSearchBinding>inflateInternal(inflater, R.layout.fragment_future_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureSearchBinding>inflateInternal(inflater, R.layout.fragment_future_search, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static FragmentFutureSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFutureSearchBinding)bind(component, view, R.layout.fragment_future_search);
  }
}
