/*
 * Inflates or attaches the customer account layout and exposes a bindable Customer item. A
 * subclass supplies setItem and the actual view updates, and the inflate and bind overloads
 * without a component use the default binding component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.customer.Customer;

public abstract class ViewEllasMyAccountCustomerBinding extends ViewDataBinding {
    /**
     * Holds the bound customer, and getItem returns it. Nothing here updates the views when it
     * changes.
     */
    @Bindable
    protected Customer mItem;
    /**
     * _localFieldCount is the number of observed slots the subclass uses for change tracking.
     */
    protected ViewEllasMyAccountCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * An implementation must store the item and schedule a rebind for the views to reflect it.
     */
    public abstract void setItem(@Nullable Customer item);
    public Customer getItem() {
        return mItem;
    }
    @NonNull
    public static ViewEllasMyAccountCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewEllasMyAccountCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<ViewEllasMyAccountCustomerBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_customer, root, attachToRoot, component);
    }
    @NonNull
    public static ViewEllasMyAccountCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewEllasMyAccountCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root view is created unattached and without parent layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ViewEllasMyAccountCustomerBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_customer, null, false, component);
    }
    public static ViewEllasMyAccountCustomerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewEllasMyAccountCustomerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from the customer account layout, because the layout id is used to
        // pick the binding class.
        return (ViewEllasMyAccountCustomerBinding)bind(component, view, R.layout.view_ellas_my_account_customer);
    }
}
