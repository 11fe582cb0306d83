/*
 * Gives typed access to the views of the radio playback footer layout and holds the fragment that
 * the layout reads its data from. A caller gets an instance from one of the inflate overloads,
 * which inflate the footer layout, or from bind on a view already inflated from it. Every one of
 * these paths ends in ViewDataBinding, which builds the concrete subclass. That subclass
 * implements setFragment, which stores mFragment and schedules the views to be refreshed.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewEllasRadioPlaybackFooterBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView channelTitle;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final FocusKeeper footer;

  @NonNull
  public final ExtendedFocusedButton myList;

  @NonNull
  public final HorizontalScrollView options;

  @NonNull
  public final MaterialCardView posterCard;

  @NonNull
  public final ExtendedFocusedButton radioList;

  @NonNull
  public final SubpixelTextView switchHint;

  @NonNull
  public final SubpixelTextView title;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its table of observed
   * fields by it. The view arguments are stored as they arrive, so a subclass must hand them over
   * already cast from its own bindings array.
   */
  protected ViewEllasRadioPlaybackFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView channelTitle, TextClock clock, FocusKeeper footer,
      ExtendedFocusedButton myList, HorizontalScrollView options, MaterialCardView posterCard,
      ExtendedFocusedButton radioList, SubpixelTextView switchHint, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelTitle = channelTitle;
    this.clock = clock;
    this.footer = footer;
    this.myList = myList;
    this.options = options;
    this.posterCard = posterCard;
    this.radioList = radioList;
    this.switchHint = switchHint;
    this.title = title;
  }

  /**
   * Implemented by the subclass, which must also mark the views dirty and request a rebind;
   * assigning mFragment alone would not refresh anything.
   */
  public abstract void setFragment(@Nullable RadioStationPlaybackFragment Fragment);

  @Nullable
  public RadioStationPlaybackFragment getFragment() {
    return mFragment;
  }

  /**
   * Read by getFragment and by the subclass when it rebinds. Null is allowed, and the subclass
   * then shows empty channel text and the add-to-list state.
   */
  @Bindable
  @Nullable
  protected RadioStationPlaybackFragment mFragment;

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot false, root only supplies
   * layout parameters, and the caller must add the view itself.
   */
  @NonNull
  public static ViewEllasRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasRadioPlaybackFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEllasRadioPlaybackFooterBinding>inflateInternal(inflater, R.layout.view_ellas_radio_playback_footer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ViewEllasRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEllasRadioPlaybackFooterBinding>inflateInternal(inflater, R.layout.view_ellas_radio_playback_footer, null, false, component);
  }

  /**
   * Wraps a view that already holds the footer layout instead of inflating a new one, so the view
   * must come from that layout.
   */
  @NonNull
  public static ViewEllasRadioPlaybackFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasRadioPlaybackFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewEllasRadioPlaybackFooterBinding)bind(component, view, R.layout.view_ellas_radio_playback_footer);
  }
}
