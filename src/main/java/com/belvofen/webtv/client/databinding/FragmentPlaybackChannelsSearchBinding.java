/*
 * Gives typed access to the views of the fragment_playback_channels_search layout: a channel list,
 * an empty-state text, a loading MultiStateView and a search input under a FrameLayout root. Both
 * inflate overloads inflate the layout and delegate to bind. bind resolves the four children in
 * order and either returns a complete binding or throws, naming the first missing one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentPlaybackChannelsSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final EditTextCompat searchInput;

  private FragmentPlaybackChannelsSearchBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView channelsList, @NonNull TextView emptyView,
      @NonNull MultiStateView loadingView, @NonNull EditTextCompat searchInput) {
    this.rootView = rootView;
    this.channelsList = channelsList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackChannelsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root: with no parent there are no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackChannelsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root and the
    // parent, when given, only informs layout params. Attaching happens in the next step, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_playback_channels_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackChannelsSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just sought. For
    // example, if emptyView is missing, id is R.id.emptyView and loadingView and searchInput are
    // never looked up.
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

      id = R.id.loadingView;
      MultiStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditTextCompat searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // FrameLayout.
      return new FragmentPlaybackChannelsSearchBinding((FrameLayout) rootView, channelsList,
          emptyView, loadingView, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
