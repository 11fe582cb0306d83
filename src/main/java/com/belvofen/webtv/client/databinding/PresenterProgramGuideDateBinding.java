/*
 * Binds the presenter_program_guide_date layout, a ConstraintLayout root with two SubpixelTextView
 * labels, date and dayOfWeek. inflate builds the view tree and bind resolves both labels,
 * producing a binding only when each is found and otherwise throwing a NullPointerException with
 * the missing resource name.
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

public final class PresenterProgramGuideDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final SubpixelTextView dayOfWeek;

  private PresenterProgramGuideDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView date, @NonNull SubpixelTextView dayOfWeek) {
    this.rootView = rootView;
    this.date = date;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterProgramGuideDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterProgramGuideDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; when attachToParent is true
    // the parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.presenter_program_guide_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterProgramGuideDateBinding bind(@NonNull View rootView) {
    int id;
    // date is sought before dayOfWeek, and id is reassigned before each lookup, so on break it
    // names the first absent view.
    missingId: {
      id = R.id.date;
      SubpixelTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dayOfWeek;
      SubpixelTextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a ConstraintLayout throws ClassCastException.
      return new PresenterProgramGuideDateBinding((ConstraintLayout) rootView, date, dayOfWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
