/*
 * Holds typed references to the brand info layout, R.layout.fragment_brand_info. These are the
 * description, name and title texts plus the image and logo views, all under a ConstraintLayout
 * root. inflate creates the tree and hands it to bind, which checks the five children in order. If
 * one is absent, bind throws a NullPointerException naming the first missing id. The root is cast,
 * not looked up.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentBrandInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot(); callers attach this view, not a child of it, to their hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final ImageViewCompat image;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final SubpixelTextView title;

  private FragmentBrandInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView description, @NonNull ImageViewCompat image,
      @NonNull ImageViewCompat logo, @NonNull SubpixelTextView name,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.logo = logo;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself rather than the
    // parent. Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_brand_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The five lookups run in declaration order; with both image and name absent, the error
    // reports image.
    missingId: {
      id = R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageViewCompat image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException here only when every child is present.
      return new FragmentBrandInfoBinding((ConstraintLayout) rootView, description, image, logo,
          name, title);
    }
    // id keeps the value from the failing check, and getResourceName gives the package:type/entry
    // string appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
