/*
 * Ties the trailer playback layout to one variable, a TvShowTrailerPlaybackFragment, and exposes
 * each view the layout binds as a final field. The static inflate and bind factories all pass the
 * same layout resource to the data binding library, which builds the concrete subclass. That
 * subclass resolves the views, passes them to the protected constructor and implements setFragment
 * to store the variable and schedule a rebind.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public abstract class FragmentFutureTvShowTrailerPlaybackBinding extends ViewDataBinding {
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
  public final AppCompatImageButton subtitles;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected TvShowTrailerPlaybackFragment mFragment;

  /**
   * The views arrive already resolved from the inflated hierarchy; _localFieldCount tells the base
   * class how many observable sources the subclass tracks.
   */
  protected FragmentFutureTvShowTrailerPlaybackBinding(Object _bindingComponent, View _root,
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
   * The subclass in this package stores the fragment and requests a rebind, so the views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setFragment(@Nullable TvShowTrailerPlaybackFragment fragment);

  @Nullable
  public TvShowTrailerPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureTvShowTrailerPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated view is added to
    // root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvShowTrailerPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.<FragmentFutureTvShowTrailerPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_tv_show_trailer_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureTvShowTrailerPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvShowTrailerPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent and no
    // layout parameters from a container.
    return ViewDataBinding.<FragmentFutureTvShowTrailerPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_tv_show_trailer_playback, null, false, component);
  }

  @NonNull
  public static FragmentFutureTvShowTrailerPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvShowTrailerPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an already inflated copy of this layout; the result is cast to
    // this type.
    return (FragmentFutureTvShowTrailerPlaybackBinding)bind(component, view, R.layout.fragment_future_tv_show_trailer_playback);
  }
}
