/*
 * Declares the binding type for the fragment_ellas_epg_dialog layout, holding its dates and
 * programs grids, a divider and a title, plus an EpgDialogFragment variable. A concrete subclass
 * receives the four views through the protected constructor and implements setFragment. Callers
 * obtain instances through inflate or bind, and every one of these resolves against that same
 * layout.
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

public abstract class FragmentEllasEpgDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.leanback.widget.VerticalGridView dates;
    @NonNull
    public final View divider;
    @NonNull
    public final androidx.leanback.widget.VerticalGridView programs;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView title;
    // variables
    @Bindable
    protected com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment mFragment;

    /**
     * Only subclasses construct this; _localFieldCount tells the base class how many observable
     * fields the subclass tracks.
     */
    protected FragmentEllasEpgDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.leanback.widget.VerticalGridView dates
        , View divider
        , androidx.leanback.widget.VerticalGridView programs
        , com.belvofen.webtv.client.SubpixelTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dates = dates;
        this.divider = divider;
        this.programs = programs;
        this.title = title;
    }

    /**
     * The implementing subclass decides how a new fragment reaches the views. getFragment only
     * returns mFragment, which is null until something assigns it.
     */
    public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment fragment);
    public com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment getFragment() { return mFragment; }

    @NonNull
    public static FragmentEllasEpgDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot true the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEllasEpgDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails if the layout resolves to a binding of another type.
        return (FragmentEllasEpgDialogBinding)ViewDataBinding.inflateInternal(inflater, com.belvofen.webtv.client.R.layout.fragment_ellas_epg_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEllasEpgDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEllasEpgDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the overload above with root null and attachToRoot false.
        return (FragmentEllasEpgDialogBinding)ViewDataBinding.inflateInternal(inflater, com.belvofen.webtv.client.R.layout.fragment_ellas_epg_dialog, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentEllasEpgDialogBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEllasEpgDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentEllasEpgDialogBinding)bind(bindingComponent, view, com.belvofen.webtv.client.R.layout.fragment_ellas_epg_dialog);
    }
}
