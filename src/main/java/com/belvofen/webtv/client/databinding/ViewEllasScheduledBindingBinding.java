/*
 * Declares the binding for a scheduled-recording card in R.layout.view_ellas_scheduled_binding. It
 * exposes the cancel button, the poster card and three SubpixelTextViews for channel, date-time
 * and title, and holds one bindable TvChannelProgramRecording. Values flow from setItem, which a
 * subclass implements, into the views on rebind. The static helpers inflate or bind the layout and
 * return the concrete binding typed as this class.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;
import com.google.android.material.button.MaterialButton;

public abstract class ViewEllasScheduledBindingBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton cancel;
    @NonNull
    public final SubpixelTextView channel;
    @NonNull
    public final SubpixelTextView dateTime;
    @NonNull
    public final com.google.android.material.card.MaterialCardView poster;
    @NonNull
    public final SubpixelTextView title;
    /**
     * The last recording passed to setItem. getItem returns it as is, and it may be null.
     */
    @Bindable
    protected TvChannelProgramRecording mItem;
    /**
     * The five view references are fixed at construction and stay final, so callers can attach
     * listeners, for example to cancel, right after inflation.
     */
    protected ViewEllasScheduledBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton cancel, SubpixelTextView channel, SubpixelTextView dateTime,
        com.google.android.material.card.MaterialCardView poster, SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.channel = channel;
        this.dateTime = dateTime;
        this.poster = poster;
        this.title = title;
    }
    public abstract void setItem(@Nullable TvChannelProgramRecording Item);

    @Nullable
    public TvChannelProgramRecording getItem() {
        return mItem;
    }

    /**
     * Uses DataBindingUtil's default component. The four-argument form takes an explicit component
     * and is deprecated.
     */
    @NonNull
    public static ViewEllasScheduledBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasScheduledBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ViewEllasScheduledBindingBinding)ViewDataBinding.<ViewEllasScheduledBindingBinding>inflateInternal(inflater, R.layout.view_ellas_scheduled_binding, root, attachToRoot, component));
    }

    @NonNull
    public static ViewEllasScheduledBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasScheduledBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the card is inflated detached and without parent layout params.
        return ((ViewEllasScheduledBindingBinding)ViewDataBinding.<ViewEllasScheduledBindingBinding>inflateInternal(inflater, R.layout.view_ellas_scheduled_binding, null, false, component));
    }
    /**
     * Binds an existing view already inflated from this layout instead of inflating a new one.
     */
    public static ViewEllasScheduledBindingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewEllasScheduledBindingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEllasScheduledBindingBinding)bind(component, view, R.layout.view_ellas_scheduled_binding);
    }

}
