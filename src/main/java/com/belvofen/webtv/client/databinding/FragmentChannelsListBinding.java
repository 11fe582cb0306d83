/*
 * Holds typed references to the views of the channels list layout, so callers use fields instead
 * of id lookups. Both inflate overloads inflate fragment_channels_list and pass the root to bind.
 * bind checks each required child and throws, naming the first missing id. The MultiStateView root
 * doubles as loadingView, so rootView and loadingView are one object.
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

public final class FragmentChannelsListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout focusWrapper;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final MultiStateView loadingView;

  private FragmentChannelsListBinding(@NonNull MultiStateView rootView,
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
  public static FragmentChannelsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params for the root. Attaching happens below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channels_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it names the absent view. For example, if
    // emptyView is found but focusWrapper is not, the message names focusWrapper and itemsList is
    // never checked.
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

      // The child lookup searches only below the root, so the root is cast instead. A root of any
      // other type throws ClassCastException here.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentChannelsListBinding((MultiStateView) rootView, emptyView, focusWrapper,
          itemsList, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
