/*
 * Declares the binding type for the subscription layout. Static inflate and bind methods create a
 * binding for R.layout.view_ellas_my_account_subscription or attach one to an existing view. The
 * bindable fields hold a Subscription and an ItemInfo, and a concrete subclass pushes them into
 * the views. The overloads without a component argument pass DataBindingUtil's default component.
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

public abstract class ViewEllasMyAccountSubscriptionBinding extends ViewDataBinding {
    @NonNull
    public static ViewEllasMyAccountSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; with attachToRoot true, the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasMyAccountSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class registered for this
        // layout id.
        return (ViewEllasMyAccountSubscriptionBinding)ViewDataBinding.<ViewEllasMyAccountSubscriptionBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_subscription, root, attachToRoot, component);
    }
    @NonNull
    public static ViewEllasMyAccountSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasMyAccountSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (ViewEllasMyAccountSubscriptionBinding)ViewDataBinding.<ViewEllasMyAccountSubscriptionBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_subscription, null, false, component);
    }
    /**
     * The view must be the root of this layout; the binding is resolved from the layout id.
     */
    public static ViewEllasMyAccountSubscriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewEllasMyAccountSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEllasMyAccountSubscriptionBinding)bind(component, view, R.layout.view_ellas_my_account_subscription);
    }
    @Nullable
    public com.belvofen.webtv.client.api.entities.customer.Subscription getItem() {
        // Returns the last value given to setItem; null until then.
        return mItem;
    }
    @Nullable
    public com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo getItemInfo() {
        return mItemInfo;
    }
    /**
     * Implementations decide which dirty bits a new item sets and whether a rebind follows.
     */
    public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.customer.Subscription Item);
    public abstract void setItemInfo(@Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo ItemInfo);
    protected ViewEllasMyAccountSubscriptionBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    // data
    @Nullable
    @Bindable protected com.belvofen.webtv.client.api.entities.customer.Subscription mItem;
    @Nullable
    @Bindable protected com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo mItemInfo;
}
