/*
 * Holds typed references to the views of the presenter_subscription layout: the activated,
 * expires, time-left and title labels, the expiration progress bar and the poster image. Inflating
 * the layout leads straight into bind, and bind can also be called on a tree inflated elsewhere.
 * Bind looks up the six children one by one and throws on the first one that is absent, so a built
 * instance never has an empty field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterSubscriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers add this view, not the individual fields, to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activated;

  @NonNull
  public final ProgressBar expirationProgress;

  @NonNull
  public final TextView expires;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView title;

  private PresenterSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activated, @NonNull ProgressBar expirationProgress,
      @NonNull TextView expires, @NonNull ImageViewCompat poster, @NonNull TextView timeLeft,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activated = activated;
    this.expirationProgress = expirationProgress;
    this.expires = expires;
    this.poster = poster;
    this.timeLeft = timeLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the result has to be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, so the view handed
    // to bind is the layout root and not the parent.
    View root = inflater.inflate(R.layout.presenter_subscription, parent, false);
    if (attachToParent) {
      // A true flag with a null parent ends in a NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup. Because id is reassigned just
    // before each search, it names the view that failed: if activated and expirationProgress exist
    // but expires does not, id is R.id.expires after the break and the exception text ends with
    // the resource entry for expires.
    missingId: {
      id = R.id.activated;
      TextView activated = ViewBindings.findChildViewById(rootView, id);
      if (activated == null) {
        break missingId;
      }

      id = R.id.expirationProgress;
      ProgressBar expirationProgress = ViewBindings.findChildViewById(rootView, id);
      if (expirationProgress == null) {
        break missingId;
      }

      id = R.id.expires;
      TextView expires = ViewBindings.findChildViewById(rootView, id);
      if (expires == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageViewCompat poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.timeLeft;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a LinearLayout still fails
      // here with a ClassCastException.
      return new PresenterSubscriptionBinding((LinearLayout) rootView, activated,
          expirationProgress, expires, poster, timeLeft, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
