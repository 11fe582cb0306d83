/*
 * Binds the item_tv_playback_modern_category layout, which has a CheckedFrameLayout root holding
 * one TextView with id title. Each inflate overload inflates without attaching, adds the view to
 * the parent only if asked, and then calls bind. bind finds the title view or throws a
 * NullPointerException naming its resource id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.CheckedFrameLayout;

public final class ItemTvPlaybackModernCategoryBinding implements ViewBinding {

  @NonNull

  private final CheckedFrameLayout rootView;

  @NonNull

  public final TextView title;

  private ItemTvPlaybackModernCategoryBinding(@NonNull CheckedFrameLayout rootView,

      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CheckedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvPlaybackModernCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvPlaybackModernCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters here; a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.item_tv_playback_modern_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvPlaybackModernCategoryBinding bind(@NonNull View rootView) {
    // Remembers the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        // A missing title skips the return and falls through to the exception below.
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CheckedFrameLayout.
      return new ItemTvPlaybackModernCategoryBinding((CheckedFrameLayout) rootView, title);
    }
    // getResourceName returns a "package:type/entry" string, so the message ends in something like
    // com.belvofen.webtv.client:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
