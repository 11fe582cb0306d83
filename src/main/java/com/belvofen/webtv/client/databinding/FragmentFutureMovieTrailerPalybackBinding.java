/*
 * Abstract binding for the fragment_future_movie_trailer_palyback layout. It holds twelve view
 * references: five SubpixelTextViews, four AppCompatImageButtons, two ConstraintLayout Barriers
 * and a VideoSeekBar. It also holds one bindable variable, the MovieTrailerPlaybackFragment, whose
 * setter a subclass implements. The static inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil's default component to the overload
 * that takes one.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public abstract class FragmentFutureMovieTrailerPalybackBinding extends ViewDataBinding {

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final AppCompatImageButton ff;

  @NonNull
  public final SubpixelTextView info;

  @NonNull
  public final AppCompatImageButton playPause;

  /**
   * Barriers draw nothing; they take their position from the views they reference and serve only
   * as constraint anchors.
   */
  @NonNull
  public final Barrier playbackBarrierBottom;

  @NonNull
  public final Barrier playbackBarrierTop;

  /**
   * Playback progress is shown with the custom VideoSeekBar, not a plain SeekBar.
   */
  @NonNull
  public final VideoSeekBar playbackProgress;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final AppCompatImageButton rev;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Set through the abstract setFragment and returned by getFragment; it stays null until set.
   */
  @Bindable
  protected MovieTrailerPlaybackFragment mFragment;

  /**
   * Views are passed by position, so the subclass must use this exact order; swapping two views of
   * the same type, such as two SubpixelTextViews, would still compile but wire the wrong widgets.
   */
  protected FragmentFutureMovieTrailerPalybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView description, SubpixelTextView duration,
      AppCompatImageButton ff, SubpixelTextView info, AppCompatImageButton playPause,
      Barrier playbackBarrierBottom, Barrier playbackBarrierTop, VideoSeekBar playbackProgress,
      SubpixelTextView position, AppCompatImageButton rev, AppCompatImageButton subtitles,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.duration = duration;
    this.ff = ff;
    this.info = info;
    this.playPause = playPause;
    this.playbackBarrierBottom = playbackBarrierBottom;
    this.playbackBarrierTop = playbackBarrierTop;
    this.playbackProgress = playbackProgress;
    this.position = position;
    this.rev = rev;
    this.subtitles = subtitles;
    this.title = title;
  }

  /**
   * The implementation stores the fragment and schedules a rebind, so views that use it update on
   * the next binding pass rather than at once.
   */
  public abstract void setFragment(@Nullable MovieTrailerPlaybackFragment fragment);

  @Nullable
  public MovieTrailerPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureMovieTrailerPalybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMovieTrailerPalybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout parameters; the new view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentFutureMovieTrailerPalybackBinding>inflateInternal(inflater, R.layout.fragment_future_movie_trailer_palyback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMovieTrailerPalybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMovieTrailerPalybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<FragmentFutureMovieTrailerPalybackBinding>inflateInternal(inflater, R.layout.fragment_future_movie_trailer_palyback, null, false, component);
  }

  public static FragmentFutureMovieTrailerPalybackBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureMovieTrailerPalybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of fragment_future_movie_trailer_palyback.
    return (FragmentFutureMovieTrailerPalybackBinding)bind(component, view, R.layout.fragment_future_movie_trailer_palyback);
  }
}
