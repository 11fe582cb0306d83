/*
 * Binds the season details layout to typed fields, with a MultiStateView as the top view. The
 * inflate overloads create the view tree and hand it to bind. bind looks up the episode list, its
 * focus wrapper, a button and three text views by id, and stops at the first one that is missing
 * with a NullPointerException naming it. The stateView field is not looked up; it is the top view
 * itself.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentSeasonDetailsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final RecyclerView episodes;

  @NonNull
  public final PersistentFocusWrapper episodesContainer;

  @NonNull
  public final Button newEpisode;

  @NonNull
  public final SubpixelTextView seasonTitle;

  @NonNull
  public final SubpixelTextView seasonYear;

  /**
   * Refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView tvShowTitle;

  private FragmentSeasonDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull RecyclerView episodes, @NonNull PersistentFocusWrapper episodesContainer,
      @NonNull Button newEpisode, @NonNull SubpixelTextView seasonTitle,
      @NonNull SubpixelTextView seasonYear, @NonNull MultiStateView stateView,
      @NonNull SubpixelTextView tvShowTitle) {
    this.rootView = rootView;
    this.episodes = episodes;
    this.episodesContainer = episodesContainer;
    this.newEpisode = newEpisode;
    this.seasonTitle = seasonTitle;
    this.seasonYear = seasonYear;
    this.stateView = stateView;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater. An attachToParent of true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_season_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view. For example, if
    // seasonTitle is absent, the message names R.id.seasonTitle, and episodes, episodesContainer
    // and newEpisode are dropped.
    missingId: {
      id = R.id.episodes;
      RecyclerView episodes = ViewBindings.findChildViewById(rootView, id);
      if (episodes == null) {
        break missingId;
      }

      id = R.id.episodesContainer;
      PersistentFocusWrapper episodesContainer = ViewBindings.findChildViewById(rootView, id);
      if (episodesContainer == null) {
        break missingId;
      }

      // The resource id is new_episode, while the field is newEpisode.
      id = R.id.new_episode;
      Button newEpisode = ViewBindings.findChildViewById(rootView, id);
      if (newEpisode == null) {
        break missingId;
      }

      id = R.id.seasonTitle;
      SubpixelTextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.seasonYear;
      SubpixelTextView seasonYear = ViewBindings.findChildViewById(rootView, id);
      if (seasonYear == null) {
        break missingId;
      }

      // This is a cast with no lookup, so it cannot trigger a break, and its place between the
      // seasonYear and tvShowTitle lookups does not affect which id gets reported. A top view of
      // another type throws ClassCastException here.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.tvShowTitle;
      SubpixelTextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      return new FragmentSeasonDetailsBinding((MultiStateView) rootView, episodes,
          episodesContainer, newEpisode, seasonTitle, seasonYear, stateView, tvShowTitle);
    }
    // Reached only when a lookup returns null. Note that it uses the id saved at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
