/*
 * Wraps an inflated presenter_video_title_controls layout and gives callers typed references to
 * its ten child views, so they need no repeated lookups. Both inflate overloads inflate the layout
 * and hand its root to bind, and only bind calls the private constructor. bind looks up each child
 * by ID in a fixed order. It then either builds the binding from all ten views or throws with the
 * name of the first ID it could not find. The layout root must be a FrameLayout, because bind
 * casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.leanback.widget.SeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterVideoTitleControlsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind stores it after the cast, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is non-null once the object exists, because bind throws before it
   * reaches the constructor if any lookup returns null.
   */
  @NonNull
  public final AppCompatImageButton aspectRatio;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final AppCompatImageButton favorite;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView movieSubTitle;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final ImageViewCompat pauseIcon;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  private PresenterVideoTitleControlsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton aspectRatio, @NonNull TextView elapsedTime,
      @NonNull AppCompatImageButton favorite, @NonNull LinearLayout footerView,
      @NonNull LinearLayout headerView, @NonNull TextView movieSubTitle,
      @NonNull TextView movieTitle, @NonNull ImageViewCompat pauseIcon, @NonNull SeekBar seekBar,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.aspectRatio = aspectRatio;
    this.elapsedTime = elapsedTime;
    this.favorite = favorite;
    this.footerView = footerView;
    this.headerView = headerView;
    this.movieSubTitle = movieSubTitle;
    this.movieTitle = movieTitle;
    this.pauseIcon = pauseIcon;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers can use FrameLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static PresenterVideoTitleControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterVideoTitleControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the inflated root; with attach set to true it would return parent,
    // which bind cannot use as the layout root.
    View root = inflater.inflate(R.layout.presenter_video_title_controls, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterVideoTitleControlsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of the
    // block, id still holds the missing view's ID; if aspectRatio is found but elapsedTime is not,
    // id equals R.id.elapsedTime when control reaches the throw.
    missingId: {
      id = R.id.aspectRatio;
      AppCompatImageButton aspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio == null) {
        break missingId;
      }

      id = R.id.elapsedTime;
      TextView elapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTime == null) {
        break missingId;
      }

      id = R.id.favorite;
      AppCompatImageButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.footerView;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.movieSubTitle;
      TextView movieSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieSubTitle == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.pauseIcon;
      ImageViewCompat pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a FrameLayout fails here
      // with ClassCastException instead of the message below.
      return new PresenterVideoTitleControlsBinding((FrameLayout) rootView, aspectRatio,
          elapsedTime, favorite, footerView, headerView, movieSubTitle, movieTitle, pauseIcon,
          seekBar, totalTime);
    }
    // getResourceName turns the int ID into its resource name, in the package:type/entry form, so
    // the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
