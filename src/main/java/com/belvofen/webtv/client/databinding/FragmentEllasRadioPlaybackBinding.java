/*
 * Base type for the fragment_ellas_radio_playback layout. It exposes the background image, the
 * content layout and the PlayerView, and holds two bindable variables: the playback fragment and a
 * background URL. Static inflate and bind factories return instances keyed by that layout
 * resource. The subclass implements both setters and decides which of them drives view updates.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment;

public abstract class FragmentEllasRadioPlaybackBinding extends ViewDataBinding {
  /**
   * The image that the subclass fills from mBackgroundUrl.
   */
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A project view class; the subclass locates it by id rather than by binding tag.
   */
  @NonNull
  public final PlayerView player;

  @Bindable
  protected RadioStationPlaybackFragment mFragment;

  /**
   * Set by setBackgroundUrl. It may be null, and null is handed on to the image loading as is.
   */
  @Bindable
  protected String mBackgroundUrl;

  protected FragmentEllasRadioPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView background, ConstraintLayout content,
      PlayerView player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.content = content;
    this.player = player;
  }

  /**
   * The subclass decides whether setting the fragment triggers a rebind.
   */
  public abstract void setFragment(@Nullable RadioStationPlaybackFragment fragment);

  @Nullable
  public RadioStationPlaybackFragment getFragment() {
    return mFragment;
  }

  public abstract void setBackgroundUrl(@Nullable String backgroundUrl);

  @Nullable
  public String getBackgroundUrl() {
    return mBackgroundUrl;
  }

  @NonNull
  public static FragmentEllasRadioPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRadioPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasRadioPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_radio_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasRadioPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRadioPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<FragmentEllasRadioPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_radio_playback, null, false, component);
  }

  public static FragmentEllasRadioPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasRadioPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (FragmentEllasRadioPlaybackBinding)bind(component, view, R.layout.fragment_ellas_radio_playback);
  }
}
