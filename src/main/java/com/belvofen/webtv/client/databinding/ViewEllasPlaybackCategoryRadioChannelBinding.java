/*
 * Declares the binding type for a radio channel row in a playback category. Static inflate and
 * bind methods create a binding for R.layout.view_ellas_playback_category_radio_channel or attach
 * one to an existing view. The public final fields expose the number, title and tags text views
 * and the logo image view. The bindable item holds the RadioChannel that a concrete subclass
 * writes into the row.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public abstract class ViewEllasPlaybackCategoryRadioChannelBinding extends ViewDataBinding {
    @NonNull
    public static ViewEllasPlaybackCategoryRadioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; with attachToRoot true, the view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasPlaybackCategoryRadioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for this layout id.
        return (ViewEllasPlaybackCategoryRadioChannelBinding)ViewDataBinding.<ViewEllasPlaybackCategoryRadioChannelBinding>inflateInternal(inflater, R.layout.view_ellas_playback_category_radio_channel, root, attachToRoot, component);
    }
    @NonNull
    public static ViewEllasPlaybackCategoryRadioChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasPlaybackCategoryRadioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller adds the root.
        return (ViewEllasPlaybackCategoryRadioChannelBinding)ViewDataBinding.<ViewEllasPlaybackCategoryRadioChannelBinding>inflateInternal(inflater, R.layout.view_ellas_playback_category_radio_channel, null, false, component);
    }
    public static ViewEllasPlaybackCategoryRadioChannelBinding bind(@NonNull View view) {
        // The view must be the root of the radio channel layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewEllasPlaybackCategoryRadioChannelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEllasPlaybackCategoryRadioChannelBinding)bind(component, view, R.layout.view_ellas_playback_category_radio_channel);
    }
    // fields
    @NonNull
    public final SubpixelTextView number;
    @NonNull
    public final SubpixelTextView title;
    @NonNull
    public final SubpixelTextView tags;
    @NonNull
    public final AppCompatImageView logo;
    @Nullable
    public com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel getItem() {
        // Returns the last channel given to setItem; null until then.
        return mItem;
    }
    /**
     * The implementation decides how a new channel marks views dirty and when they refresh.
     */
    public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel Item);
    /**
     * The subclass passes the four views in this order: logo, number, tags, title.
     */
    protected ViewEllasPlaybackCategoryRadioChannelBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull AppCompatImageView logo, @NonNull SubpixelTextView number, @NonNull SubpixelTextView tags, @NonNull SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.number = number;
        this.tags = tags;
        this.title = title;
    }
    // data
    @Nullable
    @Bindable protected com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel mItem;
}
