/*
 * Wraps the item_track_selection_track_groups layout, which is a single RecyclerView with no child
 * views to look up. inflate builds the view, adds it to the parent only when attachToParent is
 * true, and passes it to bind, which checks it for null and casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ItemTrackSelectionTrackGroupsBinding implements ViewBinding {

  @NonNull

  private final RecyclerView rootView;

  private ItemTrackSelectionTrackGroupsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackSelectionTrackGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackSelectionTrackGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_track_selection_track_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackSelectionTrackGroupsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a RecyclerView.
    return new ItemTrackSelectionTrackGroupsBinding((RecyclerView) rootView);
  }
}
