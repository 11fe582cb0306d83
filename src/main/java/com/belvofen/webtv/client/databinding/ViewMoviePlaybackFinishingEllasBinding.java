/*
 * Declares the data-binding holder for the playback-finishing layout: eleven final view references
 * plus two bindable variables, a LiveData<Boolean> collapsed flag and the selected VideoTitle. The
 * class is abstract; a concrete subclass implements the two setters, while the getters here just
 * return the protected fields. Every inflate and bind overload ends in ViewDataBinding with this
 * layout's resource id, and the overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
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

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.google.android.material.button.MaterialButton;

public abstract class ViewMoviePlaybackFinishingEllasBinding extends ViewDataBinding {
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
   * Read back by getIsCollapsed; it stays null until a setter implementation assigns it.
   */
  @Bindable
  protected LiveData<Boolean> mIsCollapsed;

  @Bindable
  protected VideoTitle mSelectedItem;

  /**
   * The component, root and local field count go unchanged to ViewDataBinding; each view argument
   * is stored exactly as given.
   */
  protected ViewMoviePlaybackFinishingEllasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, Barrier barrier, Barrier barrier2,
      AppCompatImageView nextEpisode, AppCompatImageView playNextEpisode, PlayerView player,
      AppCompatImageView poster, RecyclerView recommended, SubpixelTextView relatedTitle,
      SubpixelTextView season, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.barrier = barrier;
    this.barrier2 = barrier2;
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
   * Abstract, so how a new value reaches mIsCollapsed is left to the concrete subclass.
   */
  public abstract void setIsCollapsed(@Nullable LiveData<Boolean> isCollapsed);

  @Nullable
  public LiveData<Boolean> getIsCollapsed() {
    return mIsCollapsed;
  }

  /**
   * Likewise implemented by the subclass; getSelectedItem only returns whatever mSelectedItem
   * currently holds.
   */
  public abstract void setSelectedItem(@Nullable VideoTitle selectedItem);

  @Nullable
  public VideoTitle getSelectedItem() {
    return mSelectedItem;
  }

  @NonNull
  public static ViewMoviePlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set globally through DataBindingUtil, or null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMoviePlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed through the explicit
    // generic argument.
    return ViewDataBinding.<ViewMoviePlaybackFinishingEllasBinding>inflateInternal(inflater, R.layout.view_movie_playback_finishing_ellas, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMoviePlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMoviePlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag leave the returned view tree detached and without parent
    // layout params.
    return ViewDataBinding.<ViewMoviePlaybackFinishingEllasBinding>inflateInternal(inflater, R.layout.view_movie_playback_finishing_ellas, null, false, component);
  }

  public static ViewMoviePlaybackFinishingEllasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMoviePlaybackFinishingEllasBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view against this layout id and casts the ViewDataBinding result to
    // this type.
    return (ViewMoviePlaybackFinishingEllasBinding)bind(component, view, R.layout.view_movie_playback_finishing_ellas);
  }
}
