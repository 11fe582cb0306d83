/*
 * Declares the typed binding for the catalog-category layout, which holds one nullable
 * CatalogCategory in mItem and leaves setItem to the concrete subclass. Every inflate or bind
 * overload ends in a ViewDataBinding call keyed by
 * R.layout.view_future_playback_catalog_catalog_category. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on to the deprecated ones, so both paths
 * reach the same inflateInternal or bind call.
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

public abstract class ViewFuturePlaybackCatalogCatalogCategoryBinding extends ViewDataBinding {
  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory mItem;

  protected ViewFuturePlaybackCatalogCatalogCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory item);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ViewFuturePlaybackCatalogCatalogCategoryBinding>inflateInternal(inflater, R.layout.view_future_playback_catalog_catalog_category, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false creates the layout root detached, with no parent-derived
    // layout parameters.
    return ViewDataBinding.<ViewFuturePlaybackCatalogCatalogCategoryBinding>inflateInternal(inflater, R.layout.view_future_playback_catalog_catalog_category, null, false, component);
  }

  @NonNull
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout, since bind resolves it by that
    // layout id.
    return (ViewFuturePlaybackCatalogCatalogCategoryBinding)bind(component, view, R.layout.view_future_playback_catalog_catalog_category);
  }
}
