/*
 * Binds the fragment_movies_search layout, rooted at a PersistentFocusWrapper, to a search input,
 * a RecyclerView of movies, an empty-state TextView and a MultiStateView. Inflation goes through
 * bind, which looks up each child in turn and throws on the first one absent. Here loadingView is
 * a child found by id, separate from the view getRoot() returns, unlike layouts whose root is the
 * MultiStateView.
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
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentMoviesSearchBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final RecyclerView moviesList;

  @NonNull
  public final EditTextCompat searchInput;

  private FragmentMoviesSearchBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull TextView emptyView, @NonNull MultiStateView loadingView,
      @NonNull RecyclerView moviesList, @NonNull EditTextCompat searchInput) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.moviesList = moviesList;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done afterwards, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_movies_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesSearchBinding bind(@NonNull View rootView) {
    // id holds the id being checked. If searchInput and moviesList are both missing, the break
    // comes at moviesList, and only that one is reported.
    int id;
    missingId: {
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

      id = R.id.moviesList;
      RecyclerView moviesList = ViewBindings.findChildViewById(rootView, id);
      if (moviesList == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditTextCompat searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a PersistentFocusWrapper.
      return new FragmentMoviesSearchBinding((PersistentFocusWrapper) rootView, emptyView,
          loadingView, moviesList, searchInput);
    }
    // getResourceName turns the last id tried into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
