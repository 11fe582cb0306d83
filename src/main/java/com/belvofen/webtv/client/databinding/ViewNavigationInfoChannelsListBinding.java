/*
 * Binds the channels-list variant of the navigation info panel: a ConstraintLayout with three text
 * views, text1 and text2 as TextView and text3 as TextViewCompat. inflate builds the tree and
 * passes its root to bind, which resolves the three ids in order and throws naming the first one
 * missing.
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
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class ViewNavigationInfoChannelsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * The layout's text3 view must be a TextViewCompat, since the lookup result is cast to that type
   * on assignment.
   */
  @NonNull
  public final TextViewCompat text3;

  private ViewNavigationInfoChannelsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextViewCompat text3) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationInfoChannelsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationInfoChannelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned; parent only provides
    // layout params until addView runs below.
    View root = inflater.inflate(R.layout.view_navigation_info_channels_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationInfoChannelsListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can report it by name.
    int id;
    // If text2 is missing, text1 has already been found and text3 is never looked up.
    missingId: {
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextViewCompat text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      return new ViewNavigationInfoChannelsListBinding((ConstraintLayout) rootView, text1, text2,
          text3);
    }
    // getResourceName turns the int id into the package:type/name form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
