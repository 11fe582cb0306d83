/*
 * Gives typed access to the views of the view_future_episode_playback_footer layout: a row of
 * image buttons, a VideoSeekBar, position and duration texts, title, description and info texts,
 * and a ConstraintLayout barrier. It also holds a TvShowEpisodePlaybackFragment as its one
 * bindable variable, stored in mFragment by the setFragment implementation of a concrete subclass.
 * The static inflate and bind factories all delegate to ViewDataBinding with this layout's id. The
 * shorter overloads supply the default binding component.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public abstract class ViewFutureEpisodePlaybackFooterBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier is a positioning helper that aligns against its referenced views
   * and draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageButton cc;

  @NonNull
  public final SubpixelTextView currentPosition;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final AppCompatImageButton favorite;

  @NonNull
  public final AppCompatImageButton ff;

  @NonNull
  public final SubpixelTextView info;

  @NonNull
  public final AppCompatImageButton list;

  @NonNull
  public final AppCompatImageButton nextEpisode;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final VideoSeekBar progress;

  @NonNull
  public final AppCompatImageButton rev;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Null until setFragment runs; getFragment returns the last stored value without any checks.
   */
  @Bindable
  protected TvShowEpisodePlaybackFragment mFragment;

  /**
   * Stores each view reference unchanged in the parameter order shown, which a subclass must
   * follow when it passes the views in.
   */
  protected ViewFutureEpisodePlaybackFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, AppCompatImageButton cc,
      SubpixelTextView currentPosition, SubpixelTextView description, SubpixelTextView duration,
      AppCompatImageButton favorite, AppCompatImageButton ff, SubpixelTextView info,
      AppCompatImageButton list, AppCompatImageButton nextEpisode, AppCompatImageButton playPause,
      VideoSeekBar progress, AppCompatImageButton rev, AppCompatImageButton settings,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cc = cc;
    this.currentPosition = currentPosition;
    this.description = description;
    this.duration = duration;
    this.favorite = favorite;
    this.ff = ff;
    this.info = info;
    this.list = list;
    this.nextEpisode = nextEpisode;
    this.playPause = playPause;
    this.progress = progress;
    this.rev = rev;
    this.settings = settings;
    this.title = title;
  }

  public abstract void setFragment(@Nullable TvShowEpisodePlaybackFragment fragment);

  @Nullable
  public TvShowEpisodePlaybackFragment getFragment() {
    return mFragment;
  }

  /**
   * With a non-null root the new views take layout parameters from it; attachToRoot decides
   * whether they are also added to it.
   */
  @NonNull
  public static ViewFutureEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFutureEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureEpisodePlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_episode_playback_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are not applied until
   * the view is added to a container.
   */
  @Deprecated
  @NonNull
  public static ViewFutureEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureEpisodePlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_episode_playback_footer, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of creating a new one.
   */
  public static ViewFutureEpisodePlaybackFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureEpisodePlaybackFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewFutureEpisodePlaybackFooterBinding)bind(component, view, R.layout.view_future_episode_playback_footer);
  }
}
