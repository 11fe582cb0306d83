/*
 * Binds the recording playback layout to a RecordingPlaybackFragment and exposes its views as
 * typed fields. Callers get an instance from one of the inflate or bind factories, then hand it
 * the fragment through setFragment, which the concrete subclass implements. The layout's
 * expressions then read the fragment to fill the texts, seek bar and play/pause icon, and route
 * the button clicks back to it. The fragment is the single bindable variable, and getFragment
 * returns whatever was last set, or null before any call.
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
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract so the subclass can own the dirty-flag bookkeeping and expression evaluation; this
 * level only holds view references and the bound fragment.
 */
public abstract class FragmentEllasRecordingPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FloatingActionButton cc;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final FloatingActionButton ff;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final SubpixelTextView info;

  @NonNull
  public final FloatingActionButton playPause;

  @NonNull
  public final VideoSeekBar playbackProgress;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final FloatingActionButton rev;

  @NonNull
  public final FloatingActionButton settings;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Written only by the subclass's setFragment; read again at click time, so replacing it
   * redirects later clicks.
   */
  @Bindable
  protected RecordingPlaybackFragment mFragment;

  /**
   * The subclass passes the views already cast from the mapped layout, in this exact parameter
   * order; _localFieldCount sizes the base class's table of observed objects.
   */
  protected FragmentEllasRecordingPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, FloatingActionButton cc, SubpixelTextView description,
      SubpixelTextView duration, FloatingActionButton ff, ConstraintLayout footer,
      SubpixelTextView info, FloatingActionButton playPause, VideoSeekBar playbackProgress,
      SubpixelTextView position, FloatingActionButton rev, FloatingActionButton settings,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cc = cc;
    this.description = description;
    this.duration = duration;
    this.ff = ff;
    this.footer = footer;
    this.info = info;
    this.playPause = playPause;
    this.playbackProgress = playbackProgress;
    this.position = position;
    this.rev = rev;
    this.settings = settings;
    this.title = title;
  }

  @Nullable
  public RecordingPlaybackFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable RecordingPlaybackFragment Fragment);

  @NonNull
  public static FragmentEllasRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEllasRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns its binding; with attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentEllasRecordingPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_recording_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEllasRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view carries no layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentEllasRecordingPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_recording_playback, null, false, component);
  }

  @NonNull
  public static FragmentEllasRecordingPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEllasRecordingPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout, otherwise the lookup by layout id fails and
    // the cast has nothing valid to cast.
    return (FragmentEllasRecordingPlaybackBinding)bind(component, view, R.layout.fragment_ellas_recording_playback);
  }
}
