/*
 * Declares the view handles of the EPG screen layout and the fragment variable it binds, and
 * leaves setFragment and the binding logic to a subclass. The static inflate and bind methods all
 * resolve to the layout fragment_ellas_epg, either by inflating it or by wrapping an existing
 * view, and return the binding created for that layout. The shorter overloads fill in the default
 * binding component from DataBindingUtil. Callers then pass an EPGFragment through setFragment,
 * and clock and footer expose the bindings of two included layouts.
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

/**
 * Abstract because setFragment and the binding work belong to a subclass; every view field is
 * final and is filled once by the constructor.
 */
public abstract class FragmentEllasEpgBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowDownChannels;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowDownPrograms;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowUpChannels;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView channelLogo;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView channelName;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView channelNumber;
    @NonNull
    public final androidx.leanback.widget.VerticalGridView channels;
    /**
     * Binding of an included clock layout rather than a single view, so the views inside it are
     * reached through this object.
     */
    @NonNull
    public final ViewEllasClockBinding clock;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView currentProgramDescription;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView currentProgramTime;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView currentProgramTitle;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView currentlyPlaying;
    @NonNull
    public final com.google.android.material.card.MaterialCardView dates;
    @NonNull
    public final androidx.leanback.widget.HorizontalGridView datesList;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView emptyView;
    /**
     * Likewise the binding of the included TV guide footer layout.
     */
    @NonNull
    public final ViewEllasTvGuideFooterBinding footer;
    @NonNull
    public final com.google.android.material.button.MaterialButton goToChannels;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout info;
    @NonNull
    public final com.belvofen.webtv.client.PlayerView player;
    @NonNull
    public final androidx.leanback.widget.VerticalGridView programs;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView tags;
    @Bindable
    protected com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment mFragment;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks and goes straight to
     * ViewDataBinding; the view arguments arrive already resolved from the inflated layout.
     */
    protected FragmentEllasEpgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView arrowDownChannels
        , androidx.appcompat.widget.AppCompatImageView arrowDownPrograms
        , androidx.appcompat.widget.AppCompatImageView arrowUpChannels
        , androidx.appcompat.widget.AppCompatImageView channelLogo
        , com.belvofen.webtv.client.SubpixelTextView channelName
        , com.belvofen.webtv.client.SubpixelTextView channelNumber
        , androidx.leanback.widget.VerticalGridView channels
        , ViewEllasClockBinding clock
        , com.belvofen.webtv.client.SubpixelTextView currentProgramDescription
        , com.belvofen.webtv.client.SubpixelTextView currentProgramTime
        , com.belvofen.webtv.client.SubpixelTextView currentProgramTitle
        , com.belvofen.webtv.client.SubpixelTextView currentlyPlaying
        , com.google.android.material.card.MaterialCardView dates
        , androidx.leanback.widget.HorizontalGridView datesList
        , com.belvofen.webtv.client.SubpixelTextView emptyView
        , ViewEllasTvGuideFooterBinding footer
        , com.google.android.material.button.MaterialButton goToChannels
        , androidx.constraintlayout.widget.ConstraintLayout info
        , com.belvofen.webtv.client.PlayerView player
        , androidx.leanback.widget.VerticalGridView programs
        , com.belvofen.webtv.client.SubpixelTextView tags
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowDownChannels = arrowDownChannels;
        this.arrowDownPrograms = arrowDownPrograms;
        this.arrowUpChannels = arrowUpChannels;
        this.channelLogo = channelLogo;
        this.channelName = channelName;
        this.channelNumber = channelNumber;
        this.channels = channels;
        this.clock = clock;
        this.currentProgramDescription = currentProgramDescription;
        this.currentProgramTime = currentProgramTime;
        this.currentProgramTitle = currentProgramTitle;
        this.currentlyPlaying = currentlyPlaying;
        this.dates = dates;
        this.datesList = datesList;
        this.emptyView = emptyView;
        this.footer = footer;
        this.goToChannels = goToChannels;
        this.info = info;
        this.player = player;
        this.programs = programs;
        this.tags = tags;
    }

    public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment Fragment);

    @Nullable
    public com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentEllasEpgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component set through DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEllasEpgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root; root may be null, and
        // then no parent is used for the layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEllasEpgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates fragment_ellas_epg and returns the binding created for it, cast
        // to this type.
        return androidx.databinding.ViewDataBinding.<FragmentEllasEpgBinding>inflateInternal(inflater, R.layout.fragment_ellas_epg, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentEllasEpgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as above but with no parent and no attaching, so the caller must add the returned
        // root view itself.
        return androidx.databinding.ViewDataBinding.<FragmentEllasEpgBinding>inflateInternal(inflater, R.layout.fragment_ellas_epg, null, false, component);
    }

    @NonNull
    public static FragmentEllasEpgBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEllasEpgBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_ellas_epg; the base bind call finds or creates the
        // binding for it by that layout id, and the result is cast to this type.
        return (FragmentEllasEpgBinding)bind(component, view, R.layout.fragment_ellas_epg);
    }
}
