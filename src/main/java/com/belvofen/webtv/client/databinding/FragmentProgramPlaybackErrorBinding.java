/*
 * Binds the two views of the fragment_program_playback_error layout, a message text and a retry
 * button, under a LinearLayout root. The inflate overloads build the layout and hand it to bind.
 * bind checks that both ids exist before constructing the binding, and otherwise throws a
 * NullPointerException that names the missing id.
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

public final class FragmentProgramPlaybackErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button retryButton;

  /**
   * Private, so bind is the only path, and it passes views already checked to be non-null.
   */
  private FragmentProgramPlaybackErrorBinding(@NonNull LinearLayout rootView,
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
  public static FragmentProgramPlaybackErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramPlaybackErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a null parent is allowed only when attachToParent is false,
    // since addView below would run on it.
    View root = inflater.inflate(R.layout.fragment_program_playback_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramPlaybackErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // errorMessage is checked before retryButton, so when both are missing the message names
    // errorMessage.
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

      // The cast requires a LinearLayout root and runs only after both lookups succeed.
      return new FragmentProgramPlaybackErrorBinding((LinearLayout) rootView, errorMessage,
          retryButton);
    }
    // Reached only by a break; id still holds the view id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
