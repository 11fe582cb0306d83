/*
 * Declares the binding for the TV show card: one GlowCardView plus two bindable slots, the TvShow
 * and a LiveData grid flag, whose setters a subclass supplies. The static inflate and bind
 * factories create a binding for the view_ellas_item_tv_show layout or attach one to an existing
 * view. The variants that take no component pass DataBindingUtil's default component. getItem and
 * getUseInGrid return the fields as last stored.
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
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ViewEllasItemTvShowBinding extends ViewDataBinding {
  @Bindable
  protected TvShow mItem;

  @Bindable
  protected LiveData<Boolean> mUseInGrid;

  /**
   * _localFieldCount tells the base how many observable fields the subclass tracks. cardView is
   * fixed for the binding's lifetime.
   */
  protected ViewEllasItemTvShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

    @NonNull
    public final GlowCardView cardView;

  public abstract void setItem(@Nullable TvShow Item);

  public abstract void setUseInGrid(@Nullable LiveData<Boolean> UseInGrid);

  @Nullable
  public TvShow getItem() {
    return mItem;
  }

  @Nullable
  public LiveData<Boolean> getUseInGrid() {
    return mUseInGrid;
  }

  @NonNull
  public static ViewEllasItemTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasItemTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout parameters and the inflated card stays
    // detached.
    return (ViewEllasItemTvShowBinding)ViewDataBinding.<ViewEllasItemTvShowBinding>inflateInternal(inflater, R.layout.view_ellas_item_tv_show, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasItemTvShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasItemTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the card gets no layout parameters from a container and stays detached.
    return (ViewEllasItemTvShowBinding)ViewDataBinding.<ViewEllasItemTvShowBinding>inflateInternal(inflater, R.layout.view_ellas_item_tv_show, null, false, component);
  }

  @NonNull
  public static ViewEllasItemTvShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasItemTvShowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already inflated view by layout id. The cast holds only for a
    // view inflated from view_ellas_item_tv_show.
    return (ViewEllasItemTvShowBinding)bind(component, view, R.layout.view_ellas_item_tv_show);
  }
}
