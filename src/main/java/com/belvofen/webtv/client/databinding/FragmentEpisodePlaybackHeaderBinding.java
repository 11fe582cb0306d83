/*
 * Inflates the episode playback header layout, a ConstraintLayout, and keeps typed references to
 * six views: two TextClocks and four TextViews. Both inflate overloads end in bind, which finds
 * all six by id in a fixed order and throws a NullPointerException naming the first one missing,
 * so a constructed binding always holds all of them.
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

public final class FragmentEpisodePlaybackHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextClock date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView seasonTitle;

  @NonNull
  public final TextClock time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  /**
   * Private; reached only from bind once every argument has been found.
   */
  private FragmentEpisodePlaybackHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextClock date, @NonNull TextView description, @NonNull TextView seasonTitle,
      @NonNull TextClock time, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.seasonTitle = seasonTitle;
    this.time = time;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodePlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes give no layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodePlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only shapes the layout params, and addView
    // below attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_episode_playback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodePlaybackHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id holds the first id whose lookup failed: with date present and description
    // missing, the error names description and the remaining four lookups are skipped.
    missingId: {
      id = R.id.date;
      TextClock date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.seasonTitle;
      TextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextClock time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout, else ClassCastException.
      return new FragmentEpisodePlaybackHeaderBinding((ConstraintLayout) rootView, date, description,
          seasonTitle, time, title, year);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
