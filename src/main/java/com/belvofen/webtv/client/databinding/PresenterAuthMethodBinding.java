/*
 * Holds the icon and label of an auth method item, whose root is a ScaleFrameLayout. inflate
 * creates the layout and bind looks up both children by id, throwing if either is absent, so both
 * fields are never null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.ScaleFrameLayout;

public final class PresenterAuthMethodBinding implements ViewBinding {
  @NonNull
  private final ScaleFrameLayout rootView;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final TextView label;

  private PresenterAuthMethodBinding(@NonNull ScaleFrameLayout rootView,
      @NonNull ImageViewCompat icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterAuthMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root is returned; attaching afterwards requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.presenter_auth_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterAuthMethodBinding bind(@NonNull View rootView) {
    int id;
    // icon is looked up before label, and on a break id holds whichever was not found.
    missingId: {
      id = R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root has to be a ScaleFrameLayout or this cast throws ClassCastException.
      return new PresenterAuthMethodBinding((ScaleFrameLayout) rootView, icon, label);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
