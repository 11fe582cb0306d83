/*
 * Wraps an inflated prev_programs_overlay layout, which binds no child views, so the binding holds
 * only its FrameLayout root.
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

public final class PrevProgramsOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PrevProgramsOverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrevProgramsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrevProgramsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attachment to the code after it, so this call returns the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.prev_programs_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrevProgramsOverlayBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would fail on a null root: casting null to FrameLayout
    // succeeds, and the constructor would store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new PrevProgramsOverlayBinding((FrameLayout) rootView);
  }
}
