/*
 * Gives typed, final references to the views of the fragment_device_authorization layout. Both
 * inflate overloads inflate that layout and hand its root to bind, which looks up each required
 * child by ID in a fixed order. It then either builds the binding or throws, naming the first ID
 * it could not find. The root is a MultiStateView and is exposed both by getRoot and as
 * loadingView, because bind takes loadingView from the root rather than from a lookup.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentDeviceAuthorizationBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final TextView code;

  /**
   * This is the same object as the root, which bind obtains by casting rather than by an ID
   * lookup.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final TextView siteUrl;

  @NonNull
  public final Button support;

  @NonNull
  public final TextView timeLeft;

  private FragmentDeviceAuthorizationBinding(@NonNull MultiStateView rootView, @NonNull Button back,
      @NonNull TextView code, @NonNull MultiStateView loadingView,
      @NonNull ImageViewCompat qrCode, @NonNull TextView siteUrl, @NonNull Button support,
      @NonNull TextView timeLeft) {
    this.rootView = rootView;
    this.back = back;
    this.code = code;
    this.loadingView = loadingView;
    this.qrCode = qrCode;
    this.siteUrl = siteUrl;
    this.support = support;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root element's layout_* attributes against a
    // parent, so they are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root that bind needs, while a
    // non-null parent still supplies layout params. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // The root itself is cast here, so a root of another type throws ClassCastException at this
      // point.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = R.id.qrCode;
      ImageViewCompat qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.siteUrl;
      TextView siteUrl = ViewBindings.findChildViewById(rootView, id);
      if (siteUrl == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.timeLeft;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      return new FragmentDeviceAuthorizationBinding((MultiStateView) rootView, back, code,
          loadingView, qrCode, siteUrl, support, timeLeft);
    }
    // id still holds the ID that was set just before the failed lookup, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
