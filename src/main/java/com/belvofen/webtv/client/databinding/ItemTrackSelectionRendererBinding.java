/*
 * Wraps the item_track_selection_renderer layout, whose root view is the TextViewCompat exposed as
 * item. Inflation always uses attachToRoot false, so the parent only gives layout parameters, and
 * the view is added to the parent afterwards only when requested.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class ItemTrackSelectionRendererBinding implements ViewBinding {

  @NonNull

  private final TextViewCompat rootView;

  @NonNull

  public final TextViewCompat item;

  private ItemTrackSelectionRendererBinding(@NonNull TextViewCompat rootView,

      @NonNull TextViewCompat item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public TextViewCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackSelectionRendererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackSelectionRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_track_selection_renderer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackSelectionRendererBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextViewCompat item = (TextViewCompat) rootView;

    // item and the root are the same object; the cast throws ClassCastException if the layout root
    // is another view type.
    return new ItemTrackSelectionRendererBinding((TextViewCompat) rootView, item);
  }
}
