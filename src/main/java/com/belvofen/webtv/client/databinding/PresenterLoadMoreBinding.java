/*
 * Binds the load-more layout, whose LinearLayout root holds a progress bar and a title text view.
 * inflate inflates R.layout.presenter_load_more unattached, adds it to the parent when asked, and
 * passes it to bind. bind requires both children and throws NullPointerException naming the first
 * one missing.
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

public final class PresenterLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private PresenterLoadMoreBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the load-more view itself. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.presenter_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // If progress is missing, the block exits with id equal to R.id.progress, and title is never
    // looked up.
    missingId: {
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

      // The LinearLayout cast runs only after both lookups succeed.
      return new PresenterLoadMoreBinding((LinearLayout) rootView, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the missing ID into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
