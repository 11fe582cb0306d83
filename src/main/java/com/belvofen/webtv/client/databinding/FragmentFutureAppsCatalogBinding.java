/*
 * Connects the fragment_future_apps_catalog layout to typed fields for its label and vertical
 * grid. The static inflate and bind methods resolve that layout through ViewDataBinding, and the
 * concrete subclass passes the views to the protected constructor. The overloads without a
 * component argument fetch DataBindingUtil's default component and forward to the overloads that
 * take one. So every entry point ends in inflateInternal or the base bind with the same layout id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public abstract class FragmentFutureAppsCatalogBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView appsLabel;

  @NonNull
  public final VerticalGridView appsList;

  /**
   * Keeps the views that the subclass has already located and cast. The local field count goes to
   * the base, and the subclass passes zero because it watches nothing observable.
   */
  protected FragmentFutureAppsCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubpixelTextView appsLabel, VerticalGridView appsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appsLabel = appsLabel;
    this.appsList = appsList;
  }

  @NonNull
  public static FragmentFutureAppsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component gives the same result as calling the component-taking overload
    // with DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureAppsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureAppsCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_apps_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAppsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureAppsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached, so no container
    // layout params are applied to its root.
    return ViewDataBinding.<FragmentFutureAppsCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_apps_catalog, null, false, component);
  }

  public static FragmentFutureAppsCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureAppsCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view being the root of fragment_future_apps_catalog, because the
    // base bind looks the binding up by that layout id.
    return (FragmentFutureAppsCatalogBinding)bind(component, view, R.layout.fragment_future_apps_catalog);
  }
}
