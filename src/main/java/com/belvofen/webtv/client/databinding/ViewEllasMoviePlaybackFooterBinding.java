/*
 * Declares the fixed views of the view_ellas_movie_playback_footer layout, together with a
 * MoviePlaybackFragment variable. The views are a seek bar, time and text labels, a set of
 * floating action buttons, a barrier and the footer container. A subclass supplies the views
 * through the protected constructor and implements setFragment. The static inflate and bind
 * methods build the binding for this layout id, with or without a parent, using the default
 * binding component unless one is given.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ViewEllasMoviePlaybackFooterBinding extends ViewDataBinding {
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
  public final ConstraintLayout footer;

  @NonNull
  public final SubpixelTextView info;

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
   * Read back by getFragment; it stays null until a subclass stores a fragment in it.
   */
  @Bindable
  protected MoviePlaybackFragment mFragment;

  /**
   * Each view is final and non-null, assigned once here; _localFieldCount sizes the base class's
   * observer slots for this binding.
   */
  protected ViewEllasMoviePlaybackFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, FloatingActionButton cc,
      SubpixelTextView currentPosition, SubpixelTextView description, SubpixelTextView duration,
      FloatingActionButton favorite, FloatingActionButton ff, ConstraintLayout footer,
      SubpixelTextView info, FloatingActionButton playPause, VideoSeekBar progress,
      FloatingActionButton rev, FloatingActionButton settings, SubpixelTextView title) {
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
    this.playPause = playPause;
    this.progress = progress;
    this.rev = rev;
    this.settings = settings;
    this.title = title;
  }

  public abstract void setFragment(@Nullable MoviePlaybackFragment fragment);

  @Nullable
  public MoviePlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ViewEllasMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument form it calls is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only lends
    // layout params and may be null.
    return ViewDataBinding.<ViewEllasMoviePlaybackFooterBinding>inflateInternal(inflater, R.layout.view_ellas_movie_playback_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no layout params until it is added to a
    // container.
    return ViewDataBinding.<ViewEllasMoviePlaybackFooterBinding>inflateInternal(inflater, R.layout.view_ellas_movie_playback_footer, null, false, component);
  }

  public static ViewEllasMoviePlaybackFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasMoviePlaybackFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout, because the layout id decides which binding is built
    // before the cast.
    return (ViewEllasMoviePlaybackFooterBinding)bind(component, view, R.layout.view_ellas_movie_playback_footer);
  }
}
