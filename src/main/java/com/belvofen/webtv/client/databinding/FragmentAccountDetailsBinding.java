/*
 * Holds direct references to the views of the account details layout, so callers reach them
 * without doing their own lookups. The inflate methods build the view tree from
 * R.layout.fragment_account_details and hand its root to bind. bind checks that each required
 * child exists under the root and casts the root to MultiStateView. The root is exposed twice,
 * through getRoot() and through the public stateView field, and both refer to the same object. All
 * fields are final and non-null once the private constructor has run.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;
import com.kennyc.view.MultiStateView;

public final class FragmentAccountDetailsBinding implements ViewBinding {
  /**
   * Same object as stateView; it stays private and is returned through getRoot() to satisfy
   * ViewBinding.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MaterialButton activateProduct;

  @NonNull
  public final MaterialButton logInOnOtherDevices;

  @NonNull
  public final MaterialButton logOut;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton manageFirstSubscription;

  @NonNull
  public final SubpixelTextView options;

  @NonNull
  public final ScrollView optionsLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final RecyclerView subscriptions;

  private FragmentAccountDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull MaterialButton activateProduct, @NonNull MaterialButton logInOnOtherDevices,
      @NonNull MaterialButton logOut, @NonNull AppCompatImageView logo,
      @NonNull MaterialButton manageFirstSubscription, @NonNull SubpixelTextView options,
      @NonNull ScrollView optionsLayout, @NonNull Space space, @NonNull MultiStateView stateView,
      @NonNull RecyclerView subscriptions) {
    this.rootView = rootView;
    this.activateProduct = activateProduct;
    this.logInOnOtherDevices = logInOnOtherDevices;
    this.logOut = logOut;
    this.logo = logo;
    this.manageFirstSubscription = manageFirstSubscription;
    this.options = options;
    this.optionsLayout = optionsLayout;
    this.space = space;
    this.stateView = stateView;
    this.subscriptions = subscriptions;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build LayoutParams
    // that match the parent type, and the check below does the attaching. Passing attachToParent
    // true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. A layout missing a required id therefore
    // fails here after the root may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in the listed order and the first null ends the search: if both logOut and logo
    // are missing, the error names logOut only.
    missingId: {
      id = R.id.activateProduct;
      MaterialButton activateProduct = ViewBindings.findChildViewById(rootView, id);
      if (activateProduct == null) {
        break missingId;
      }

      id = R.id.logInOnOtherDevices;
      MaterialButton logInOnOtherDevices = ViewBindings.findChildViewById(rootView, id);
      if (logInOnOtherDevices == null) {
        break missingId;
      }

      id = R.id.logOut;
      MaterialButton logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.manageFirstSubscription;
      MaterialButton manageFirstSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageFirstSubscription == null) {
        break missingId;
      }

      id = R.id.options;
      SubpixelTextView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      ScrollView optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is not looked up, because stateView is the root view itself. A root that is not a
      // MultiStateView throws ClassCastException here, before subscriptions is checked.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.subscriptions;
      RecyclerView subscriptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptions == null) {
        break missingId;
      }

      return new FragmentAccountDetailsBinding((MultiStateView) rootView, activateProduct,
          logInOnOtherDevices, logOut, logo, manageFirstSubscription, options, optionsLayout, space,
          stateView, subscriptions);
    }
    // Reached only through a break, so id holds the id that was not found. getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
