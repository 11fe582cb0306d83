/*
 * Binds a radio channel tile whose LinearLayout root holds a ConstraintLayout card, a catch-up
 * image, an icon, a name text and a time-shift text. inflate creates the tree from
 * R.layout.presenter_simple_radio_channel and passes it to bind. Callers with an already inflated
 * view can call bind directly. bind checks the five children in declaration order and throws a
 * NullPointerException naming the first absent one, so no field is null after construction.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class PresenterSimpleRadioChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested container. The other four views are searched from the root, so they are found whether
   * or not they sit inside card.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageViewCompat catchup;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextViewCompat timeShift;

  private PresenterSimpleRadioChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout card, @NonNull ImageViewCompat catchup,
      @NonNull ImageViewCompat icon, @NonNull TextView name, @NonNull TextViewCompat timeShift) {
    this.rootView = rootView;
    this.card = card;
    this.catchup = catchup;
    this.icon = icon;
    this.name = name;
    this.timeShift = timeShift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterSimpleRadioChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are left to whoever adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterSimpleRadioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here. The optional addView below is the only
    // attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.presenter_simple_radio_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterSimpleRadioChannelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // card comes first in the search order, so if every child is absent the message names card.
      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.catchup;
      ImageViewCompat catchup = ViewBindings.findChildViewById(rootView, id);
      if (catchup == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.timeShift;
      TextViewCompat timeShift = ViewBindings.findChildViewById(rootView, id);
      if (timeShift == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens last. A different root type throws
      // ClassCastException rather than the missing-view exception.
      return new PresenterSimpleRadioChannelBinding((LinearLayout) rootView, card, catchup, icon,
          name, timeShift);
    }
    // id holds the ID from the failed lookup; for example, it is R.id.name if card, catchup and
    // icon were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
