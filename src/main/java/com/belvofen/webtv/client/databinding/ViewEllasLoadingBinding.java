/*
 * Holds typed references to the loading screen's views: a ConstraintLayout root with a horizontal
 * grid of actions, a linear progress indicator, a spacer and two text views. inflate builds the
 * tree from view_ellas_loading and hands it to bind. bind looks up each child by id and fails on
 * the first one absent. Three of the ids, progress, text1 and text2, come from the platform's
 * android.R namespace rather than the app's R class.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ViewEllasLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalGridView actions;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final Space space;

  @NonNull
  public final SubpixelTextView text1;

  @NonNull
  public final SubpixelTextView text2;

  private ViewEllasLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalGridView actions, @NonNull LinearProgressIndicator progress,
      @NonNull Space space, @NonNull SubpixelTextView text1, @NonNull SubpixelTextView text2) {
    this.rootView = rootView;
    this.actions = actions;
    this.progress = progress;
    this.space = space;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent supplies only layout parameters. Attaching happens below, and
    // if attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_ellas_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in order and break out of the labelled block at the first missing view,
    // leaving id set to that view's id. Example: if actions is found but progress is not, id is
    // android.R.id.progress when the block exits.
    missingId: {
      id = R.id.actions;
      HorizontalGridView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = android.R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new ViewEllasLoadingBinding((ConstraintLayout) rootView, actions, progress, space,
          text1, text2);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
