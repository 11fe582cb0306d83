/*
 * Declares the binding for R.layout.view_ellas_section, which exposes no view references and
 * carries a single bindable Section. A subclass implements setItem to push the section into the
 * layout. The static helpers inflate the layout or bind an existing view, and return it as this
 * type.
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
import com.belvofen.webtv.client.ellas.model.Section;

public abstract class ViewEllasSectionBinding extends ViewDataBinding {
    /**
     * Holds the last Section passed to setItem. getItem returns it, and it is null before any
     * section is set.
     */
    @Bindable
    protected Section mItem;
    /**
     * Takes no view arguments because no view in this layout is exposed as a field.
     */
    protected ViewEllasSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable Section Item);

    @Nullable
    public Section getItem() {
        return mItem;
    }

    /**
     * Uses DataBindingUtil's default component; the forms that take an explicit component are
     * deprecated.
     */
    @NonNull
    public static ViewEllasSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ViewEllasSectionBinding)ViewDataBinding.<ViewEllasSectionBinding>inflateInternal(inflater, R.layout.view_ellas_section, root, attachToRoot, component));
    }
    @NonNull
    public static ViewEllasSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ViewEllasSectionBinding)ViewDataBinding.<ViewEllasSectionBinding>inflateInternal(inflater, R.layout.view_ellas_section, null, false, component));
    }
    /**
     * Wraps an already inflated view of this layout instead of inflating a new one.
     */
    public static ViewEllasSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewEllasSectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEllasSectionBinding)bind(component, view, R.layout.view_ellas_section);
    }
}
