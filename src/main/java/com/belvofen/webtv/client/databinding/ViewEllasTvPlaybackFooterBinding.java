/*
 * Declares the binding for the view_ellas_tv_playback_footer layout. It exposes the footer's views
 * as public fields: title and time texts, a clock, a poster card, a horizontally scrolling options
 * area and a row of ExtendedFocusedButton controls. It also holds a bindable
 * TvChannelPlaybackFragment. The subclass chosen for the layout pulls every view from the inflated
 * hierarchy and passes them through the constructor. The static inflate and bind overloads reach
 * that subclass through ViewDataBinding using the layout id, with the default component when none
 * is given.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class ViewEllasTvPlaybackFooterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout buttons;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView channelTitle;

  @NonNull
  public final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper channelTitleWrapper;

  @NonNull
  public final com.belvofen.webtv.client.ellas.ui.view.Clock clock;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView currentProgramTitle;

  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton epg;

  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton epgList;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout footer;

  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton info;

  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton multiscreen;

  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton myList;

  @NonNull
  public final android.widget.HorizontalScrollView options;

  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton playPause;

  @NonNull
  public final com.google.android.material.card.MaterialCardView posterCard;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView programTime;

  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton record;

  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton restart;

  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton subs;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView switchHint;

  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton tvList;

  @Bindable
  protected com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment mFragment;

  /**
   * The views are passed positionally, and many share a type: several ExtendedFocusedButtons and
   * three SubpixelTextViews. Swapping two same-typed arguments compiles but binds the wrong view
   * to a field, so the argument order must match the field list.
   */
  protected ViewEllasTvPlaybackFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout buttons,
      com.belvofen.webtv.client.SubpixelTextView channelTitle,
      com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper channelTitleWrapper,
      com.belvofen.webtv.client.ellas.ui.view.Clock clock,
      com.belvofen.webtv.client.SubpixelTextView currentProgramTitle,
      com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton epg,
      com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton epgList,
      androidx.constraintlayout.widget.ConstraintLayout footer,
      com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton info,
      com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton multiscreen,
      com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton myList,
      android.widget.HorizontalScrollView options,
      com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton playPause,
      com.google.android.material.card.MaterialCardView posterCard,
      com.belvofen.webtv.client.SubpixelTextView programTime,
      com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton record,
      com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton restart,
      com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton subs,
      com.belvofen.webtv.client.SubpixelTextView switchHint,
      com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton tvList) {
    // The views are assigned after the base constructor returns, so they are not set during it.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.channelTitle = channelTitle;
    this.channelTitleWrapper = channelTitleWrapper;
    this.clock = clock;
    this.currentProgramTitle = currentProgramTitle;
    this.epg = epg;
    this.epgList = epgList;
    this.footer = footer;
    this.info = info;
    this.multiscreen = multiscreen;
    this.myList = myList;
    this.options = options;
    this.playPause = playPause;
    this.posterCard = posterCard;
    this.programTime = programTime;
    this.record = record;
    this.restart = restart;
    this.subs = subs;
    this.switchHint = switchHint;
    this.tvList = tvList;
  }

  /**
   * Implementations store the fragment and record its change for the next binding pass.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ViewEllasTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the footer is added to root, so root must be non-null in that case.
    return ViewDataBinding.<ViewEllasTvPlaybackFooterBinding>inflateInternal(inflater, R.layout.view_ellas_tv_playback_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent supplying layout params.
    return ViewDataBinding.<ViewEllasTvPlaybackFooterBinding>inflateInternal(inflater, R.layout.view_ellas_tv_playback_footer, null, false, component);
  }

  @NonNull
  public static ViewEllasTvPlaybackFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvPlaybackFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a root inflated from view_ellas_tv_playback_footer, since this layout id
    // selects which binding class is constructed.
    return (ViewEllasTvPlaybackFooterBinding)bind(component, view, R.layout.view_ellas_tv_playback_footer);
  }
}
