/*
 * Base binding for the view_ellas_clock layout. It exposes the layout's LinearLayoutCompat as the
 * clock field and declares no bindable variables. Its static inflate and bind overloads resolve
 * through ViewDataBinding with this layout id. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewEllasClockBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat clock;
    /**
     * The clock view is received ready-made; this type performs no lookup of its own.
     */
    protected ViewEllasClockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat clock
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clock = clock;
    }
    @NonNull
    public static ViewEllasClockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_ellas_clock, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ViewEllasClockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while this layout id is tied to this binding type.
        return (ViewEllasClockBinding)androidx.databinding.ViewDataBinding.<ViewEllasClockBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_clock, root, attachToRoot, component);
    }
    @NonNull
    public static ViewEllasClockBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place the view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_ellas_clock, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ViewEllasClockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false for attaching, matching the overload above.
        return (ViewEllasClockBinding)androidx.databinding.ViewDataBinding.<ViewEllasClockBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_clock, null, false, component);
    }
    @NonNull
    public static ViewEllasClockBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ViewEllasClockBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the same layout id as the inflate overloads so the lookup yields this binding
        // type.
        return (ViewEllasClockBinding)bind(component, view, com.belvofen.webtv.client.R.layout.view_ellas_clock);
    }
}
