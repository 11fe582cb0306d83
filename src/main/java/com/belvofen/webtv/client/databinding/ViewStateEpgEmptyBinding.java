/*
 * Wraps the view_state_epg_empty layout, whose root is a FrameLayout with no child views to
 * expose. inflate adds the root to the parent itself when asked, and bind checks the view for null
 * and casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewStateEpgEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewStateEpgEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateEpgEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateEpgEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still gives the root layout parameters from the
    // parent. With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_state_epg_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateEpgEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new ViewStateEpgEmptyBinding((FrameLayout) rootView);
  }
}
