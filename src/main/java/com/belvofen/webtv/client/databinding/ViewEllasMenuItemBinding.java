/*
 * Gives typed access to a menu item's icon, title, indicator view and two spacers. Unlike the
 * other view bindings here, its inflate requires a parent and adds the layout's views straight
 * into it, so the parent itself is the root this binding returns. bind searches the children of
 * rootView by id in a fixed order and throws on the first one missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewEllasMenuItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Space iconSpacer;

  @NonNull
  public final View indicator;

  @NonNull
  public final Space indicatorSpacer;

  @NonNull
  public final SubpixelTextView title;

  private ViewEllasMenuItemBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull Space iconSpacer, @NonNull View indicator, @NonNull Space indicatorSpacer,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconSpacer = iconSpacer;
    this.indicator = indicator;
    this.indicatorSpacer = indicatorSpacer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException naming parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null root adds the inflated views to parent. That is why
    // bind is given parent rather than the inflated view.
    inflater.inflate(R.layout.view_ellas_menu_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEllasMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block breaks out at the first missing view and leaves id set to its id, which the
    // message after the block reports.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconSpacer;
      Space iconSpacer = ViewBindings.findChildViewById(rootView, id);
      if (iconSpacer == null) {
        break missingId;
      }

      id = R.id.indicator;
      // indicator is typed only as View, so any view with that id satisfies the lookup.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorSpacer;
      Space indicatorSpacer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSpacer == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View can serve as the root.
      return new ViewEllasMenuItemBinding(rootView, icon, iconSpacer, indicator, indicatorSpacer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
