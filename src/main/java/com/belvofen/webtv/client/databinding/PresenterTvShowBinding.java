/*
 * Gives typed access to the views of the presenter_tv_show layout: a background view, a lock
 * image, a poster image inside a poster card, a progress bar and title and year labels, all under
 * a ConstraintLayout root. Inflating passes the new tree to bind, and bind can also take a tree
 * inflated elsewhere. Bind looks up the seven children in a fixed order and throws an exception
 * naming the first one it cannot find, so a built binding never has an empty field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type carrying this ID satisfies the check in bind.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  private PresenterTvShowBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView lock, @NonNull ImageViewCompat poster,
      @NonNull CardView posterCard, @NonNull ProgressBar progress, @NonNull TextView title,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.lock = lock;
    this.poster = poster;
    this.posterCard = posterCard;
    this.progress = progress;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind searches; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.presenter_tv_show, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvShowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so a break leaves id on the view that was not found.
    // Example: with bgView, lock and poster found but posterCard missing, the block exits at the
    // fourth check and the message names posterCard, while progress, title and year stay
    // unchecked.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.posterCard;
      CardView posterCard = ViewBindings.findChildViewById(rootView, id);
      if (posterCard == null) {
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

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Only reached with all seven children found; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new PresenterTvShowBinding((ConstraintLayout) rootView, bgView, lock, poster,
          posterCard, progress, title, year);
    }
    // Converts the stored ID into its resource name, so the NullPointerException message shows the
    // missing view's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
