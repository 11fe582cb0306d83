/*
 * Declares the binding for the catalog back layout: it holds one bindable LevelUp item and leaves
 * setItem to a subclass. All static inflate and bind overloads resolve to that same layout
 * resource. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones that take a component. Those go through
 * ViewDataBinding.inflateInternal or bind.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp;

public abstract class ViewFuturePlaybackCatalogBackBinding extends ViewDataBinding {
    /**
     * Returned by getItem and written by the subclass's setItem, which also schedules the rebind.
     */
    @Bindable
    protected LevelUp mItem;

    protected ViewFuturePlaybackCatalogBackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable LevelUp Item);
    @Nullable
    public LevelUp getItem() {
        return mItem;
    }

    @NonNull
    public static ViewFuturePlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFuturePlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewFuturePlaybackCatalogBackBinding>inflateInternal(inflater, R.layout.view_future_playback_catalog_back, root, attachToRoot, component);
    }
    @NonNull
    public static ViewFuturePlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFuturePlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the view is created unattached and the caller
        // must add it to a parent.
        return ViewDataBinding.<ViewFuturePlaybackCatalogBackBinding>inflateInternal(inflater, R.layout.view_future_playback_catalog_back, null, false, component);
    }
    @NonNull
    public static ViewFuturePlaybackCatalogBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFuturePlaybackCatalogBackBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout, so its binding is of this type.
        return (ViewFuturePlaybackCatalogBackBinding)bind(component, view, R.layout.view_future_playback_catalog_back);
    }
}
