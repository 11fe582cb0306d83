/*
 * Declares the views and variables of the subscription card layout: the manageSubscription button,
 * a Subscription item and an ItemInfo from ItemPresenter. Subclasses implement the two setters.
 * Every static inflate and bind method resolves to R.layout.view_future_subscription, and the
 * overloads without a component fall back to DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.belvofen.webtv.client.R;

/**
 * Defines data binding for UI elements
 */
public abstract class ViewFutureSubscriptionBinding extends androidx.databinding.ViewDataBinding {
  
  @NonNull
  public final com.google.android.material.button.MaterialButton manageSubscription;
  
  // variables
  @Bindable
  protected com.belvofen.webtv.client.api.entities.customer.Subscription mItem;
  @Bindable
  protected com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo mItemInfo;
  
  protected ViewFutureSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , com.google.android.material.button.MaterialButton manageSubscription
  ) {
    // _localFieldCount is the number of observable fields the implementation tracks; the
    // subscription implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.manageSubscription = manageSubscription;
  }
  
  public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.customer.Subscription Item);
  
  @Nullable
  public com.belvofen.webtv.client.api.entities.customer.Subscription getItem() {
    return mItem;
  }
  
  public abstract void setItemInfo(@Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo ItemInfo);
  
  @Nullable
  public com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo getItemInfo() {
    return mItemInfo;
  }
  
  @NonNull
  public static ViewFutureSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ViewFutureSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the caller adds the
    // view itself.
    return androidx.databinding.ViewDataBinding.<ViewFutureSubscriptionBinding>inflateInternal(inflater, R.layout.view_future_subscription, root, attachToRoot, component);
  }
  
  @NonNull
  public static ViewFutureSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ViewFutureSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view
    // somewhere.
    return androidx.databinding.ViewDataBinding.<ViewFutureSubscriptionBinding>inflateInternal(inflater, R.layout.view_future_subscription, null, false, component);
  }
  
  @NonNull
  public static ViewFutureSubscriptionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ViewFutureSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since bind returns the binding
    // matched to that layout id.
    return (ViewFutureSubscriptionBinding)bind(component, view, R.layout.view_future_subscription);
  }
}
