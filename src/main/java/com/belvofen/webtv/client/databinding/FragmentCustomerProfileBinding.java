/*
 * Binds the customer profile layout: fourteen child views (ten SubpixelTextViews, one
 * CircleImageView and three Buttons) plus a MultiStateView root. Callers get an instance from
 * either inflate overload, which inflates fragment_customer_profile and hands the root to bind, or
 * from bind directly on an existing view. bind looks up each child by id in the constructor's
 * parameter order and stops at the first one missing, throwing with its resource name. The root
 * serves both as the value of getRoot and as loadingView.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCustomerProfileBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final SubpixelTextView activeDevicesCount;

  @NonNull
  public final SubpixelTextView activeSubscriptionsCount;

  @NonNull
  public final SubpixelTextView address;

  @NonNull
  public final SubpixelTextView addressLabel;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final Button editProfile;

  @NonNull
  public final SubpixelTextView email;

  @NonNull
  public final SubpixelTextView fullName;

  /**
   * Same object as rootView, assigned in bind by casting the root. State set through loadingView
   * is therefore also state of the view getRoot returns.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final Button logInOnOtherDevice;

  @NonNull
  public final Button logout;

  @NonNull
  public final SubpixelTextView nickname;

  @NonNull
  public final SubpixelTextView paymentMethod;

  @NonNull
  public final SubpixelTextView phone;

  @NonNull
  public final SubpixelTextView phoneLabel;

  /**
   * Private, so instances exist only after bind has found all fourteen children. The argument
   * order matches the order of the lookups in bind.
   */
  private FragmentCustomerProfileBinding(@NonNull MultiStateView rootView,
      @NonNull SubpixelTextView activeDevicesCount,
      @NonNull SubpixelTextView activeSubscriptionsCount, @NonNull SubpixelTextView address,
      @NonNull SubpixelTextView addressLabel, @NonNull CircleImageView avatar,
      @NonNull Button editProfile, @NonNull SubpixelTextView email,
      @NonNull SubpixelTextView fullName, @NonNull MultiStateView loadingView,
      @NonNull Button logInOnOtherDevice, @NonNull Button logout,
      @NonNull SubpixelTextView nickname, @NonNull SubpixelTextView paymentMethod,
      @NonNull SubpixelTextView phone, @NonNull SubpixelTextView phoneLabel) {
    this.rootView = rootView;
    this.activeDevicesCount = activeDevicesCount;
    this.activeSubscriptionsCount = activeSubscriptionsCount;
    this.address = address;
    this.addressLabel = addressLabel;
    this.avatar = avatar;
    this.editProfile = editProfile;
    this.email = email;
    this.fullName = fullName;
    this.loadingView = loadingView;
    this.logInOnOtherDevice = logInOnOtherDevice;
    this.logout = logout;
    this.nickname = nickname;
    this.paymentMethod = paymentMethod;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching happens through addView below. If
    // attachToParent is true while parent is null, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_customer_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id naming the missing view. For example,
    // if address is absent, the block exits with id equal to R.id.address, and addressLabel and
    // every later view are never looked up.
    missingId: {
      id = R.id.activeDevicesCount;
      SubpixelTextView activeDevicesCount = ViewBindings.findChildViewById(rootView, id);
      if (activeDevicesCount == null) {
        break missingId;
      }

      id = R.id.activeSubscriptionsCount;
      SubpixelTextView activeSubscriptionsCount = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionsCount == null) {
        break missingId;
      }

      id = R.id.address;
      SubpixelTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      SubpixelTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.editProfile;
      Button editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.email;
      SubpixelTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fullName;
      SubpixelTextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      // The loading view is the root, not a child, so it is cast rather than looked up. This runs
      // after eight lookups, so a root of the wrong type throws ClassCastException only when those
      // eight children exist.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = R.id.logInOnOtherDevice;
      Button logInOnOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (logInOnOtherDevice == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.nickname;
      SubpixelTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      SubpixelTextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.phone;
      SubpixelTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      SubpixelTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is the same object already held in
      // loadingView.
      return new FragmentCustomerProfileBinding((MultiStateView) rootView, activeDevicesCount,
          activeSubscriptionsCount, address, addressLabel, avatar, editProfile, email, fullName,
          loadingView, logInOnOtherDevice, logout, nickname, paymentMethod, phone, phoneLabel);
    }
    // Reached only through a break. getResourceName gives the full resource name for the message,
    // and the failure surfaces as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
