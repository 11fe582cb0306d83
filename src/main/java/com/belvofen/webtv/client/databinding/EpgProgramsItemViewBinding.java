/*
 * Binds the epg_programs_item_view layout, a ConstraintLayout row holding a channel logo image and
 * a RecyclerView of programs. inflate builds the row and defers to bind. bind requires both
 * children, checks channelLogo before program, and reports the first missing id through a
 * NullPointerException.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class EpgProgramsItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat channelLogo;

  @NonNull
  public final RecyclerView program;

  private EpgProgramsItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat channelLogo, @NonNull RecyclerView program) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.program = program;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgProgramsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgProgramsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epg_programs_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgProgramsItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run channelLogo, then program. If both are absent, only channelLogo is reported,
    // because the first break leaves the block before program is searched.
    missingId: {
      id = R.id.channelLogo;
      ImageViewCompat channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.program;
      RecyclerView program = ViewBindings.findChildViewById(rootView, id);
      if (program == null) {
        break missingId;
      }

      // Reached only when both children were found. The root cast assumes a ConstraintLayout.
      return new EpgProgramsItemViewBinding((ConstraintLayout) rootView, channelLogo, program);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
