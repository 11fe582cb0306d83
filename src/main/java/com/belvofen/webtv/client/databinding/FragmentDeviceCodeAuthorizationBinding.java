/*
 * Gives typed, final references to the five child views of the fragment_device_code_authorization
 * layout, whose root is a LinearLayout returned by getRoot. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child by ID in the order code,
 * guidance_description, qrCode, site, time. It builds the binding only when all five are present;
 * otherwise it throws with the resource name of the first missing one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentDeviceCodeAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout guidanceDescription;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView time;

  private FragmentDeviceCodeAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView code, @NonNull LinearLayout guidanceDescription,
      @NonNull ImageViewCompat qrCode, @NonNull TextView site, @NonNull TextView time) {
    this.rootView = rootView;
    this.code = code;
    this.guidanceDescription = guidanceDescription;
    this.qrCode = qrCode;
    this.site = site;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the result is the layout root rather than the parent. When
    // attachToParent is true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_device_code_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceCodeAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.code;
      // findChildViewById is generic, so a view of the wrong class under this ID throws
      // ClassCastException on assignment instead of yielding null.
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.guidance_description;
      LinearLayout guidanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (guidanceDescription == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageViewCompat qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new FragmentDeviceCodeAuthorizationBinding((LinearLayout) rootView, code,
          guidanceDescription, qrCode, site, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if both site and time are missing, the message names site, because site is
    // checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
