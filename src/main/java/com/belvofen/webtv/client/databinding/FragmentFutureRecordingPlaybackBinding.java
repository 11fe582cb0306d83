/*
 * Binds the recording playback layout. The layout's typed views, a barrier, image buttons, text
 * views and a VideoSeekBar, are final fields, and the bound RecordingPlaybackFragment is a
 * bindable property. Static inflate and bind methods either build an instance from a layout
 * inflater or attach to views already inflated from this layout. The overloads without a component
 * fetch the default binding component and forward to the deprecated ones. A concrete subclass
 * implements setFragment and writes mFragment.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public abstract class FragmentFutureRecordingPlaybackBinding extends ViewDataBinding {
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
   * Null until a subclass stores a fragment here through setFragment. getFragment returns it
   * unchanged.
   */
  @Bindable
  protected RecordingPlaybackFragment mFragment;

  /**
   * Every view comes in already looked up by the caller. _localFieldCount goes to the base class
   * as the number of observable fields it tracks.
   */
  protected FragmentFutureRecordingPlaybackBinding(Object _bindingComponent, View _root,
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

  public abstract void setFragment(@Nullable RecordingPlaybackFragment fragment);

  @Nullable
  public RecordingPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the playback layout through the library. root receives the views only when
    // attachToRoot is true; otherwise it just supplies layout parameters.
    return ViewDataBinding.<FragmentFutureRecordingPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_recording_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated views get no parent layout parameters and are not attached
    // anywhere.
    return ViewDataBinding.<FragmentFutureRecordingPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_recording_playback, null, false, component);
  }

  public static FragmentFutureRecordingPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRecordingPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view has to come from the playback layout.
    return (FragmentFutureRecordingPlaybackBinding)bind(component, view, R.layout.fragment_future_recording_playback);
  }
}
