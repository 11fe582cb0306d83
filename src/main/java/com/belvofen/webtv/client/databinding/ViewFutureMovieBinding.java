/*
 * Declares the binding for the view_future_movie layout: the card background, the title text view,
 * the ConstraintLayout root and a bindable VideoTitle item. The inflate and bind overloads without
 * a component forward to the deprecated ones, passing DataBindingUtil's default component, and
 * those call into ViewDataBinding to build or find the binding. setItem is left to the concrete
 * subclass.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureMovieBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView background;
    @NonNull
    public final SubpixelTextView name;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Written by the concrete setItem and returned unchanged by getItem; null is allowed.
     */
    @Bindable
    protected VideoTitle mItem;

    protected ViewFutureMovieBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView background,
                                     SubpixelTextView name, ConstraintLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.name = name;
        this.rootView = rootView;
    }

    public abstract void setItem(@Nullable VideoTitle item);

    @Nullable
    public VideoTitle getItem() {
        return mItem;
    }

    @NonNull
    public static ViewFutureMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFutureMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root the inflated view stays detached whatever attachToRoot says; with a
        // root and false, the root still supplies the layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_future_movie, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFutureMovieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFutureMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view comes back detached and without layout
        // params from any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_future_movie, null, false, component);
    }

    public static ViewFutureMovieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFutureMovieBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated view_future_movie layout; the binding found for
        // it is cast to this type.
        return (ViewFutureMovieBinding) bind(component, view, R.layout.view_future_movie);
    }
}
