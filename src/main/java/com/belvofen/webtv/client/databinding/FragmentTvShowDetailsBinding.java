/*
 * Binds the TV show details screen, whose root is a MultiStateView wrapping a poster card, text
 * fields, an MPAA rating image, three buttons and a seasons RecyclerView. inflate builds the tree
 * from the layout and passes it to bind. bind searches thirteen children by ID in the order the
 * fields are declared. It reuses the root itself for stateView, and throws a NullPointerException
 * naming the first child it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentTvShowDetailsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final SubpixelTextView cast;

  @NonNull
  public final SubpixelTextView genres;

  @NonNull
  public final ImageViewCompat mpaaRating;

  @NonNull
  public final Button newSeasons;

  @NonNull
  public final SubpixelTextView plot;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final Button resumeEpisode;

  @NonNull
  public final RecyclerView seasons;

  @NonNull
  public final SubpixelTextView seasonsCount;

  /**
   * stateView is the same object as the root view, not a separate child. Switching its state
   * through this field or through getRoot() affects one view.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final Button toggleFavorite;

  @NonNull
  public final SubpixelTextView year;

  private FragmentTvShowDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull SubpixelTextView cast, @NonNull SubpixelTextView genres,
      @NonNull ImageViewCompat mpaaRating, @NonNull Button newSeasons,
      @NonNull SubpixelTextView plot, @NonNull ImageViewCompat poster,
      @NonNull CardView posterCard, @NonNull Button resumeEpisode,
      @NonNull RecyclerView seasons, @NonNull SubpixelTextView seasonsCount,
      @NonNull MultiStateView stateView, @NonNull SubpixelTextView title,
      @NonNull Button toggleFavorite, @NonNull SubpixelTextView year) {
    this.rootView = rootView;
    this.cast = cast;
    this.genres = genres;
    this.mpaaRating = mpaaRating;
    this.newSeasons = newSeasons;
    this.plot = plot;
    this.poster = poster;
    this.posterCard = posterCard;
    this.resumeEpisode = resumeEpisode;
    this.seasons = seasons;
    this.seasonsCount = seasonsCount;
    this.stateView = stateView;
    this.title = title;
    this.toggleFavorite = toggleFavorite;
    this.year = year;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. Any layout params the root needs must be set by
    // whoever adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root layout params from parent without adding it. It
    // is attached below only when attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_show_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. For example, if resumeEpisode is absent,
    // id equals R.id.resumeEpisode at the break, and seasons through year are never searched.
    missingId: {
      id = R.id.cast;
      SubpixelTextView cast = ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      id = R.id.genres;
      SubpixelTextView genres = ViewBindings.findChildViewById(rootView, id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.mpaaRating;
      ImageViewCompat mpaaRating = ViewBindings.findChildViewById(rootView, id);
      if (mpaaRating == null) {
        break missingId;
      }

      id = R.id.newSeasons;
      Button newSeasons = ViewBindings.findChildViewById(rootView, id);
      if (newSeasons == null) {
        break missingId;
      }

      id = R.id.plot;
      SubpixelTextView plot = ViewBindings.findChildViewById(rootView, id);
      if (plot == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.posterCard;
      CardView posterCard = ViewBindings.findChildViewById(rootView, id);
      if (posterCard == null) {
        break missingId;
      }

      id = R.id.resumeEpisode;
      Button resumeEpisode = ViewBindings.findChildViewById(rootView, id);
      if (resumeEpisode == null) {
        break missingId;
      }

      id = R.id.seasons;
      RecyclerView seasons = ViewBindings.findChildViewById(rootView, id);
      if (seasons == null) {
        break missingId;
      }

      id = R.id.seasonsCount;
      SubpixelTextView seasonsCount = ViewBindings.findChildViewById(rootView, id);
      if (seasonsCount == null) {
        break missingId;
      }

      // This step casts the root instead of searching, so it never takes the break path and leaves
      // id untouched. A root that is not a MultiStateView throws ClassCastException here, before
      // title is searched.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggleFavorite;
      Button toggleFavorite = ViewBindings.findChildViewById(rootView, id);
      if (toggleFavorite == null) {
        break missingId;
      }

      id = R.id.year;
      SubpixelTextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // rootView and stateView are passed the same object. The cast repeats the one above and
      // fails the same way.
      return new FragmentTvShowDetailsBinding((MultiStateView) rootView, cast, genres, mpaaRating,
          newSeasons, plot, poster, posterCard, resumeEpisode, seasons, seasonsCount, stateView,
          title, toggleFavorite, year);
    }
    // Only a break reaches here, so id names the first required child that was missing. That ID is
    // converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
