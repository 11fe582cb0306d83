/*
 * Binds the episode list of the episode selector: a MultiStateView root containing an empty-state
 * TextView and a Leanback VerticalGridView of episodes. Either inflate overload builds the tree
 * and passes it to bind. bind checks emptyView first, then episodes, and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentTvShowEpisodesSelectorEpisodesListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final VerticalGridView episodes;

  /**
   * Refers to the root itself, so this field and getRoot() return the same instance.
   */
  @NonNull
  public final MultiStateView multiStateView;

  private FragmentTvShowEpisodesSelectorEpisodesListBinding(@NonNull MultiStateView rootView,
      @NonNull TextView emptyView, @NonNull VerticalGridView episodes,
      @NonNull MultiStateView multiStateView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.episodes = episodes;
    this.multiStateView = multiStateView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowEpisodesSelectorEpisodesListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowEpisodesSelectorEpisodesListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The explicit addView below runs only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tv_show_episodes_selector_episodes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowEpisodesSelectorEpisodesListBinding bind(@NonNull View rootView) {
    int id;
    // If emptyView is absent, the block is left with id set to R.id.emptyView, and episodes is
    // never searched.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.episodes;
      VerticalGridView episodes = ViewBindings.findChildViewById(rootView, id);
      if (episodes == null) {
        break missingId;
      }

      // Obtained by casting the root rather than by lookup. Its only failure case is a root that
      // is not a MultiStateView, which throws ClassCastException.
      MultiStateView multiStateView = (MultiStateView) rootView;

      return new FragmentTvShowEpisodesSelectorEpisodesListBinding((MultiStateView) rootView,
          emptyView, episodes, multiStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
