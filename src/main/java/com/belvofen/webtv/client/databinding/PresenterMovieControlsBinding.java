/*
 * Binds the presenter_movie_controls layout: a ConstraintLayout root with two time labels, a
 * VideoSeekBar and five image buttons for play control, settings and subtitles. inflate builds the
 * view tree and passes it to bind. bind resolves all eight children in a fixed order and builds
 * the binding only when every one is found. Callers then hold typed references and need no further
 * view lookups.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public final class PresenterMovieControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final AppCompatImageButton fastForward;

  @NonNull
  public final VideoSeekBar movieProgress;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final AppCompatImageButton reverse;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final TextView totalDuration;

  /**
   * Each argument must be non-null; bind only calls this after all eight lookups succeed.
   */
  private PresenterMovieControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPosition, @NonNull AppCompatImageButton fastForward,
      @NonNull VideoSeekBar movieProgress, @NonNull AppCompatImageButton playPause,
      @NonNull AppCompatImageButton reverse, @NonNull AppCompatImageButton settings,
      @NonNull AppCompatImageButton subtitles, @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.currentPosition = currentPosition;
    this.fastForward = fastForward;
    this.movieProgress = movieProgress;
    this.playPause = playPause;
    this.reverse = reverse;
    this.settings = settings;
    this.subtitles = subtitles;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterMovieControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterMovieControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent provides layout params only; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.presenter_movie_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterMovieControlsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order currentPosition, fastForward, movieProgress, playPause, reverse,
    // settings, subtitles, totalDuration. The first one that returns null ends the block, so with
    // both fastForward and subtitles missing, the message names only fastForward.
    missingId: {
      id = R.id.currentPosition;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.fastForward;
      AppCompatImageButton fastForward = ViewBindings.findChildViewById(rootView, id);
      if (fastForward == null) {
        break missingId;
      }

      id = R.id.movieProgress;
      // The lookup's generic return type is inferred from the VideoSeekBar variable, so a view
      // with this id but of another type fails with ClassCastException rather than the
      // missing-view error.
      VideoSeekBar movieProgress = ViewBindings.findChildViewById(rootView, id);
      if (movieProgress == null) {
        break missingId;
      }

      id = R.id.playPause;
      AppCompatImageButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.reverse;
      AppCompatImageButton reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.subtitles;
      AppCompatImageButton subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.totalDuration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      return new PresenterMovieControlsBinding((ConstraintLayout) rootView, currentPosition,
          fastForward, movieProgress, playPause, reverse, settings, subtitles, totalDuration);
    }
    // Reached only via break; getResourceName turns the stored numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
