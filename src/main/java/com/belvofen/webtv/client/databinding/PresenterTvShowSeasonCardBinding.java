/*
 * Holds typed references to the views of the presenter_tv_show_season_card layout, whose root is a
 * GlowLayout. Both inflate overloads inflate that layout and hand its root to bind. bind looks up
 * each required child by id and either builds the binding or throws, naming the first id it could
 * not find. Callers then use the public fields and getRoot instead of repeated view lookups.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.GlowLayout;

public final class PresenterTvShowSeasonCardBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView episodesCount;

  @NonNull
  public final View content;

  private PresenterTvShowSeasonCardBinding(@NonNull GlowLayout rootView,
      @NonNull AppCompatImageView poster,
      @NonNull AppCompatImageView lock,
      @NonNull TextView title,
      @NonNull TextView episodesCount,
      @NonNull View content) {
    this.rootView = rootView;
    this.poster = poster;
    this.lock = lock;
    this.title = title;
    this.episodesCount = episodesCount;
    this.content = content;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowSeasonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowSeasonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Attaching is then done by hand, so bind always gets the card root
    // and never the parent.
    View root = inflater.inflate(R.layout.presenter_tv_show_season_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvShowSeasonCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // Lookups run as poster, lock, title, episodesCount, content, and the first miss decides the
    // message.
    missingId: {
      id = R.id.poster;
      AppCompatImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.episodesCount;
      TextView episodesCount = ViewBindings.findChildViewById(rootView, id);
      if (episodesCount == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast requires the layout root to be a GlowLayout; any other root type fails here with
      // ClassCastException.
      return new PresenterTvShowSeasonCardBinding((GlowLayout) rootView, poster, lock, title, episodesCount, content);
    }
    // getResourceName gives the full package:id/name form, so a layout lacking lock reports that
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
