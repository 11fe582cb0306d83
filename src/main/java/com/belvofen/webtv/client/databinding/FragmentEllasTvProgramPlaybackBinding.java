/*
 * Declares typed handles for the fragment_ellas_tv_program_playback layout's views (transport
 * buttons, text labels, a seek bar, a footer container and a constraint barrier) plus a bindable
 * TvProgramPlaybackFragment variable. The static inflate and bind overloads all resolve to
 * R.layout.fragment_ellas_tv_program_playback: those without a component supply DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call ViewDataBinding's
 * inflateInternal or bind. A subclass implements setFragment and passes every view into the
 * protected constructor.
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
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentEllasTvProgramPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FloatingActionButton cc;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final FloatingActionButton epg;

  @NonNull
  public final FloatingActionButton ff;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final SubpixelTextView info;

  @NonNull
  public final MaterialButton live;

  @NonNull
  public final FloatingActionButton playPause;

  @NonNull
  public final VideoSeekBar playbackProgress;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final FloatingActionButton rev;

  @NonNull
  public final ExtendedFocusedButton settings;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected TvProgramPlaybackFragment mFragment;

  protected FragmentEllasTvProgramPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, FloatingActionButton cc, SubpixelTextView description,
      SubpixelTextView duration, FloatingActionButton epg, FloatingActionButton ff,
      ConstraintLayout footer, SubpixelTextView info, MaterialButton live,
      FloatingActionButton playPause, VideoSeekBar playbackProgress, SubpixelTextView position,
      FloatingActionButton rev, ExtendedFocusedButton settings, SubpixelTextView title) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cc = cc;
    this.description = description;
    this.duration = duration;
    this.epg = epg;
    this.ff = ff;
    this.footer = footer;
    this.info = info;
    this.live = live;
    this.playPause = playPause;
    this.playbackProgress = playbackProgress;
    this.position = position;
    this.rev = rev;
    this.settings = settings;
    this.title = title;
  }

  /**
   * Implementations store the fragment and schedule a rebind of the views that depend on it.
   */
  public abstract void setFragment(@Nullable TvProgramPlaybackFragment fragment);

  @Nullable
  public TvProgramPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; when false, root can still
    // supply layout parameters.
    return ViewDataBinding.<FragmentEllasTvProgramPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_program_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned binding's root is detached.
    return ViewDataBinding.<FragmentEllasTvProgramPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_program_playback, null, false, component);
  }

  @NonNull
  public static FragmentEllasTvProgramPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvProgramPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id and casts it to this type.
    return (FragmentEllasTvProgramPlaybackBinding)bind(component, view, R.layout.fragment_ellas_tv_program_playback);
  }
}
