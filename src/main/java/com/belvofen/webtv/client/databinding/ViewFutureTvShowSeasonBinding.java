/*
 * Holds the card and title views of the view_future_tv_show_season layout, plus one bindable
 * TvShowSeason item. Each static factory ends in a library call that receives this layout id. The
 * library therefore chooses and builds the concrete subclass and returns it typed as this class.
 * The subclass implements setItem, which must store the item in mItem and schedule a rebind.
 * getItem only returns whatever was last stored.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureTvShowSeasonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView focus;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Written only by the subclass's setItem. It stays null until an item is set, and getItem
   * returns it unchanged.
   */
  @Bindable
  protected TvShowSeason mItem;

  /**
   * The caller must already have resolved focus and title from the inflated layout. The count
   * tells ViewDataBinding how many observable fields the subclass may register.
   */
  protected ViewFutureTvShowSeasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView focus, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focus = focus;
    this.title = title;
  }

  public abstract void setItem(@Nullable TvShowSeason item);

  @Nullable
  public TvShowSeason getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureTvShowSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, so any component set there applies to
    // this binding as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvShowSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout params, and the inflated
    // view is not added to it.
    return ViewDataBinding.<ViewFutureTvShowSeasonBinding>inflateInternal(inflater, R.layout.view_future_tv_show_season, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureTvShowSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvShowSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with false gives a detached view with no layout params from any parent.
    return ViewDataBinding.<ViewFutureTvShowSeasonBinding>inflateInternal(inflater, R.layout.view_future_tv_show_season, null, false, component);
  }

  public static ViewFutureTvShowSeasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureTvShowSeasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view. The cast then narrows
    // the result to this type.
    return (ViewFutureTvShowSeasonBinding)bind(component, view, R.layout.view_future_tv_show_season);
  }
}
