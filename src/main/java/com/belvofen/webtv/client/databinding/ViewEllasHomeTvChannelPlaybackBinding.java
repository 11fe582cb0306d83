/*
 * Gives typed access to the views of the view_ellas_home_tv_channel_playback layout and holds the
 * HomeViewModel.ChannelPlaybackRow they show. The static inflate and bind factories build or
 * attach the concrete binding. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its sibling, which calls into ViewDataBinding. The view
 * fields are set once in the constructor and never change. The row lives in mItem, which stays
 * null until a subclass's setItem stores one; getItem only reads it back.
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

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.view.GlowLayout;
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ViewEllasHomeTvChannelPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView channelLogo;

  @NonNull
  public final SubpixelTextView channelName;

  @NonNull
  public final SubpixelTextView channelTags;

  @NonNull
  public final SubpixelTextView nowPlaying;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final GlowLayout playerContainer;

  @NonNull
  public final SubpixelTextView programDescription;

  @NonNull
  public final SubpixelTextView programName;

  @NonNull
  public final LinearProgressIndicator programProgress;

  /**
   * The row currently bound; subclasses write it in setItem and read it when they push values into
   * the views.
   */
  @Bindable
  protected HomeViewModel.ChannelPlaybackRow mItem;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable sources the
   * subclass may register; the view arguments must come from the inflated layout in the order of
   * the parameters.
   */
  protected ViewEllasHomeTvChannelPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, MaterialCardView card, AppCompatImageView channelLogo,
      SubpixelTextView channelName, SubpixelTextView channelTags, SubpixelTextView nowPlaying,
      PlayerView player, GlowLayout playerContainer, SubpixelTextView programDescription,
      SubpixelTextView programName, LinearProgressIndicator programProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.card = card;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.channelTags = channelTags;
    this.nowPlaying = nowPlaying;
    this.player = player;
    this.playerContainer = playerContainer;
    this.programDescription = programDescription;
    this.programName = programName;
    this.programProgress = programProgress;
  }

  /**
   * The concrete binding stores the row in mItem, marks it dirty and schedules a rebind; null is
   * accepted.
   */
  public abstract void setItem(@Nullable HomeViewModel.ChannelPlaybackRow item);

  @Nullable
  public HomeViewModel.ChannelPlaybackRow getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasHomeTvChannelPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields the same detached root as the shorter overload.
    return ViewDataBinding.<ViewEllasHomeTvChannelPlaybackBinding>inflateInternal(inflater, R.layout.view_ellas_home_tv_channel_playback, null, false, component);
  }

  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the intended parent so its layout params apply even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasHomeTvChannelPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEllasHomeTvChannelPlaybackBinding>inflateInternal(inflater, R.layout.view_ellas_home_tv_channel_playback, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated view_ellas_home_tv_channel_playback layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasHomeTvChannelPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed here selects this binding type.
    return (ViewEllasHomeTvChannelPlaybackBinding)bind(component, view, R.layout.view_ellas_home_tv_channel_playback);
  }
}
