/*
 * Binds the movie playback controls layout to twenty-four typed child views under a LinearLayout
 * root. These are text views for title, year, genre, description and timing, image buttons for
 * transport, speed, subtitles, settings and favorite, a seek bar with its floating container, a
 * clock, and a MultiStateView header. inflate loads the layout unattached, adds it to the parent
 * on request and hands the root to bind. bind resolves each child in a fixed order and either
 * builds the binding or throws naming the first missing id. The fields are assigned once and read
 * directly by callers.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.SeekBarFloatingViewContainer;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.kennyc.view.MultiStateView;

public final class FragmentMoviePlaybackControllerBinding implements ViewBinding {
  /**
   * Distinct from dates and footer, which are LinearLayout children found by id; getRoot returns
   * this outer one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageViewCompat, like poster. A view under this id of another class fails the lookup
   * with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final ImageViewCompat age;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final AppCompatImageButton ffwd;

  @NonNull
  public final SeekBarFloatingViewContainer floatingContainer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final SubpixelTextView genre;

  /**
   * Unlike the profile-editing binding, where the MultiStateView is the root, this one is a child
   * looked up by id like the others.
   */
  @NonNull
  public final MultiStateView header;

  @NonNull
  public final AppCompatImageButton isFavorite;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final VideoSeekBar progress;

  @NonNull
  public final AppCompatImageButton rew;

  @NonNull
  public final SubpixelTextView seekToTimer;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final SubpixelTextView speed;

  @NonNull
  public final AppCompatImageButton speedDown;

  @NonNull
  public final AppCompatImageButton speedUp;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final SubpixelTextView year;

  /**
   * Reached only from bind, after all twenty-four lookups succeeded. The argument order must match
   * the call in bind, because many parameters share a type and a swap would still compile.
   */
  private FragmentMoviePlaybackControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCompat age, @NonNull TextClock clock, @NonNull LinearLayout dates,
      @NonNull SubpixelTextView description, @NonNull SubpixelTextView duration,
      @NonNull AppCompatImageButton ffwd, @NonNull SeekBarFloatingViewContainer floatingContainer,
      @NonNull LinearLayout footer, @NonNull SubpixelTextView genre,
      @NonNull MultiStateView header, @NonNull AppCompatImageButton isFavorite,
      @NonNull AppCompatImageButton playPause, @NonNull SubpixelTextView position,
      @NonNull ImageViewCompat poster, @NonNull VideoSeekBar progress,
      @NonNull AppCompatImageButton rew, @NonNull SubpixelTextView seekToTimer,
      @NonNull AppCompatImageButton settings, @NonNull SubpixelTextView speed,
      @NonNull AppCompatImageButton speedDown, @NonNull AppCompatImageButton speedUp,
      @NonNull AppCompatImageButton subtitles, @NonNull SubpixelTextView title,
      @NonNull SubpixelTextView year) {
    this.rootView = rootView;
    this.age = age;
    this.clock = clock;
    this.dates = dates;
    this.description = description;
    this.duration = duration;
    this.ffwd = ffwd;
    this.floatingContainer = floatingContainer;
    this.footer = footer;
    this.genre = genre;
    this.header = header;
    this.isFavorite = isFavorite;
    this.playPause = playPause;
    this.position = position;
    this.poster = poster;
    this.progress = progress;
    this.rew = rew;
    this.seekToTimer = seekToTimer;
    this.settings = settings;
    this.speed = speed;
    this.speedDown = speedDown;
    this.speedUp = speedUp;
    this.subtitles = subtitles;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated LinearLayout, not parent, and
    // bind then casts it. parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_movie_playback_controller, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviePlaybackControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from age to year, and id is updated before each one. A break therefore reports
    // only the earliest missing view, for example the clock id if clock and year are both absent.
    missingId: {
      id = R.id.age;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // for an unmatched id, which ends the block.
      ImageViewCompat age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      SubpixelTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.ffwd;
      AppCompatImageButton ffwd = ViewBindings.findChildViewById(rootView, id);
      if (ffwd == null) {
        break missingId;
      }

      id = R.id.floatingContainer;
      SeekBarFloatingViewContainer floatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.genre;
      SubpixelTextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.header;
      // header is searched for among the descendants, so the layout must declare it below the
      // root, not as the root.
      MultiStateView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.isFavorite;
      AppCompatImageButton isFavorite = ViewBindings.findChildViewById(rootView, id);
      if (isFavorite == null) {
        break missingId;
      }

      id = R.id.playPause;
      AppCompatImageButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.position;
      SubpixelTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress and floatingContainer are looked up separately; bind does not check how they are
      // nested in the layout.
      VideoSeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rew;
      AppCompatImageButton rew = ViewBindings.findChildViewById(rootView, id);
      if (rew == null) {
        break missingId;
      }

      id = R.id.seekToTimer;
      SubpixelTextView seekToTimer = ViewBindings.findChildViewById(rootView, id);
      if (seekToTimer == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.speed;
      SubpixelTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speedDown;
      AppCompatImageButton speedDown = ViewBindings.findChildViewById(rootView, id);
      if (speedDown == null) {
        break missingId;
      }

      id = R.id.speedUp;
      AppCompatImageButton speedUp = ViewBindings.findChildViewById(rootView, id);
      if (speedUp == null) {
        break missingId;
      }

      id = R.id.subtitles;
      AppCompatImageButton subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      SubpixelTextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new FragmentMoviePlaybackControllerBinding((LinearLayout) rootView, age, clock, dates,
          description, duration, ffwd, floatingContainer, footer, genre, header, isFavorite,
          playPause, position, poster, progress, rew, seekToTimer, settings, speed, speedDown,
          speedUp, subtitles, title, year);
    }
    // Only reached by a break; getResourceName turns the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here marks a layout lacking a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
