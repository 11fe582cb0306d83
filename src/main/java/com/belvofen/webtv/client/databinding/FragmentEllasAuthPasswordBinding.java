/*
 * Declares the typed handle for the password sign-in layout. It exposes the id-bearing views as
 * public final fields and holds the PasswordAuthFragment variable. Its static inflate and bind
 * helpers produce the concrete binding for fragment_ellas_auth_password. Callers obtain instances
 * only through these helpers, since the constructor is protected. The concrete binding's
 * setFragment stores the fragment and schedules a rebind.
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
import com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;

public abstract class FragmentEllasAuthPasswordBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final EditTextCompat password;
    @NonNull
    public final SubpixelTextView title;
    @NonNull
    public final EditTextCompat userName;
    /**
     * Bindable property; the concrete binding reports changes to it under property id 9.
     */
    @Bindable
    protected PasswordAuthFragment mFragment;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the views arrive
     * already located by the subclass.
     */
    protected FragmentEllasAuthPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView logo
        , EditTextCompat password
        , SubpixelTextView title
        , EditTextCompat userName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.password = password;
        this.title = title;
        this.userName = userName;
    }

    public abstract void setFragment(@Nullable PasswordAuthFragment Fragment);
    @Nullable
    public PasswordAuthFragment getFragment() {
        return mFragment;
    }

    /**
     * Uses the default binding component. attachToRoot has the same meaning as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentEllasAuthPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasAuthPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding attached to its root.
        return ViewDataBinding.<FragmentEllasAuthPasswordBinding>inflateInternal(inflater, R.layout.fragment_ellas_auth_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEllasAuthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasAuthPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the root view
        // itself.
        return ViewDataBinding.<FragmentEllasAuthPasswordBinding>inflateInternal(inflater, R.layout.fragment_ellas_auth_password, null, false, component);
    }

    @NonNull
    public static FragmentEllasAuthPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasAuthPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (FragmentEllasAuthPasswordBinding)bind(component, view, R.layout.fragment_ellas_auth_password);
    }
}
