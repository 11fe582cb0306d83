/*
 * Declares the binding contract for the item_ellas_movie_genre layout: a Genre item variable held
 * in mItem, an abstract setItem for subclasses, and static factories. The inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal, and the bind overloads attach to an
 * already inflated view. The overloads without a component argument forward to
 * DataBindingUtil.getDefaultComponent().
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
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre;

public abstract class ItemEllasMovieGenreBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected    Genre mItem;


  protected ItemEllasMovieGenreBinding(Object _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }
  public abstract void setItem( Genre Item);

  /**
   * Returns the last value passed to setItem, or null before any call.
   */
  public    Genre getItem() {

      return mItem;
  }

  @NonNull
  public static ItemEllasMovieGenreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemEllasMovieGenreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemEllasMovieGenreBinding)ViewDataBinding.inflateInternal(inflater,
      R.layout.item_ellas_movie_genre, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemEllasMovieGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemEllasMovieGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemEllasMovieGenreBinding)ViewDataBinding.inflateInternal(inflater,
      R.layout.item_ellas_movie_genre, null, false, bindingComponent);
  }
  @NonNull
  public static ItemEllasMovieGenreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemEllasMovieGenreBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for this layout id on the given view and casts the result to this type.
    return (ItemEllasMovieGenreBinding)bind(bindingComponent, view, R.layout.item_ellas_movie_genre);
  }

}
