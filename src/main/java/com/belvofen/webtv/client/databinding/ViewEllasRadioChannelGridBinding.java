/*
 * Declares the binding type for the grid variant of the radio channel card, with a single bindable
 * item and no grid flag. getItem reads the protected field, while setItem is abstract and left to
 * the concrete binding that also schedules the rebind. The static inflate and bind methods create
 * or attach a binding for the view_ellas_radio_channel_grid layout. The overloads without a
 * component pass DataBindingUtil's default component.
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

public abstract class ViewEllasRadioChannelGridBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel mItem;


    /**
     * _localFieldCount is the number of observable slots the concrete binding tracks.
     */
    protected ViewEllasRadioChannelGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    public com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel getItem() {
        return mItem;
    }
    public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item);
    @NonNull
    public static ViewEllasRadioChannelGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasRadioChannelGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails if this layout is mapped to a different binding class.
        return (ViewEllasRadioChannelGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_radio_channel_grid, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewEllasRadioChannelGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasRadioChannelGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent and not attached; the caller places the root view.
        return (ViewEllasRadioChannelGridBinding) ViewDataBinding.inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_radio_channel_grid, null, false, bindingComponent);
    }
    @NonNull
    public static ViewEllasRadioChannelGridBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasRadioChannelGridBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated rather than creating a new one.
        return (ViewEllasRadioChannelGridBinding)bind(bindingComponent, view, com.belvofen.webtv.client.R.layout.view_ellas_radio_channel_grid);
    }
}
