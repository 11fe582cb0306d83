/*
 * Holds the views of the activity_pin_code_input layout: four PinCodeDigitView digits inside a
 * LinearLayout row, a title and a subtitle, and cancel and done buttons under a FrameLayout root.
 * inflate builds the layout and passes its root to bind. bind resolves the nine children by id in
 * a fixed order and throws on the first one that is absent. The class keeps no state beyond these
 * final references, all of which are non-null once construction succeeds.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PinCodeDigitView;

public final class ActivityPinCodeInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final PinCodeDigitView digit1;

  @NonNull
  public final PinCodeDigitView digit2;

  @NonNull
  public final PinCodeDigitView digit3;

  @NonNull
  public final PinCodeDigitView digit4;

  @NonNull
  public final LinearLayout digits;

  @NonNull
  public final Button done;

  @NonNull
  public final SubpixelTextView pinSubTitle;

  @NonNull
  public final SubpixelTextView pinTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityPinCodeInputBinding(@NonNull FrameLayout rootView, @NonNull Button cancel,
      @NonNull PinCodeDigitView digit1, @NonNull PinCodeDigitView digit2,
      @NonNull PinCodeDigitView digit3, @NonNull PinCodeDigitView digit4,
      @NonNull LinearLayout digits, @NonNull Button done, @NonNull SubpixelTextView pinSubTitle,
      @NonNull SubpixelTextView pinTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digits = digits;
    this.done = done;
    this.pinSubTitle = pinSubTitle;
    this.pinTitle = pinTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view only afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pin_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinCodeInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id first, so a break leaves id pointing at the first missing
    // view; later views are not searched.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.digit1;
      PinCodeDigitView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      PinCodeDigitView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      PinCodeDigitView digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      PinCodeDigitView digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digits;
      LinearLayout digits = ViewBindings.findChildViewById(rootView, id);
      if (digits == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The layout ids pin_subTitle and pin_title correspond to the camel-case fields pinSubTitle
      // and pinTitle, so search the layout by the underscore names.
      id = R.id.pin_subTitle;
      SubpixelTextView pinSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinSubTitle == null) {
        break missingId;
      }

      id = R.id.pin_title;
      SubpixelTextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      // The cast requires the given root view to be a FrameLayout, or it throws ClassCastException
      // instead of the missing-view error.
      return new ActivityPinCodeInputBinding((FrameLayout) rootView, cancel, digit1, digit2, digit3,
          digit4, digits, done, pinSubTitle, pinTitle);
    }
    // getResourceName expands the remembered id into the package:type/entry form. If digit3 is
    // missing, for example, the message ends in id/digit3 and names the fourth view checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
