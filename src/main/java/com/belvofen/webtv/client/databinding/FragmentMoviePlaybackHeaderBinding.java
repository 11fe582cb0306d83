/*
 * Holds typed references to the views of the fragment_movie_playback_header layout: a
 * ConstraintLayout root with date and time TextClocks, title, year, plot and tags TextViews, and
 * an ImageViewCompat poster. Both inflate overloads end in bind, and bind can also be called on a
 * tree that is already inflated. bind looks up each required child by id and either returns an
 * instance with every field filled or throws. All fields then point into the tree that getRoot()
 * returns.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentMoviePlaybackHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextClock date;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final TextView movieYear;

  @NonNull
  public final TextView plot;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextClock time;

  /**
   * Private, so instances come only from bind, which has already found every view passed here.
   */
  private FragmentMoviePlaybackHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextClock date, @NonNull TextView movieTitle, @NonNull TextView movieYear,
      @NonNull TextView plot, @NonNull ImageViewCompat poster, @NonNull TextView tags,
      @NonNull TextClock time) {
    this.rootView = rootView;
    this.date = date;
    this.movieTitle = movieTitle;
    this.movieYear = movieYear;
    this.plot = plot;
    this.poster = poster;
    this.tags = tags;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviePlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build layout params from
    // it, while attaching is done separately below. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_movie_playback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviePlaybackHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so leaving the labeled block early reports that view.
    // For example, if both date and plot are absent, the break happens at date, and only date is
    // named.
    int id;
    missingId: {
      id = R.id.date;
      TextClock date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.movieYear;
      TextView movieYear = ViewBindings.findChildViewById(rootView, id);
      if (movieYear == null) {
        break missingId;
      }

      id = R.id.plot;
      TextView plot = ViewBindings.findChildViewById(rootView, id);
      if (plot == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.time;
      TextClock time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMoviePlaybackHeaderBinding((ConstraintLayout) rootView, date, movieTitle,
          movieYear, plot, poster, tags, time);
    }
    // getResourceName returns the full package:type/entry name, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
