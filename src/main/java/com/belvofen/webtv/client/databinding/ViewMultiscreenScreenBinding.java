/*
 * Binds one multiscreen tile: a FrameLayout root holding an add-source icon, an audio-focus icon,
 * a PlayerView and a ContentLoadingProgressBar. inflate builds the tree, attaching it only when
 * asked, and always passes the layout's own root to bind; bind finds the four children in order
 * and throws, naming the id, on the first one missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;

public final class ViewMultiscreenScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView addSource;

  @NonNull
  public final AppCompatImageView audioFocus;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final ContentLoadingProgressBar progress;

  private ViewMultiscreenScreenBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView addSource, @NonNull AppCompatImageView audioFocus,
      @NonNull PlayerView player, @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.addSource = addSource;
    this.audioFocus = audioFocus;
    this.player = player;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiscreenScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiscreenScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated FrameLayout instead of parent, while
    // parent still supplies layout params; attachment is done explicitly afterwards.
    View root = inflater.inflate(R.layout.view_multiscreen_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiscreenScreenBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can report it by name.
    int id;
    // Lookup order is addSource, audioFocus, player, progress; if player and progress are both
    // absent, the break happens at player and only that id is reported.
    missingId: {
      id = R.id.addSource;
      AppCompatImageView addSource = ViewBindings.findChildViewById(rootView, id);
      if (addSource == null) {
        break missingId;
      }

      id = R.id.audioFocus;
      AppCompatImageView audioFocus = ViewBindings.findChildViewById(rootView, id);
      if (audioFocus == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This cast needs a FrameLayout at the top of the layout, otherwise it throws
      // ClassCastException.
      return new ViewMultiscreenScreenBinding((FrameLayout) rootView, addSource, audioFocus, player,
          progress);
    }
    // Only a break reaches here, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
