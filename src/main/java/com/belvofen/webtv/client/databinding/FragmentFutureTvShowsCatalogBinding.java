/*
 * Holds references to the views of the TV shows catalog layout: a vertical content grid, a
 * horizontal tab grid, the FocusKeeper root and the binding of the included promos row. It
 * declares no variables. The static inflate and bind factories all pass the same layout resource
 * to the data binding library, which creates the instance and supplies the views to the protected
 * constructor.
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

public abstract class FragmentFutureTvShowsCatalogBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView content;

  /**
   * A nested binding for an included layout, so the promo row's own views are reached through this
   * object rather than as fields here.
   */
  @NonNull
  public final FutureRowPromosBinding promosLayout;

  @NonNull
  public final FocusKeeper rootView;

  @NonNull
  public final HorizontalGridView tabs;

  protected FragmentFutureTvShowsCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VerticalGridView content, FutureRowPromosBinding promosLayout,
      FocusKeeper rootView, HorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.promosLayout = promosLayout;
    this.rootView = rootView;
    this.tabs = tabs;
  }

  @NonNull
  public static FragmentFutureTvShowsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated view is added to
    // root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvShowsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureTvShowsCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_tv_shows_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureTvShowsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvShowsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentFutureTvShowsCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_tv_shows_catalog, null, false, component);
  }

  @NonNull
  public static FragmentFutureTvShowsCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvShowsCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an already inflated copy of this layout; the result is cast to
    // this type.
    return (FragmentFutureTvShowsCatalogBinding)bind(component, view, R.layout.fragment_future_tv_shows_catalog);
  }
}
