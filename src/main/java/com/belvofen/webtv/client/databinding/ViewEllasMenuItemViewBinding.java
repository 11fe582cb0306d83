/*
 * Wraps a layout whose root is itself a MenuItemView, exposing it both as the root and as
 * menuItemView, which are the same object. inflate builds view_ellas_menu_item_view, optionally
 * attaches it to a parent and passes the root to bind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.view.MenuItemView;

public final class ViewEllasMenuItemViewBinding implements ViewBinding {
  @NonNull
  private final MenuItemView rootView;

  @NonNull
  public final MenuItemView menuItemView;

  private ViewEllasMenuItemViewBinding(@NonNull MenuItemView rootView,
      @NonNull MenuItemView menuItemView) {
    this.rootView = rootView;
    this.menuItemView = menuItemView;
  }

  @Override
  @NonNull
  public MenuItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasMenuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. If attachToParent is true with a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_ellas_menu_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasMenuItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens; the root is the view itself. A root that is not a MenuItemView
    // throws ClassCastException here.
    MenuItemView menuItemView = (MenuItemView) rootView;

    return new ViewEllasMenuItemViewBinding((MenuItemView) rootView, menuItemView);
  }
}
