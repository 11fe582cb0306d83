/*
 * Holds typed references to the three views of the fragment_future_radio_catalog layout: a
 * vertical content grid, a FocusKeeper root and a horizontal tabs grid. Its static factories
 * either inflate that layout or bind to an already inflated view. Overloads without a component
 * argument forward to their siblings with DataBindingUtil's default component, and those siblings
 * pass the layout id to ViewDataBinding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;

public abstract class FragmentFutureRadioCatalogBinding extends ViewDataBinding {
  public final VerticalGridView content;

  public final FocusKeeper rootView;

  public final HorizontalGridView tabs;

  /**
   * A subclass supplies the views it located in the layout; FragmentFutureRadioCatalogBindingImpl
   * takes rootView from the layout root and the grids from indexes 3 and 2.
   */
  protected FragmentFutureRadioCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VerticalGridView content, FocusKeeper rootView,
      HorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.rootView = rootView;
    this.tabs = tabs;
  }

  public static FragmentFutureRadioCatalogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRadioCatalogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only provides layout parameters and the returned view stays
    // unattached.
    return ViewDataBinding.<FragmentFutureRadioCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_radio_catalog, root, attachToRoot, component);
  }

  public static FragmentFutureRadioCatalogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRadioCatalogBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with a null parent, so the caller is responsible for adding the root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentFutureRadioCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_radio_catalog, null, false, component);
  }

  public static FragmentFutureRadioCatalogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRadioCatalogBinding bind(View view, Object component) {
    // Binds a view already inflated from this layout; the result is cast to this type.
    return (FragmentFutureRadioCatalogBinding)bind(component, view, R.layout.fragment_future_radio_catalog);
  }
}
