/*
 * Binds the decrease and increase buttons and the text1 and value text views of
 * view_future_value_picker. inflate attaches the layout's content into the given parent, then
 * binds with that parent as root. bind resolves the four children in a fixed order and throws on
 * the first one missing, naming it by resource name.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewFutureValuePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton decrease;

  @NonNull
  public final AppCompatImageButton increase;

  @NonNull
  public final SubpixelTextView text1;

  @NonNull
  public final SubpixelTextView value;

  private ViewFutureValuePickerBinding(@NonNull View rootView,
      @NonNull AppCompatImageButton decrease, @NonNull AppCompatImageButton increase,
      @NonNull SubpixelTextView text1, @NonNull SubpixelTextView value) {
    this.rootView = rootView;
    this.decrease = decrease;
    this.increase = increase;
    this.text1 = text1;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFutureValuePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the content is attached into it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent, so parent is what bind searches.
    inflater.inflate(R.layout.view_future_value_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFutureValuePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The views are checked in the order decrease, increase, text1, value, and only the first miss
    // is reported. If increase and value are both absent, the message names increase.
    missingId: {
      id = R.id.decrease;
      AppCompatImageButton decrease = ViewBindings.findChildViewById(rootView, id);
      if (decrease == null) {
        break missingId;
      }

      id = R.id.increase;
      AppCompatImageButton increase = ViewBindings.findChildViewById(rootView, id);
      if (increase == null) {
        break missingId;
      }

      // This id comes from the platform's android.R.id rather than the app's R.id, so the layout
      // must declare this view as @android:id/text1.
      id = android.R.id.text1;
      SubpixelTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.value;
      SubpixelTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ViewFutureValuePickerBinding(rootView, decrease, increase, text1, value);
    }
    // Builds the message from the id left by the failed lookup. getResourceName throws
    // NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
