/*
 * Inflates the episode playback controller layout, whose root is a LinearLayout, and holds typed
 * references to twenty-four of its descendant views, from the image buttons and seek bar to the
 * text views and clock. Both inflate overloads end in bind, which can also be called on a tree
 * inflated elsewhere; bind looks every view up by id and passes them all to the private
 * constructor. Since only bind calls that constructor, an instance exists only when every lookup
 * succeeded, so its final fields can be read without null checks. The binding keeps no other state
 * after construction.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.SeekBarFloatingViewContainer;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.kennyc.view.MultiStateView;

public final class FragmentEpisodePlaybackControllerBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, whose LinearLayout return type narrows the View
   * declared by ViewBinding, so callers can use it as a LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCompat age;

  @NonNull
  public final AppCompatImageButton catalog;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  @NonNull
  public final AppCompatImageButton ffwd;

  @NonNull
  public final SeekBarFloatingViewContainer floatingContainer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView genre;

  @NonNull
  public final MultiStateView header;

  @NonNull
  public final AppCompatImageButton isFavorite;

  @NonNull
  public final AppCompatImageButton next;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final TextView position;

  @NonNull
  public final AppCompatImageButton previous;

  @NonNull
  public final VideoSeekBar progress;

  @NonNull
  public final AppCompatImageButton rew;

  @NonNull
  public final TextView seekToTimer;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final TextView speed;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  private FragmentEpisodePlaybackControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCompat age, @NonNull AppCompatImageButton catalog, @NonNull TextClock clock,
      @NonNull LinearLayout dates, @NonNull TextView description, @NonNull TextView duration,
      @NonNull AppCompatImageButton ffwd, @NonNull SeekBarFloatingViewContainer floatingContainer,
      @NonNull LinearLayout footer, @NonNull TextView genre, @NonNull MultiStateView header,
      @NonNull AppCompatImageButton isFavorite, @NonNull AppCompatImageButton next,
      @NonNull AppCompatImageButton playPause, @NonNull TextView position,
      @NonNull AppCompatImageButton previous, @NonNull VideoSeekBar progress,
      @NonNull AppCompatImageButton rew, @NonNull TextView seekToTimer,
      @NonNull AppCompatImageButton settings, @NonNull TextView speed,
      @NonNull AppCompatImageButton subtitles, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.age = age;
    this.catalog = catalog;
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
    this.next = next;
    this.playPause = playPause;
    this.position = position;
    this.previous = previous;
    this.progress = progress;
    this.rew = rew;
    this.seekToTimer = seekToTimer;
    this.settings = settings;
    this.speed = speed;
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
  public static FragmentEpisodePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout_width and layout_height are not turned into
    // layout params, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the root is not added during inflation; a
    // non-null parent is still passed so the inflater builds layout params of the parent's type
    // from the root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_episode_playback_controller, parent, false);
    // Adding is done here instead, on request; attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every binding, however created, comes out of bind, so a layout lacking a required id fails
    // here with the exception thrown there.
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodePlaybackControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns each failed lookup into a jump to the error path. Each step stores
    // its id before searching, so after a break the variable id names the view that was not found.
    // Lookups run in field order and stop at the first failure: if catalog and clock are both
    // missing, age is found, catalog fails, and only catalog is reported.
    missingId: {
      id = R.id.age;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id; a view with the id but of another class makes the assignment throw
      // ClassCastException rather than break out.
      ImageViewCompat age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.catalog;
      AppCompatImageButton catalog = ViewBindings.findChildViewById(rootView, id);
      if (catalog == null) {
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
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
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
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.header;
      MultiStateView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.isFavorite;
      AppCompatImageButton isFavorite = ViewBindings.findChildViewById(rootView, id);
      if (isFavorite == null) {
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

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.previous;
      AppCompatImageButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.progress;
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
      TextView seekToTimer = ViewBindings.findChildViewById(rootView, id);
      if (seekToTimer == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.subtitles;
      AppCompatImageButton subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned views. The cast requires the inflated
      // layout's root to be a LinearLayout; otherwise ClassCastException is thrown here, after
      // every child lookup has passed.
      return new FragmentEpisodePlaybackControllerBinding((LinearLayout) rootView, age, catalog,
          clock, dates, description, duration, ffwd, floatingContainer, footer, genre, header,
          isFavorite, next, playPause, position, previous, progress, rew, seekToTimer, settings,
          speed, subtitles, title, year);
    }
    // Converts the numeric id left by the break into its full name of the form package:type/entry,
    // so the message identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries, for example, a name ending in id/catalog when that view was the first
    // one absent; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
