/*
 * Declares the binding type for the fragment_ellas_my_account layout. It exposes the included
 * clock binding as date, plus a leanback VerticalGridView of items and an options LinearLayout,
 * all as final fields fixed at construction. It also holds a bindable MyAccountFragment. The
 * static inflate and bind overloads pass this layout id to ViewDataBinding and return the concrete
 * binding. Subclasses implement setFragment to store the fragment and schedule a rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment;

public abstract class FragmentEllasMyAccountBinding extends ViewDataBinding {
  /**
   * Despite the name, this field holds the included view_ellas_clock binding.
   */
  @NonNull
  public final ViewEllasClockBinding date;

  @NonNull
  public final VerticalGridView items;

  @NonNull
  public final LinearLayout options;

  @Bindable
  protected MyAccountFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observed slots to track.
   */
  protected FragmentEllasMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewEllasClockBinding date, VerticalGridView items, LinearLayout options) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.items = items;
    this.options = options;
  }

  public abstract void setFragment(@Nullable MyAccountFragment fragment);

  @Nullable
  public MyAccountFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root view is added to root or only uses its layout
    // parameters.
    return ViewDataBinding.<FragmentEllasMyAccountBinding>inflateInternal(inflater, R.layout.fragment_ellas_my_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentEllasMyAccountBinding>inflateInternal(inflater, R.layout.fragment_ellas_my_account, null, false, component);
  }

  @NonNull
  public static FragmentEllasMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_ellas_my_account; the cast assumes that layout.
    return (FragmentEllasMyAccountBinding)bind(component, view, R.layout.fragment_ellas_my_account);
  }
}
