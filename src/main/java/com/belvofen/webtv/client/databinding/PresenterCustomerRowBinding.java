/*
 * Binds the customer row layout to typed fields, so callers can reach its text views, buttons,
 * avatar image, divider and info grid directly. Callers get an instance from inflate, which
 * inflates R.layout.presenter_customer_row and passes the result to bind. They can also call bind
 * on a view that is already inflated. bind looks up every required child by ID in a fixed order,
 * then either builds the binding from all of them or throws, naming the first ID it could not
 * find. The root must be a ConstraintLayout, and every field is final and set once.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.google.android.material.button.MaterialButton;

public final class PresenterCustomerRowBinding implements ViewBinding {
  /**
   * Root of the layout, returned only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountDetailsTitle;

  @NonNull
  public final MaterialButton activateProduct;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageViewCompat avatar;

  @NonNull
  public final TextView createdOn;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final GridLayout infoGrid;

  @NonNull
  public final MaterialButton logInOnOtherDevices;

  @NonNull
  public final MaterialButton manageSubscription;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView renewsOn;

  @NonNull
  public final TextView subscriptionCreatedAt;

  @NonNull
  public final TextView subscriptionDetailsTitle;

  @NonNull
  public final TextView subscriptionTitle;

  @NonNull
  public final TextView subscriptionsCount;

  @NonNull
  public final MaterialButton switchProfile;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, after every argument has been found. The
   * constructor itself checks nothing for null.
   */
  private PresenterCustomerRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountDetailsTitle, @NonNull MaterialButton activateProduct,
      @NonNull TextView address, @NonNull TextView addressLabel, @NonNull ImageViewCompat avatar,
      @NonNull TextView createdOn, @NonNull View divider, @NonNull TextView email,
      @NonNull TextView emailLabel, @NonNull GridLayout infoGrid,
      @NonNull MaterialButton logInOnOtherDevices, @NonNull MaterialButton manageSubscription,
      @NonNull TextView nickName, @NonNull TextView phone, @NonNull TextView phoneLabel,
      @NonNull TextView renewsOn, @NonNull TextView subscriptionCreatedAt,
      @NonNull TextView subscriptionDetailsTitle, @NonNull TextView subscriptionTitle,
      @NonNull TextView subscriptionsCount, @NonNull MaterialButton switchProfile,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.accountDetailsTitle = accountDetailsTitle;
    this.activateProduct = activateProduct;
    this.address = address;
    this.addressLabel = addressLabel;
    this.avatar = avatar;
    this.createdOn = createdOn;
    this.divider = divider;
    this.email = email;
    this.emailLabel = emailLabel;
    this.infoGrid = infoGrid;
    this.logInOnOtherDevices = logInOnOtherDevices;
    this.manageSubscription = manageSubscription;
    this.nickName = nickName;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.renewsOn = renewsOn;
    this.subscriptionCreatedAt = subscriptionCreatedAt;
    this.subscriptionDetailsTitle = subscriptionDetailsTitle;
    this.subscriptionTitle = subscriptionTitle;
    this.subscriptionsCount = subscriptionsCount;
    this.switchProfile = switchProfile;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterCustomerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the inflater cannot give the root
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterCustomerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the row's own root, which bind needs.
    // Passing parent still lets the inflater build layout params for the root. When attachToParent
    // is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.presenter_customer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed before the next one runs. At the first null, the break leaves the
   * labeled block with id still set to that view's ID. For example, if the layout has no phone
   * view, the lookups from accountDetailsTitle through nickName succeed, id is R.id.phone at the
   * break, and the exception message ends with the resource name of that ID.
   */
  @NonNull
  public static PresenterCustomerRowBinding bind(@NonNull View rootView) {
    // Declared outside the block, so its last value survives the break and identifies the missing
    // view.
    int id;
    missingId: {
      id = R.id.accountDetailsTitle;
      TextView accountDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsTitle == null) {
        break missingId;
      }

      id = R.id.activateProduct;
      MaterialButton activateProduct = ViewBindings.findChildViewById(rootView, id);
      if (activateProduct == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageViewCompat avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.createdOn;
      TextView createdOn = ViewBindings.findChildViewById(rootView, id);
      if (createdOn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.infoGrid;
      GridLayout infoGrid = ViewBindings.findChildViewById(rootView, id);
      if (infoGrid == null) {
        break missingId;
      }

      id = R.id.logInOnOtherDevices;
      MaterialButton logInOnOtherDevices = ViewBindings.findChildViewById(rootView, id);
      if (logInOnOtherDevices == null) {
        break missingId;
      }

      id = R.id.manageSubscription;
      MaterialButton manageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscription == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.renewsOn;
      TextView renewsOn = ViewBindings.findChildViewById(rootView, id);
      if (renewsOn == null) {
        break missingId;
      }

      id = R.id.subscriptionCreatedAt;
      TextView subscriptionCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCreatedAt == null) {
        break missingId;
      }

      id = R.id.subscriptionDetailsTitle;
      TextView subscriptionDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDetailsTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle;
      TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionsCount;
      TextView subscriptionsCount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsCount == null) {
        break missingId;
      }

      id = R.id.switchProfile;
      MaterialButton switchProfile = ViewBindings.findChildViewById(rootView, id);
      if (switchProfile == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A root of another type then fails with
      // ClassCastException, not with the missing-view message.
      return new PresenterCustomerRowBinding((ConstraintLayout) rootView, accountDetailsTitle,
          activateProduct, address, addressLabel, avatar, createdOn, divider, email, emailLabel,
          infoGrid, logInOnOtherDevices, manageSubscription, nickName, phone, phoneLabel, renewsOn,
          subscriptionCreatedAt, subscriptionDetailsTitle, subscriptionTitle, subscriptionsCount,
          switchProfile, userName);
    }
    // getResources().getResourceName turns the numeric ID into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never get a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
