/*
 * Binds a footer layout that has no child views to look up; the binding only wraps its
 * ConstraintLayout root. inflate creates the layout unattached and optionally adds it to a parent,
 * and bind checks and casts the root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class FragmentMoviePlaybackFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMoviePlaybackFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_movie_playback_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviePlaybackFooterBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only guard; a null root throws naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new FragmentMoviePlaybackFooterBinding((ConstraintLayout) rootView);
  }
}
