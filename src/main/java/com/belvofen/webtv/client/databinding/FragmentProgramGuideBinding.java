/*
 * Gives typed, non-null access to the views of the fragment_program_guide layout, so callers never
 * look widgets up by id themselves. The two inflate overloads build the layout and pass its root
 * to bind, or a caller can pass an already inflated root to bind directly. bind looks up every
 * required child in a fixed order and builds the binding only when all of them are found. The
 * footer child is wrapped in its own nested footer binding. A missing id ends in a
 * NullPointerException naming that id's resource entry, so a layout edit that drops a view fails
 * at bind time.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

/**
 * The constructor is private, so instances come only from bind, and every field is final and set
 * once.
 */
public final class FragmentProgramGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView catchupTitle;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final ImageViewCompat channelsListArrowDown;

  @NonNull
  public final ImageViewCompat channelsListArrowUp;

  @NonNull
  public final TextView channelsListError;

  @NonNull
  public final ContentLoadingProgressBar channelsListLoadingProgressBar;

  @NonNull
  public final TextClock date;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final RecyclerView datesList;

  @NonNull
  public final ImageViewCompat datesListArrowLeft;

  @NonNull
  public final ImageViewCompat datesListArrowRight;

  @NonNull
  public final SubpixelTextView description;

  /**
   * Holds the nested binding of the included footer layout rather than the raw view; bind creates
   * it from the child with id footer.
   */
  @NonNull
  public final ViewEllasTvGuideFooterBinding footer;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final Button playLive;

  @NonNull
  public final LinearLayout programEmpty;

  @NonNull
  public final RecyclerView programList;

  @NonNull
  public final ImageViewCompat programListArrowDown;

  @NonNull
  public final TextView programLoadingError;

  @NonNull
  public final ContentLoadingProgressBar programLoadingProgress;

  @NonNull
  public final ProgressBar programProgress;

  @NonNull
  public final SubpixelTextView programTime;

  @NonNull
  public final TextClock time;

  /**
   * Stores each argument without checking it; bind reaches this only after every lookup has
   * returned a non-null view.
   */
  private FragmentProgramGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView catchupTitle, @NonNull RecyclerView channelsList,
      @NonNull ImageViewCompat channelsListArrowDown,
      @NonNull ImageViewCompat channelsListArrowUp, @NonNull TextView channelsListError,
      @NonNull ContentLoadingProgressBar channelsListLoadingProgressBar, @NonNull TextClock date,
      @NonNull LinearLayout dates, @NonNull RecyclerView datesList,
      @NonNull ImageViewCompat datesListArrowLeft, @NonNull ImageViewCompat datesListArrowRight,
      @NonNull SubpixelTextView description, @NonNull ViewEllasTvGuideFooterBinding footer,
      @NonNull SubpixelTextView name, @NonNull Button playLive,
      @NonNull LinearLayout programEmpty, @NonNull RecyclerView programList,
      @NonNull ImageViewCompat programListArrowDown, @NonNull TextView programLoadingError,
      @NonNull ContentLoadingProgressBar programLoadingProgress,
      @NonNull ProgressBar programProgress, @NonNull SubpixelTextView programTime,
      @NonNull TextClock time) {
    this.rootView = rootView;
    this.catchupTitle = catchupTitle;
    this.channelsList = channelsList;
    this.channelsListArrowDown = channelsListArrowDown;
    this.channelsListArrowUp = channelsListArrowUp;
    this.channelsListError = channelsListError;
    this.channelsListLoadingProgressBar = channelsListLoadingProgressBar;
    this.date = date;
    this.dates = dates;
    this.datesList = datesList;
    this.datesListArrowLeft = datesListArrowLeft;
    this.datesListArrowRight = datesListArrowRight;
    this.description = description;
    this.footer = footer;
    this.name = name;
    this.playLive = playLive;
    this.programEmpty = programEmpty;
    this.programList = programList;
    this.programListArrowDown = programListArrowDown;
    this.programLoadingError = programLoadingError;
    this.programLoadingProgress = programLoadingProgress;
    this.programProgress = programProgress;
    this.programTime = programTime;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root from the XML, so the
   * caller's container supplies them later.
   */
  @NonNull
  public static FragmentProgramGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater returns the new root itself rather than the
    // parent, and a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_program_guide, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProgramGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that failed; the return at the end is the only way out when all views are
    // found.
    missingId: {
      id = R.id.catchupTitle;
      // findChildViewById searches only below rootView, never rootView itself; if rootView is not
      // a ViewGroup, this first lookup returns null and catchupTitle is the id reported.
      SubpixelTextView catchupTitle = ViewBindings.findChildViewById(rootView, id);
      if (catchupTitle == null) {
        break missingId;
      }

      id = R.id.channelsList;
      RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.channelsListArrowDown;
      ImageViewCompat channelsListArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (channelsListArrowDown == null) {
        break missingId;
      }

      id = R.id.channelsListArrowUp;
      ImageViewCompat channelsListArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (channelsListArrowUp == null) {
        break missingId;
      }

      id = R.id.channelsListError;
      TextView channelsListError = ViewBindings.findChildViewById(rootView, id);
      if (channelsListError == null) {
        break missingId;
      }

      id = R.id.channelsListLoadingProgressBar;
      ContentLoadingProgressBar channelsListLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (channelsListLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.date;
      TextClock date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.datesList;
      RecyclerView datesList = ViewBindings.findChildViewById(rootView, id);
      if (datesList == null) {
        break missingId;
      }

      id = R.id.datesListArrowLeft;
      ImageViewCompat datesListArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (datesListArrowLeft == null) {
        break missingId;
      }

      id = R.id.datesListArrowRight;
      ImageViewCompat datesListArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (datesListArrowRight == null) {
        break missingId;
      }

      id = R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.footer;
      // The footer is fetched as a plain View because its fields live in a separate binding class.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // This nested bind does its own lookups, and anything it throws passes straight out of this
      // method, not through the labelled break.
      ViewEllasTvGuideFooterBinding binding_footer = ViewEllasTvGuideFooterBinding.bind(footer);

      id = R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.playLive;
      Button playLive = ViewBindings.findChildViewById(rootView, id);
      if (playLive == null) {
        break missingId;
      }

      id = R.id.programEmpty;
      LinearLayout programEmpty = ViewBindings.findChildViewById(rootView, id);
      if (programEmpty == null) {
        break missingId;
      }

      id = R.id.programList;
      RecyclerView programList = ViewBindings.findChildViewById(rootView, id);
      if (programList == null) {
        break missingId;
      }

      id = R.id.programListArrowDown;
      ImageViewCompat programListArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (programListArrowDown == null) {
        break missingId;
      }

      id = R.id.programLoadingError;
      TextView programLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (programLoadingError == null) {
        break missingId;
      }

      id = R.id.programLoadingProgress;
      ContentLoadingProgressBar programLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (programLoadingProgress == null) {
        break missingId;
      }

      id = R.id.programProgress;
      ProgressBar programProgress = ViewBindings.findChildViewById(rootView, id);
      if (programProgress == null) {
        break missingId;
      }

      id = R.id.programTime;
      SubpixelTextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      id = R.id.time;
      TextClock time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a root of another type fails here
      // with ClassCastException instead of the missing-view error.
      return new FragmentProgramGuideBinding((ConstraintLayout) rootView, catchupTitle, channelsList,
          channelsListArrowDown, channelsListArrowUp, channelsListError,
          channelsListLoadingProgressBar, date, dates, datesList, datesListArrowLeft,
          datesListArrowRight, description, binding_footer, name, playLive, programEmpty,
          programList, programListArrowDown, programLoadingError, programLoadingProgress,
          programProgress, programTime, time);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry form, so a
    // missing time view is reported with an id/time entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
