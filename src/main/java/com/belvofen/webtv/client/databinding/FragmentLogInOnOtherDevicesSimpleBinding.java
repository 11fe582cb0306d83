/*
 * Inflates or wraps the log-in-on-other-devices layout and holds typed references to its ten named
 * child views, plus the root PersistentFocusWrapper. Callers either use inflate, which inflates
 * the layout and hands its root to bind, or call bind directly on a root they already have. bind
 * finds every child by id before it constructs the object, so a built instance never has a null
 * field. When an id is missing, bind throws a NullPointerException that names that id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentLogInOnOtherDevicesSimpleBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final SubpixelTextView codeExpiredMessage;

  @NonNull
  public final Button goBack;

  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final CardView qr;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final Button refresh;

  @NonNull
  public final SubpixelTextView timer;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentLogInOnOtherDevicesSimpleBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull SubpixelTextView codeExpiredMessage, @NonNull Button goBack,
      @NonNull LinearLayout instructions, @NonNull MultiStateView loadingView,
      @NonNull ImageViewCompat logo, @NonNull CardView qr, @NonNull ImageViewCompat qrCode,
      @NonNull Button refresh, @NonNull SubpixelTextView timer, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.codeExpiredMessage = codeExpiredMessage;
    this.goBack = goBack;
    this.instructions = instructions;
    this.loadingView = loadingView;
    this.logo = logo;
    this.qr = qr;
    this.qrCode = qrCode;
    this.refresh = refresh;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from parent
    // without adding the root to it; the addView below does the attaching. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_log_in_on_other_devices_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesSimpleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the labeled block is left early it names the
    // first child that was not found.
    int id;
    // Each break leaves this block and skips the constructor. The lookups run in this fixed order
    // and stop at the first miss; for example, if codeExpiredMessage is found but goBack is not,
    // id still equals the goBack id when the exception below is built.
    missingId: {
      id = R.id.codeExpiredMessage;
      SubpixelTextView codeExpiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (codeExpiredMessage == null) {
        break missingId;
      }

      id = R.id.goBack;
      Button goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.instructions;
      LinearLayout instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MultiStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.qr;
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
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.timer;
      SubpixelTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a PersistentFocusWrapper; any other root
      // type fails here with a ClassCastException, after all ten lookups have succeeded.
      return new FragmentLogInOnOtherDevicesSimpleBinding((PersistentFocusWrapper) rootView,
          codeExpiredMessage, goBack, instructions, loadingView, logo, qr, qrCode, refresh, timer,
          title);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message reads like "Missing required view with ID: package:id/goBack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
