/*
 * Gives typed access to the playback header layout: a ConstraintLayout root with channel logo,
 * channel name, clock, and program name, date and description views. Both inflate overloads build
 * the view tree and end in bind; bind can also be handed a tree that already exists. bind looks up
 * the six required children in a fixed order and stops at the first one that is absent. Because of
 * this, any instance it returns has every field set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentTvProgramPlaybackHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat channelLogo;

  @NonNull
  public final SubpixelTextView channelName;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final SubpixelTextView programDate;

  @NonNull
  public final SubpixelTextView programDescription;

  @NonNull
  public final SubpixelTextView programName;

  /**
   * Private, so bind is the only place an instance is made, and only after every lookup has
   * succeeded.
   */
  private FragmentTvProgramPlaybackHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat channelLogo, @NonNull SubpixelTextView channelName,
      @NonNull TextClock clock, @NonNull SubpixelTextView programDate,
      @NonNull SubpixelTextView programDescription, @NonNull SubpixelTextView programName) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.clock = clock;
    this.programDate = programDate;
    this.programDescription = programDescription;
    this.programName = programName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvProgramPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvProgramPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the view. Attaching happens below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tv_program_playback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvProgramPlaybackHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A null result leaves the block with id still
    // naming the view that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.channelLogo;
      // findChildViewById searches the descendants below rootView, so a view nested deeper in the
      // layout is still found.
      ImageViewCompat channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channelName;
      SubpixelTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.programDate;
      SubpixelTextView programDate = ViewBindings.findChildViewById(rootView, id);
      if (programDate == null) {
        break missingId;
      }

      id = R.id.programDescription;
      SubpixelTextView programDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
        break missingId;
      }

      id = R.id.programName;
      SubpixelTextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentTvProgramPlaybackHeaderBinding((ConstraintLayout) rootView, channelLogo,
          channelName, clock, programDate, programDescription, programName);
    }
    // Reached only through a break. For example, if clock is absent, id equals R.id.clock at this
    // point, and the exception message ends with that view's resource name rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
