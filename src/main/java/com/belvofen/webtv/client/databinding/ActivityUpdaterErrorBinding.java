/*
 * Gives typed access to the updater's error layout: a LinearLayout root holding a remind-later
 * button, a message text and a retry button. inflate creates the tree and delegates to bind, which
 * resolves the three children in order and throws on the first one missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class ActivityUpdaterErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionRemindLater;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button retry;

  private ActivityUpdaterErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionRemindLater, @NonNull TextView message, @NonNull Button retry) {
    this.rootView = rootView;
    this.actionRemindLater = actionRemindLater;
    this.message = message;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdaterErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdaterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true, parent must be
    // non-null for the manual addView.
    View root = inflater.inflate(R.layout.activity_updater_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdaterErrorBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to the missing view's id, which the code after the
    // block turns into the exception message.
    missingId: {
      id = R.id.actionRemindLater;
      Button actionRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (actionRemindLater == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ActivityUpdaterErrorBinding((LinearLayout) rootView, actionRemindLater, message,
          retry);
    }
    // Resolves the failing id to its resource name for a readable exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
