/*
 * Gives typed access to the views of the apps catalog layout built from
 * R.layout.fragment_apps_catalog. The inflate methods create the tree and hand its root to bind.
 * bind looks up each required child under the root and wraps the included navigation info layout
 * in its own ViewNavigationInfoBinding. If a child is absent, bind fails with a
 * NullPointerException that names the first missing id. The root view appears both as getRoot()
 * and as the public root field, and the instance holds only final references once built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;

public final class FragmentAppsCatalogBinding implements ViewBinding {
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final RxFocusedFrameLayout appsCatalogFragmentContainer;

  @NonNull
  public final RxFocusedFrameLayout categoriesList;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  /**
   * Nested binding for an included layout; ViewNavigationInfoBinding.bind builds it from the view
   * found under R.id.instructions, and its own fields reach the views inside that include.
   */
  @NonNull
  public final ViewNavigationInfoBinding instructions;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final RecyclerView playlists;

  /**
   * Same object as rootView, exposed publicly under the root id name.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  @NonNull
  public final TextView title;

  private FragmentAppsCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull RxFocusedFrameLayout appsCatalogFragmentContainer,
      @NonNull RxFocusedFrameLayout categoriesList, @NonNull TextClock clock,
      @NonNull LinearLayout dates, @NonNull ViewNavigationInfoBinding instructions,
      @NonNull ConstraintLayout leftPanel, @NonNull ImageViewCompat logo,
      @NonNull RecyclerView playlists, @NonNull RxFocusedFrameLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.appsCatalogFragmentContainer = appsCatalogFragmentContainer;
    this.categoriesList = categoriesList;
    this.clock = clock;
    this.dates = dates;
    this.instructions = instructions;
    this.leftPanel = leftPanel;
    this.logo = logo;
    this.playlists = playlists;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RxFocusedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here and attaching happens below. A true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_apps_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsCatalogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Order matters for the error message: only the first missing id among the checks is reported.
    missingId: {
      id = R.id.apps_catalog_fragment_container;
      RxFocusedFrameLayout appsCatalogFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (appsCatalogFragmentContainer == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      RxFocusedFrameLayout categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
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

      id = R.id.instructions;
      // Found as a plain View and handed to the nested binding. A missing include breaks out
      // before bind could be called with null.
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      // This nested bind runs before leftPanel, logo, playlists and title are checked, so any
      // failure it raises comes ahead of theirs.
      ViewNavigationInfoBinding binding_instructions = ViewNavigationInfoBinding.bind(instructions);

      id = R.id.leftPanel;
      ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.playlists;
      RecyclerView playlists = ViewBindings.findChildViewById(rootView, id);
      if (playlists == null) {
        break missingId;
      }

      // Cast instead of a lookup. A root that is not an RxFocusedFrameLayout throws
      // ClassCastException here, ahead of the title check.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAppsCatalogBinding((RxFocusedFrameLayout) rootView,
          appsCatalogFragmentContainer, categoriesList, clock, dates, binding_instructions,
          leftPanel, logo, playlists, root, title);
    }
    // id still holds the value set just before the failing break, for example R.id.playlists when
    // the playlists grid is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
