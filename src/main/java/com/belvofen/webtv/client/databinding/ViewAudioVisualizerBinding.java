/*
 * Binds view_audio_visualizer, a FrameLayout root that holds the playback controls dock, the
 * playback background and an ExoVisualizer. inflate builds the tree and passes its root to bind.
 * bind finds the three children by id and fails with the resource name of the first one missing.
 * The root also serves as playbackFragmentRoot.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.ExoVisualizer;

public final class ViewAudioVisualizerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout playbackControlsDock;

  public final FrameLayout playbackFragmentBackground;

  /**
   * Same object as rootView, because the root itself carries this id.
   */
  public final FrameLayout playbackFragmentRoot;

  public final ExoVisualizer visualizer;

  private ViewAudioVisualizerBinding(FrameLayout rootView, FrameLayout playbackControlsDock,
      FrameLayout playbackFragmentBackground, FrameLayout playbackFragmentRoot,
      ExoVisualizer visualizer) {
    this.rootView = rootView;
    this.playbackControlsDock = playbackControlsDock;
    this.playbackFragmentBackground = playbackFragmentBackground;
    this.playbackFragmentRoot = playbackFragmentRoot;
    this.visualizer = visualizer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewAudioVisualizerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAudioVisualizerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_audio_visualizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAudioVisualizerBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run dock, background, then visualizer. id is set before each one, so a break leaves
    // it naming the first view that is absent.
    missingId: {
      id = R.id.playback_controls_dock;
      FrameLayout playbackControlsDock = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsDock == null) {
        break missingId;
      }

      id = R.id.playback_fragment_background;
      FrameLayout playbackFragmentBackground = ViewBindings.findChildViewById(rootView, id);
      if (playbackFragmentBackground == null) {
        break missingId;
      }

      // The root is cast, not searched, so this step cannot break. id keeps the background's id
      // until it is overwritten before the visualizer search.
      FrameLayout playbackFragmentRoot = (FrameLayout) rootView;

      id = R.id.visualizer;
      ExoVisualizer visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }

      return new ViewAudioVisualizerBinding((FrameLayout) rootView, playbackControlsDock,
          playbackFragmentBackground, playbackFragmentRoot, visualizer);
    }
    // For example, if the dock and background are present but the visualizer is not, id is
    // R.id.visualizer and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
