/*
 * Binds the playback state layout, a LinearLayout holding an error message and a retry button. It
 * uses the same path as the other bindings: inflate builds the tree, and bind resolves both
 * children by ID or throws.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class FragmentTvProgramPlaybackStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button retryButton;

  private FragmentTvProgramPlaybackStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMessage, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvProgramPlaybackStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvProgramPlaybackStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tv_program_playback_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvProgramPlaybackStateBinding bind(@NonNull View rootView) {
    int id;
    // errorMessage is searched first, then retryButton. If both are absent, only errorMessage is
    // named, because the block is left at the first null.
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Succeeds only when the layout root really is a LinearLayout. Otherwise this cast throws
      // ClassCastException.
      return new FragmentTvProgramPlaybackStateBinding((LinearLayout) rootView, errorMessage,
          retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name of the ID that failed, taken from the root's Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
