/*
 * Holds typed references to the support screen's back button, logo image and service provider
 * card, plus a bindable `SupportFragment`. The `inflate` and `bind` factories pass
 * `R.layout.fragment_ellas_support` to the base class. Overloads without a component fall back to
 * `DataBindingUtil.getDefaultComponent()`. A concrete subclass supplies `setFragment` and the
 * binding logic.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.SupportFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentEllasSupportBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialCardView serviceProviderInfo;

  /**
   * Written only through the subclass's `setFragment`, and returned as-is by `getFragment`.
   */
  @Bindable
  protected SupportFragment mFragment;

  /**
   * The views arrive already located. The base class is told how many observable slots to track.
   */
  protected FragmentEllasSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton back, AppCompatImageView logo, MaterialCardView serviceProviderInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.logo = logo;
    this.serviceProviderInfo = serviceProviderInfo;
  }

  /**
   * Implementations must store the fragment in `mFragment` and request a rebind.
   */
  public abstract void setFragment(@Nullable SupportFragment fragment);

  @Nullable
  public SupportFragment getFragment() {
    return mFragment;
  }

  /**
   * With `attachToRoot` false, `root` only supplies layout parameters and the view is not added to
   * it.
   */
  @NonNull
  public static FragmentEllasSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasSupportBinding>inflateInternal(inflater, R.layout.fragment_ellas_support, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasSupportBinding>inflateInternal(inflater, R.layout.fragment_ellas_support, null, false, component);
  }

  /**
   * Expects a view inflated from this same layout. The base `bind` result is cast to this type.
   */
  public static FragmentEllasSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEllasSupportBinding)bind(component, view, R.layout.fragment_ellas_support);
  }
}
