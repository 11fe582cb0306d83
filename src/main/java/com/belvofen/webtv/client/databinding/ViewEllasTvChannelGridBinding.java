/*
 * Declares the binding contract for the view_ellas_tv_channel_grid layout: a bindable TvChannel
 * item, a getter for it and static factories. The factories either inflate that layout or wrap an
 * already inflated view. Each factory routes to ViewDataBinding's inflateInternal or bind with the
 * layout id, and the subclass selected for that layout supplies setItem. Overloads without a
 * component argument use DataBindingUtil's default component.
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

public abstract class ViewEllasTvChannelGridBinding extends ViewDataBinding {
  /**
   * Holds the last channel passed to setItem; it is null until then.
   */
  @Bindable
  protected com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel mItem;

  protected ViewEllasTvChannelGridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item and schedule a rebind of the card.
   */
  public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel item);

  @Nullable
  public com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasTvChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is cast from inflateInternal. attachToRoot true adds the view to root,
    // which then must be non-null.
    return ViewDataBinding.<ViewEllasTvChannelGridBinding>inflateInternal(inflater, R.layout.view_ellas_tv_channel_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasTvChannelGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent for layout params.
    return ViewDataBinding.<ViewEllasTvChannelGridBinding>inflateInternal(inflater, R.layout.view_ellas_tv_channel_grid, null, false, component);
  }

  @NonNull
  public static ViewEllasTvChannelGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvChannelGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_ellas_tv_channel_grid, since the layout id passed here decides
    // which binding class is built.
    return (ViewEllasTvChannelGridBinding)bind(component, view, R.layout.view_ellas_tv_channel_grid);
  }
}
