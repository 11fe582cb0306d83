/*
 * Declares the binding for the log-in-on-other-devices layout. It exposes the qrCode card and
 * title views, holds a bindable LogInOnOtherDevices screen, and offers static inflate and bind
 * factories tied to that layout resource. Subclasses supply setScreen, which the my-account
 * binding calls on its nested instance during each pass.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses must implement setScreen and the binding pass. This class only holds the views and
 * the current screen.
 */
public abstract class FragmentEllasMyAccountLogInOnOtherDevicesBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView qrCode;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView title;
    /**
     * getScreen returns this field, so it reflects the last value given to setScreen.
     */
    @Bindable
    protected com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices mScreen;
    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the Impl passes 0.
     */
    protected FragmentEllasMyAccountLogInOnOtherDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView qrCode
        , com.belvofen.webtv.client.SubpixelTextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrCode = qrCode;
        this.title = title;
    }
    public abstract void setScreen(@Nullable com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices Screen);
    @Nullable
    public com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices getScreen() {
        return mScreen;
    }
    @NonNull
    public static FragmentEllasMyAccountLogInOnOtherDevicesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasMyAccountLogInOnOtherDevicesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout with the given parent. attachToRoot decides whether the new view is
        // added to that parent.
        return (FragmentEllasMyAccountLogInOnOtherDevicesBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.belvofen.webtv.client.R.layout.fragment_ellas_my_account_log_in_on_other_devices, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEllasMyAccountLogInOnOtherDevicesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default binding component when the caller gives no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasMyAccountLogInOnOtherDevicesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the result is inflated unattached.
        return (FragmentEllasMyAccountLogInOnOtherDevicesBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.belvofen.webtv.client.R.layout.fragment_ellas_my_account_log_in_on_other_devices, null, false, component);
    }
    @NonNull
    public static FragmentEllasMyAccountLogInOnOtherDevicesBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasMyAccountLogInOnOtherDevicesBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the log-in-on-other-devices layout.
        return (FragmentEllasMyAccountLogInOnOtherDevicesBinding)bind(component, view, com.belvofen.webtv.client.R.layout.fragment_ellas_my_account_log_in_on_other_devices);
    }
}
