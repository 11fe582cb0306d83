/*
 * Wraps the view tree of the TV show search layout and exposes its five required child views as
 * typed final fields. The root is typed as PersistentFocusWrapper. Callers either inflate the
 * layout, optionally adding it to a parent, or hand an already inflated view to bind. Both paths
 * end in bind, which looks up each child by id and throws on the first one it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.DispatchFocusFrameLayout;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

/**
 * Holds no state beyond the view references captured at bind time, so each instance stays tied to
 * the single tree it was bound from.
 */
public final class FragmentTvShowsSearchBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EditTextCompat searchInput;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final RecyclerView tvShows;

  @NonNull
  public final DispatchFocusFrameLayout tvShowsContainer;

  /**
   * Private so that instances only come from bind, which has already checked every view for null.
   */
  private FragmentTvShowsSearchBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull ProgressBar progress, @NonNull EditTextCompat searchInput,
      @NonNull MultiStateView stateView, @NonNull RecyclerView tvShows,
      @NonNull DispatchFocusFrameLayout tvShowsContainer) {
    this.rootView = rootView;
    this.progress = progress;
    this.searchInput = searchInput;
    this.stateView = stateView;
    this.tvShows = tvShows;
    this.tvShowsContainer = tvShowsContainer;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. The view is
    // then added by hand, so bind receives the layout's own root rather than the parent. parent
    // must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tv_shows_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowsSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to report its resource name.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // names that view. For example, if progress is found but searchInput is not, id holds
    // R.id.searchInput and the message reports that resource name.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditTextCompat searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvShows;
      RecyclerView tvShows = ViewBindings.findChildViewById(rootView, id);
      if (tvShows == null) {
        break missingId;
      }

      id = R.id.tvShowsContainer;
      DispatchFocusFrameLayout tvShowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvShowsContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a PersistentFocusWrapper; any other root type throws
      // ClassCastException here, even after all five children were found.
      return new FragmentTvShowsSearchBinding((PersistentFocusWrapper) rootView, progress,
          searchInput, stateView, tvShows, tvShowsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
