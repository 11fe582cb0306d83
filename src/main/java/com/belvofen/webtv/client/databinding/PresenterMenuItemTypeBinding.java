/*
 * Binds the presenter_menu_item_type layout, whose root is a GlowLayout, and exposes an icon, a
 * title and the root itself. bind looks up the two children in order and reuses the root view as
 * the presenterMenuItem field, so getRoot and presenterMenuItem return the same object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterMenuItemTypeBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final ImageViewCompat icon;

  /**
   * Same instance as rootView; no child lookup backs it.
   */
  @NonNull
  public final GlowLayout presenterMenuItem;

  @NonNull
  public final SubpixelTextView title;

  private PresenterMenuItemTypeBinding(@NonNull GlowLayout rootView, @NonNull ImageViewCompat icon,
      @NonNull GlowLayout presenterMenuItem, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.presenterMenuItem = presenterMenuItem;
    this.title = title;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterMenuItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterMenuItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.presenter_menu_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterMenuItemTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming the missing view, and the code after the block
    // turns that id into a resource name for the NullPointerException message.
    missingId: {
      id = R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view error, if the layout root is not
      // a GlowLayout.
      GlowLayout presenterMenuItem = (GlowLayout) rootView;

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PresenterMenuItemTypeBinding((GlowLayout) rootView, icon, presenterMenuItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
