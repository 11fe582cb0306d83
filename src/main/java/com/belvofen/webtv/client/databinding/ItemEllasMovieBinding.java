/*
 * Declares the typed data-binding class for the movie card item, exposing the GlowCardView child
 * and three variables: the VideoTitle item, a LiveData progress value and a fixed-width flag. A
 * subclass supplies the abstract setters, which store each value and trigger rebinding, while the
 * getters only read the protected fields back. Inflate and bind overloads route through
 * ViewDataBinding with this layout, using the default binding component unless one is given.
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

public abstract class ItemEllasMovieBinding extends ViewDataBinding {
  @NonNull
  public final GlowCardView cardView;

  protected ItemEllasMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setItem(@Nullable VideoTitle item);

  @Nullable
  public VideoTitle getItem() {
    return mItem;
  }

  /**
   * Takes the LiveData holder rather than a number, so getProgress returns that same holder, not
   * an int.
   */
  public abstract void setProgress(@Nullable LiveData<Integer> progress);

  @Nullable
  public LiveData<Integer> getProgress() {
    return mProgress;
  }

  public abstract void setFixedWidth(boolean fixedWidth);

  public boolean getFixedWidth() {
    return mFixedWidth;
  }

  @Bindable
  @Nullable
  protected VideoTitle mItem;

  @Bindable
  @Nullable
  protected LiveData<Integer> mProgress;

  /**
   * A primitive, so it reads false until setFixedWidth runs.
   */
  @Bindable
  protected boolean mFixedWidth;

  @NonNull
  public static ItemEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it through the given
    // component.
    return ViewDataBinding.<ItemEllasMovieBinding>inflateInternal(inflater, R.layout.item_ellas_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEllasMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEllasMovieBinding>inflateInternal(inflater, R.layout.item_ellas_movie, null, false, component);
  }

  @NonNull
  public static ItemEllasMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEllasMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_ellas_movie, because the base bind chooses
    // the binding class by that layout id.
    return (ItemEllasMovieBinding)bind(component, view, R.layout.item_ellas_movie);
  }
}
