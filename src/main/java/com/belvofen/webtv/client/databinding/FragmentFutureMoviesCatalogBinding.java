/*
 * Declares the catalog screen's binding type, which holds the vertical content grid, the
 * horizontal tab grid, the FocusKeeper root and the nested promos binding. It also offers static
 * factories that inflate or bind fragment_future_movies_catalog through ViewDataBinding.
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

public abstract class FragmentFutureMoviesCatalogBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView content;

  /**
   * promosLayout is a child binding for an included layout, not a plain view, so the promos views
   * are reached through it.
   */
  @NonNull
  public final FutureRowPromosBinding promosLayout;

  @NonNull
  public final FocusKeeper rootView;

  @NonNull
  public final HorizontalGridView tabs;

  /**
   * _localFieldCount sets how many observed-field slots the base class keeps for the subclass.
   */
  protected FragmentFutureMoviesCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VerticalGridView content, FutureRowPromosBinding promosLayout,
      FocusKeeper rootView, HorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.promosLayout = promosLayout;
    this.rootView = rootView;
    this.tabs = tabs;
  }

  /**
   * The overloads without a component argument supply DataBindingUtil's default component and
   * delegate to the deprecated ones, which take it explicitly.
   */
  @NonNull
  public static FragmentFutureMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureMoviesCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_movies_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a view hierarchy.
    return ViewDataBinding.<FragmentFutureMoviesCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_movies_catalog, null, false, component);
  }

  public static FragmentFutureMoviesCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureMoviesCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of fragment_future_movies_catalog; ViewDataBinding.bind
    // uses that layout id to build the matching binding.
    return (FragmentFutureMoviesCatalogBinding)bind(component, view, R.layout.fragment_future_movies_catalog);
  }
}
