/*
 * Declares the typed view references and the bindable fragment for the radio playback footer
 * layout, and leaves setFragment to a concrete subclass. The static inflate overloads build the
 * footer from R.layout.view_future_radio_playback_footer. bind wraps a view that was already
 * inflated from that layout. Both return this type, with the named views filled in by the
 * constructor. Overloads without a component argument pass DataBindingUtil's default component.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureRadioPlaybackFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final SubpixelTextView currentChannelTitle;

  @NonNull
  public final ExtendedFocusedButton myList;

  @NonNull
  public final HorizontalScrollView options;

  @NonNull
  public final ExtendedFocusedButton playPause;

  @NonNull
  public final MaterialCardView posterCard;

  @NonNull
  public final SubpixelTextView switchHint;

  @NonNull
  public final ExtendedFocusedButton tvList;

  /**
   * Holds the fragment last passed to setFragment, or null until one is set; the subclass reads
   * the footer's LiveData and click actions from it.
   */
  @Bindable
  protected RadioPlaybackFragment mFragment;

  /**
   * The subclass passes in views it has already looked up from the layout; _localFieldCount is the
   * number of observable slots that subclass tracks.
   */
  protected ViewFutureRadioPlaybackFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttons, TextClock clock,
      SubpixelTextView currentChannelTitle, ExtendedFocusedButton myList,
      HorizontalScrollView options, ExtendedFocusedButton playPause, MaterialCardView posterCard,
      SubpixelTextView switchHint, ExtendedFocusedButton tvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.clock = clock;
    this.currentChannelTitle = currentChannelTitle;
    this.myList = myList;
    this.options = options;
    this.playPause = playPause;
    this.posterCard = posterCard;
    this.switchHint = switchHint;
    this.tvList = tvList;
  }

  /**
   * The subclass stores the fragment, marks every view that depends on it as dirty and schedules a
   * rebind.
   */
  public abstract void setFragment(@Nullable RadioPlaybackFragment fragment);

  @Nullable
  public RadioPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ViewFutureRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root and attaches the result only when attachToRoot is true; root may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureRadioPlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_radio_playback_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no parent layout params are applied to the
    // new view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureRadioPlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_radio_playback_footer, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from the footer layout instead of inflating a new one.
   */
  public static ViewFutureRadioPlaybackFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureRadioPlaybackFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewFutureRadioPlaybackFooterBinding)bind(component, view, R.layout.view_future_radio_playback_footer);
  }
}
