/*
 * Wraps the item_track_selection_format layout, whose root is itself the AppCompatCheckedTextView,
 * so no child lookup takes place. inflate always inflates without attaching, adds the view to
 * parent only when asked, and then hands it to bind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ItemTrackSelectionFormatBinding implements ViewBinding {

  @NonNull

  private final AppCompatCheckedTextView rootView;

  @NonNull

  public final AppCompatCheckedTextView formatItem;

  private ItemTrackSelectionFormatBinding(@NonNull AppCompatCheckedTextView rootView,

      @NonNull AppCompatCheckedTextView formatItem) {
    this.rootView = rootView;
    this.formatItem = formatItem;
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackSelectionFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackSelectionFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_track_selection_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackSelectionFormatBinding bind(@NonNull View rootView) {
    // Callers that ignore the NonNull annotation fail here with the message rootView, not later at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatCheckedTextView formatItem = (AppCompatCheckedTextView) rootView;

    // rootView and formatItem are the same view, and the cast throws ClassCastException if the
    // layout root is another type.
    return new ItemTrackSelectionFormatBinding((AppCompatCheckedTextView) rootView, formatItem);
  }
}
