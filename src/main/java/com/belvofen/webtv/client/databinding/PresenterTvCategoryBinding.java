/*
 * Collects the views of the presenter_tv_category layout behind one object: a circular category
 * image from the CircleImageView library, a chevron and an icon image, a frame container, a name
 * label and a progress bar, all under a ConstraintLayout root. Inflating leads into bind, and bind
 * also accepts a tree inflated elsewhere. Bind looks up the six children in a fixed order and
 * throws on the first one it cannot find, so a built binding always holds all of them.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PresenterTvCategoryBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its ConstraintLayout type, so callers can use constraint-layout
   * methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView categoryIcon;

  @NonNull
  public final ImageViewCompat chevron;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final ProgressBar progress;

  private PresenterTvCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView categoryIcon, @NonNull ImageViewCompat chevron,
      @NonNull FrameLayout container, @NonNull ImageViewCompat icon,
      @NonNull SubpixelTextView name, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.chevron = chevron;
    this.container = container;
    this.icon = icon;
    this.name = name;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind
    // expects; the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.presenter_tv_category, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed check one exit, and id always holds the ID being searched at
    // that moment. If categoryIcon is missing, the very first check breaks and the message names
    // categoryIcon even if later views are missing too, because the remaining checks never run.
    missingId: {
      id = R.id.categoryIcon;
      CircleImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageViewCompat chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast still fails with a ClassCastException
      // if the root is not a ConstraintLayout.
      return new PresenterTvCategoryBinding((ConstraintLayout) rootView, categoryIcon, chevron,
          container, icon, name, progress);
    }
    // getResourceName turns the saved ID into a readable resource name, so the exception text
    // shows which view is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
