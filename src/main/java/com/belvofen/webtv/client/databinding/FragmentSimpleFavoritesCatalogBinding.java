/*
 * Holds typed references to the views of the fragment_simple_favorites_catalog layout, whose root
 * must be a ConstraintLayout. Both inflate overloads end in bind, which searches rootView for each
 * child by id and creates the instance only after all of them are found. The instructions entry is
 * not a plain view: the view found under that id is wrapped in its own ViewNavigationInfoBinding,
 * and callers reach its children through that nested object. A missing view stops binding with a
 * NullPointerException naming the id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentSimpleFavoritesCatalogBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final VerticalGridView content;

  @NonNull
  public final TextClock date;

  @NonNull
  public final SubpixelTextView emptyView;

  /**
   * A nested binding built from the view with id instructions, not the view itself.
   */
  @NonNull
  public final ViewNavigationInfoBinding instructions;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final TextClock month;

  @NonNull
  public final VerticalGridView playlists;

  @NonNull
  public final EditTextCompat search;

  @NonNull
  public final LinearLayout sideBar;

  /**
   * Private, so bind, which rejects every missing view, is the only way to create an instance.
   */
  private FragmentSimpleFavoritesCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextClock clock, @NonNull VerticalGridView content,
      @NonNull TextClock date, @NonNull SubpixelTextView emptyView,
      @NonNull ViewNavigationInfoBinding instructions, @NonNull ImageViewCompat logo,
      @NonNull TextClock month, @NonNull VerticalGridView playlists, @NonNull EditTextCompat search,
      @NonNull LinearLayout sideBar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clock = clock;
    this.content = content;
    this.date = date;
    this.emptyView = emptyView;
    this.instructions = instructions;
    this.logo = logo;
    this.month = month;
    this.playlists = playlists;
    this.search = search;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent-derived LayoutParams are set on
   * the root.
   */
  @NonNull
  public static FragmentSimpleFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; the explicit addView below attaches root only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simple_favorites_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a failure here leaves root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleFavoritesCatalogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id set to the failing id. Lookups
    // run in field order, so if both date and search are missing, the message names date.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.content;
      VerticalGridView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextClock date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.emptyView;
      SubpixelTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.instructions;
      // Found as a plain View because only the nested binding needs its concrete children.
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      // Built as soon as the lookup succeeds, so any exception from ViewNavigationInfoBinding.bind
      // propagates before logo and the later ids are checked.
      ViewNavigationInfoBinding binding_instructions = ViewNavigationInfoBinding.bind(instructions);

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.month;
      TextClock month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.playlists;
      VerticalGridView playlists = ViewBindings.findChildViewById(rootView, id);
      if (playlists == null) {
        break missingId;
      }

      id = R.id.search;
      EditTextCompat search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sideBar;
      LinearLayout sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind have succeeded. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSimpleFavoritesCatalogBinding((ConstraintLayout) rootView, barrier, clock,
          content, date, emptyView, binding_instructions, logo, month, playlists, search, sideBar);
    }
    // Converts the numeric id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
