/*
 * Binds the playback layout, a ConstraintLayout root with one FrameLayout child, playbackContent.
 * inflate creates the layout unattached and optionally adds it to a parent, and bind finds the
 * child by id or throws naming it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class FragmentMoviePlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout playbackContent;

  private FragmentMoviePlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout playbackContent) {
    this.rootView = rootView;
    this.playbackContent = playbackContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated layout, not parent, reaches bind. Attaching is left
    // to addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_movie_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviePlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.playbackContent;
      // With a single lookup, any break here always reports the playbackContent id.
      FrameLayout playbackContent = ViewBindings.findChildViewById(rootView, id);
      if (playbackContent == null) {
        break missingId;
      }

      // The root cast happens after the child lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only once playbackContent exists.
      return new FragmentMoviePlaybackBinding((ConstraintLayout) rootView, playbackContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
