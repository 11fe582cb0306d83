/*
 * View binding for a TV show episode card on a GlowLayout root. bind resolves poster, lock,
 * progress, title and duration by id, in that order, and returns a binding only when all five
 * exist. inflate creates the view detached, adds it to the parent on request and then calls bind,
 * so every instance passes the same checks. The first missing view aborts with an exception naming
 * it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.GlowLayout;

public final class PresenterTvShowEpisodeCardBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView duration;

  private PresenterTvShowEpisodeCardBinding(@NonNull GlowLayout rootView,
      @NonNull AppCompatImageView poster,
      @NonNull AppCompatImageView lock,
      @NonNull ProgressBar progress,
      @NonNull TextView title,
      @NonNull TextView duration) {
    this.rootView = rootView;
    this.poster = poster;
    this.lock = lock;
    this.progress = progress;
    this.title = title;
    this.duration = duration;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowEpisodeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here. The root is added below only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.presenter_tv_show_episode_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvShowEpisodeCardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out leaves it naming the absent view. For
    // example, with duration missing, the message names R.id.duration.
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // Requires the root to be a GlowLayout; any other root type throws ClassCastException.
      return new PresenterTvShowEpisodeCardBinding((GlowLayout) rootView, poster, lock, progress, title, duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes a NullPointerException carrying the resource name of its id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
