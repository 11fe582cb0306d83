/*
 * Wraps a layout with no child views to look up, keeping only its root View. inflate builds
 * view_ellas_menu_item_view_spacer, optionally adds it to a parent, and bind wraps the result.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewEllasMenuItemViewSpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewEllasMenuItemViewSpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasMenuItemViewSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasMenuItemViewSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. If attachToParent is true with a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_ellas_menu_item_view_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasMenuItemViewSpacerBinding bind(@NonNull View rootView) {
    // Only null is rejected. Any other View is accepted, because nothing is cast or searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewEllasMenuItemViewSpacerBinding(rootView);
  }
}
