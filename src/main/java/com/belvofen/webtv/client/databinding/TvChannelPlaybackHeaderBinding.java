/*
 * Holds typed references to the views of the TV channel playback header: a clock and a date, the
 * channel's name, number, tags and poster, and the current program's name, time, description and
 * progress bar. Both inflate methods inflate the layout unattached and then call bind, adding the
 * view to the parent themselves only when asked. bind looks up each child by id in a fixed order
 * and throws on the first one missing. The root ConstraintLayout is stored twice, as rootView and
 * as headerView.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

/**
 * Instances come only from bind, so every field is non-null once an instance exists.
 */
public final class TvChannelPlaybackHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final TextView currentProgramDescription;

  @NonNull
  public final SubpixelTextView currentProgramName;

  @NonNull
  public final ProgressBar currentProgramProgress;

  @NonNull
  public final SubpixelTextView currentProgramTime;

  @NonNull
  public final TextClock date;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final SubpixelTextView tvChannelName;

  @NonNull
  public final SubpixelTextView tvChannelNumber;

  @NonNull
  public final ImageViewCompat tvChannelPoster;

  @NonNull
  public final SubpixelTextView tvChannelTags;

  private TvChannelPlaybackHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextClock clock, @NonNull TextView currentProgramDescription,
      @NonNull SubpixelTextView currentProgramName, @NonNull ProgressBar currentProgramProgress,
      @NonNull SubpixelTextView currentProgramTime, @NonNull TextClock date,
      @NonNull ConstraintLayout headerView, @NonNull SubpixelTextView tvChannelName,
      @NonNull SubpixelTextView tvChannelNumber, @NonNull ImageViewCompat tvChannelPoster,
      @NonNull SubpixelTextView tvChannelTags) {
    this.rootView = rootView;
    this.clock = clock;
    this.currentProgramDescription = currentProgramDescription;
    this.currentProgramName = currentProgramName;
    this.currentProgramProgress = currentProgramProgress;
    this.currentProgramTime = currentProgramTime;
    this.date = date;
    this.headerView = headerView;
    this.tvChannelName = tvChannelName;
    this.tvChannelNumber = tvChannelNumber;
    this.tvChannelPoster = tvChannelPoster;
    this.tvChannelTags = tvChannelTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that headerView refers to.
    return rootView;
  }

  @NonNull
  public static TvChannelPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvChannelPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching lets the parent shape the layout parameters
    // while this method controls adding. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.tv_channel_playback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvChannelPlaybackHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, and id still holds the id of the lookup
    // that failed.
    missingId: {
      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.currentProgramDescription;
      TextView currentProgramDescription = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramDescription == null) {
        break missingId;
      }

      id = R.id.currentProgramName;
      SubpixelTextView currentProgramName = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramName == null) {
        break missingId;
      }

      id = R.id.currentProgramProgress;
      ProgressBar currentProgramProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramProgress == null) {
        break missingId;
      }

      id = R.id.currentProgramTime;
      SubpixelTextView currentProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramTime == null) {
        break missingId;
      }

      id = R.id.date;
      TextClock date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // headerView is the root itself, cast rather than looked up, so it never triggers the
      // missing-view path. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout headerView = (ConstraintLayout) rootView;

      id = R.id.tvChannelName;
      SubpixelTextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tvChannelNumber;
      SubpixelTextView tvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      id = R.id.tvChannelPoster;
      ImageViewCompat tvChannelPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelPoster == null) {
        break missingId;
      }

      id = R.id.tvChannelTags;
      SubpixelTextView tvChannelTags = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTags == null) {
        break missingId;
      }

      // rootView and headerView end up as the same object.
      return new TvChannelPlaybackHeaderBinding((ConstraintLayout) rootView, clock,
          currentProgramDescription, currentProgramName, currentProgramProgress,
          currentProgramTime, date, headerView, tvChannelName, tvChannelNumber, tvChannelPoster,
          tvChannelTags);
    }
    // getResourceName gives the full package:type/name string, so the message names the view the
    // layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
