/*
 * Typed access to the fragment_ellas_home layout, whose one exposed view is the content grid, plus
 * a bindable HomeFragment variable. The concrete class implements setFragment to store it and
 * schedule a rebind. Static factories inflate the layout or bind an existing view; the overloads
 * without a component forward to the deprecated ones with the default component.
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
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView;

public abstract class FragmentEllasHomeBinding extends ViewDataBinding {
  @NonNull
  public final FocusHandlingVerticalGridView content;

  @Bindable
  protected HomeFragment mFragment;

  protected FragmentEllasHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusHandlingVerticalGridView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  /**
   * Implementations store the fragment and schedule a rebind.
   */
  public abstract void setFragment(@Nullable HomeFragment Fragment);

  @Nullable
  public HomeFragment getFragment() {
    // Returns whatever was last set, or null before any setFragment call.
    return mFragment;
  }

  @NonNull
  public static FragmentEllasHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<FragmentEllasHomeBinding>inflateInternal(inflater, R.layout.fragment_ellas_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasHomeBinding>inflateInternal(inflater, R.layout.fragment_ellas_home, null, false, component);
  }

  @NonNull
  public static FragmentEllasHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here must match the layout the view came from, or the cast fails.
    return (FragmentEllasHomeBinding)bind(component, view, R.layout.fragment_ellas_home);
  }
}
