/*
 * Declares the views and the selected-movie variable of the view_ellas_movie_finishing layout,
 * plus static factories that either inflate that layout or bind an existing view to it. The view
 * fields are fixed at construction and come from the concrete subclass. mSelectedMovie is written
 * only through the abstract setter, whose implementation observes the LiveData.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class ViewEllasMovieFinishingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final SubpixelTextView plot;

  @NonNull
  public final GridView recommendedMovies;

  @NonNull
  public final SubpixelTextView tags;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Holds the LiveData last passed to setSelectedMovie, returned unchanged by getSelectedMovie; it
   * is null until that setter runs.
   */
  @Bindable
  protected LiveData<VideoTitle> mSelectedMovie;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for this binding's
   * LiveData registrations.
   */
  protected ViewEllasMovieFinishingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout playerContainer, SubpixelTextView plot, GridView recommendedMovies,
      SubpixelTextView tags, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
    this.plot = plot;
    this.recommendedMovies = recommendedMovies;
    this.tags = tags;
    this.title = title;
  }

  public abstract void setSelectedMovie(@Nullable LiveData<VideoTitle> selectedMovie);

  @Nullable
  public LiveData<VideoTitle> getSelectedMovie() {
    return mSelectedMovie;
  }

  @NonNull
  public static ViewEllasMovieFinishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasMovieFinishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ViewEllasMovieFinishingBinding>inflateInternal(inflater, R.layout.view_ellas_movie_finishing, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasMovieFinishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasMovieFinishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view comes back detached, without parent layout params.
    return ViewDataBinding.<ViewEllasMovieFinishingBinding>inflateInternal(inflater, R.layout.view_ellas_movie_finishing, null, false, component);
  }

  public static ViewEllasMovieFinishingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasMovieFinishingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of view_ellas_movie_finishing, because the layout id decides which
    // binding is built before the cast.
    return (ViewEllasMovieFinishingBinding)bind(component, view, R.layout.view_ellas_movie_finishing);
  }
}
