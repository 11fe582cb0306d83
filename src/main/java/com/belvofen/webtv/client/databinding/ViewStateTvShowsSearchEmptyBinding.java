/*
 * Wraps the view_state_tv_shows_search_empty layout, a FrameLayout root holding one text view,
 * emptyView. inflate inflates the layout, adds it to the parent only when asked, and hands the
 * root to bind, which finds emptyView by id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class ViewStateTvShowsSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  private ViewStateTvShowsSearchEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateTvShowsSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateTvShowsSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout root. With attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_state_tv_shows_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateTvShowsSearchEmptyBinding bind(@NonNull View rootView) {
    int id;
    // If emptyView is not among the root's children, the block breaks and the resource name of
    // R.id.emptyView goes into the NullPointerException. A root that holds emptyView but is not a
    // FrameLayout throws ClassCastException instead.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new ViewStateTvShowsSearchEmptyBinding((FrameLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
