/*
 * Declares the typed binding for the catalog card layout item_ellas_tv_show_catalog: it exposes
 * the layout's GlowCardView and holds the show item the card displays. Callers get an instance
 * through the static inflate or bind factories, each of which ends in ViewDataBinding with this
 * layout resource, and then pass data in with setItem. The concrete subclass stores the item and
 * pushes it into the card on the next rebind.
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
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ItemEllasTvShowCatalogBinding extends ViewDataBinding {
  @NonNull
  public final GlowCardView cardView;

  /**
   * Read by getItem and by the subclass's rebind. It is written only through the abstract setItem,
   * so assigning it also schedules a view refresh.
   */
  @Bindable
  protected TvShowItemInfo mItem;

  protected ItemEllasTvShowCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setItem(@Nullable TvShowItemInfo item);

  @Nullable
  public TvShowItemInfo getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component held by DataBindingUtil. With attachToRoot true the
   * inflated card is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEllasTvShowCatalogBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEllasTvShowCatalogBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_catalog, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated. The cast holds only if the view came from
   * item_ellas_tv_show_catalog.
   */
  @NonNull
  public static ItemEllasTvShowCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEllasTvShowCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemEllasTvShowCatalogBinding)bind(component, view, R.layout.item_ellas_tv_show_catalog);
  }
}
