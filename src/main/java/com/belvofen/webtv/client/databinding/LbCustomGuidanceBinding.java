/*
 * Wraps a guidance panel whose ConstraintLayout root holds a breadcrumb, countdown, description,
 * title and an icon. bind looks up the four text views and the image by id, in order, and stops at
 * the first one absent by throwing with its resource name. The container field is the root itself,
 * so it needs no lookup.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class LbCustomGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guidanceBreadcrumb;

  @NonNull
  public final ConstraintLayout guidanceContainer;

  @NonNull
  public final TextView guidanceCountdown;

  @NonNull
  public final TextView guidanceDescription;

  @NonNull
  public final ImageView guidanceIcon;

  @NonNull
  public final TextView guidanceTitle;

  private LbCustomGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guidanceBreadcrumb, @NonNull ConstraintLayout guidanceContainer,
      @NonNull TextView guidanceCountdown, @NonNull TextView guidanceDescription,
      @NonNull ImageView guidanceIcon, @NonNull TextView guidanceTitle) {
    this.rootView = rootView;
    this.guidanceBreadcrumb = guidanceBreadcrumb;
    this.guidanceContainer = guidanceContainer;
    this.guidanceCountdown = guidanceCountdown;
    this.guidanceDescription = guidanceDescription;
    this.guidanceIcon = guidanceIcon;
    this.guidanceTitle = guidanceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbCustomGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbCustomGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root comes back; the manual addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lb_custom_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbCustomGuidanceBinding bind(@NonNull View rootView) {
    int id;
    // Each found view is kept in a local, and id always holds the last id tried, which the code
    // after the block reports if a lookup fails.
    missingId: {
      id = R.id.guidance_breadcrumb;
      TextView guidanceBreadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (guidanceBreadcrumb == null) {
        break missingId;
      }

      // The container is the root view itself, so it is cast rather than searched for, and
      // guidanceContainer and rootView refer to the same object.
      ConstraintLayout guidanceContainer = (ConstraintLayout) rootView;

      id = R.id.guidance_countdown;
      TextView guidanceCountdown = ViewBindings.findChildViewById(rootView, id);
      if (guidanceCountdown == null) {
        break missingId;
      }

      id = R.id.guidance_description;
      TextView guidanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (guidanceDescription == null) {
        break missingId;
      }

      id = R.id.guidance_icon;
      ImageView guidanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (guidanceIcon == null) {
        break missingId;
      }

      id = R.id.guidance_title;
      TextView guidanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidanceTitle == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; a non-ConstraintLayout root throws
      // ClassCastException.
      return new LbCustomGuidanceBinding((ConstraintLayout) rootView, guidanceBreadcrumb,
          guidanceContainer, guidanceCountdown, guidanceDescription, guidanceIcon, guidanceTitle);
    }
    // Only reached through a break, with id set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
