/*
 * Declares the data-binding contract for the view_future_account_details_option layout. Its one
 * bindable input is an item of type MyAccountViewModel.Option, which a concrete subclass pushes
 * into the views. The static inflate and bind methods delegate to ViewDataBinding helpers with a
 * binding component and cast the result to this type. Callers therefore get the binding the
 * library creates for the layout without naming its concrete class.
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
import com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel;

public abstract class ViewFutureAccountDetailsOptionBinding extends ViewDataBinding {
  /**
   * Subclasses keep the current item here. It stays null until an item is set, and getItem returns
   * it as stored.
   */
  @Bindable
  protected MyAccountViewModel.Option mItem;

  protected ViewFutureAccountDetailsOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * In ViewFutureAccountDetailsOptionBindingImpl, this stores the item, marks it dirty and
   * requests a rebind instead of updating the view at once.
   */
  public abstract void setItem(MyAccountViewModel.Option item);

  public MyAccountViewModel.Option getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureAccountDetailsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads differ from the deprecated ones only by supplying
    // DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureAccountDetailsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to inflateInternal. root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return (ViewFutureAccountDetailsOptionBinding)inflateInternal(inflater, R.layout.view_future_account_details_option, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureAccountDetailsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureAccountDetailsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and no parent layout params are built
    // for it.
    return (ViewFutureAccountDetailsOptionBinding)inflateInternal(inflater, R.layout.view_future_account_details_option, null, false, component);
  }

  @NonNull
  public static ViewFutureAccountDetailsOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureAccountDetailsOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated from view_future_account_details_option.
    return (ViewFutureAccountDetailsOptionBinding)bind(component, view, R.layout.view_future_account_details_option);
  }
}
