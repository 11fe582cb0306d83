/*
 * Wraps the option layout, whose root is a single SubpixelTextView, in a plain view binding with
 * no data variables. The inflate methods inflate the layout and hand the root to bind, which casts
 * it and keeps it as the only view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewEllasOptionBinding implements ViewBinding {
  @NonNull
  private final SubpixelTextView rootView;

  private ViewEllasOptionBinding(@NonNull SubpixelTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubpixelTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.view_ellas_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasOptionBinding bind(@NonNull View rootView) {
    // Throws NullPointerException when rootView is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a SubpixelTextView.
    return new ViewEllasOptionBinding((SubpixelTextView) rootView);
  }
}
