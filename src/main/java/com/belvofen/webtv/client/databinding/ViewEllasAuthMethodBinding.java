/*
 * Base type for the binding of the view_ellas_auth_method layout, which pairs an AuthMethod item
 * with an AuthFragment. It stores both bindable values with public getters and leaves the setters
 * to a concrete subclass, which must mark them dirty. Each static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewEllasAuthMethodBinding extends ViewDataBinding {
    @Bindable
    protected com.belvofen.webtv.client.api.entities.auth.AuthMethod mItem;
    @Bindable
    protected com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment mFragment;
    /**
     * _localFieldCount is the number of observable fields the subclass watches; it is passed
     * straight through to ViewDataBinding.
     */
    protected ViewEllasAuthMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * An implementation must store the value, flag it dirty and request a rebind, or the view
     * keeps showing the old item.
     */
    public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.auth.AuthMethod Item);
    @Nullable
    public com.belvofen.webtv.client.api.entities.auth.AuthMethod getItem() {
        return mItem;
    }
    /**
     * As with setItem, an implementation must store the fragment and schedule a rebind, because
     * the view's title and icon come from it.
     */
    public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment Fragment);
    @Nullable
    public com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment getFragment() {
        return mFragment;
    }
    @NonNull
    public static ViewEllasAuthMethodBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root only supplies layout parameters and the new view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_ellas_auth_method, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ViewEllasAuthMethodBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while this layout id is tied to this binding type.
        return (ViewEllasAuthMethodBinding)androidx.databinding.ViewDataBinding.<ViewEllasAuthMethodBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_auth_method, root, attachToRoot, component);
    }
    @NonNull
    public static ViewEllasAuthMethodBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_ellas_auth_method, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ViewEllasAuthMethodBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the view itself.
        return (ViewEllasAuthMethodBinding)androidx.databinding.ViewDataBinding.<ViewEllasAuthMethodBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_auth_method, null, false, component);
    }
    @NonNull
    public static ViewEllasAuthMethodBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated from this layout, rather than creating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ViewEllasAuthMethodBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Uses the same layout id as the inflate overloads so the lookup resolves to this binding
        // type.
        return (ViewEllasAuthMethodBinding)bind(component, view, com.belvofen.webtv.client.R.layout.view_ellas_auth_method);
    }
}
