/*
 * Wraps fragment_tv_playback_catalog_channels, a layout with a MultiStateView root that holds a
 * channel list and an empty-state text. bind looks up the two children by ID and throws an
 * exception naming the first one that is missing. The loadingView field is not looked up by ID; it
 * is the root itself, so loadingView and getRoot return the same object. The inflate methods
 * create the tree and pass it to bind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentTvPlaybackCatalogChannelsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final TextView emptyView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both, so calls on
   * loadingView act on the layout's top element.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentTvPlaybackCatalogChannelsBinding(@NonNull MultiStateView rootView,
      @NonNull RecyclerView channelsList, @NonNull TextView emptyView,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.channelsList = channelsList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackCatalogChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root; it is added to
    // the parent below only when requested.
    View root = inflater.inflate(R.layout.fragment_tv_playback_catalog_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogChannelsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Only two IDs are looked up. A null from either one breaks to the exception below.
    missingId: {
      id = R.id.channelsList;
      RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The loading view is the root, so this cast requires the layout's top element to be a
      // MultiStateView; another type fails here with a ClassCastException.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentTvPlaybackCatalogChannelsBinding((MultiStateView) rootView, channelsList,
          emptyView, loadingView);
    }
    // id is channelsList or emptyView at this point, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
