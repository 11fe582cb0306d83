/*
 * Wraps a navigation item layout whose root is a LeanbackNavigationMenuItemView with no child
 * views to look up. bind only checks for null and casts the root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.LeanbackNavigationMenuItemView;

public final class DesignNavigationItemBinding implements ViewBinding {
  @NonNull
  private final LeanbackNavigationMenuItemView rootView;

  private DesignNavigationItemBinding(@NonNull LeanbackNavigationMenuItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LeanbackNavigationMenuItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.design_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignNavigationItemBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only missing-view case, and it is reported
    // with the text "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    return new DesignNavigationItemBinding((LeanbackNavigationMenuItemView) rootView);
  }
}
