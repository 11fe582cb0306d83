/*
 * Binds the presenter_program_guide layout, a LinearLayout root containing a play icon frame,
 * program name, time and description labels, a progress bar, a title and an inner
 * ConstraintLayout. Both inflate overloads pass the new tree to bind, which looks the seven
 * children up in a fixed order and constructs the binding only when all are present. The first
 * absent child ends the lookups and becomes a NullPointerException naming its resource.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class PresenterProgramGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout playIcon;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  @NonNull
  public final ProgressBar progress;

  /**
   * A child ConstraintLayout with id root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  private PresenterProgramGuideBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout playIcon, @NonNull TextView programDescription,
      @NonNull TextView programName, @NonNull TextView programTime, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.programDescription = programDescription;
    this.programName = programName;
    this.programTime = programTime;
    this.progress = progress;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterProgramGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterProgramGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the whole inflated tree and is unrelated to the root field; parent
    // supplies layout params only and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.presenter_program_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterProgramGuideBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for diagnostics: if both programTime and title were missing, id would hold
    // programTime at the break, so only that one is reported.
    missingId: {
      id = R.id.playIcon;
      FrameLayout playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.programDescription;
      TextView programDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.programTime;
      TextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The lookup result is typed by the ConstraintLayout variable, so a view with this id but of
      // another type throws ClassCastException instead of the missing-view error.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PresenterProgramGuideBinding((LinearLayout) rootView, playIcon, programDescription,
          programName, programTime, progress, root, title);
    }
    // Reached only through a break; getResourceName converts the stored id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
