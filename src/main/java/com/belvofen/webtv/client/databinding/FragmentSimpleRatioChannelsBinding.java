/*
 * Inflates the fragment_simple_ratio_channels layout and keeps typed references to its views. Both
 * inflate overloads end in bind, which looks up each required child by id and hands them to the
 * private constructor, or throws naming the first id it could not find. The layout root must be a
 * MultiStateView; it is returned by getRoot and is also the loadingView field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentSimpleRatioChannelsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout focusWrapper;

  @NonNull
  public final RecyclerView itemsList;

  /**
   * Same instance as rootView: bind casts the root instead of searching below it.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentSimpleRatioChannelsBinding(@NonNull MultiStateView rootView,
      @NonNull TextView emptyView, @NonNull FrameLayout focusWrapper,
      @NonNull RecyclerView itemsList, @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.focusWrapper = focusWrapper;
    this.itemsList = itemsList;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleRatioChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleRatioChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply parent's layout params while
    // still returning the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_simple_ratio_channels, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleRatioChannelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding that view's id, so only the
    // first missing view is reported. If emptyView is found but focusWrapper is not, the message
    // names focusWrapper and itemsList is never looked up.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.focusWrapper;
      FrameLayout focusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (focusWrapper == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException rather than the missing-view
      // error.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentSimpleRatioChannelsBinding((MultiStateView) rootView, emptyView,
          focusWrapper, itemsList, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
