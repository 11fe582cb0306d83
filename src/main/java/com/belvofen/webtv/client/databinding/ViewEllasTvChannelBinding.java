/*
 * Declares the typed binding for the view_ellas_tv_channel layout. It has two bindable inputs: the
 * TvChannel in mItem and a LiveData<Boolean> in mUseInGrid. Each has an abstract setter for the
 * subclass to implement and a getter that returns the stored field. The static inflate and bind
 * methods fill in DataBindingUtil's default component and delegate to the deprecated overloads
 * that name the layout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;

public abstract class ViewEllasTvChannelBinding extends ViewDataBinding {
  protected ViewEllasTvChannelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Stored as LiveData rather than a plain Boolean, so its value can change after setUseInGrid is
   * called.
   */
  @Bindable
  protected LiveData<Boolean> mUseInGrid;

  @Bindable
  protected TvChannel mItem;

  public abstract void setUseInGrid(@Nullable LiveData<Boolean> useInGrid);

  public LiveData<Boolean> getUseInGrid() {
    return mUseInGrid;
  }

  public abstract void setItem(@Nullable TvChannel item);

  public TvChannel getItem() {
    return mItem;
  }

  public static ViewEllasTvChannelBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasTvChannelBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ViewEllasTvChannelBinding>inflateInternal(inflater, R.layout.view_ellas_tv_channel, root, attachToRoot, component);
  }

  public static ViewEllasTvChannelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasTvChannelBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ViewEllasTvChannelBinding>inflateInternal(inflater, R.layout.view_ellas_tv_channel, null, false, component);
  }

  public static ViewEllasTvChannelBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasTvChannelBinding bind(View view, Object component) {
    // Passing the layout id lets bind return this layout's binding before the cast.
    return (ViewEllasTvChannelBinding)bind(component, view, R.layout.view_ellas_tv_channel);
  }
}
