/*
 * Binds the simple promo item layout, exposing a button, a description text view and two
 * ImageViewCompat views, image and logo, as typed fields. inflate inflates
 * R.layout.presenter_item_promo_simple without attaching it, optionally adds it to the parent, and
 * then calls bind. bind looks up the four children in that order and throws NullPointerException
 * naming the first one not found. The root must be a ConstraintLayout, because it is cast when the
 * binding is built.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterItemPromoSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageViewCompat image;

  @NonNull
  public final ImageViewCompat logo;

  /**
   * Private, so every instance comes from bind with all four children already found.
   */
  private PresenterItemPromoSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView description, @NonNull ImageViewCompat image, @NonNull ImageViewCompat logo) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.image = image;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterItemPromoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterItemPromoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so root is the item itself. addView runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.presenter_item_promo_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterItemPromoSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding that child's ID. For example, if logo is
    // absent, id is R.id.logo when the block exits.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageViewCompat image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The root cast can still fail if the
      // layout's root is not a ConstraintLayout.
      return new PresenterItemPromoSimpleBinding((ConstraintLayout) rootView, button, description,
          image, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
