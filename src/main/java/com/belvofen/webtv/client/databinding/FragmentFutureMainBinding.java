/*
 * Typed binding for the main fragment layout. It exposes the navigation host container and the
 * sidebar as final fields, holds the bindable fragment reference and offers static factories. Each
 * inflate overload ends in inflateInternal on the same layout resource, and each bind overload
 * casts the result of the base bind for that layout. The shorter forms fill in the default binding
 * component. Subclasses must supply setFragment, which stores the fragment and schedules the
 * rebind.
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

import com.belvofen.webtv.client.R;

public abstract class FragmentFutureMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostFragment;

  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.NavBar sidebar;

  /**
   * Written by a subclass's setFragment and read back through getFragment; it is null until set.
   */
  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.MainFragment mFragment;

  protected FragmentFutureMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView navHostFragment,
      com.belvofen.webtv.client.future.ui.veiw.NavBar sidebar) {
    // The local field count comes from the subclass and sizes the base class's observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.sidebar = sidebar;
  }

  public abstract void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.MainFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.MainFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot lets the inflater attach the view; the layout id fixes which
    // resource is inflated.
    return ViewDataBinding.<FragmentFutureMainBinding>inflateInternal(inflater, R.layout.fragment_future_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the returned root has no parent and no parent layout
    // params.
    return ViewDataBinding.<FragmentFutureMainBinding>inflateInternal(inflater, R.layout.fragment_future_main, null, false, component);
  }

  @NonNull
  public static FragmentFutureMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing a binding for fragment_future_main.
    return (FragmentFutureMainBinding)bind(component, view, R.layout.fragment_future_main);
  }
}
