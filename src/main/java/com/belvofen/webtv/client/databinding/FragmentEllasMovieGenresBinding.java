/*
 * Declares the views and the bindable MovieGenresViewModel for the fragment_ellas_movie_genres
 * layout. The static inflate and bind overloads load or wrap that layout through ViewDataBinding,
 * while a concrete subclass supplies setViewModel and the binding logic. The clock field is itself
 * a binding object for a nested layout, not a plain view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.view.GridView;
import com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel;

/**
 * Every public field is final and assigned once in the constructor, giving callers direct typed
 * access to the views.
 */
public abstract class FragmentEllasMovieGenresBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Holds the nested clock layout as its own ViewEllasClockBinding, so its views are reached
   * through this object.
   */
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final GridView content;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final TextView titleText;

  /**
   * Source for the layout's bound values; it is only changed through setViewModel.
   */
  @Bindable
  protected MovieGenresViewModel mViewModel;

  protected FragmentEllasMovieGenresBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backgroundImage, ViewEllasClockBinding clock,
      GridView content, AppCompatImageView titleImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.clock = clock;
    this.content = content;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  /**
   * Abstract so the implementing class can record the change and schedule a rebind together.
   */
  public abstract void setViewModel(@Nullable MovieGenresViewModel viewModel);

  @Nullable
  public MovieGenresViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentEllasMovieGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMovieGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasMovieGenresBinding>inflateInternal(inflater, R.layout.fragment_ellas_movie_genres, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasMovieGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMovieGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasMovieGenresBinding>inflateInternal(inflater, R.layout.fragment_ellas_movie_genres, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_ellas_movie_genres; the cast relies on that layout
   * id.
   */
  public static FragmentEllasMovieGenresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasMovieGenresBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasMovieGenresBinding)bind(component, view, R.layout.fragment_ellas_movie_genres);
  }
}
