/*
 * Declares the row binding's public surface: the HorizontalGridView that lists the row's entries,
 * the SubpixelTextView title, and two bindable variables, a RecyclerViewAdapter and a
 * ListFragment.Row of objects. The static inflate and bind helpers resolve the binding for
 * R.layout.view_ellas_row. The concrete setters are left to a subclass, which pushes changes into
 * the views.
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
import androidx.leanback.widget.HorizontalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.ListFragment;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

public abstract class ViewEllasRowBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalGridView items;
    @NonNull
    public final SubpixelTextView title;
    /**
     * Bindable fields are written by the subclass setters. The getters here only return the last
     * value set, even before any rebind has run.
     */
    @Bindable
    protected RecyclerViewAdapter mAdapter;
    @Bindable
    protected ListFragment.Row<Object> mItem;
    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches.
     */
    protected ViewEllasRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HorizontalGridView items, SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.items = items;
        this.title = title;
    }
    public abstract void setAdapter(@Nullable RecyclerViewAdapter Adapter);

    @Nullable
    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setItem(@Nullable ListFragment.Row<Object> Item);

    @Nullable
    public ListFragment.Row<Object> getItem() {
        return mItem;
    }

    /**
     * Overloads without a component argument use DataBindingUtil's default component; the ones
     * that take a component are deprecated.
     */
    @NonNull
    public static ViewEllasRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when it is true and root is not null, the inflated
        // row is added to root.
        return ((ViewEllasRowBinding)ViewDataBinding.<ViewEllasRowBinding>inflateInternal(inflater, R.layout.view_ellas_row, root, attachToRoot, component));
    }

    @NonNull
    public static ViewEllasRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no container layout params are applied
        // to the row.
        return ((ViewEllasRowBinding)ViewDataBinding.<ViewEllasRowBinding>inflateInternal(inflater, R.layout.view_ellas_row, null, false, component));
    }
    /**
     * Wraps a view already inflated from view_ellas_row instead of inflating a new one. The layout
     * id selects which binding the base bind creates.
     */
    public static ViewEllasRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewEllasRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEllasRowBinding)bind(component, view, R.layout.view_ellas_row);
    }

}
