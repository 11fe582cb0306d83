/*
 * Inflates the fragment_subscription_details layout and holds typed references to its buttons,
 * texts, logo, scroll area, spacer and progress bar. inflate creates the view tree, and bind
 * resolves every required child by id before the private constructor stores them. If a child is
 * missing, the first unresolved id is turned into its resource name and thrown as a
 * NullPointerException. The root is a MultiStateView and serves both as getRoot and as the
 * multiStateView field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;
import com.kennyc.view.MultiStateView;

public final class FragmentSubscriptionDetailsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton cancelSubscription;

  @NonNull
  public final SubpixelTextView createdOn;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Refers to the root view itself, not to a nested child.
   */
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final SubpixelTextView options;

  @NonNull
  public final ScrollView optionsLayout;

  @NonNull
  public final SubpixelTextView renewsOn;

  @NonNull
  public final Space space;

  @NonNull
  public final ProgressBar subscriptionProgress;

  private FragmentSubscriptionDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull MaterialButton back, @NonNull MaterialButton cancelSubscription,
      @NonNull SubpixelTextView createdOn, @NonNull SubpixelTextView description,
      @NonNull AppCompatImageView logo, @NonNull MultiStateView multiStateView,
      @NonNull SubpixelTextView name, @NonNull SubpixelTextView options,
      @NonNull ScrollView optionsLayout, @NonNull SubpixelTextView renewsOn, @NonNull Space space,
      @NonNull ProgressBar subscriptionProgress) {
    this.rootView = rootView;
    this.back = back;
    this.cancelSubscription = cancelSubscription;
    this.createdOn = createdOn;
    this.description = description;
    this.logo = logo;
    this.multiStateView = multiStateView;
    this.name = name;
    this.options = options;
    this.optionsLayout = optionsLayout;
    this.renewsOn = renewsOn;
    this.space = space;
    this.subscriptionProgress = subscriptionProgress;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    // Returns the MultiStateView the layout was inflated into; callers attach this object when the
    // binding was created without attaching.
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to supply params, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the inflated root; attaching is
    // done below only when asked.
    View root = inflater.inflate(R.layout.fragment_subscription_details, parent, false);
    // When attachToParent is true, parent must not be null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id pointing at the view it was seeking and jumps past the return
    // to the error path. Lookups run in field order, so a layout lacking both createdOn and
    // renewsOn reports createdOn.
    missingId: {
      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancelSubscription;
      MaterialButton cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.createdOn;
      SubpixelTextView createdOn = ViewBindings.findChildViewById(rootView, id);
      if (createdOn == null) {
        break missingId;
      }

      id = R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast sits between the logo and name lookups. A root of the wrong type therefore throws
      // ClassCastException only once back through logo are found; a missing view among those is
      // reported first.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.renewsOn;
      SubpixelTextView renewsOn = ViewBindings.findChildViewById(rootView, id);
      if (renewsOn == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.subscriptionProgress;
      ProgressBar subscriptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgress == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already held in multiStateView.
      return new FragmentSubscriptionDetailsBinding((MultiStateView) rootView, back,
          cancelSubscription, createdOn, description, logo, multiStateView, name, options,
          optionsLayout, renewsOn, space, subscriptionProgress);
    }
    // Reached only through a break, with id set to the first missing view. getResourceName gives a
    // readable name such as package:id/renewsOn for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
