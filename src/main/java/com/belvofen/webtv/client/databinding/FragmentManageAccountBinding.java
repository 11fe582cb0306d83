/*
 * Holds typed references to the manage-account layout: a ConstraintLayout root and four children
 * named avatar, logo, subtitle and title. inflate inflates the layout and passes the root to bind.
 * bind finds each child by id and throws a NullPointerException naming the first one it cannot
 * find, so an instance is built only from a full set of children.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentManageAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat avatar;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentManageAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat avatar, @NonNull ImageViewCompat logo, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.logo = logo;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only, and attaching is done separately below; if
    // attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.fragment_manage_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAccountBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id whose lookup came back null.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageViewCompat avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown after all four lookups have succeeded.
      return new FragmentManageAccountBinding((ConstraintLayout) rootView, avatar, logo, subtitle,
          title);
    }
    // For example, if subtitle is missing, avatar and logo are found first, id stays at the
    // subtitle id, and the message ends with its resource name, package:id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
