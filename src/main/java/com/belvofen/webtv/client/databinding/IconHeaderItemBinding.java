/*
 * Binds the icon header item layout, whose root is a LinearLayout, to typed fields for its row
 * header, description text and icon. Both inflate overloads feed bind, which checks the three
 * children in order and throws NullPointerException naming the first id it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.RowHeaderView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class IconHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RowHeaderView rowHeader;

  @NonNull
  public final SubpixelTextView rowHeaderDescription;

  @NonNull
  public final ImageViewCompat rowIcon;

  /**
   * Private so that instances only come from bind, where each view has already been checked for
   * null.
   */
  private IconHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull RowHeaderView rowHeader,
      @NonNull SubpixelTextView rowHeaderDescription, @NonNull ImageViewCompat rowIcon) {
    this.rootView = rootView;
    this.rowHeader = rowHeader;
    this.rowHeaderDescription = rowHeaderDescription;
    this.rowIcon = rowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent only for layout params; the view is then
    // added by hand, so bind gets the item's own root. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.icon_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconHeaderItemBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to report its resource name.
    int id;
    // If row_header and row_header_description are found but row_icon is not, id still holds
    // R.id.row_icon at the break, and its resource name goes into the message.
    missingId: {
      id = R.id.row_header;
      RowHeaderView rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      id = R.id.row_header_description;
      SubpixelTextView rowHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderDescription == null) {
        break missingId;
      }

      id = R.id.row_icon;
      ImageViewCompat rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // after every child was found.
      return new IconHeaderItemBinding((LinearLayout) rootView, rowHeader, rowHeaderDescription,
          rowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
