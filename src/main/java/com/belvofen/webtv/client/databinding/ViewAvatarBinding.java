/*
 * Binds view_avatar, a FrameLayout root holding a CircleImageView avatar and a circle view.
 * inflate builds the tree, optionally adds it to parent, and passes its root to bind. bind looks
 * up avatar, then circle, and throws with the first missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewAvatarBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CircleImageView avatar;

  public final View circle;

  private ViewAvatarBinding(FrameLayout rootView, CircleImageView avatar, View circle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.circle = circle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewAvatarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_avatar, parent, false);
    // addView runs only when asked; inflating with attach set to false keeps root as the
    // FrameLayout instead of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAvatarBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If avatar is missing, id is R.id.avatar and circle is never searched. The binding is built
    // only when both views are found.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewAvatarBinding((FrameLayout) rootView, avatar, circle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
