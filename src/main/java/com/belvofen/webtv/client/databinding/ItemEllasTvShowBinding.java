/*
 * Declares the binding contract for the item_ellas_tv_show layout: its root GlowCardView is
 * exposed as the public cardView, and it has one TvShow item variable with an abstract setter. The
 * static inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads attach to an existing view. Each casts the result to this type and uses
 * DataBindingUtil's default component unless one is given.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ItemEllasTvShowBinding extends ViewDataBinding {
  @NonNull
  public final GlowCardView cardView;
  // variables
  @Bindable
  protected    TvShow mItem;


  protected ItemEllasTvShowBinding(Object _bindingComponent,
      View _root, int _localFieldCount, GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once, from the view the subclass found; callers reach the card directly through this
    // field.
    this.cardView = cardView;
  }
  public abstract void setItem( TvShow Item);

  /**
   * Returns the last TvShow given to setItem, or null before any call.
   */
  public    TvShow getItem() {

      return mItem;
  }

  @NonNull
  public static ItemEllasTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component; both inflate
    // item_ellas_tv_show.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemEllasTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemEllasTvShowBinding)ViewDataBinding.inflateInternal(inflater,
      R.layout.item_ellas_tv_show, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemEllasTvShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemEllasTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemEllasTvShowBinding)ViewDataBinding.inflateInternal(inflater,
      R.layout.item_ellas_tv_show, null, false, bindingComponent);
  }
  @NonNull
  public static ItemEllasTvShowBinding bind(@NonNull View view) {
    // Follows the same forwarding pattern, for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemEllasTvShowBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemEllasTvShowBinding)bind(bindingComponent, view, R.layout.item_ellas_tv_show);
  }

}
