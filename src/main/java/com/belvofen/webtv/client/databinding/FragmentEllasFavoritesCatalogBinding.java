/*
 * Typed access to the views of the fragment_ellas_favorites_catalog layout, with static factories
 * that inflate that layout or bind an existing view of it. The included clock layout appears as
 * its own binding object rather than as a plain view. The overloads without a component argument
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent(), which call into
 * ViewDataBinding to create the concrete binding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView;

public abstract class FragmentEllasFavoritesCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final FocusHandlingVerticalGridView content;

  @NonNull
  public final SubpixelTextView emptyView;

  @NonNull
  public final FocusHandlingHorizontalGridView tabs;

  /**
   * _localFieldCount is the number of observable slots the base class reserves; the four views are
   * assigned once here and never change.
   */
  protected FragmentEllasFavoritesCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewEllasClockBinding clock, FocusHandlingVerticalGridView content,
      SubpixelTextView emptyView, FocusHandlingHorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clock = clock;
    this.content = content;
    this.emptyView = emptyView;
    this.tabs = tabs;
  }

  @NonNull
  public static FragmentEllasFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same inflation as the four-argument form, using the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentEllasFavoritesCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_favorites_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached anywhere and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentEllasFavoritesCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_favorites_catalog, null, false, component);
  }

  @NonNull
  public static FragmentEllasFavoritesCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasFavoritesCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id; a view inflated from a different layout is not a valid
    // input.
    return (FragmentEllasFavoritesCatalogBinding)bind(component, view, R.layout.fragment_ellas_favorites_catalog);
  }
}
