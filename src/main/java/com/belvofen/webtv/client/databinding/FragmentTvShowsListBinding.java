/*
 * Binds the TV shows list screen: a MultiStateView root with an empty-state text, a progress bar,
 * and a focus-dispatching container around the shows RecyclerView. inflate builds the tree and
 * passes it to bind. bind resolves emptyView, progress, tvShowsContainer and tvShowsList in that
 * order, takes stateView from the root, and throws with the name of the first missing ID.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.DispatchFocusFrameLayout;
import com.kennyc.view.MultiStateView;

public final class FragmentTvShowsListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progress;

  /**
   * The same object as the root, so this field and getRoot() refer to one view.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final DispatchFocusFrameLayout tvShowsContainer;

  @NonNull
  public final RecyclerView tvShowsList;

  private FragmentTvShowsListBinding(@NonNull MultiStateView rootView,
      @NonNull TextView emptyView, @NonNull ProgressBar progress,
      @NonNull MultiStateView stateView,
      @NonNull DispatchFocusFrameLayout tvShowsContainer, @NonNull RecyclerView tvShowsList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progress = progress;
    this.stateView = stateView;
    this.tvShowsContainer = tvShowsContainer;
    this.tvShowsList = tvShowsList;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It must be non-null if attachToParent is true, because
    // the root is then added to it explicitly.
    View root = inflater.inflate(R.layout.fragment_tv_shows_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowsListBinding bind(@NonNull View rootView) {
    int id;
    // Each null result leaves the block with id naming that view. If progress is missing, for
    // instance, the later searches never run.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Taken by casting the root, so there is no null check here. A root of another type throws
      // ClassCastException before tvShowsContainer is searched.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.tvShowsContainer;
      DispatchFocusFrameLayout tvShowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvShowsContainer == null) {
        break missingId;
      }

      id = R.id.tvShowsList;
      // The search covers the whole tree below the root, so tvShowsList is found even when it sits
      // inside tvShowsContainer.
      RecyclerView tvShowsList = ViewBindings.findChildViewById(rootView, id);
      if (tvShowsList == null) {
        break missingId;
      }

      return new FragmentTvShowsListBinding((MultiStateView) rootView, emptyView, progress,
          stateView, tvShowsContainer, tvShowsList);
    }
    // Reached only through a break, with id holding the first required ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
