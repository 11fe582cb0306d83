/*
 * Binds the view_epg_program_cell layout, a FrameLayout root holding a name label, a play icon, a
 * progress bar and a time label, each exposed as a final field. The inflate overloads create the
 * view, add it to parent when asked, and pass it to bind. bind looks up every child by id and
 * fails fast if any one is absent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewEpgProgramCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageViewCompat play;

  @NonNull
  public final ProgressBar programProgress;

  @NonNull
  public final TextView time;

  private ViewEpgProgramCellBinding(@NonNull FrameLayout rootView, @NonNull TextView name,
      @NonNull ImageViewCompat play, @NonNull ProgressBar programProgress,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.name = name;
    this.play = play;
    this.programProgress = programProgress;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpgProgramCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpgProgramCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching happens on the next line, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_epg_program_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpgProgramCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit. Each missing child breaks out
    // while id still holds that child's resource id, so the code after the block can name it.
    missingId: {
      // Lookups run in a fixed order: name, play, programProgress, then time. Only the first
      // missing child is reported, even if several are absent.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.play;
      ImageViewCompat play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.programProgress;
      ProgressBar programProgress = ViewBindings.findChildViewById(rootView, id);
      if (programProgress == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new ViewEpgProgramCellBinding((FrameLayout) rootView, name, play, programProgress,
          time);
    }
    // For example, a layout without the progress bar passes the first two lookups and fails the
    // third. id then holds R.id.programProgress, and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
