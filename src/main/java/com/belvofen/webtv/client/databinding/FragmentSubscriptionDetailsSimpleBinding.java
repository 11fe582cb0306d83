/*
 * Inflates the fragment_subscription_details_simple layout and exposes its views as typed,
 * non-null fields. Callers either inflate through one of the two inflate methods or call bind on a
 * view they already have. bind resolves each required child in a fixed order; the first failure
 * stops the search and reports that id by name. The root view must be a MultiStateView, which is
 * shared by getRoot and the multiStateView field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentSubscriptionDetailsSimpleBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView activeSince;

  @NonNull
  public final Button back;

  @NonNull
  public final Button cancelSubscription;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final ConstraintLayout logoContainer;

  /**
   * Not a separate child: bind stores the cast root here, so it equals rootView.
   */
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TextView period;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView renewsOn;

  @NonNull
  public final TextView subscriptionName;

  @NonNull
  public final TextView title;

  private FragmentSubscriptionDetailsSimpleBinding(@NonNull MultiStateView rootView,
      @NonNull TextView activeSince, @NonNull Button back, @NonNull Button cancelSubscription,
      @NonNull TextView description, @NonNull ConstraintLayout info,
      @NonNull ImageViewCompat logo, @NonNull ConstraintLayout logoContainer,
      @NonNull MultiStateView multiStateView, @NonNull TextView period,
      @NonNull ProgressBar progress, @NonNull TextView renewsOn, @NonNull TextView subscriptionName,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activeSince = activeSince;
    this.back = back;
    this.cancelSubscription = cancelSubscription;
    this.description = description;
    this.info = info;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.multiStateView = multiStateView;
    this.period = period;
    this.progress = progress;
    this.renewsOn = renewsOn;
    this.subscriptionName = subscriptionName;
    this.title = title;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    // Returns the MultiStateView root that the fragment hands back as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDetailsSimpleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDetailsSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; addView below attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_subscription_details_simple, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pair the flag
    // with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDetailsSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives one shared error exit. Each lookup first stores its id, so a break
    // leaves id naming the view that was not found. For example, if activeSince through info are
    // found but logo is missing, the message names logo and nothing after it is looked up.
    missingId: {
      id = R.id.activeSince;
      TextView activeSince = ViewBindings.findChildViewById(rootView, id);
      if (activeSince == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancelSubscription;
      Button cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logo;
      // The declared type must match the view in the layout, or the assignment from the generic
      // lookup fails with ClassCastException.
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      ConstraintLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      // The root is cast after logoContainer is found and before period is sought. A root of
      // another type raises ClassCastException here, after the first seven lookups succeed.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.renewsOn;
      TextView renewsOn = ViewBindings.findChildViewById(rootView, id);
      if (renewsOn == null) {
        break missingId;
      }

      id = R.id.subscriptionName;
      TextView subscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast once more for the rootView argument, giving the same object as
      // multiStateView.
      return new FragmentSubscriptionDetailsSimpleBinding((MultiStateView) rootView, activeSince,
          back, cancelSubscription, description, info, logo, logoContainer, multiStateView, period,
          progress, renewsOn, subscriptionName, title);
    }
    // Only the break paths reach this point, and id holds the failing view's id. The resource name
    // makes the message readable, for example package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
