/*
 * Binds the movie-finishing layout straight into a caller-supplied container: inflate adds the
 * layout's views to parent and then binds against parent itself, so getRoot returns that container
 * rather than a view created by the layout. bind looks up twelve children, among them a button,
 * four border views, a background image, a recommendations list, a SurfaceView and several text
 * labels, and throws naming the first missing id. Because the root is never cast, bind accepts any
 * View whose subtree holds those ids. The only inflate overload takes a required parent, so this
 * layout cannot be inflated detached.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewMovieFinishingBinding implements ViewBinding {
  /**
   * Holds whatever View was passed to bind; when reached through inflate, that is the caller's
   * parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button backToCatalog;

  @NonNull
  public final View bottomVideoBorder;

  @NonNull
  public final View leftVideoBorder;

  @NonNull
  public final ImageViewCompat movieBackground;

  @NonNull
  public final TextView nextMovieDescription;

  @NonNull
  public final TextView nextMovieTitle;

  @NonNull
  public final RecyclerView recommendedMovies;

  @NonNull
  public final View rightVideoBorder;

  @NonNull
  public final View topVideoBorder;

  @NonNull
  public final SurfaceView videoFrame;

  @NonNull
  public final TextView watchNextTitle;

  @NonNull
  public final TextView year;

  private ViewMovieFinishingBinding(@NonNull View rootView, @NonNull Button backToCatalog,
      @NonNull View bottomVideoBorder, @NonNull View leftVideoBorder,
      @NonNull ImageViewCompat movieBackground, @NonNull TextView nextMovieDescription,
      @NonNull TextView nextMovieTitle, @NonNull RecyclerView recommendedMovies,
      @NonNull View rightVideoBorder, @NonNull View topVideoBorder,
      @NonNull SurfaceView videoFrame, @NonNull TextView watchNextTitle,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.backToCatalog = backToCatalog;
    this.bottomVideoBorder = bottomVideoBorder;
    this.leftVideoBorder = leftVideoBorder;
    this.movieBackground = movieBackground;
    this.nextMovieDescription = nextMovieDescription;
    this.nextMovieTitle = nextMovieTitle;
    this.recommendedMovies = recommendedMovies;
    this.rightVideoBorder = rightVideoBorder;
    this.topVideoBorder = topVideoBorder;
    this.videoFrame = videoFrame;
    this.watchNextTitle = watchNextTitle;
    this.year = year;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMovieFinishingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout's views are added directly into it; a null parent
    // fails here with the parameter name before any inflation runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate overload attaches the new views to
    // parent; its return value, which is parent, is ignored.
    inflater.inflate(R.layout.view_movie_finishing, parent);
    // Binding against parent works because the lookups search parent's subtree, where the newly
    // inflated views now sit.
    return bind(parent);
  }

  @NonNull
  public static ViewMovieFinishingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can report it by name.
    int id;
    // Lookups run in alphabetical id order; if only the year view is absent, eleven lookups
    // succeed, the twelfth breaks out with id equal to R.id.year, and the exception names it.
    missingId: {
      id = R.id.backToCatalog;
      Button backToCatalog = ViewBindings.findChildViewById(rootView, id);
      if (backToCatalog == null) {
        break missingId;
      }

      id = R.id.bottomVideoBorder;
      View bottomVideoBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomVideoBorder == null) {
        break missingId;
      }

      id = R.id.leftVideoBorder;
      View leftVideoBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftVideoBorder == null) {
        break missingId;
      }

      id = R.id.movieBackground;
      ImageViewCompat movieBackground = ViewBindings.findChildViewById(rootView, id);
      if (movieBackground == null) {
        break missingId;
      }

      id = R.id.nextMovieDescription;
      TextView nextMovieDescription = ViewBindings.findChildViewById(rootView, id);
      if (nextMovieDescription == null) {
        break missingId;
      }

      id = R.id.nextMovieTitle;
      TextView nextMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextMovieTitle == null) {
        break missingId;
      }

      id = R.id.recommendedMovies;
      RecyclerView recommendedMovies = ViewBindings.findChildViewById(rootView, id);
      if (recommendedMovies == null) {
        break missingId;
      }

      id = R.id.rightVideoBorder;
      View rightVideoBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoBorder == null) {
        break missingId;
      }

      id = R.id.topVideoBorder;
      View topVideoBorder = ViewBindings.findChildViewById(rootView, id);
      if (topVideoBorder == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      SurfaceView videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.watchNextTitle;
      TextView watchNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchNextTitle == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // rootView is stored without a cast, so its type is whatever View the caller bound against.
      return new ViewMovieFinishingBinding(rootView, backToCatalog, bottomVideoBorder,
          leftVideoBorder, movieBackground, nextMovieDescription, nextMovieTitle,
          recommendedMovies, rightVideoBorder, topVideoBorder, videoFrame, watchNextTitle, year);
    }
    // Reached only via a break; getResourceName turns the stored numeric id into a readable
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
