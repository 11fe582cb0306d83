/*
 * Gives typed access to the two text views of view_future_two_line_card_item. inflate adds the
 * layout's content straight into the caller's parent and then binds against that parent, so the
 * parent becomes the binding's root. bind looks up both children by the platform ids text1 and
 * text2 and throws as soon as one is absent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewFutureTwoLineCardItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SubpixelTextView text1;

  @NonNull
  public final SubpixelTextView text2;

  private ViewFutureTwoLineCardItemBinding(@NonNull View rootView, @NonNull SubpixelTextView text1,
      @NonNull SubpixelTextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFutureTwoLineCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because the content is attached into it and it becomes the binding's
    // root. The explicit check gives a named NullPointerException instead of a failure deep inside
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why parent, not the
    // returned view, is searched next.
    inflater.inflate(R.layout.view_future_two_line_card_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFutureTwoLineCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so an early exit leaves id naming the view that was
    // not found. text1 is checked first, so when both views are missing the message names text1.
    missingId: {
      id = android.R.id.text1;
      SubpixelTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      SubpixelTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new ViewFutureTwoLineCardItemBinding(rootView, text1, text2);
    }
    // Turns the numeric id into its package:type/name form for the message. Resources throws
    // NotFoundException here if the id itself is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
