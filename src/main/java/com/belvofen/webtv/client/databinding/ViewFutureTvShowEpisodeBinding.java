/*
 * Gives typed access to the two views of the view_future_tv_show_episode layout and holds the
 * episode and isLongForm flag they are bound to. The views come in once through the constructor.
 * The two bindable fields are written only through abstract setters that a concrete subclass
 * provides. The static inflate and bind methods build that subclass from the layout id, filling in
 * DataBindingUtil's default component when none is given.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureTvShowEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView background;

  @NonNull
  public final SubpixelTextView name;

  @Bindable
  protected TvShowEpisode mItem;

  /**
   * A plain boolean, so it reads false until setIsLongForm is called; unlike mItem it is never
   * null.
   */
  @Bindable
  protected boolean mIsLongForm;

  protected ViewFutureTvShowEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView background, SubpixelTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.name = name;
  }

  /**
   * Implemented by a concrete subclass; the annotation allows null.
   */
  public abstract void setItem(@Nullable TvShowEpisode item);

  @Nullable
  public TvShowEpisode getItem() {
    return mItem;
  }

  public abstract void setIsLongForm(boolean isLongForm);

  public boolean getIsLongForm() {
    return mIsLongForm;
  }

  /**
   * Inflates with root as parent and attaches only when attachToRoot is true.
   */
  @NonNull
  public static ViewFutureTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureTvShowEpisodeBinding>inflateInternal(inflater, R.layout.view_future_tv_show_episode, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller must add the returned root view itself.
   */
  @NonNull
  public static ViewFutureTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureTvShowEpisodeBinding>inflateInternal(inflater, R.layout.view_future_tv_show_episode, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout.
   */
  @NonNull
  public static ViewFutureTvShowEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvShowEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the episode layout.
    return (ViewFutureTvShowEpisodeBinding)bind(component, view, R.layout.view_future_tv_show_episode);
  }
}
