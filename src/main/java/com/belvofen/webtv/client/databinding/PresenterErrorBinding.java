/*
 * Binds the error layout to three fields: an error text view, a retry button and a container. The
 * container is the root LinearLayout itself. inflate inflates R.layout.presenter_error without
 * attaching it, adds it to the parent if asked, and passes it to bind. bind requires the error and
 * retry children and throws NullPointerException naming whichever is missing first.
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

public final class PresenterErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView error;

  @NonNull
  public final Button retry;

  private PresenterErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView error, @NonNull Button retry) {
    this.rootView = rootView;
    this.container = container;
    this.error = error;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the LinearLayout root. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.presenter_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout comes before any lookup. A root of another type therefore throws
   * ClassCastException before a missing child could be reported.
   */
  @NonNull
  public static PresenterErrorBinding bind(@NonNull View rootView) {
    // The root view itself is the container.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // A null lookup breaks out with id set to the missing child's ID, and the lines after the
    // block use it.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // rootView and container are the same object, so getRoot() and the container field refer to
      // one view.
      return new PresenterErrorBinding((LinearLayout) rootView, container, error, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
