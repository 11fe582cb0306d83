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
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of fragment_ellas_recording_details and the bound
 * RecordingDetailsDialogFragment. setFragment is abstract so the implementation can mark itself
 * dirty and schedule a rebind whenever the fragment is replaced.
 */
@SuppressWarnings("unused")
public abstract class FragmentEllasRecordingDetailsBinding extends ViewDataBinding {

    public final SubpixelTextView date;

    public final SubpixelTextView description;

    public final SubpixelTextView expires;

    public final SubpixelTextView parentTitle;

    public final AppCompatImageView poster;

    public final SubpixelTextView title;

    public final MaterialButton yes;

    /**
     * Read during each rebind. Assigning this field directly sets no dirty bit and requests no
     * rebind, so the views keep showing the old fragment; go through setFragment.
     */
    @Bindable
    protected RecordingDetailsDialogFragment mFragment;

    protected FragmentEllasRecordingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   SubpixelTextView date, SubpixelTextView description, SubpixelTextView expires,
                                                   SubpixelTextView parentTitle, AppCompatImageView poster, SubpixelTextView title,
                                                   MaterialButton yes
                                                  ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.description = description;
        this.expires = expires;
        this.parentTitle = parentTitle;
        this.poster = poster;
        this.title = title;
        this.yes = yes;
    }

    public abstract void setFragment(@Nullable RecordingDetailsDialogFragment Fragment);

    /**
     * Returns null until setFragment has been called, and after setFragment(null).
     */
    public RecordingDetailsDialogFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentEllasRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate( inflater,  root,  attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compatibility library is not used by the app. Either DataBindingComponent
     * or null value are expected for the argument. Null value is safe to pass
     * to this method.
     * @Deprecated use {@link inflateInternal}
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static FragmentEllasRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                               @Nullable Object component) {
        return ViewDataBinding.<FragmentEllasRecordingDetailsBinding>inflateInternal( inflater,
           R.layout.fragment_ellas_recording_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEllasRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate( inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compatibility library is not used by the app. Either DataBindingComponent
     * or null value are expected for the argument. Null value is safe to pass
     * to this method.
     * @Deprecated use {@link inflateInternal}
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static FragmentEllasRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view gets no layout params from a
        // container and is not attached. The caller must add it to a parent itself.
        return ViewDataBinding.<FragmentEllasRecordingDetailsBinding>inflateInternal( inflater,
           R.layout.fragment_ellas_recording_details, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_ellas_recording_details layout, because
     * the result is cast to this binding type.
     */
    public static FragmentEllasRecordingDetailsBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compatibility library is not used by the app. Either DataBindingComponent
     * or null value are expected for the argument. Null value is safe to pass
     * to this method.
     * @Deprecated use {@link bind(view)}
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentEllasRecordingDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast matches the layout id passed alongside it; changing one without the other
        // breaks the cast.
        return (FragmentEllasRecordingDetailsBinding)bind(component, view, R.layout.fragment_ellas_recording_details);
    }
}
