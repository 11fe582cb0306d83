/*
 * Declares typed references to every view in the TV program playback layout: text fields,
 * transport buttons, a seek bar and a barrier. It also holds the fragment variable that supplies
 * their values and click handlers. Subclasses implement setFragment, and the view fields are fixed
 * once in the constructor. The static inflate and bind helpers either inflate the playback layout
 * or wrap a view already built from it. Overloads without a component pass the default binding
 * component.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public abstract class FragmentFutureTvProgramPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageButton cc;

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
  public final VideoSeekBar playbackProgress;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final AppCompatImageButton rev;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final SubpixelTextView title;

  /**
   * The fragment is the only bindable variable. It stays null until setFragment runs and is read
   * back through getFragment.
   */
  @Bindable
  protected TvProgramPlaybackFragment mFragment;

  /**
   * The local field count tells the base class how many observable values the subclass will track.
   * The view arguments arrive already cast from the mapped binding array.
   */
  protected FragmentFutureTvProgramPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, AppCompatImageButton cc, SubpixelTextView description,
      SubpixelTextView duration, AppCompatImageButton ff, SubpixelTextView info,
      AppCompatImageButton playPause, VideoSeekBar playbackProgress, SubpixelTextView position,
      AppCompatImageButton rev, AppCompatImageButton settings, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cc = cc;
    this.description = description;
    this.duration = duration;
    this.ff = ff;
    this.info = info;
    this.playPause = playPause;
    this.playbackProgress = playbackProgress;
    this.position = position;
    this.rev = rev;
    this.settings = settings;
    this.title = title;
  }

  /**
   * An implementation has to store the fragment, mark it dirty and request a rebind, so that the
   * views pick up the new source.
   */
  public abstract void setFragment(@Nullable TvProgramPlaybackFragment fragment);

  @Nullable
  public TvProgramPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the playback layout and returns its binding, typed as this class.
    return ViewDataBinding.<FragmentFutureTvProgramPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_tv_program_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureTvProgramPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_tv_program_playback, null, false, component);
  }

  /**
   * Wraps a view already inflated from the playback layout, using the default component.
   */
  public static FragmentFutureTvProgramPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureTvProgramPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects which binding is built, so the view must come from the
    // playback layout for the cast to hold.
    return (FragmentFutureTvProgramPlaybackBinding)bind(component, view, R.layout.fragment_future_tv_program_playback);
  }
}
