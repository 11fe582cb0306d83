/*
 * Holds the label and logo of a content group item inside a FrameLayout root. bind looks up both
 * children by id and throws naming the first absent one, so a binding never exists with a missing
 * view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterContentGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SubpixelTextView label;

  @NonNull
  public final ImageViewCompat logo;

  private PresenterContentGroupBinding(@NonNull FrameLayout rootView,
      @NonNull SubpixelTextView label, @NonNull ImageViewCompat logo) {
    this.rootView = rootView;
    this.label = label;
    this.logo = logo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterContentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterContentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root comes back; the addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.presenter_content_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterContentGroupBinding bind(@NonNull View rootView) {
    int id;
    // label is found before logo, and id always holds the id most recently tried.
    missingId: {
      id = R.id.label;
      SubpixelTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a FrameLayout fails the cast here.
      return new PresenterContentGroupBinding((FrameLayout) rootView, label, logo);
    }
    // id still names the view whose lookup returned null, and it is turned into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
