/*
 * Wraps an inflated presenter_video_title_logo layout and gives callers typed references to its
 * logo image, lock icon and progress bar. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up the three views in order and throws with the name of the first
 * one that is missing. The root must be a LinearLayout, because bind casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterVideoTitleLogoBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCompat detailsOverviewImage;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ProgressBar movieProgress;

  private PresenterVideoTitleLogoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCompat detailsOverviewImage, @NonNull AppCompatImageView lock,
      @NonNull ProgressBar movieProgress) {
    this.rootView = rootView;
    this.detailsOverviewImage = detailsOverviewImage;
    this.lock = lock;
    this.movieProgress = movieProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterVideoTitleLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterVideoTitleLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the layout root rather than parent;
    // a true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.presenter_video_title_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterVideoTitleLogoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    missingId: {
      // The layout ID is details_overview_image, while the field is detailsOverviewImage; a
      // renamed layout ID must be changed here.
      id = R.id.details_overview_image;
      ImageViewCompat detailsOverviewImage = ViewBindings.findChildViewById(rootView, id);
      if (detailsOverviewImage == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.movieProgress;
      ProgressBar movieProgress = ViewBindings.findChildViewById(rootView, id);
      if (movieProgress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new PresenterVideoTitleLogoBinding((LinearLayout) rootView, detailsOverviewImage, lock,
          movieProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
