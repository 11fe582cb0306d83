/*
 * Wraps the dialog_modal layout, exposing its title, message, divider, horizontal button bar and
 * three buttons as typed fields. Both inflate paths end in bind, which looks up each child in a
 * fixed order and builds the holder only when all seven are found, casting the root to
 * LinearLayout. A missing child stops the lookups and raises a NullPointerException naming that
 * child's resource.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class DialogModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final HorizontalScrollView buttonBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private DialogModalBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull HorizontalScrollView buttonBar,
      @NonNull View divider, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonBar = buttonBar;
    this.divider = divider;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; attaching happens through addView,
    // so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModalBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break the variable names the view that
    // failed. Example: if button1 and button2 are present but button3 is absent, id holds
    // R.id.button3, the message ends with its resource name, and the later views are never
    // searched.
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, R.id.button1);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, R.id.button2);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, R.id.button3);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_bar;
      HorizontalScrollView buttonBar = ViewBindings.findChildViewById(rootView, R.id.button_bar);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the children are passed in the
      // order the fields are declared.
      return new DialogModalBinding((LinearLayout) rootView, button1, button2, button3, buttonBar,
          divider, messageText, titleText);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, giving a
    // readable message for the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
