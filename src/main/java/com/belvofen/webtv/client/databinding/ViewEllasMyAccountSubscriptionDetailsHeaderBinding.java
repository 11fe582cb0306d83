/*
 * Declares the binding type for the subscription details header layout. It only offers static
 * inflate and bind entry points and the shared constructor, with no bindable variables or public
 * view fields, so callers get the root view and nothing else. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class ViewEllasMyAccountSubscriptionDetailsHeaderBinding extends ViewDataBinding {
    @NonNull
    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for
        // R.layout.view_ellas_my_account_subscription_details_header.
        return (ViewEllasMyAccountSubscriptionDetailsHeaderBinding)ViewDataBinding.<ViewEllasMyAccountSubscriptionDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_subscription_details_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent; the caller adds the returned root.
        return (ViewEllasMyAccountSubscriptionDetailsHeaderBinding)ViewDataBinding.<ViewEllasMyAccountSubscriptionDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_subscription_details_header, null, false, component);
    }
    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding bind(@NonNull View view) {
        // The view must be the root of the header layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEllasMyAccountSubscriptionDetailsHeaderBinding)bind(component, view, R.layout.view_ellas_my_account_subscription_details_header);
    }
    protected ViewEllasMyAccountSubscriptionDetailsHeaderBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        // _localFieldCount is the number of observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
