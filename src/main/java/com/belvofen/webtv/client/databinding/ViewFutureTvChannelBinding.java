/*
 * Declares the TV channel tile layout's public views, the name text and the rootView FrameLayout,
 * plus the TvChannel item variable. Subclasses implement setItem. Every inflate and bind overload
 * targets R.layout.view_future_tv_channel, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.belvofen.webtv.client.R;

/**
 * Defines data binding for UI elements
 */
public abstract class ViewFutureTvChannelBinding extends androidx.databinding.ViewDataBinding {
  
  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView name;
  
  /**
   * The FrameLayout whose width and focus listener the implementation sets on its first pass.
   */
  @NonNull
  public final android.widget.FrameLayout rootView;
  
  // variables
  @Bindable
  protected com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel mItem;
  
  protected ViewFutureTvChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.belvofen.webtv.client.SubpixelTextView name
      , android.widget.FrameLayout rootView
  ) {
    // The views arrive already located in the inflated layout, so the constructor only stores them
    // after the base setup.
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.rootView = rootView;
  }
  
  public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel Item);
  
  @Nullable
  public com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel getItem() {
    return mItem;
  }
  
  @NonNull
  public static ViewFutureTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ViewFutureTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, or whether root only
    // provides layout parameters.
    return androidx.databinding.ViewDataBinding.<ViewFutureTvChannelBinding>inflateInternal(inflater, R.layout.view_future_tv_channel, root, attachToRoot, component);
  }
  
  @NonNull
  public static ViewFutureTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ViewFutureTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return androidx.databinding.ViewDataBinding.<ViewFutureTvChannelBinding>inflateInternal(inflater, R.layout.view_future_tv_channel, null, false, component);
  }
  
  @NonNull
  public static ViewFutureTvChannelBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ViewFutureTvChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ViewFutureTvChannelBinding)bind(component, view, R.layout.view_future_tv_channel);
  }
}
