/*
 * Declares the bound views and the bindable RadioChannel of the radio channel layout, and leaves
 * setItem to the subclass that pushes the channel's values into the views. The static inflate and
 * bind overloads either take an explicit component or fill in DataBindingUtil's default one. All
 * of them reach the library through the layout id view_future_radio_channel, which returns the
 * concrete binding for that layout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel;

public abstract class ViewFutureRadioChannelBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView name;

  /**
   * Despite its name this is a FrameLayout inside the layout, not the binding's root view; in the
   * subclass it comes from slot 1, while the root is slot 0.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Written by the subclass's setItem; getItem returns it as is and may return null before the
   * first call.
   */
  @Bindable
  protected RadioChannel mItem;

  protected ViewFutureRadioChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubpixelTextView name, FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.rootView = rootView;
  }

  public abstract void setItem(@Nullable RadioChannel item);

  @Nullable
  public RadioChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureRadioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on; the deprecated four-argument overload does the inflation
    // and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRadioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureRadioChannelBinding>inflateInternal(inflater, R.layout.view_future_radio_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureRadioChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRadioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view.
    return ViewDataBinding.<ViewFutureRadioChannelBinding>inflateInternal(inflater, R.layout.view_future_radio_channel, null, false, component);
  }

  public static ViewFutureRadioChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureRadioChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for this view and layout; the cast assumes the view was
    // inflated from view_future_radio_channel.
    return (ViewFutureRadioChannelBinding)bind(component, view, R.layout.view_future_radio_channel);
  }
}
