/*
 * Declares the typed data-binding contract for the TV show episode card layout, with three
 * bindable inputs and the card view found in that layout. The inputs are the episode, a flag that
 * decides whether the show name is shown, and a LiveData of watched progress. The setters are
 * abstract, so a subclass decides how each input reaches the card, while the getters here only
 * return the stored fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_ellas_tv_show_episode, and the
 * non-deprecated ones pass DataBindingUtil.getDefaultComponent() as the component.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ItemEllasTvShowEpisodeBinding extends ViewDataBinding {
  /**
   * Card view handed in by the subclass constructor; it is final, so it stays the same view for
   * the binding's lifetime.
   */
  @NonNull
  public final GlowCardView cardView;

  @Bindable
  protected TvShowEpisode mItem;

  @Bindable
  protected boolean mDisplayTvShowName;

  /**
   * Held as LiveData rather than a plain int so a binding can observe it and refresh when its
   * value changes; it is null until a value is set.
   */
  @Bindable
  protected LiveData<Integer> mWatchedProgress;

  protected ItemEllasTvShowEpisodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GlowCardView cardView) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes the observable fields a
    // subclass can register with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setItem(@Nullable TvShowEpisode item);

  @Nullable
  public TvShowEpisode getItem() {
    return mItem;
  }

  public abstract void setDisplayTvShowName(boolean displayTvShowName);

  public boolean getDisplayTvShowName() {
    return mDisplayTvShowName;
  }

  public abstract void setWatchedProgress(@Nullable LiveData<Integer> watchedProgress);

  @Nullable
  public LiveData<Integer> getWatchedProgress() {
    return mWatchedProgress;
  }

  @NonNull
  public static ItemEllasTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters, but the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemEllasTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEllasTvShowEpisodeBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEllasTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemEllasTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEllasTvShowEpisodeBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_episode, null, false, component);
  }

  @NonNull
  public static ItemEllasTvShowEpisodeBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from item_ellas_tv_show_episode instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemEllasTvShowEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding by the layout id given here; the result is cast to
    // this type.
    return (ItemEllasTvShowEpisodeBinding)bind(component, view, R.layout.item_ellas_tv_show_episode);
  }
}
