/*
 * Holds typed references to each view of the episode playback footer layout, plus the fragment
 * variable it binds, and offers static ways to get an instance. The inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, while bind attaches to a view that already
 * exists. Each of them casts its result to this type. setFragment is left to subclasses, and
 * getFragment returns the protected mFragment field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowEpisodePlaybackFragment;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ViewEllasEpisodePlaybackFooterBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final FloatingActionButton cc;
    @NonNull
    public final SubpixelTextView currentPosition;
    @NonNull
    public final SubpixelTextView description;
    @NonNull
    public final SubpixelTextView duration;
    @NonNull
    public final FloatingActionButton favorite;
    @NonNull
    public final FloatingActionButton ff;
    @NonNull
    public final FocusKeeper footer;
    @NonNull
    public final SubpixelTextView info;
    @NonNull
    public final FloatingActionButton list;
    @NonNull
    public final FloatingActionButton nextEpisode;
    @NonNull
    public final FloatingActionButton playPause;
    @NonNull
    public final VideoSeekBar progress;
    @NonNull
    public final FloatingActionButton rev;
    @NonNull
    public final FloatingActionButton settings;
    @NonNull
    public final SubpixelTextView title;
    /**
     * Marked Bindable for change notification; it stays null until a subclass assigns it, so
     * getFragment may return null.
     */
    @Bindable
    protected TvShowEpisodePlaybackFragment mFragment;

    protected ViewEllasEpisodePlaybackFooterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Barrier barrier, FloatingActionButton cc,
        SubpixelTextView currentPosition, SubpixelTextView description, SubpixelTextView duration,
        FloatingActionButton favorite, FloatingActionButton ff, FocusKeeper footer,
        SubpixelTextView info, FloatingActionButton list, FloatingActionButton nextEpisode,
        FloatingActionButton playPause, VideoSeekBar progress, FloatingActionButton rev,
        FloatingActionButton settings, SubpixelTextView title) {
        // The local field count goes straight to the parent; the view fields are final and are
        // assigned only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.cc = cc;
        this.currentPosition = currentPosition;
        this.description = description;
        this.duration = duration;
        this.favorite = favorite;
        this.ff = ff;
        this.footer = footer;
        this.info = info;
        this.list = list;
        this.nextEpisode = nextEpisode;
        this.playPause = playPause;
        this.progress = progress;
        this.rev = rev;
        this.settings = settings;
        this.title = title;
    }

    /**
     * Declared for subclasses to implement; this class supplies only the getter.
     */
    public abstract void setFragment(@Nullable TvShowEpisodePlaybackFragment Fragment);

    @Nullable
    public TvShowEpisodePlaybackFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static ViewEllasEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; as with LayoutInflater, the footer is added to root only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewEllasEpisodePlaybackFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_episode_playback_footer, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEllasEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null root and attachToRoot false, so no parent layout params
        // are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ViewEllasEpisodePlaybackFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_episode_playback_footer, null, false, component);
    }

    public static ViewEllasEpisodePlaybackFooterBinding bind(@NonNull View view) {
        // Binds an existing view through the default component; the cast in the overload below
        // expects a view inflated from the footer layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEllasEpisodePlaybackFooterBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Passing the footer layout id ties the binding that is looked up to this layout.
        return (ViewEllasEpisodePlaybackFooterBinding)bind(component, view, R.layout.view_ellas_episode_playback_footer);
    }
}
