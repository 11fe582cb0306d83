/*
 * Binds one entry of the season selector: a ConstraintLayout root with an arrow image and a season
 * title text. inflate builds the tree from R.layout.presenter_season_selector_item, attaches it by
 * hand when asked, and passes it to bind. bind fetches arrow, then seasonTitle, and stores all
 * three views in final fields.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterSeasonSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat arrow;

  @NonNull
  public final SubpixelTextView seasonTitle;

  private PresenterSeasonSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat arrow, @NonNull SubpixelTextView seasonTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.seasonTitle = seasonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterSeasonSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterSeasonSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater apply the root's layout_ attributes
    // against it. With attachToParent true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.presenter_season_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterSeasonSelectorItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // arrow is tried first, so a layout missing both views reports arrow.
      id = R.id.arrow;
      ImageViewCompat arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.seasonTitle;
      SubpixelTextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      // Only reached when both lookups found views. Casting a root of another type throws
      // ClassCastException.
      return new PresenterSeasonSelectorItemBinding((ConstraintLayout) rootView, arrow, seasonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
