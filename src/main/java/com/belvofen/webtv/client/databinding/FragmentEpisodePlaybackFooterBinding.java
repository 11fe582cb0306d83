/*
 * Inflates the episode playback footer layout, rooted in a ConstraintLayout, and keeps typed
 * references to twelve of its views: nine image buttons, a VideoSeekBar and two text views. The
 * inflate overloads build the view tree and hand it to bind, which finds each view by id in
 * declaration order and only then calls the private constructor, so every public field of an
 * instance is non-null. A missing view ends binding with a NullPointerException naming the first
 * absent id.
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
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public final class FragmentEpisodePlaybackFooterBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers can reach constraint-specific layout
   * methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final AppCompatImageButton episodes;

  @NonNull
  public final AppCompatImageButton favorite;

  @NonNull
  public final AppCompatImageButton ff;

  @NonNull
  public final AppCompatImageButton next;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final AppCompatImageButton previous;

  @NonNull
  public final AppCompatImageButton rev;

  @NonNull
  public final VideoSeekBar seekBar;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final TextView totalDuration;

  /**
   * Only bind calls this, after each argument was found non-null.
   */
  private FragmentEpisodePlaybackFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPosition, @NonNull AppCompatImageButton episodes,
      @NonNull AppCompatImageButton favorite, @NonNull AppCompatImageButton ff,
      @NonNull AppCompatImageButton next, @NonNull AppCompatImageButton playPause,
      @NonNull AppCompatImageButton previous, @NonNull AppCompatImageButton rev,
      @NonNull VideoSeekBar seekBar, @NonNull AppCompatImageButton settings,
      @NonNull AppCompatImageButton subtitles, @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.currentPosition = currentPosition;
    this.episodes = episodes;
    this.favorite = favorite;
    this.ff = ff;
    this.next = next;
    this.playPause = playPause;
    this.previous = previous;
    this.rev = rev;
    this.seekBar = seekBar;
    this.settings = settings;
    this.subtitles = subtitles;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes yield no layout params and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; parent, when non-null, only supplies layout params
    // matching its type, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_episode_playback_footer, parent, false);
    // With attachToParent true a null parent would fail at addView, so a parent must be passed
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodePlaybackFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the lookup, so breaking out leaves id equal to the first missing
    // view's id and later lookups are skipped. If seekBar is absent, the eight views before it are
    // found and seekBar is reported.
    missingId: {
      id = R.id.currentPosition;
      // Searches rootView's descendants; null means the id is absent, while a view of another
      // class under this id throws ClassCastException on assignment.
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.episodes;
      AppCompatImageButton episodes = ViewBindings.findChildViewById(rootView, id);
      if (episodes == null) {
        break missingId;
      }

      id = R.id.favorite;
      AppCompatImageButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.ff;
      AppCompatImageButton ff = ViewBindings.findChildViewById(rootView, id);
      if (ff == null) {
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

      id = R.id.rev;
      AppCompatImageButton rev = ViewBindings.findChildViewById(rootView, id);
      if (rev == null) {
        break missingId;
      }

      id = R.id.seekBar;
      VideoSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.subtitles;
      AppCompatImageButton subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.totalDuration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // All twelve views were found; the cast fails with ClassCastException if the layout's root
      // element is not a ConstraintLayout.
      return new FragmentEpisodePlaybackFooterBinding((ConstraintLayout) rootView, currentPosition,
          episodes, favorite, ff, next, playPause, previous, rev, seekBar, settings, subtitles,
          totalDuration);
    }
    // getResourceName gives the package:type/entry form of the id, which is more readable than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
