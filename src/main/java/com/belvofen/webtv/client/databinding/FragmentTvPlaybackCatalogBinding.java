/*
 * Gives typed access to the fragment_tv_playback_catalog layout, whose root is an
 * RxFocusedFrameLayout. Inside it are category and channel lists, dividers, an arrow image, a
 * focus frame, a loading MultiStateView and an included instructions layout. bind resolves the
 * children by ID one by one. For the include, it hands the found view to
 * ViewNavigationInfoChannelsListBinding.bind, which wraps it as a nested binding. Both inflate
 * overloads end in bind, and a missing view aborts construction with an exception naming its ID.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;
import com.kennyc.view.MultiStateView;

public final class FragmentTvPlaybackCatalogBinding implements ViewBinding {
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final ImageViewCompat arrowDown;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final View containerDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final PersistentFocusWrapper focusFrame;

  /**
   * Kept as a nested binding rather than a plain view, so callers reach the included layout's
   * children through that binding's own fields.
   */
  @NonNull
  public final ViewNavigationInfoChannelsListBinding instructions;

  @NonNull
  public final MultiStateView loadingView;

  /**
   * This is the same object as rootView, since both come from the one cast of the view passed to
   * bind.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  private FragmentTvPlaybackCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull ImageViewCompat arrowDown, @NonNull LinearLayout categoriesContainer,
      @NonNull RecyclerView categoriesList, @NonNull RecyclerView channelsList,
      @NonNull View containerDivider, @NonNull View divider, @NonNull TextView emptyView,
      @NonNull PersistentFocusWrapper focusFrame,
      @NonNull ViewNavigationInfoChannelsListBinding instructions,
      @NonNull MultiStateView loadingView, @NonNull RxFocusedFrameLayout root) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.categoriesContainer = categoriesContainer;
    this.categoriesList = categoriesList;
    this.channelsList = channelsList;
    this.containerDivider = containerDivider;
    this.divider = divider;
    this.emptyView = emptyView;
    this.focusFrame = focusFrame;
    this.instructions = instructions;
    this.loadingView = loadingView;
    this.root = root;
  }

  @Override
  @NonNull
  public RxFocusedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned; attachment
    // happens below only when it is requested.
    View root = inflater.inflate(R.layout.fragment_tv_playback_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Ten lookups and one nested bind run in order. A null from any lookup breaks to the error
    // path and skips everything after it.
    missingId: {
      id = R.id.arrowDown;
      ImageViewCompat arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.categoriesContainer;
      LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.channelsList;
      RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.containerDivider;
      View containerDivider = ViewBindings.findChildViewById(rootView, id);
      if (containerDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.focusFrame;
      PersistentFocusWrapper focusFrame = ViewBindings.findChildViewById(rootView, id);
      if (focusFrame == null) {
        break missingId;
      }

      id = R.id.instructions;
      // The include is looked up as a plain View because only its presence is checked here; the
      // typed wrapping happens in the nested bind call below.
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so any failure inside it
      // propagates straight out of this method instead of going through the break and the named
      // error below.
      ViewNavigationInfoChannelsListBinding binding_instructions = ViewNavigationInfoChannelsListBinding.bind(instructions);

      id = R.id.loadingView;
      MultiStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is the passed view itself, cast rather than looked up, so a top element of
      // another type fails here with a ClassCastException.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      return new FragmentTvPlaybackCatalogBinding((RxFocusedFrameLayout) rootView, arrowDown,
          categoriesContainer, categoriesList, channelsList, containerDivider, divider, emptyView,
          focusFrame, binding_instructions, loadingView, root);
    }
    // id holds the ID of the failed lookup. For example, if every view through focusFrame and the
    // include is found but loadingView is absent, the message names loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
