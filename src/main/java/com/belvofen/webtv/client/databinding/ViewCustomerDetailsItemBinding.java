/*
 * Binds view_customer_details_item, a ConstraintLayout with five SubpixelTextView children:
 * accountDetails, accountEmailTitle, email, subscriptionDetails and userCreatedOn. Both inflate
 * overloads create the tree and hand it to bind. bind searches for each child by id and, at the
 * first one absent, throws with its resource name. No text is set here; callers fill the views
 * through the public fields.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewCustomerDetailsItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SubpixelTextView accountDetails;

  public final SubpixelTextView accountEmailTitle;

  public final SubpixelTextView email;

  public final SubpixelTextView subscriptionDetails;

  public final SubpixelTextView userCreatedOn;

  private ViewCustomerDetailsItemBinding(ConstraintLayout rootView, SubpixelTextView accountDetails,
      SubpixelTextView accountEmailTitle, SubpixelTextView email,
      SubpixelTextView subscriptionDetails, SubpixelTextView userCreatedOn) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.accountEmailTitle = accountEmailTitle;
    this.email = email;
    this.subscriptionDetails = subscriptionDetails;
    this.userCreatedOn = userCreatedOn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewCustomerDetailsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is called then.
   * Passing false leaves the caller to add getRoot wherever it needs.
   */
  public static ViewCustomerDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is off here and done below, so root is the inflated ConstraintLayout; attaching
    // during inflation would return parent instead.
    View root = inflater.inflate(R.layout.view_customer_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCustomerDetailsItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Search order is accountDetails, accountEmailTitle, email, subscriptionDetails, then
    // userCreatedOn. If both email and userCreatedOn are missing, the exception names email,
    // because the block is left there and later ids are never tried.
    missingId: {
      id = R.id.accountDetails;
      SubpixelTextView accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.accountEmailTitle;
      SubpixelTextView accountEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailTitle == null) {
        break missingId;
      }

      id = R.id.email;
      SubpixelTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.subscriptionDetails;
      SubpixelTextView subscriptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDetails == null) {
        break missingId;
      }

      id = R.id.userCreatedOn;
      SubpixelTextView userCreatedOn = ViewBindings.findChildViewById(rootView, id);
      if (userCreatedOn == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root must also be a ConstraintLayout
      // for the cast to succeed.
      return new ViewCustomerDetailsItemBinding((ConstraintLayout) rootView, accountDetails,
          accountEmailTitle, email, subscriptionDetails, userCreatedOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
