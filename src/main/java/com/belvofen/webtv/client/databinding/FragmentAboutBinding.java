/*
 * Binds the fragment_about layout, a MultiStateView root that holds a RecyclerView of items.
 * inflate creates the root and hands it to bind, which requires the items child and otherwise
 * throws a NullPointerException naming it. loadingView is the root itself.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final RecyclerView items;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentAboutBinding(@NonNull MultiStateView rootView, @NonNull RecyclerView items,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.items = items;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // Cast rather than looked up, so it adds no missing-id case. A root of another type fails
      // here with ClassCastException before the binding is built.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentAboutBinding((MultiStateView) rootView, items, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
