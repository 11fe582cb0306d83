/*
 * View binding for the log-in-on-other-devices layout, whose root is a PersistentFocusWrapper
 * holding ten required children: two buttons, a MultiStateView loading container, a QR card with
 * its image, a logo, instructions and three text views. inflate loads
 * fragment_log_in_on_other_devices and forwards its root to bind. bind resolves each child by id
 * in declaration order and constructs the binding only once all ten are found. The first missing
 * view ends the search and is reported in a NullPointerException with its resource name. The
 * constructor is private, so a binding exists only after that full check and none of its fields is
 * null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.google.android.material.button.MaterialButton;
import com.kennyc.view.MultiStateView;

public final class FragmentLogInOnOtherDevicesBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final TextView codeExpiredMessage;

  @NonNull
  public final MaterialButton goBack;

  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final CardView qr;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final MaterialButton refresh;

  @NonNull
  public final TextView secondsLeft;

  @NonNull
  public final TextView title;

  /**
   * All ten children arrive already verified by bind; the constructor only stores them, in the
   * same order as the fields.
   */
  private FragmentLogInOnOtherDevicesBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull TextView codeExpiredMessage, @NonNull MaterialButton goBack,
      @NonNull LinearLayout instructions, @NonNull MultiStateView loadingView,
      @NonNull AppCompatImageView logo, @NonNull CardView qr, @NonNull ImageViewCompat qrCode,
      @NonNull MaterialButton refresh, @NonNull TextView secondsLeft, @NonNull TextView title) {
    this.rootView = rootView;
    this.codeExpiredMessage = codeExpiredMessage;
    this.goBack = goBack;
    this.instructions = instructions;
    this.loadingView = loadingView;
    this.logo = logo;
    this.qr = qr;
    this.qrCode = qrCode;
    this.refresh = refresh;
    this.secondsLeft = secondsLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout parameters; attachToParent is honoured
    // by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_log_in_on_other_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is codeExpiredMessage, goBack, instructions, loadingView, logo, qr, qrCode,
    // refresh, secondsLeft, title. The first null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.codeExpiredMessage;
      TextView codeExpiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (codeExpiredMessage == null) {
        break missingId;
      }

      id = R.id.goBack;
      MaterialButton goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.instructions;
      LinearLayout instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // The result is typed by the assignment, so a view with this id that is not a MultiStateView
      // throws ClassCastException rather than taking the missing-view path.
      MultiStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.qr;
      // qr and qrCode are looked up separately from the same root, so each must carry its own id
      // in the layout, wherever it sits in the tree.
      CardView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageViewCompat qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.refresh;
      MaterialButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.secondsLeft;
      TextView secondsLeft = ViewBindings.findChildViewById(rootView, id);
      if (secondsLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a PersistentFocusWrapper for this cast to succeed.
      return new FragmentLogInOnOtherDevicesBinding((PersistentFocusWrapper) rootView,
          codeExpiredMessage, goBack, instructions, loadingView, logo, qr, qrCode, refresh,
          secondsLeft, title);
    }
    // getResourceName gives the full name of the id that failed, so the exception points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
