/*
 * Wraps an inflated presenter_video_title_description layout and gives callers typed references to
 * its thirteen child views: text views, a rating image, a cast container and a tags list. Either
 * inflate overload inflates the layout and passes its root to bind, the only caller of the
 * constructor. bind resolves every child by ID in a fixed order. It then either builds the binding
 * or throws with the name of the first missing ID. The root must be a ConstraintLayout, because
 * bind casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterVideoTitleDescriptionBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, cast in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All thirteen public view fields are non-null once constructed, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout cast;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView director;

  @NonNull
  public final SubpixelTextView directorTitle;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final ImageViewCompat mpaaRating;

  @NonNull
  public final SubpixelTextView producer;

  @NonNull
  public final SubpixelTextView producerTitle;

  @NonNull
  public final SubpixelTextView studio;

  @NonNull
  public final SubpixelTextView studioTitle;

  @NonNull
  public final RecyclerView tags;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final SubpixelTextView year;

  private PresenterVideoTitleDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cast, @NonNull SubpixelTextView description,
      @NonNull SubpixelTextView director, @NonNull SubpixelTextView directorTitle,
      @NonNull SubpixelTextView duration, @NonNull ImageViewCompat mpaaRating,
      @NonNull SubpixelTextView producer, @NonNull SubpixelTextView producerTitle,
      @NonNull SubpixelTextView studio, @NonNull SubpixelTextView studioTitle,
      @NonNull RecyclerView tags, @NonNull SubpixelTextView title, @NonNull SubpixelTextView year) {
    this.rootView = rootView;
    this.cast = cast;
    this.description = description;
    this.director = director;
    this.directorTitle = directorTitle;
    this.duration = duration;
    this.mpaaRating = mpaaRating;
    this.producer = producer;
    this.producerTitle = producerTitle;
    this.studio = studio;
    this.studioTitle = studioTitle;
    this.tags = tags;
    this.title = title;
    this.year = year;
  }

  /**
   * Returns the root typed as ConstraintLayout instead of View, so constraint-specific methods
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static PresenterVideoTitleDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterVideoTitleDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params and is told not to attach, so it returns
    // the inflated root that bind needs; attachment happens afterwards.
    View root = inflater.inflate(R.layout.presenter_video_title_description, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterVideoTitleDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it holding the ID that was not found, and
    // the code after the block reports that ID.
    missingId: {
      id = R.id.cast;
      LinearLayout cast = ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if several views are absent only the first one in this
      // order is reported; if both director and year are missing, the message names director.
      id = R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.director;
      SubpixelTextView director = ViewBindings.findChildViewById(rootView, id);
      if (director == null) {
        break missingId;
      }

      id = R.id.directorTitle;
      SubpixelTextView directorTitle = ViewBindings.findChildViewById(rootView, id);
      if (directorTitle == null) {
        break missingId;
      }

      id = R.id.duration;
      SubpixelTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.mpaaRating;
      ImageViewCompat mpaaRating = ViewBindings.findChildViewById(rootView, id);
      if (mpaaRating == null) {
        break missingId;
      }

      id = R.id.producer;
      SubpixelTextView producer = ViewBindings.findChildViewById(rootView, id);
      if (producer == null) {
        break missingId;
      }

      id = R.id.producerTitle;
      SubpixelTextView producerTitle = ViewBindings.findChildViewById(rootView, id);
      if (producerTitle == null) {
        break missingId;
      }

      id = R.id.studio;
      SubpixelTextView studio = ViewBindings.findChildViewById(rootView, id);
      if (studio == null) {
        break missingId;
      }

      id = R.id.studioTitle;
      SubpixelTextView studioTitle = ViewBindings.findChildViewById(rootView, id);
      if (studioTitle == null) {
        break missingId;
      }

      id = R.id.tags;
      // tags is typed as RecyclerView, so callers still have to give it an adapter and a layout
      // manager before it shows anything.
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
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

      // Reached only when all thirteen views are found; a root of any other class fails here with
      // ClassCastException instead of the message below.
      return new PresenterVideoTitleDescriptionBinding((ConstraintLayout) rootView, cast,
          description, director, directorTitle, duration, mpaaRating, producer, producerTitle,
          studio, studioTitle, tags, title, year);
    }
    // getResourceName converts the int ID into its package:type/entry resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
