/*
 * Binds the item_tv_playback_modern_channel layout, a CheckedLinearLayout root with four required
 * children: categories, logo, number and title. inflate always inflates detached, adds the result
 * to parent only when attachToParent is true, and hands it to bind. bind looks the children up in
 * that order and keeps the current id in a local, so the first missing child is named in the
 * thrown NullPointerException.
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
import com.belvofen.webtv.client.simple.util.ui.view.CheckedLinearLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ItemTvPlaybackModernChannelBinding implements ViewBinding {

  @NonNull

  private final CheckedLinearLayout rootView;

  @NonNull

  public final TextView categories;

  @NonNull

  public final ImageViewCompat logo;

  @NonNull

  public final TextView number;

  @NonNull

  public final TextView title;

  private ItemTvPlaybackModernChannelBinding(@NonNull CheckedLinearLayout rootView,

      @NonNull TextView categories,

      @NonNull ImageViewCompat logo,

      @NonNull TextView number,

      @NonNull TextView title) {
    this.rootView = rootView;
    this.categories = categories;
    this.logo = logo;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public CheckedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvPlaybackModernChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvPlaybackModernChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without attaching
    // it; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_tv_playback_modern_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvPlaybackModernChannelBinding bind(@NonNull View rootView) {
    // Remembers the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.categories;
      // The lookup order matters only for the error: if both logo and title are missing, logo is
      // the one reported.
      TextView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast throws ClassCastException if the
      // root is of another type.
      return new ItemTvPlaybackModernChannelBinding((CheckedLinearLayout) rootView, categories,
          logo, number, title);
    }
    // getResourceName gives a "package:id/name" string, so a missing number view yields a message
    // ending in :id/number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
