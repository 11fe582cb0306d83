/*
 * Holds the views of the favorites catalog layout and its FavoritesCatalogFragment variable, for a
 * subclass to fill. The views are a horizontal tabs grid, an empty-state text and a vertical
 * content grid. The static inflate and bind methods build or attach a binding for
 * R.layout.fragment_future_favorites_catalog. Overloads without a component pass DataBindingUtil's
 * default component to the deprecated forms that take one.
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

public abstract class FragmentFutureFavoritesCatalogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.leanback.widget.HorizontalGridView tabs;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView emptyView;

  @NonNull
  public final androidx.leanback.widget.VerticalGridView content;

  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.FavoritesCatalogFragment mFragment;

  /**
   * Views arrive already found in the layout, so these fields are final and never null.
   */
  protected FragmentFutureFavoritesCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.leanback.widget.HorizontalGridView tabs,
      com.belvofen.webtv.client.SubpixelTextView emptyView,
      androidx.leanback.widget.VerticalGridView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.emptyView = emptyView;
    this.content = content;
  }

  /**
   * Each concrete binding decides how a new fragment reaches its views.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.FavoritesCatalogFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.FavoritesCatalogFragment getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentFutureFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureFavoritesCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_favorites_catalog, root, attachToRoot, component);
  }

  /**
   * Builds the views with no parent, as if root were null and attachToRoot false.
   */
  @NonNull
  public static FragmentFutureFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureFavoritesCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_favorites_catalog, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_future_favorites_catalog layout.
   */
  @NonNull
  public static FragmentFutureFavoritesCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureFavoritesCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id through ViewDataBinding and casts it to this type.
    return (FragmentFutureFavoritesCatalogBinding)bind(component, view, R.layout.fragment_future_favorites_catalog);
  }
}
