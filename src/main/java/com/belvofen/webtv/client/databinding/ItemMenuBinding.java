/*
 * Holds direct references to the card, icon and label views of the item_menu layout, whose root
 * must be a ScaleFrameLayout. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each child by id in a fixed order and fails as soon as one is missing, naming that
 * one in the exception.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.ScaleFrameLayout;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class ItemMenuBinding implements ViewBinding {

  @NonNull

  private final ScaleFrameLayout rootView;

  @NonNull

  public final CardView card;

  @NonNull

  public final ImageViewCompat icon;

  @NonNull

  public final TextViewCompat label;

  private ItemMenuBinding(@NonNull ScaleFrameLayout rootView,

      @NonNull CardView card,

      @NonNull ImageViewCompat icon,

      @NonNull TextViewCompat label) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while the view is
    // attached separately below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Remembers the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card;
      // The lookup order card, icon, label decides which id is reported when more than one view is
      // absent.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewCompat label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScaleFrameLayout.
      return new ItemMenuBinding((ScaleFrameLayout) rootView, card, icon, label);
    }
    // This point is reached only through a break, and id then holds the missing view's id, which
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
