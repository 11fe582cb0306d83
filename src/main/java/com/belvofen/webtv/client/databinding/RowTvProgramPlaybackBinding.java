/*
 * Exposes the views of the row_tv_program_playback layout as typed fields. Both inflate methods
 * build the layout and then pass its root to bind. bind looks up each of the eleven child views by
 * id and only creates the holder once every lookup has succeeded. If any view is absent, bind
 * throws a NullPointerException naming the first id it could not find, so the layout's ids and the
 * fields here must stay in step. getRoot gives back the ConstraintLayout root that bind received.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

/**
 * Instances are immutable holders; every field is assigned once in the private constructor and
 * none can be null.
 */
public final class RowTvProgramPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton aspectRatio;

  @NonNull
  public final TextView aspectRatioLabel;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final AppCompatImageButton fastBackward;

  @NonNull
  public final AppCompatImageButton fastForward;

  @NonNull
  public final AppCompatButton goToLive;

  @NonNull
  public final AppCompatImageButton next;

  @NonNull
  public final ImageViewCompat playPause;

  @NonNull
  public final VideoSeekBar playbackProgress;

  @NonNull
  public final AppCompatImageButton previous;

  @NonNull
  public final TextView totalDuration;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it passes only
   * views it has already found.
   */
  private RowTvProgramPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton aspectRatio, @NonNull TextView aspectRatioLabel,
      @NonNull TextView currentPosition, @NonNull AppCompatImageButton fastBackward,
      @NonNull AppCompatImageButton fastForward, @NonNull AppCompatButton goToLive,
      @NonNull AppCompatImageButton next, @NonNull ImageViewCompat playPause,
      @NonNull VideoSeekBar playbackProgress, @NonNull AppCompatImageButton previous,
      @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.aspectRatio = aspectRatio;
    this.aspectRatioLabel = aspectRatioLabel;
    this.currentPosition = currentPosition;
    this.fastBackward = fastBackward;
    this.fastForward = fastForward;
    this.goToLive = goToLive;
    this.next = next;
    this.playPause = playPause;
    this.playbackProgress = playbackProgress;
    this.previous = previous;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching is wanted. This keeps
    // root equal to the inflated layout instead of the parent that inflate returns on attach; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.row_tv_program_playback, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTvProgramPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any break out of this labelled block skips the return and falls through to the error path,
    // where id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.aspectRatio;
      // findChildViewById returns null when no child view carries the id, and that null is what
      // triggers the break.
      AppCompatImageButton aspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio == null) {
        break missingId;
      }

      id = R.id.aspectRatioLabel;
      TextView aspectRatioLabel = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioLabel == null) {
        break missingId;
      }

      id = R.id.currentPosition;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.fastBackward;
      AppCompatImageButton fastBackward = ViewBindings.findChildViewById(rootView, id);
      if (fastBackward == null) {
        break missingId;
      }

      id = R.id.fastForward;
      AppCompatImageButton fastForward = ViewBindings.findChildViewById(rootView, id);
      if (fastForward == null) {
        break missingId;
      }

      id = R.id.goToLive;
      AppCompatButton goToLive = ViewBindings.findChildViewById(rootView, id);
      if (goToLive == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.playPause;
      ImageViewCompat playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.playbackProgress;
      VideoSeekBar playbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgress == null) {
        break missingId;
      }

      id = R.id.previous;
      AppCompatImageButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.totalDuration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than NullPointerException.
      return new RowTvProgramPlaybackBinding((ConstraintLayout) rootView, aspectRatio,
          aspectRatioLabel, currentPosition, fastBackward, fastForward, goToLive, next, playPause,
          playbackProgress, previous, totalDuration);
    }
    // The numeric id is turned into its resource name for the message. For example, if only next
    // is missing, the lookups stop with id set to R.id.next, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
