/*
 * Inflates the episode selector layout, rooted in a LinearLayout, and keeps typed references to
 * five views: a divider, a FrameLayout container, a MultiStateView, a leanback VerticalGridView
 * and a title TextView. inflate routes through bind, which finds each by id in order and throws a
 * NullPointerException naming the first missing one, so every field of a built binding is set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentEpisodeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout episodesContainer;

  @NonNull
  public final MultiStateView multiStateView;

  /**
   * A VerticalGridView from the leanback library, a RecyclerView-based vertical list.
   */
  @NonNull
  public final VerticalGridView seasons;

  @NonNull
  public final TextView title;

  private FragmentEpisodeSelectorBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FrameLayout episodesContainer, @NonNull MultiStateView multiStateView,
      @NonNull VerticalGridView seasons, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.episodesContainer = episodesContainer;
    this.multiStateView = multiStateView;
    this.seasons = seasons;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; parent, if given, only supplies layout params, and
    // addView below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_episode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null; id then still holds that view's id, e.g. R.id.multiStateView
    // if divider and episodesContainer were found but it was not.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.episodesContainer;
      FrameLayout episodesContainer = ViewBindings.findChildViewById(rootView, id);
      if (episodesContainer == null) {
        break missingId;
      }

      id = R.id.multiStateView;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.seasons;
      VerticalGridView seasons = ViewBindings.findChildViewById(rootView, id);
      if (seasons == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class throws ClassCastException here.
      return new FragmentEpisodeSelectorBinding((LinearLayout) rootView, divider, episodesContainer,
          multiStateView, seasons, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
