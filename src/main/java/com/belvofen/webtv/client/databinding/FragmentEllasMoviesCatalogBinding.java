/*
 * Declares the binding type for the fragment_ellas_movies_catalog layout. It exposes the included
 * clock binding, the content grid and the title view as final fields set once in the constructor.
 * It also holds the bindable MoviesCatalogFragment. The static inflate and bind overloads all pass
 * that layout id to ViewDataBinding and return the concrete binding it produces. Subclasses must
 * implement setFragment.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class FragmentEllasMoviesCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final GridView content;

  @NonNull
  public final SubpixelTextView titleView;

  @Bindable
  protected MoviesCatalogFragment mFragment;

  /**
   * _localFieldCount is the number of observed slots the concrete binding needs for change
   * tracking.
   */
  protected FragmentEllasMoviesCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewEllasClockBinding clock, GridView content, SubpixelTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clock = clock;
    this.content = content;
    this.titleView = titleView;
  }

  /**
   * Implementations store the fragment and schedule a rebind so the views reflect it.
   */
  public abstract void setFragment(@Nullable MoviesCatalogFragment fragment);

  @Nullable
  public MoviesCatalogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentEllasMoviesCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_movies_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<FragmentEllasMoviesCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_movies_catalog, null, false, component);
  }

  @NonNull
  public static FragmentEllasMoviesCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasMoviesCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; the cast assumes the view belongs to
    // fragment_ellas_movies_catalog.
    return (FragmentEllasMoviesCatalogBinding)bind(component, view, R.layout.fragment_ellas_movies_catalog);
  }
}
