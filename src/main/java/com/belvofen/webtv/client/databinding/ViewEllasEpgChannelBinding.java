/*
 * Base binding for the view_ellas_epg_channel layout. It exposes the number, poster and title
 * views and holds two bindable values: a TvChannel item and a LiveData<String> with the selected
 * channel id. A concrete subclass supplies the setters and decides how the views react to both
 * values. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewEllasEpgChannelBinding extends ViewDataBinding {
    /**
     * Text view for the channel number; set once in the constructor.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView number;
    /**
     * Image view for the channel poster.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView poster;
    /**
     * Text view for the channel title.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @Bindable
    protected androidx.lifecycle.LiveData<java.lang.String> mSelectedChannelId;
    @Bindable
    protected com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel mItem;
    /**
     * The views come in the order number, poster, title, and a subclass must pass them in that
     * order.
     */
    protected ViewEllasEpgChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView number
        , androidx.appcompat.widget.AppCompatImageView poster
        , androidx.appcompat.widget.AppCompatTextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.number = number;
        this.poster = poster;
        this.title = title;
    }
    /**
     * An implementation should register for changes to the new LiveData, so that a new value
     * rebinds the view.
     */
    public abstract void setSelectedChannelId(@Nullable androidx.lifecycle.LiveData<java.lang.String> SelectedChannelId);
    @Nullable
    public androidx.lifecycle.LiveData<java.lang.String> getSelectedChannelId() {
        return mSelectedChannelId;
    }
    /**
     * An implementation must store the channel and request a rebind.
     */
    public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel Item);
    @Nullable
    public com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel getItem() {
        return mItem;
    }
    @NonNull
    public static ViewEllasEpgChannelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_ellas_epg_channel, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ViewEllasEpgChannelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while this layout id is tied to this binding type.
        return (ViewEllasEpgChannelBinding)androidx.databinding.ViewDataBinding.<ViewEllasEpgChannelBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_epg_channel, root, attachToRoot, component);
    }
    @NonNull
    public static ViewEllasEpgChannelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_ellas_epg_channel, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ViewEllasEpgChannelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same layout id, with a null parent and false for attaching.
        return (ViewEllasEpgChannelBinding)androidx.databinding.ViewDataBinding.<ViewEllasEpgChannelBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_epg_channel, null, false, component);
    }
    @NonNull
    public static ViewEllasEpgChannelBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ViewEllasEpgChannelBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Uses the same layout id so the lookup yields this binding type.
        return (ViewEllasEpgChannelBinding)bind(component, view, com.belvofen.webtv.client.R.layout.view_ellas_epg_channel);
    }
}
