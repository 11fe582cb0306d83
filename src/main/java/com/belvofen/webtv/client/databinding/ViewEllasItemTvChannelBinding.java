/*
 * Gives typed access to the view_ellas_item_tv_channel layout and the TvChannel it shows. The
 * static inflate and bind overloads without a component argument forward to their siblings using
 * DataBindingUtil.getDefaultComponent(). Those siblings call into ViewDataBinding with this
 * layout's id. No view fields are exposed, so the bound channel in mItem is the only state here.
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
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;

public abstract class ViewEllasItemTvChannelBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setItem stores a channel.
   */
  @Bindable
  protected TvChannel mItem;

  protected ViewEllasItemTvChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete binding stores the channel and schedules a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable TvChannel item);

  @Nullable
  public TvChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasItemTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasItemTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEllasItemTvChannelBinding>inflateInternal(inflater, R.layout.view_ellas_item_tv_channel, null, false, component);
  }

  @NonNull
  public static ViewEllasItemTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the intended parent so its layout params apply even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasItemTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEllasItemTvChannelBinding>inflateInternal(inflater, R.layout.view_ellas_item_tv_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasItemTvChannelBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated view_ellas_item_tv_channel layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasItemTvChannelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEllasItemTvChannelBinding)bind(component, view, R.layout.view_ellas_item_tv_channel);
  }
}
