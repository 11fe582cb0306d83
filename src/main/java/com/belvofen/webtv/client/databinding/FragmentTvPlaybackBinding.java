/*
 * Holds typed references to the views of fragment_tv_playback: a catalog container, the category
 * and channel lists, empty and loading views, and a search field. Inflation goes through inflate,
 * which passes the new tree to bind. bind resolves the six children by ID in a fixed order and
 * constructs the instance only when all are found; otherwise it throws an exception naming the
 * first missing ID. The root must be a PersistentFocusWrapper, because bind casts the passed view
 * to that type.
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
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentTvPlaybackBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete type, so callers can use PersistentFocusWrapper
   * methods without a cast.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final LinearLayout catalogView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final EditTextCompat search;

  private FragmentTvPlaybackBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull LinearLayout catalogView, @NonNull RecyclerView categoriesList,
      @NonNull RecyclerView channelsList, @NonNull TextView emptyView,
      @NonNull LinearLayout loadingView, @NonNull EditTextCompat search) {
    this.rootView = rootView;
    this.catalogView = catalogView;
    this.categoriesList = categoriesList;
    this.channelsList = channelsList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.search = search;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root and not the parent; a
    // given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_tv_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The six lookups run in order, and the first null breaks to the exception below, so the views
    // after it are not looked up.
    missingId: {
      id = R.id.catalogView;
      LinearLayout catalogView = ViewBindings.findChildViewById(rootView, id);
      if (catalogView == null) {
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

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search;
      // search must be an EditTextCompat; a view of another type with this ID fails the assignment
      // with a ClassCastException instead of the named error.
      EditTextCompat search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only when all six views are found. The cast requires the passed view to be a
      // PersistentFocusWrapper.
      return new FragmentTvPlaybackBinding((PersistentFocusWrapper) rootView, catalogView,
          categoriesList, channelsList, emptyView, loadingView, search);
    }
    // id holds the ID of the failed lookup. For example, if catalogView and categoriesList are
    // found but channelsList is absent, the message names channelsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
