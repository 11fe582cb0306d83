/*
 * Holds direct references to the views of the playback error layout: a retry button, a spacer and
 * three text views under a ConstraintLayout root. inflate builds the layout and hands its root to
 * bind. bind looks up each required child by id and throws as soon as one is absent, so a returned
 * binding always has every field set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;

/**
 * A view Binding object class for the view_ellas_playback_error.xml layout file.
 */
public final class ViewEllasPlaybackErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final Space space;

  @NonNull
  public final SubpixelTextView text1;

  @NonNull
  public final SubpixelTextView text2;

  @NonNull
  public final SubpixelTextView text3;

  /**
   * Private, so instances are made only through bind, after every view has been found.
   */
  private ViewEllasPlaybackErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton retry, @NonNull Space space, @NonNull SubpixelTextView text1,
      @NonNull SubpixelTextView text2, @NonNull SubpixelTextView text3) {
    this.rootView = rootView;
    this.retry = retry;
    this.space = space;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasPlaybackErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasPlaybackErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false and then added by hand when asked. A true
    // attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.view_ellas_playback_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasPlaybackErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves the block past the return and falls to the error path, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // text1 and text2 are looked up under platform ids from android.R, not app ids, so the
      // layout must use those ids.
      id = android.R.id.text1;
      SubpixelTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      SubpixelTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      SubpixelTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ViewEllasPlaybackErrorBinding((ConstraintLayout) rootView, retry, space, text1,
          text2, text3);
    }
    // Turns the failed id into its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
