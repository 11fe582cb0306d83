/*
 * Holds the views of the activity_geoblock layout: a code text, a message text and a retry button
 * under a ConstraintLayout root. inflate builds the layout and hands its root to bind. bind looks
 * up each required child by id and throws on the first one that is absent. There is no bound
 * state, only final view references.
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
import com.google.android.material.button.MaterialButton;

public final class ActivityGeoblockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView code;

  @NonNull
  public final SubpixelTextView message;

  @NonNull
  public final MaterialButton retry;

  private ActivityGeoblockBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView code, @NonNull SubpixelTextView message,
      @NonNull MaterialButton retry) {
    this.rootView = rootView;
    this.code = code;
    this.message = message;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeoblockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeoblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view itself afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_geoblock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeoblockBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this block leaves id
    // naming the missing view for the error below.
    missingId: {
      id = R.id.code;
      SubpixelTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.message;
      SubpixelTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The cast requires the given root view to be a ConstraintLayout; once it succeeds, every
      // field is non-null.
      return new ActivityGeoblockBinding((ConstraintLayout) rootView, code, message, retry);
    }
    // Reached only through a break; getResourceName turns the remembered id into a full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
