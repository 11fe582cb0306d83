/*
 * Wraps the program-guide program row layout: inflate builds the view tree from
 * R.layout.presenter_program_guide_program and hands it to bind. bind looks up the catch-up
 * indicator, time and title text views and stores them with the root in final fields. Callers
 * either inflate a fresh row or call bind on a view already inflated from that layout. Both paths
 * end in the same lookups, so a layout missing any of the three IDs fails with the same exception.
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

public final class PresenterProgramGuideProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView catchupIndicator;

  @NonNull
  public final SubpixelTextView time;

  @NonNull
  public final SubpixelTextView title;

  private PresenterProgramGuideProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView catchupIndicator, @NonNull SubpixelTextView time,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.catchupIndicator = catchupIndicator;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterProgramGuideProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterProgramGuideProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.presenter_program_guide_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterProgramGuideProgramBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.catchupIndicator;
      SubpixelTextView catchupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (catchupIndicator == null) {
        break missingId;
      }

      id = R.id.time;
      SubpixelTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all three lookups succeeded.
      return new PresenterProgramGuideProgramBinding((ConstraintLayout) rootView, catchupIndicator,
          time, title);
    }
    // id still holds the last ID tried. For example, if time is absent, id is R.id.time and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
