/*
 * Inflates the fragment_subscriptions layout, which holds two parallel sections, active and
 * expired. Each section has an empty-state text, a focus wrapper and a RecyclerView, and the
 * layout also has an add button. bind looks up every child by id and passes them to the private
 * constructor, throwing with the first missing id's name otherwise. The root must be a
 * MultiStateView, used as both getRoot and loadingView.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView activeSubscriptionsEmptyView;

  @NonNull
  public final FrameLayout activeSubscriptionsFocusWrapper;

  @NonNull
  public final RecyclerView activeSubscriptionsList;

  @NonNull
  public final Button addSubscription;

  @NonNull
  public final TextView expiredSubscriptionsEmptyView;

  @NonNull
  public final FrameLayout expiredSubscriptionsFocusWrapper;

  @NonNull
  public final RecyclerView expiredSubscriptionsList;

  /**
   * The root view itself, stored under a second name; bind casts rather than searches for it.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentSubscriptionsBinding(@NonNull MultiStateView rootView,
      @NonNull TextView activeSubscriptionsEmptyView,
      @NonNull FrameLayout activeSubscriptionsFocusWrapper,
      @NonNull RecyclerView activeSubscriptionsList, @NonNull Button addSubscription,
      @NonNull TextView expiredSubscriptionsEmptyView,
      @NonNull FrameLayout expiredSubscriptionsFocusWrapper,
      @NonNull RecyclerView expiredSubscriptionsList, @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.activeSubscriptionsEmptyView = activeSubscriptionsEmptyView;
    this.activeSubscriptionsFocusWrapper = activeSubscriptionsFocusWrapper;
    this.activeSubscriptionsList = activeSubscriptionsList;
    this.addSubscription = addSubscription;
    this.expiredSubscriptionsEmptyView = expiredSubscriptionsEmptyView;
    this.expiredSubscriptionsFocusWrapper = expiredSubscriptionsFocusWrapper;
    this.expiredSubscriptionsList = expiredSubscriptionsList;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    // Returns the MultiStateView root, the same object as loadingView.
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params from the root's layout_ attributes are not applied, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the root rather than parent, so bind receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first null lookup, control breaks out with id holding that view's id. The active
    // section is checked before the add button and the expired section. If only
    // expiredSubscriptionsList is absent, the six earlier lookups succeed and the message names
    // expiredSubscriptionsList.
    missingId: {
      id = R.id.activeSubscriptionsEmptyView;
      TextView activeSubscriptionsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionsEmptyView == null) {
        break missingId;
      }

      id = R.id.activeSubscriptionsFocusWrapper;
      FrameLayout activeSubscriptionsFocusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionsFocusWrapper == null) {
        break missingId;
      }

      id = R.id.activeSubscriptionsList;
      RecyclerView activeSubscriptionsList = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionsList == null) {
        break missingId;
      }

      id = R.id.addSubscription;
      Button addSubscription = ViewBindings.findChildViewById(rootView, id);
      if (addSubscription == null) {
        break missingId;
      }

      id = R.id.expiredSubscriptionsEmptyView;
      TextView expiredSubscriptionsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (expiredSubscriptionsEmptyView == null) {
        break missingId;
      }

      id = R.id.expiredSubscriptionsFocusWrapper;
      FrameLayout expiredSubscriptionsFocusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (expiredSubscriptionsFocusWrapper == null) {
        break missingId;
      }

      id = R.id.expiredSubscriptionsList;
      RecyclerView expiredSubscriptionsList = ViewBindings.findChildViewById(rootView, id);
      if (expiredSubscriptionsList == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so a missing child is reported before a wrong root
      // type raises ClassCastException.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentSubscriptionsBinding((MultiStateView) rootView,
          activeSubscriptionsEmptyView, activeSubscriptionsFocusWrapper, activeSubscriptionsList,
          addSubscription, expiredSubscriptionsEmptyView, expiredSubscriptionsFocusWrapper,
          expiredSubscriptionsList, loadingView);
    }
    // Reached only by a break. getResourceName turns the stored id into a name like
    // package:id/addSubscription for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
