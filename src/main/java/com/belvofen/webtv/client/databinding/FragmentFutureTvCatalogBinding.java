/*
 * Exposes the views of the fragment_future_tv_catalog layout as public final fields and offers
 * static calls that inflate that layout or bind to a view already inflated from it. The class
 * declares no bindable variable, so it only hands out references: a vertical grid for content, a
 * horizontal grid for tabs, the FocusKeeper at the root and the binding of the included promos
 * row. Each overload without a component passes DataBindingUtil's default component to its
 * deprecated twin, which passes the layout id to ViewDataBinding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;

public abstract class FragmentFutureTvCatalogBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView content;

  /**
   * A binding object for an included layout, not a view. Its own views are reached through its
   * fields.
   */
  @NonNull
  public final FutureRowPromosBinding promosLayout;

  @NonNull
  public final FocusKeeper rootView;

  @NonNull
  public final HorizontalGridView tabs;

  protected FragmentFutureTvCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView content, FutureRowPromosBinding promosLayout, FocusKeeper rootView,
      HorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.promosLayout = promosLayout;
    this.rootView = rootView;
    this.tabs = tabs;
  }

  @NonNull
  public static FragmentFutureTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureTvCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_tv_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureTvCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureTvCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_tv_catalog, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_future_tv_catalog, because the cast assumes that layout.
   */
  public static FragmentFutureTvCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureTvCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFutureTvCatalogBinding)bind(component, view, R.layout.fragment_future_tv_catalog);
  }
}
