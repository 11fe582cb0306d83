/*
 * Wraps the inflated presenter_load_more_spinner layout, whose root must be a ConstraintLayout, in
 * a binding that exposes only that root. Both inflate overloads funnel into bind, the single place
 * where the root is cast and wrapped.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class PresenterLoadMoreSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PresenterLoadMoreSpinnerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterLoadMoreSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterLoadMoreSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.presenter_load_more_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterLoadMoreSpinnerBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PresenterLoadMoreSpinnerBinding((ConstraintLayout) rootView);
  }
}
