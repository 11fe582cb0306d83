/*
 * Wraps a layout whose root view is a MaterialButton and gives typed access to that root. The
 * inflate overloads inflate the layout and hand the root to bind, which performs the cast.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.google.android.material.button.MaterialButton;

public final class ViewFutureOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private ViewFutureOptionBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFutureOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFutureOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards keeps the returned root as the
    // button itself rather than the parent. Asking to attach with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_future_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFutureOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that isn't a MaterialButton fails here with a ClassCastException.
    return new ViewFutureOptionBinding((MaterialButton) rootView);
  }
}
