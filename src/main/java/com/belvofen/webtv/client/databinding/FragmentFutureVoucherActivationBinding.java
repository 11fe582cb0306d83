/*
 * Abstract data-binding base for the voucher activation layout, exposing the submit button and the
 * voucher text field as final fields that a concrete subclass fills through the protected
 * constructor. The static inflate and bind overloads all resolve
 * fragment_future_voucher_activation and delegate to ViewDataBinding. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureVoucherActivationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final AppCompatEditText voucher;

  /**
   * _localFieldCount tells the superclass how many observable fields the concrete subclass tracks,
   * and the two views come from that subclass's slot mapping.
   */
  protected FragmentFutureVoucherActivationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton submit, AppCompatEditText voucher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submit = submit;
    this.voucher = voucher;
  }

  @NonNull
  public static FragmentFutureVoucherActivationBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureVoucherActivationBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    // inflateInternal inflates this layout into root, honouring attachToRoot, and returns the
    // binding created for it.
    return ViewDataBinding.<FragmentFutureVoucherActivationBinding>inflateInternal(inflater, R.layout.fragment_future_voucher_activation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureVoucherActivationBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureVoucherActivationBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    // A null parent and false mean the view gets no layout parameters from a parent and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentFutureVoucherActivationBinding>inflateInternal(inflater, R.layout.fragment_future_voucher_activation, null, false, component);
  }

  public static FragmentFutureVoucherActivationBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureVoucherActivationBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The superclass bind resolves a binding for this layout id from the existing view, and the
    // cast narrows it to this type.
    return (FragmentFutureVoucherActivationBinding)bind(component, view, R.layout.fragment_future_voucher_activation);
  }
}
