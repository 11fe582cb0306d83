/*
 * Gives typed access to the views of the view_future_tv_playback_footer layout and holds a
 * TvPlaybackFragment variable for data binding. Fourteen views are exposed as public final fields:
 * the buttons row and six ExtendedFocusedButton actions, the options scroll view, the poster card,
 * a text clock, and four SubpixelTextView labels. The short inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() and forward to versions that call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. setFragment is
 * abstract, so the concrete subclass decides what setting the fragment does, and getFragment
 * returns whatever it stored.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureTvPlaybackFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final SubpixelTextView channelTitle;

  /**
   * TextClock updates its own text from the system time, so nothing in this class sets it.
   */
  @NonNull
  public final TextClock clock;

  @NonNull
  public final SubpixelTextView currentProgramTitle;

  @NonNull
  public final ExtendedFocusedButton epg;

  @NonNull
  public final ExtendedFocusedButton myList;

  @NonNull
  public final HorizontalScrollView options;

  @NonNull
  public final ExtendedFocusedButton playPause;

  @NonNull
  public final MaterialCardView posterCard;

  @NonNull
  public final SubpixelTextView programTime;

  @NonNull
  public final ExtendedFocusedButton record;

  @NonNull
  public final ExtendedFocusedButton restart;

  @NonNull
  public final SubpixelTextView switchHint;

  @NonNull
  public final ExtendedFocusedButton tvList;

  /**
   * Null until setFragment stores a fragment; getFragment returns it as is.
   */
  @Bindable
  protected TvPlaybackFragment mFragment;

  protected ViewFutureTvPlaybackFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttons, SubpixelTextView channelTitle, TextClock clock,
      SubpixelTextView currentProgramTitle, ExtendedFocusedButton epg, ExtendedFocusedButton myList,
      HorizontalScrollView options, ExtendedFocusedButton playPause, MaterialCardView posterCard,
      SubpixelTextView programTime, ExtendedFocusedButton record, ExtendedFocusedButton restart,
      SubpixelTextView switchHint, ExtendedFocusedButton tvList) {
    // The views arrive in alphabetical order of field name, and a subclass must pass them in
    // exactly that order. Ten of them share one of two types, so a swapped pair would still
    // compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.channelTitle = channelTitle;
    this.clock = clock;
    this.currentProgramTitle = currentProgramTitle;
    this.epg = epg;
    this.myList = myList;
    this.options = options;
    this.playPause = playPause;
    this.posterCard = posterCard;
    this.programTime = programTime;
    this.record = record;
    this.restart = restart;
    this.switchHint = switchHint;
    this.tvList = tvList;
  }

  public abstract void setFragment(@Nullable TvPlaybackFragment Fragment);

  @Nullable
  public TvPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ViewFutureTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root at once; when it is false,
    // root only lends layout parameters.
    return ViewDataBinding.<ViewFutureTvPlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_tv_playback_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ViewFutureTvPlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_tv_playback_footer, null, false, component);
  }

  @NonNull
  public static ViewFutureTvPlaybackFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvPlaybackFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, which assumes the view was inflated from
    // view_future_tv_playback_footer.
    return (ViewFutureTvPlaybackFooterBinding)bind(component, view, R.layout.view_future_tv_playback_footer);
  }
}
