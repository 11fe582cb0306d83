/*
 * Declares the binding type for the radio channel card, with two bindable variables: the channel
 * item and a LiveData flag for grid use. Getters read the protected fields, while the setters are
 * abstract and left to the concrete binding that writes the fields and schedules rebinds. The
 * static inflate and bind methods create or attach a binding for the view_ellas_radio_channel
 * layout. The overloads without a component use the default one from DataBindingUtil.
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
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;

public abstract class ViewEllasRadioChannelBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel mItem;
    @Bindable
    protected LiveData<Boolean> mUseInGrid;


    /**
     * _localFieldCount is the number of observable slots the concrete binding tracks.
     */
    protected ViewEllasRadioChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    public com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel getItem() {
        return mItem;
    }
    public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item);
    @Nullable
    public LiveData<Boolean> getUseInGrid() {
        return mUseInGrid;
    }
    public abstract void setUseInGrid(@Nullable LiveData<Boolean> useInGrid);
    @NonNull
    public static ViewEllasRadioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasRadioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding mapped to it; the cast fails
        // if that layout maps to a different binding class.
        return (ViewEllasRadioChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_radio_channel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewEllasRadioChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasRadioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent and not attached; the caller adds the root view.
        return (ViewEllasRadioChannelBinding) ViewDataBinding.inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_radio_channel, null, false, bindingComponent);
    }
    @NonNull
    public static ViewEllasRadioChannelBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasRadioChannelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches a binding to a view that already exists instead of inflating a new one.
        return (ViewEllasRadioChannelBinding)bind(bindingComponent, view, com.belvofen.webtv.client.R.layout.view_ellas_radio_channel);
    }
}
