/*
 * Declares the binding contract for the item_ellas_related_movie layout, whose root is exposed as
 * cardView, with two variables: a VideoTitle item and a LiveData<Boolean> useInGrid. The setters
 * are abstract and left to subclasses, and the getters return the stored fields. The static
 * inflate and bind methods create or attach the binding for that layout, using DataBindingUtil's
 * default component unless one is passed.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ItemEllasRelatedMovieBinding extends ViewDataBinding {
  @NonNull
  public final GlowCardView cardView;
  // variables
  @Bindable
  protected    VideoTitle mItem;
  @Bindable
  protected    LiveData<Boolean> mUseInGrid;


  protected ItemEllasRelatedMovieBinding(Object _bindingComponent,
      View _root, int _localFieldCount, GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    // cardView is final and set once here, from the view the subclass resolved.
    this.cardView = cardView;
  }
  public abstract void setItem( VideoTitle Item);

  public    VideoTitle getItem() {

      return mItem;
  }

  public abstract void setUseInGrid( LiveData<Boolean> UseInGrid);

  /**
   * Returns the LiveData object itself, not its current value; null until a value is set.
   */
  public    LiveData<Boolean> getUseInGrid() {

      return mUseInGrid;
  }

  @NonNull
  public static ItemEllasRelatedMovieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the card is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemEllasRelatedMovieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemEllasRelatedMovieBinding)ViewDataBinding.inflateInternal(inflater,
      R.layout.item_ellas_related_movie, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemEllasRelatedMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemEllasRelatedMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated card gets no layout parameters until the caller adds it
    // somewhere.
    return (ItemEllasRelatedMovieBinding)ViewDataBinding.inflateInternal(inflater,
      R.layout.item_ellas_related_movie, null, false, bindingComponent);
  }
  @NonNull
  public static ItemEllasRelatedMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemEllasRelatedMovieBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemEllasRelatedMovieBinding)bind(bindingComponent, view, R.layout.item_ellas_related_movie);
  }

}
