/*
 * Wraps the views of the fragment_tv_channel_info layout in typed fields, so callers reach the
 * clock, the program texts, the progress bar and the row of buttons without repeated lookups.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated tree to bind. Both paths end in bind, which looks up each child by ID and builds an
 * instance only after every lookup succeeds. An instance holds nothing beyond these view
 * references, which the private constructor sets once. If any listed view is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.google.android.material.button.MaterialButton;

public final class FragmentTvChannelInfoBinding implements ViewBinding {
  /**
   * Top element of the inflated tree, returned by getRoot. bind casts the passed view to
   * ConstraintLayout, so a layout whose top element is another type fails at that cast with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clock;

  @NonNull
  public final TextView currentProgramDescription;

  @NonNull
  public final TextView currentProgramName;

  @NonNull
  public final ProgressBar currentProgramProgress;

  @NonNull
  public final TextView currentProgramTime;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final MaterialButton favorite;

  @NonNull
  public final View footer;

  @NonNull
  public final TextView genre;

  @NonNull
  public final View header;

  @NonNull
  public final MaterialButton info;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final MaterialButton nextPrevChannel;

  @NonNull
  public final MaterialButton openEpg;

  @NonNull
  public final MaterialButton openList;

  @NonNull
  public final MaterialButton restart;

  /**
   * This is the same object as rootView, because bind assigns both from the one passed view; it is
   * the public handle on the layout's top element.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton subtitles;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton togglePlay;

  /**
   * The constructor is private, so an instance can only come from bind after every view has been
   * checked. Several parameters share a type, so the argument order must match the call in bind; a
   * swapped pair of TextViews or MaterialButtons would still compile but would bind the wrong
   * view.
   */
  private FragmentTvChannelInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clock,
      @NonNull TextView currentProgramDescription, @NonNull TextView currentProgramName,
      @NonNull ProgressBar currentProgramProgress, @NonNull TextView currentProgramTime,
      @NonNull LinearLayout dates, @NonNull MaterialButton favorite, @NonNull View footer,
      @NonNull TextView genre, @NonNull View header, @NonNull MaterialButton info,
      @NonNull ImageViewCompat logo, @NonNull MaterialButton nextPrevChannel,
      @NonNull MaterialButton openEpg, @NonNull MaterialButton openList,
      @NonNull MaterialButton restart, @NonNull ConstraintLayout root,
      @NonNull MaterialButton subtitles, @NonNull TextView title,
      @NonNull MaterialButton togglePlay) {
    this.rootView = rootView;
    this.clock = clock;
    this.currentProgramDescription = currentProgramDescription;
    this.currentProgramName = currentProgramName;
    this.currentProgramProgress = currentProgramProgress;
    this.currentProgramTime = currentProgramTime;
    this.dates = dates;
    this.favorite = favorite;
    this.footer = footer;
    this.genre = genre;
    this.header = header;
    this.info = info;
    this.logo = logo;
    this.nextPrevChannel = nextPrevChannel;
    this.openEpg = openEpg;
    this.openList = openList;
    this.restart = restart;
    this.root = root;
    this.subtitles = subtitles;
    this.title = title;
    this.togglePlay = togglePlay;
  }

  /**
   * Returns the same object that the public root field holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root are not resolved against
    // any container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given, so the parent only supplies layout
    // parameters and inflate returns the layout's own root rather than the parent; attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.fragment_tv_channel_info, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    // Both inflate overloads finish here, so their lookups and failure rule are the same as for
    // callers that inflate the tree themselves.
    return bind(root);
  }

  @NonNull
  public static FragmentTvChannelInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the error path after it and skips the
    // constructor; the block ends normally only through its return.
    missingId: {
      id = R.id.clock;
      // findChildViewById returns null when no descendant carries the ID. The typed assignment
      // relies on the found view being a TextView, so a view of another type with this ID escapes
      // as a ClassCastException rather than the named error.
      TextView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.currentProgramDescription;
      TextView currentProgramDescription = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramDescription == null) {
        break missingId;
      }

      id = R.id.currentProgramName;
      TextView currentProgramName = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramName == null) {
        break missingId;
      }

      id = R.id.currentProgramProgress;
      ProgressBar currentProgramProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramProgress == null) {
        break missingId;
      }

      id = R.id.currentProgramTime;
      TextView currentProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (currentProgramTime == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.favorite;
      MaterialButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nextPrevChannel;
      MaterialButton nextPrevChannel = ViewBindings.findChildViewById(rootView, id);
      if (nextPrevChannel == null) {
        break missingId;
      }

      id = R.id.openEpg;
      MaterialButton openEpg = ViewBindings.findChildViewById(rootView, id);
      if (openEpg == null) {
        break missingId;
      }

      id = R.id.openList;
      MaterialButton openList = ViewBindings.findChildViewById(rootView, id);
      if (openList == null) {
        break missingId;
      }

      id = R.id.restart;
      MaterialButton restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      // The root is the passed view itself, cast here rather than looked up by ID, so this cast
      // requires rootView to be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.subtitles;
      MaterialButton subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.togglePlay;
      MaterialButton togglePlay = ViewBindings.findChildViewById(rootView, id);
      if (togglePlay == null) {
        break missingId;
      }

      // This return is reached only when all nineteen lookups above have returned a view, so every
      // field declared non-null really is non-null.
      return new FragmentTvChannelInfoBinding((ConstraintLayout) rootView, clock,
          currentProgramDescription, currentProgramName, currentProgramProgress,
          currentProgramTime, dates, favorite, footer, genre, header, info, logo, nextPrevChannel,
          openEpg, openList, restart, root, subtitles, title, togglePlay);
    }
    // id still holds the last ID tried, which is the one that failed. For example, if clock
    // through footer resolve but genre is absent, id equals R.id.genre and the message names the
    // genre resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes the missing view surface at bind time with its resource name, instead of
    // as a later null dereference of a field declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
