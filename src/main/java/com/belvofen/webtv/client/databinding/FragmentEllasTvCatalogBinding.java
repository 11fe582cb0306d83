/*
 * Declares typed view handles and a bindable fragment variable for the fragment_ellas_tv_catalog
 * layout, plus static inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which hand
 * R.layout.fragment_ellas_tv_catalog to ViewDataBinding's inflateInternal or bind. The concrete
 * subclass implements setFragment and fills the final fields through the protected constructor.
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
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvCatalogFragment;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class FragmentEllasTvCatalogBinding extends ViewDataBinding {
  /**
   * A binding for the included clock layout rather than a view; the implementation registers it as
   * a contained binding.
   */
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final GridView contentGrid;

  @NonNull
  public final FocusHandlingVerticalGridView contentRows;

  @NonNull
  public final GridView tabs;

  @Bindable
  protected TvCatalogFragment mFragment;

  protected FragmentEllasTvCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewEllasClockBinding clock, GridView contentGrid, FocusHandlingVerticalGridView contentRows,
      GridView tabs) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clock = clock;
    this.contentGrid = contentGrid;
    this.contentRows = contentRows;
    this.tabs = tabs;
  }

  public abstract void setFragment(@Nullable TvCatalogFragment fragment);

  @Nullable
  public TvCatalogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; when false, root can still
    // supply layout parameters.
    return ViewDataBinding.<FragmentEllasTvCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasTvCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached.
    return ViewDataBinding.<FragmentEllasTvCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_catalog, null, false, component);
  }

  @NonNull
  public static FragmentEllasTvCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id and casts it to this type.
    return (FragmentEllasTvCatalogBinding)bind(component, view, R.layout.fragment_ellas_tv_catalog);
  }
}
