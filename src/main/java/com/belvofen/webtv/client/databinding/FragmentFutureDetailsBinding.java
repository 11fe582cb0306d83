/*
 * Holds the details layout's VerticalGridView as content and a bindable background URL. A subclass
 * supplies setBackgroundUrl, so this class only returns the URL through getBackgroundUrl. All
 * inflate and bind overloads target fragment_future_details, using DataBindingUtil's default
 * component when none is passed.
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
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;

public abstract class FragmentFutureDetailsBinding extends ViewDataBinding {
    @NonNull
    public final VerticalGridView content;
    /**
     * Bindable so a change through setBackgroundUrl can be announced to property observers; null
     * is allowed by both setter and getter.
     */
    @Bindable
    protected String mBackgroundUrl;

    protected FragmentFutureDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        VerticalGridView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    public abstract void setBackgroundUrl(@Nullable String backgroundUrl);

    @Nullable
    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentFutureDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFutureDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFutureDetailsBinding>inflateInternal(inflater, R.layout.fragment_future_details, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout parameters from the layout's root element are not
     * applied.
     */
    @NonNull
    public static FragmentFutureDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFutureDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFutureDetailsBinding>inflateInternal(inflater, R.layout.fragment_future_details, null, false, component);
    }
    /**
     * Wraps a view already inflated from fragment_future_details rather than inflating a new one.
     */
    @NonNull
    public static FragmentFutureDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFutureDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFutureDetailsBinding)bind(component, view, R.layout.fragment_future_details);
    }
}
