/*
 * Binds the presenter_movie_watch_next layout, a ConstraintLayout root holding a card frame, an
 * icon image and a name label. Both inflate overloads end in bind, which finds the three children
 * by id in the order card, icon, name and wraps them with the root. A missing child aborts binding
 * with a NullPointerException naming that child's resource.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterMovieWatchNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final SubpixelTextView name;

  private PresenterMovieWatchNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout card, @NonNull ImageViewCompat icon, @NonNull SubpixelTextView name) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterMovieWatchNextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterMovieWatchNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_movie_watch_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterMovieWatchNextBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently sought, so the exception after this labeled block can report
    // which one was missing.
    missingId: {
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast happens only after all children are found, so a root of the wrong type surfaces
      // as ClassCastException after the lookups succeed.
      return new PresenterMovieWatchNextBinding((ConstraintLayout) rootView, card, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
