package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

/**
 * Built the same way as the guide binding, with a private constructor reached only through bind.
 */
public final class FragmentProgramPlaybackBinding implements ViewBinding {
  /**
   * bind casts the given root to PersistentFocusWrapper, so the layout's root element must be that
   * class or a subclass of it.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  /**
   * The Space fields are looked up and checked like every other field, so removing one from the
   * layout makes bind throw even though it shows no content.
   */
  @NonNull
  public final Space bottomGuide;

  @NonNull
  public final AppCompatImageButton cc;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final Space endGuide;

  @NonNull
  public final AppCompatImageButton fastBackward;

  @NonNull
  public final AppCompatImageButton fastForward;

  @NonNull
  public final Button goLive;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final AppCompatImageButton next;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final AppCompatImageButton previous;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  /**
   * Typed as the app's own VideoSeekBar, so the view with id progress must be that class or a
   * subclass of it for the assignment in bind to succeed.
   */
  @NonNull
  public final VideoSeekBar progress;

  @NonNull
  public final Space progressGuide;

  @NonNull
  public final Space startGuide;

  @NonNull
  public final Space topGuide;

  @NonNull
  public final TextView totalDuration;

  /**
   * Takes each view as given; all null checks happen in bind before this is called.
   */
  private FragmentProgramPlaybackBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull Space bottomGuide, @NonNull AppCompatImageButton cc,
      @NonNull TextView channelName, @NonNull TextView currentPosition, @NonNull Space endGuide,
      @NonNull AppCompatImageButton fastBackward, @NonNull AppCompatImageButton fastForward,
      @NonNull Button goLive, @NonNull ImageViewCompat logo, @NonNull AppCompatImageButton next,
      @NonNull AppCompatImageButton playPause, @NonNull AppCompatImageButton previous,
      @NonNull TextView programDescription, @NonNull TextView programName,
      @NonNull TextView programTime, @NonNull VideoSeekBar progress,
      @NonNull Space progressGuide, @NonNull Space startGuide, @NonNull Space topGuide,
      @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.cc = cc;
    this.channelName = channelName;
    this.currentPosition = currentPosition;
    this.endGuide = endGuide;
    this.fastBackward = fastBackward;
    this.fastForward = fastForward;
    this.goLive = goLive;
    this.logo = logo;
    this.next = next;
    this.playPause = playPause;
    this.previous = previous;
    this.programDescription = programDescription;
    this.programName = programName;
    this.programTime = programTime;
    this.progress = progress;
    this.progressGuide = progressGuide;
    this.startGuide = startGuide;
    this.topGuide = topGuide;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from its XML until a container
   * adds it.
   */
  @NonNull
  public static FragmentProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent only supplies layout params, and
    // attaching is done below by addView.
    View root = inflater.inflate(R.layout.fragment_program_playback, parent, false);
    // attachToParent with a null parent leads to a call on null, so a parent is required whenever
    // this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind comes after the root may already be in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProgramPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Lookups run in the same order as the fields, and the first one that returns null breaks out
    // with id still set to its id.
    missingId: {
      id = R.id.bottomGuide;
      // Only descendants of rootView are searched; a root that is not a ViewGroup makes this first
      // lookup fail, and bottomGuide is the id reported.
      Space bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.cc;
      AppCompatImageButton cc = ViewBindings.findChildViewById(rootView, id);
      if (cc == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.currentPosition;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Space endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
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

      id = R.id.goLive;
      Button goLive = ViewBindings.findChildViewById(rootView, id);
      if (goLive == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.playPause;
      AppCompatImageButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.previous;
      AppCompatImageButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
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
      VideoSeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressGuide;
      Space progressGuide = ViewBindings.findChildViewById(rootView, id);
      if (progressGuide == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Space startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Space topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.totalDuration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // The cast happens after all twenty lookups succeed, so a root of the wrong type gives
      // ClassCastException rather than the missing-view message.
      return new FragmentProgramPlaybackBinding((PersistentFocusWrapper) rootView, bottomGuide, cc,
          channelName, currentPosition, endGuide, fastBackward, fastForward, goLive, logo, next,
          playPause, previous, programDescription, programName, programTime, progress, progressGuide,
          startGuide, topGuide, totalDuration);
    }
    // Only a break reaches here; the message carries the full resource name, for example an id/cc
    // entry when the cc button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
