/*
 * Binds the epg_program_item_view layout, giving a ConstraintLayout root plus its more button and
 * its program name and time text views. bind checks more, programName and programTime in that
 * order and throws a NullPointerException naming the first missing id. inflate produces the root
 * and passes it to bind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class EpgProgramItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton more;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  /**
   * Refers to the same ConstraintLayout object as rootView, so root and getRoot give the same
   * view.
   */
  @NonNull
  public final ConstraintLayout root;

  private EpgProgramItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton more, @NonNull TextView programName,
      @NonNull TextView programTime, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.more = more;
    this.programName = programName;
    this.programTime = programTime;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgProgramItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgProgramItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epg_program_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgProgramItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so the error after the block can name the view that broke
    // out of it.
    missingId: {
      id = R.id.more;
      AppCompatImageButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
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

      // The root is taken from rootView by cast rather than looked up, so it needs no id check and
      // cannot fail with the missing-view error. A root of another type throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new EpgProgramItemViewBinding((ConstraintLayout) rootView, more, programName,
          programTime, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
