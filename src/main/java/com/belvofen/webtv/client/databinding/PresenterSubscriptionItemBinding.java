/*
 * Gives typed access to the views of the presenter_subscription_item layout, whose root is a
 * PercentConstraintLayout holding the card frame, the logo, the period, active-since, expires and
 * title labels, and a progress bar. Inflation hands the new tree to bind, which can also be used
 * directly on an existing tree. Bind resolves seven children in a fixed order and raises an
 * exception naming the first missing one, so a constructed binding always has all of them.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PercentConstraintLayout;

public final class PresenterSubscriptionItemBinding implements ViewBinding {
  /**
   * Typed as PercentConstraintLayout because bind casts the root to that type; getRoot returns it
   * with the same type.
   */
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final TextView activeSince;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final TextView expires;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final TextView period;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private PresenterSubscriptionItemBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull TextView activeSince, @NonNull FrameLayout card, @NonNull TextView expires,
      @NonNull ImageViewCompat logo, @NonNull TextView period, @NonNull ProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activeSince = activeSince;
    this.card = card;
    this.expires = expires;
    this.logo = logo;
    this.period = period;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent layout params; the caller decides where to add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the layout's own root as the return value, which is the
    // view bind searches; attaching to parent, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.presenter_subscription_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterSubscriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it still holds the ID that came back
    // null. Example: a tree with activeSince, card and expires but no logo breaks at the fourth
    // check, and the message names the logo resource, in the form package:id/logo.
    missingId: {
      id = R.id.activeSince;
      TextView activeSince = ViewBindings.findChildViewById(rootView, id);
      if (activeSince == null) {
        break missingId;
      }

      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.expires;
      TextView expires = ViewBindings.findChildViewById(rootView, id);
      if (expires == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all seven children present; a root of any other type than
      // PercentConstraintLayout makes this cast throw a ClassCastException.
      return new PresenterSubscriptionItemBinding((PercentConstraintLayout) rootView, activeSince,
          card, expires, logo, period, progress, title);
    }
    // Turns the numeric ID into its resource name so the exception text shows a readable view name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
