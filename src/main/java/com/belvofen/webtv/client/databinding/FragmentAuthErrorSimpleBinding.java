/*
 * Declares the data binding type for R.layout.fragment_auth_error_simple. It has public fields for
 * the back and support buttons and for the description and sign-in texts, plus a bindable
 * AuthErrorFragment variable. The static inflate and bind methods pass that layout id to
 * ViewDataBinding helpers and cast the result to this type. FragmentAuthErrorSimpleBindingImpl
 * supplies setFragment and the binding pass.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.ui.fragment.auth.AuthErrorFragment;

public abstract class FragmentAuthErrorSimpleBinding extends ViewDataBinding {
    public final Button back;
    public final TextView description;
    public final TextView signIn;
    public final Button support;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and it goes
     * straight to ViewDataBinding.
     */
    protected FragmentAuthErrorSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button back, TextView description, TextView signIn, Button support) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.description = description;
        this.signIn = signIn;
        this.support = support;
    }

    @Nullable
    public AuthErrorFragment getFragment() {
        // Returns whatever setFragment last stored, or null before any call.
        return mFragment;
    }

    public abstract void setFragment(@Nullable AuthErrorFragment fragment);

    @Bindable
    @Nullable
    protected AuthErrorFragment mFragment;

    @NonNull
    public static FragmentAuthErrorSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set for the whole app; the deprecated overload
        // lets a caller pass its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAuthErrorSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((FragmentAuthErrorSimpleBinding) inflateInternal(inflater, R.layout.fragment_auth_error_simple, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static FragmentAuthErrorSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAuthErrorSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent to supply LayoutParams.
        return ((FragmentAuthErrorSimpleBinding) inflateInternal(inflater, R.layout.fragment_auth_error_simple, null, false, bindingComponent));
    }

    public static FragmentAuthErrorSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthErrorSimpleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for a view that is already inflated; the cast assumes the view came
        // from this layout.
        return (FragmentAuthErrorSimpleBinding)bind(bindingComponent, view, R.layout.fragment_auth_error_simple);
    }
}
