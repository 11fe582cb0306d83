/*
 * Base type for the fragment_ellas_radio_catalog layout. It exposes the included clock binding and
 * two GridView views, holds the bindable RadioCatalogFragment, and offers static factories. The
 * inflate overloads build a new view tree through ViewDataBinding.inflateInternal, while bind
 * attaches to an existing view; both are keyed by the layout resource. The subclass supplies
 * setFragment.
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
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogFragment;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class FragmentEllasRadioCatalogBinding extends ViewDataBinding {
  /**
   * A nested binding for the included clock layout, not a plain view.
   */
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final GridView contentGrid;

  @NonNull
  public final GridView contentRows;

  @Bindable
  protected RadioCatalogFragment mFragment;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected FragmentEllasRadioCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewEllasClockBinding clock, GridView contentGrid, GridView contentRows) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clock = clock;
    this.contentGrid = contentGrid;
    this.contentRows = contentRows;
  }

  public abstract void setFragment(@Nullable RadioCatalogFragment fragment);

  @Nullable
  public RadioCatalogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasRadioCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRadioCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged to the inflation of this layout.
    return ViewDataBinding.<FragmentEllasRadioCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_radio_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasRadioCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRadioCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<FragmentEllasRadioCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_radio_catalog, null, false, component);
  }

  public static FragmentEllasRadioCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasRadioCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (FragmentEllasRadioCatalogBinding)bind(component, view, R.layout.fragment_ellas_radio_catalog);
  }
}
