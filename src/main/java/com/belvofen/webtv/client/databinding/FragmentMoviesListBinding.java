/*
 * Binds the fragment_movies_list layout, whose root is a MultiStateView, to an empty-state
 * TextView, a RecyclerView of items and a ContentLoadingProgressBar. inflate creates the view tree
 * and passes it to bind. bind looks up the three children in order and throws on the first one
 * missing. The loadingView field is the root itself rather than a child, so loadingView and
 * getRoot() return the same object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentMoviesListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ContentLoadingProgressBar loadingMoreProgress;

  @NonNull
  public final MultiStateView loadingView;

  private FragmentMoviesListBinding(@NonNull MultiStateView rootView, @NonNull TextView emptyView,
      @NonNull RecyclerView itemsList, @NonNull ContentLoadingProgressBar loadingMoreProgress,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.itemsList = itemsList;
    this.loadingMoreProgress = loadingMoreProgress;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_movies_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesListBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the exception names the first missing view among emptyView,
    // itemsList and loadingMoreProgress.
    int id;
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.loadingMoreProgress;
      ContentLoadingProgressBar loadingMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreProgress == null) {
        break missingId;
      }

      // No lookup here: the root serves as loadingView. The cast throws ClassCastException if the
      // root is not a MultiStateView, which can only happen after all three children were found.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentMoviesListBinding((MultiStateView) rootView, emptyView, itemsList,
          loadingMoreProgress, loadingView);
    }
    // The full resource name of the missing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
