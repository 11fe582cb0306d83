/*
 * View binding for the voucher activation success layout, holding its ConstraintLayout root, the
 * check GIF view and two text views. inflate loads the layout and passes the root to bind, which
 * looks up each child by id and builds the instance. Because the constructor is private and bind
 * throws when any view is absent, every field of a returned binding refers to a real view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentFutureVoucherActivationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView check;

  @NonNull
  public final SubpixelTextView success;

  @NonNull
  public final SubpixelTextView thankyou;

  private FragmentFutureVoucherActivationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView check, @NonNull SubpixelTextView success,
      @NonNull SubpixelTextView thankyou) {
    this.rootView = rootView;
    this.check = check;
    this.success = success;
    this.thankyou = thankyou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureVoucherActivationSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureVoucherActivationSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent only supplies layout
    // parameters. Attaching is done by addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_future_voucher_activation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureVoucherActivationSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order check, success, thankyou. The first one that fails breaks out with
    // id still holding its value, so the error names exactly that view.
    missingId: {
      id = R.id.check;
      GifImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.success;
      SubpixelTextView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.thankyou;
      SubpixelTextView thankyou = ViewBindings.findChildViewById(rootView, id);
      if (thankyou == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new FragmentFutureVoucherActivationSuccessBinding((ConstraintLayout) rootView, check,
          success, thankyou);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // named view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
