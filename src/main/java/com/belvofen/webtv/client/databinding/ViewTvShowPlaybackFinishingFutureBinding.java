/*
 * Declares the views and bindable state for the second playback-finishing layout. Video is drawn
 * to a SurfaceView, and the collapsed state arrives as LiveData alongside the next episode. The
 * setters are abstract, so the concrete subclass decides how a new value schedules rebinding; the
 * getters return the stored fields. The static inflate overloads create the layout through
 * inflateInternal, and bind wraps an already inflated root. Each uses the default binding
 * component unless one is passed.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.google.android.material.button.MaterialButton;

public abstract class ViewTvShowPlaybackFinishingFutureBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final AppCompatImageView nextEpisode;

  @NonNull
  public final AppCompatImageView playNextEpisode;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final RecyclerView recommended;

  @NonNull
  public final SubpixelTextView relatedTitle;

  @NonNull
  public final SubpixelTextView season;

  /**
   * Video is drawn straight to this SurfaceView, whereas the Ellas layout uses a PlayerView.
   */
  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Holds LiveData rather than a plain boolean, so the collapsed state can change after it is
   * bound. It may be null.
   */
  @Bindable
  protected LiveData<Boolean> mIsCollapsed;

  /**
   * Last episode passed to setNextEpisode; it may be null.
   */
  @Bindable
  protected TvShowEpisode mNextEpisode;

  protected ViewTvShowPlaybackFinishingFutureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, Barrier barrier, Barrier barrier2,
      AppCompatImageView nextEpisode, AppCompatImageView playNextEpisode,
      AppCompatImageView poster, RecyclerView recommended, SubpixelTextView relatedTitle,
      SubpixelTextView season, SurfaceView surface, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.nextEpisode = nextEpisode;
    this.playNextEpisode = playNextEpisode;
    this.poster = poster;
    this.recommended = recommended;
    this.relatedTitle = relatedTitle;
    this.season = season;
    this.surface = surface;
    this.title = title;
  }

  /**
   * Takes the LiveData holder itself, not its current value; later values it emits arrive through
   * that holder.
   */
  public abstract void setIsCollapsed(@Nullable LiveData<Boolean> isCollapsed);

  @Nullable
  public LiveData<Boolean> getIsCollapsed() {
    return mIsCollapsed;
  }

  public abstract void setNextEpisode(@Nullable TvShowEpisode nextEpisode);

  @Nullable
  public TvShowEpisode getNextEpisode() {
    return mNextEpisode;
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers avoid the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTvShowPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ViewTvShowPlaybackFinishingFutureBinding>inflateInternal(inflater, R.layout.view_tv_show_playback_finishing_future, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTvShowPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree with no parent.
    return ViewDataBinding.<ViewTvShowPlaybackFinishingFutureBinding>inflateInternal(inflater, R.layout.view_tv_show_playback_finishing_future, null, false, component);
  }

  /**
   * The view should be the root inflated from this layout; bind looks up the binding by that
   * layout id.
   */
  public static ViewTvShowPlaybackFinishingFutureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTvShowPlaybackFinishingFutureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup returns this layout's binding type.
    return (ViewTvShowPlaybackFinishingFutureBinding)bind(component, view, R.layout.view_tv_show_playback_finishing_future);
  }
}
