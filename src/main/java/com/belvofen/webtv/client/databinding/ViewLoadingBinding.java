/*
 * Wraps view_loading, whose root is itself a LinearLayout, so rootView and loadingView are the
 * same object. inflate builds the view detached and adds it to parent only on request, then bind
 * casts the root into both fields.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingView;

  private ViewLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent lend layout params without attaching. The addView below
    // attaches only when asked, and with attachToParent true a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // A null root gets a named NullPointerException instead of failing inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a LinearLayout, for example a view inflated
    // from another layout.
    LinearLayout loadingView = (LinearLayout) rootView;
    return new ViewLoadingBinding((LinearLayout) rootView, loadingView);
  }
}
