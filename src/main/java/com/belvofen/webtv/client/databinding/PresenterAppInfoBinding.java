/*
 * Holds the card container, icon and name label of an app info item, rooted in a ConstraintLayout.
 * inflate creates the views and bind resolves the three children by id in order. bind throws for
 * the first one not found, so all fields are non-null in any binding it returns.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterAppInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final TextView name;

  private PresenterAppInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout card,
      @NonNull ImageViewCompat icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the new root; the optional addView below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.presenter_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterAppInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card, icon, name, and a break leaves id set to the one that returned null.
    missingId: {
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All three children exist here; a root of another type than ConstraintLayout fails this
      // cast.
      return new PresenterAppInfoBinding((ConstraintLayout) rootView, card, icon, name);
    }
    // Reports the missing view by resource name rather than by raw id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
