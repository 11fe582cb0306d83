/*
 * Binds a titled row: a LinearLayout root with a title text and a FocusHandlingHorizontalGridView
 * for the row's items. inflate creates the tree from R.layout.presenter_simple_row and passes it
 * to bind. bind resolves items, then title, and stores them with the root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class PresenterSimpleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusHandlingHorizontalGridView items;

  @NonNull
  public final TextViewCompat title;

  private PresenterSimpleRowBinding(@NonNull LinearLayout rootView,
      @NonNull FocusHandlingHorizontalGridView items, @NonNull TextViewCompat title) {
    this.rootView = rootView;
    this.items = items;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterSimpleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached row with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterSimpleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false, because the attach is done by
    // addView on parent.
    View root = inflater.inflate(R.layout.presenter_simple_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterSimpleRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // items is searched before title, so if both are absent the exception reports items.
      id = R.id.items;
      FocusHandlingHorizontalGridView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCompat title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root. Another root type throws ClassCastException once both
      // children are found.
      return new PresenterSimpleRowBinding((LinearLayout) rootView, items, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
