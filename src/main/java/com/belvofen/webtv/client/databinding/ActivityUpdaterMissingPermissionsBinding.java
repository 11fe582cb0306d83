/*
 * Wraps the updater's missing-permissions layout, a LinearLayout root with a single grant button.
 * inflate creates the tree and calls bind, which requires that button and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class ActivityUpdaterMissingPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button grant;

  private ActivityUpdaterMissingPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button grant) {
    this.rootView = rootView;
    this.grant = grant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdaterMissingPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdaterMissingPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; with attachToParent true the view is added afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_updater_missing_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdaterMissingPermissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so when the block is left early the reported id is always the grant
      // button's.
      id = R.id.grant;
      Button grant = ViewBindings.findChildViewById(rootView, id);
      if (grant == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a root of another type throws ClassCastException.
      return new ActivityUpdaterMissingPermissionsBinding((LinearLayout) rootView, grant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
