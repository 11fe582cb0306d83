/*
 * Declares the binding for the playback catalog root layout, exposing its ViewPager and a bindable
 * CatalogFragment. Its static inflate and bind factories all resolve to the
 * fragment_ellas_playback_catalog_root resource.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses must implement setFragment and the binding pass; this class only holds the pager and
 * the current fragment.
 */
public abstract class FragmentEllasPlaybackCatalogRootBinding extends ViewDataBinding {
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * getFragment returns this field, so it reflects the last value given to setFragment.
     */
    @Bindable
    protected com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment mFragment;
    protected FragmentEllasPlaybackCatalogRootBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The pager is the only view exposed, taken from the subclass's constructor.
        this.viewPager = viewPager;
    }
    public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment Fragment);
    @Nullable
    public com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment getFragment() {
        return mFragment;
    }
    @NonNull
    public static FragmentEllasPlaybackCatalogRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasPlaybackCatalogRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the catalog root layout with the given parent; attachToRoot decides whether the
        // view is added to it.
        return (FragmentEllasPlaybackCatalogRootBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.belvofen.webtv.client.R.layout.fragment_ellas_playback_catalog_root, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEllasPlaybackCatalogRootBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasPlaybackCatalogRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the result is inflated unattached.
        return (FragmentEllasPlaybackCatalogRootBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.belvofen.webtv.client.R.layout.fragment_ellas_playback_catalog_root, null, false, component);
    }
    @NonNull
    public static FragmentEllasPlaybackCatalogRootBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasPlaybackCatalogRootBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the catalog root layout.
        return (FragmentEllasPlaybackCatalogRootBinding)bind(component, view, com.belvofen.webtv.client.R.layout.fragment_ellas_playback_catalog_root);
    }
}
