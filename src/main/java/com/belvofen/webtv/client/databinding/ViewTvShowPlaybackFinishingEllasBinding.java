/*
 * Declares the views and bindable state for the TV show playback-finishing screen: a player, a
 * poster, next-episode controls, a recommendations list and title texts. The bindable state is two
 * values, the next episode and an expanded flag. The setters are abstract;
 * ViewTvShowPlaybackFinishingEllasBindingImpl stores each value, marks it dirty and schedules the
 * pass that updates the views. The inflate overloads default to the app-wide binding component and
 * go through inflateInternal with this layout. bind wraps a view that is already inflated.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.google.android.material.button.MaterialButton;

public abstract class ViewTvShowPlaybackFinishingEllasBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final AppCompatImageView nextEpisode;

  @NonNull
  public final AppCompatImageView playNextEpisode;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final RecyclerView recommended;

  @NonNull
  public final SubpixelTextView relatedTitle;

  @NonNull
  public final SubpixelTextView season;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Last value passed to setNextEpisode. getNextEpisode returns it, and the binding pass reads it.
   * It may be null, which the implementation treats as having no next episode.
   */
  @Bindable
  protected TvShowEpisode mNextEpisode;

  /**
   * Last value passed to setIsExpanded; false until first set.
   */
  @Bindable
  protected boolean mIsExpanded;

  protected ViewTvShowPlaybackFinishingEllasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, Barrier barrier, Barrier barrier2,
      Guideline guideStart, Guideline guideTop, AppCompatImageView nextEpisode,
      AppCompatImageView playNextEpisode, PlayerView player, AppCompatImageView poster,
      RecyclerView recommended, SubpixelTextView relatedTitle, SubpixelTextView season,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.nextEpisode = nextEpisode;
    this.playNextEpisode = playNextEpisode;
    this.player = player;
    this.poster = poster;
    this.recommended = recommended;
    this.relatedTitle = relatedTitle;
    this.season = season;
    this.title = title;
  }

  /**
   * Views do not change during this call. The new value takes effect on the next binding pass, or
   * at once if the caller runs executePendingBindings.
   */
  public abstract void setNextEpisode(@Nullable TvShowEpisode nextEpisode);

  @Nullable
  public TvShowEpisode getNextEpisode() {
    return mNextEpisode;
  }

  /**
   * The implementation uses this flag to switch the back button, player focus, play button and
   * recommendations list between their two states.
   */
  public abstract void setIsExpanded(boolean isExpanded);

  public boolean getIsExpanded() {
    return mIsExpanded;
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, which keeps callers off the deprecated overload that
    // takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTvShowPlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ViewTvShowPlaybackFinishingEllasBinding>inflateInternal(inflater, R.layout.view_tv_show_playback_finishing_ellas, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTvShowPlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree with no parent.
    return ViewDataBinding.<ViewTvShowPlaybackFinishingEllasBinding>inflateInternal(inflater, R.layout.view_tv_show_playback_finishing_ellas, null, false, component);
  }

  /**
   * The view should be the root inflated from this layout; bind looks up the binding by that
   * layout id.
   */
  public static ViewTvShowPlaybackFinishingEllasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTvShowPlaybackFinishingEllasBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup returns this layout's binding type.
    return (ViewTvShowPlaybackFinishingEllasBinding)bind(component, view, R.layout.view_tv_show_playback_finishing_ellas);
  }
}
