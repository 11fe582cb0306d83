/*
 * Binds a movie tile laid out in a LinearLayout: a plain View used as a focus frame, an icon, a
 * lock image, a name text and a progress bar. inflate turns R.layout.presenter_simple_movie into a
 * view tree and forwards it to bind. bind resolves the five children in order and fails on the
 * first absent one. A constructed binding therefore has every field non-null, and its final fields
 * keep the same view objects for its lifetime.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterSimpleMovieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget with this ID passes the lookup. The other children must
   * match their declared types or fail with ClassCastException.
   */
  @NonNull
  public final View focusFrame;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  private PresenterSimpleMovieBinding(@NonNull LinearLayout rootView, @NonNull View focusFrame,
      @NonNull ImageViewCompat icon, @NonNull AppCompatImageView lock, @NonNull TextView name,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.focusFrame = focusFrame;
    this.icon = icon;
    this.lock = lock;
    this.name = name;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterSimpleMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterSimpleMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and addView below does it instead, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.presenter_simple_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterSimpleMovieBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // focusFrame is looked up first, so if it and later views are all absent the message names
      // focusFrame.
      id = R.id.focusFrame;
      View focusFrame = ViewBindings.findChildViewById(rootView, id);
      if (focusFrame == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root. It runs only after all five lookups succeeded.
      return new PresenterSimpleMovieBinding((LinearLayout) rootView, focusFrame, icon, lock, name,
          progress);
    }
    // For example, with focusFrame and icon present but lock absent, id equals R.id.lock here and
    // the exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
