/*
 * Binds the episode selector item layout, exposing its playing and poster images and its title
 * text view as typed fields. inflate inflates R.layout.presenter_episode_selector_item without
 * attaching it, adds it to the parent only when asked, and then hands the root to bind. bind looks
 * up the three children in order and throws NullPointerException naming the first one that is
 * absent. The root must be a ConstraintLayout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterEpisodeSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat playing;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final SubpixelTextView title;

  private PresenterEpisodeSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat playing, @NonNull ImageViewCompat poster,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.playing = playing;
    this.poster = poster;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterEpisodeSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterEpisodeSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the item view itself, not the parent. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.presenter_episode_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterEpisodeSelectorItemBinding bind(@NonNull View rootView) {
    // After a failed lookup, id still holds the missing view's ID, and the code below the block
    // reads it to build the message.
    int id;
    missingId: {
      id = R.id.playing;
      ImageViewCompat playing = ViewBindings.findChildViewById(rootView, id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three lookups succeed.
      return new PresenterEpisodeSelectorItemBinding((ConstraintLayout) rootView, playing, poster,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the raw integer, so the missing view can be
    // identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
