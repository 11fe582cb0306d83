/*
 * Declares the binding for the future auth method layout: one bindable AuthMethod item, with
 * setItem left to a subclass that writes it into the views. The overloads that take no component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that do. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.presenter_future_auth_method.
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
import com.belvofen.webtv.client.api.entities.auth.AuthMethod;

public abstract class PresenterFutureAuthMethodBinding extends ViewDataBinding {
  /**
   * Protected so the subclass's setItem can store the value. It stays null until setItem is given
   * a non-null item.
   */
  @Bindable
  protected AuthMethod mItem;

  protected PresenterFutureAuthMethodBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: storing the item and scheduling a rebind are left to the subclass.
   */
  public abstract void setItem(@Nullable AuthMethod item);

  @Nullable
  public AuthMethod getItem() {
    // Reads the stored item back without touching the views.
    return mItem;
  }

  @NonNull
  public static PresenterFutureAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresenterFutureAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to the library, so attaching to root is the inflater's job
    // here.
    return ViewDataBinding.<PresenterFutureAuthMethodBinding>inflateInternal(inflater, R.layout.presenter_future_auth_method, root, attachToRoot, component);
  }

  @NonNull
  public static PresenterFutureAuthMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresenterFutureAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned binding's root is not yet in any view hierarchy.
    return ViewDataBinding.<PresenterFutureAuthMethodBinding>inflateInternal(inflater, R.layout.presenter_future_auth_method, null, false, component);
  }

  public static PresenterFutureAuthMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresenterFutureAuthMethodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from presenter_future_auth_method.
    // ViewDataBinding.bind takes that layout ID to create the matching binding.
    return (PresenterFutureAuthMethodBinding)bind(component, view, R.layout.presenter_future_auth_method);
  }
}
