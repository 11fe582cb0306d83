/*
 * Declares the catalog screen's binding: the views it exposes and a bindable view model that
 * subclasses must set through setViewModel. Each inflate overload inflates
 * R.layout.fragment_ellas_tv_show_catalog and casts the result to this type, and each bind
 * overload wraps a view that is already inflated. The overloads without a binding component fill
 * in DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class FragmentEllasTvShowCatalogBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backgroundImage;
    @NonNull
    public final ViewEllasClockBinding clock;
    @NonNull
    public final GridView content;
    @NonNull
    public final GridView tabs;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView titleImage;
    @NonNull
    public final TextView titleText;
    // variables
    @Bindable
    protected com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel mViewModel;

    /**
     * _localFieldCount is the number of observer slots the concrete subclass uses. It is passed
     * straight to ViewDataBinding.
     */
    protected FragmentEllasTvShowCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView backgroundImage, ViewEllasClockBinding clock, GridView content, GridView tabs, androidx.appcompat.widget.AppCompatImageView titleImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.clock = clock;
        this.content = content;
        this.tabs = tabs;
        this.titleImage = titleImage;
        this.titleText = titleText;
    }
    /**
     * Concrete subclasses store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel ViewModel);
    @Nullable
    public com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentEllasTvShowCatalogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ellas_tv_show_catalog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, so the caller must add the root view itself.
        return (FragmentEllasTvShowCatalogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ellas_tv_show_catalog, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentEllasTvShowCatalogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasTvShowCatalogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view's root is this layout; the layout id is passed so the
        // lookup can check that.
        return (FragmentEllasTvShowCatalogBinding)bind(bindingComponent, view, R.layout.fragment_ellas_tv_show_catalog);
    }
}
