/*
 * Binds the radio playback catalog layout to typed view references, so callers reach its views
 * through fields instead of repeated id lookups. Either inflate overload loads the layout and
 * passes the new tree to bind. bind finds each required child by id in a fixed order and wraps the
 * instructions child in that included layout's own binding class. It builds the instance only when
 * every view is present, and the first absent view ends the lookup with a NullPointerException
 * naming its id. The top view must be an RxFocusedFrameLayout and is exposed both by getRoot() and
 * by the root field.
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
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;
import com.kennyc.view.MultiStateView;

public final class FragmentRadioPlaybackCatalogBinding implements ViewBinding {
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

  /**
   * Holds a binding of the included sub-layout, built in bind from the view found under
   * R.id.instructions, rather than the bare view.
   */
  @NonNull
  public final ViewNavigationInfoChannelsListBinding instructions;

  @NonNull
  public final MultiStateView loadingView;

  /**
   * Refers to the same object as rootView, since bind casts the top view once for each field.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private FragmentRadioPlaybackCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull ImageViewCompat arrowDown, @NonNull LinearLayout categoriesContainer,
      @NonNull RecyclerView categoriesList, @NonNull RecyclerView channelsList,
      @NonNull View containerDivider, @NonNull View divider, @NonNull TextView emptyView,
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
  public static FragmentRadioPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so that attaching is done explicitly below, while a non-null
    // parent still supplies layout params for the top view. When attachToParent is true, parent
    // must be non-null, or the addView call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_radio_playback_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioPlaybackCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing. For
    // example, if categoriesContainer is absent, id still holds R.id.categoriesContainer when
    // control leaves the block, and the arrowDown found just before is discarded.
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

      id = R.id.instructions;
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      // Builds the included layout's binding from the found container view, so its inner views are
      // reached through instructions.
      ViewNavigationInfoChannelsListBinding binding_instructions = ViewNavigationInfoChannelsListBinding.bind(instructions);

      id = R.id.loadingView;
      MultiStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This step does no lookup and cannot break. The cast throws ClassCastException if the
      // layout's top view is not an RxFocusedFrameLayout.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      return new FragmentRadioPlaybackCatalogBinding((RxFocusedFrameLayout) rootView, arrowDown,
          categoriesContainer, categoriesList, channelsList, containerDivider, divider, emptyView,
          binding_instructions, loadingView, root);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
