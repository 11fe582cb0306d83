/*
 * Binds the apps search layout, R.layout.fragment_apps_search, to typed fields for the result
 * grid, the empty-state text, the loading state view and the search input. inflate builds the tree
 * and passes its root to bind. bind requires all four children and casts the root itself to
 * PersistentFocusWrapper.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentAppsSearchBinding implements ViewBinding {
  /**
   * Returned only through getRoot(); no public field refers to the root.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final VerticalGridView appsList;

  @NonNull
  public final SubpixelTextView emptyView;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final EditTextCompat searchInput;

  private FragmentAppsSearchBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull VerticalGridView appsList, @NonNull SubpixelTextView emptyView,
      @NonNull MultiStateView loadingView, @NonNull EditTextCompat searchInput) {
    this.rootView = rootView;
    this.appsList = appsList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_apps_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Checks run top to bottom and stop at the first null, so the message names only that view.
    missingId: {
      id = R.id.appsList;
      VerticalGridView appsList = ViewBindings.findChildViewById(rootView, id);
      if (appsList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      SubpixelTextView emptyView = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast only after all four lookups succeed, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new FragmentAppsSearchBinding((PersistentFocusWrapper) rootView, appsList, emptyView,
          loadingView, searchInput);
    }
    // The message is built from the resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
