/*
 * Gives typed access to fragment_tv_playback_catalog_modern, a ConstraintLayout holding up and
 * down arrow images, a categories list and a channels list, each with a PersistentFocusWrapper
 * container, and a TextClock. bind resolves all seven children by ID in order and builds the
 * instance only when every one is found. The root is taken as the passed view cast to
 * ConstraintLayout. Both inflate overloads create the tree and delegate to bind, so the
 * missing-view check applies on every path.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentTvPlaybackCatalogModernBinding implements ViewBinding {
  /**
   * There is no public field for the root, so getRoot is the only access to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat arrowDown;

  @NonNull
  public final ImageViewCompat arrowUp;

  @NonNull
  public final RecyclerView categories;

  /**
   * The container is looked up by its own ID, separately from categories, so bind does not check
   * that the list actually sits inside this container.
   */
  @NonNull
  public final PersistentFocusWrapper categoriesContainer;

  @NonNull
  public final RecyclerView channels;

  @NonNull
  public final PersistentFocusWrapper channelsContainer;

  @NonNull
  public final TextClock clock;

  private FragmentTvPlaybackCatalogModernBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat arrowDown, @NonNull ImageViewCompat arrowUp,
      @NonNull RecyclerView categories, @NonNull PersistentFocusWrapper categoriesContainer,
      @NonNull RecyclerView channels, @NonNull PersistentFocusWrapper channelsContainer,
      @NonNull TextClock clock) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.categories = categories;
    this.categoriesContainer = categoriesContainer;
    this.channels = channels;
    this.channelsContainer = channelsContainer;
    this.clock = clock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackCatalogModernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; a given parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_tv_playback_catalog_modern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends here, so a layout missing any of the seven views throws
    // before a binding is returned.
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogModernBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Seven lookups run in order, and a null from any one breaks out and skips the rest.
    missingId: {
      id = R.id.arrowDown;
      ImageViewCompat arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrowUp;
      ImageViewCompat arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.categoriesContainer;
      PersistentFocusWrapper categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.channels;
      RecyclerView channels = ViewBindings.findChildViewById(rootView, id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.channelsContainer;
      PersistentFocusWrapper channelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelsContainer == null) {
        break missingId;
      }

      id = R.id.clock;
      // The found view must be a TextClock; a view of another type with this ID fails the
      // assignment with a ClassCastException.
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      // Reached only when all seven views are found. The cast requires the passed view to be a
      // ConstraintLayout.
      return new FragmentTvPlaybackCatalogModernBinding((ConstraintLayout) rootView, arrowDown,
          arrowUp, categories, categoriesContainer, channels, channelsContainer, clock);
    }
    // For example, if both arrows and categories are found but categoriesContainer is absent, id
    // still holds R.id.categoriesContainer and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
