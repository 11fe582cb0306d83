/*
 * Declares the abstract binding for the movie playback footer layout: public final references to
 * its text views, image buttons, barriers and seek bar, plus a bindable fragment variable. Every
 * static inflate and bind method resolves to the library's inflateInternal or bind with
 * R.layout.view_future_movie_playback_footer. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

/**
 * Subclasses supply setFragment and the binding logic; this class only stores view references and
 * the fragment.
 */
public abstract class ViewFutureMoviePlaybackFooterBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final AppCompatImageButton ff;

  @NonNull
  public final SubpixelTextView info;

  @NonNull
  public final AppCompatImageButton myList;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final Barrier playbackBarrierBottom;

  @NonNull
  public final Barrier playbackBarrierTop;

  @NonNull
  public final VideoSeekBar playbackProgress;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final AppCompatImageButton rev;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Marked bindable so the layout's expressions can read the fragment; the subclass setter assigns
   * it.
   */
  @Bindable
  protected MoviePlaybackFragment mFragment;

  /**
   * Receives views already located by the subclass and stores each one; the local field count goes
   * straight to the base class.
   */
  protected ViewFutureMoviePlaybackFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView description, SubpixelTextView duration,
      AppCompatImageButton ff, SubpixelTextView info, AppCompatImageButton myList,
      AppCompatImageButton playPause, Barrier playbackBarrierBottom, Barrier playbackBarrierTop,
      VideoSeekBar playbackProgress, SubpixelTextView position, AppCompatImageButton rev,
      AppCompatImageButton settings, AppCompatImageButton subtitles, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.duration = duration;
    this.ff = ff;
    this.info = info;
    this.myList = myList;
    this.playPause = playPause;
    this.playbackBarrierBottom = playbackBarrierBottom;
    this.playbackBarrierTop = playbackBarrierTop;
    this.playbackProgress = playbackProgress;
    this.position = position;
    this.rev = rev;
    this.settings = settings;
    this.subtitles = subtitles;
    this.title = title;
  }

  /**
   * Implemented by the concrete binding, which stores the fragment and schedules a rebind.
   */
  public abstract void setFragment(@Nullable MoviePlaybackFragment fragment);

  @Nullable
  public MoviePlaybackFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater.
   */
  @NonNull
  public static ViewFutureMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument overload but with an explicit component; this is the form it
   * delegates to.
   */
  @NonNull
  @Deprecated
  public static ViewFutureMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewFutureMoviePlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_movie_playback_footer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewFutureMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ViewFutureMoviePlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_movie_playback_footer, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from the footer layout, using the default component.
   */
  public static ViewFutureMoviePlaybackFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureMoviePlaybackFooterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the library returns a footer binding for this layout id.
    return (ViewFutureMoviePlaybackFooterBinding)bind(bindingComponent, view, R.layout.view_future_movie_playback_footer);
  }
}
