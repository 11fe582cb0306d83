/*
 * Binds view_avatar_pack, a ConstraintLayout root with a HorizontalGridView named avatars and a
 * name text. inflate builds the tree and passes its root to bind. bind looks up avatars, then
 * name, and if either is absent it throws with the first missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewAvatarPackBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Leanback row widget that lays its children out in a grid that scrolls horizontally.
   */
  public final HorizontalGridView avatars;

  public final SubpixelTextView name;

  private ViewAvatarPackBinding(ConstraintLayout rootView, HorizontalGridView avatars,
      SubpixelTextView name) {
    this.rootView = rootView;
    this.avatars = avatars;
    this.name = name;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewAvatarPackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAvatarPackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, only supplies layout parameters during inflation; attaching afterwards
    // keeps the returned root as the inflated layout.
    View root = inflater.inflate(R.layout.view_avatar_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAvatarPackBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If avatars is present and name is absent, id ends as R.id.name, which getResourceName below
    // turns into the message text.
    missingId: {
      id = R.id.avatars;
      HorizontalGridView avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ViewAvatarPackBinding((ConstraintLayout) rootView, avatars, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
