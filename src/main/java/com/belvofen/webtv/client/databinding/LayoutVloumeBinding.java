/*
 * Holds the icon and progress bar of the volume layout together with its LinearLayout root.
 * inflate creates the layout and bind resolves both children by id, throwing if either is missing,
 * so both fields are always non-null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class LayoutVloumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final ProgressBar progress;

  private LayoutVloumeBinding(@NonNull LinearLayout rootView, @NonNull ImageViewCompat icon,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.icon = icon;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVloumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVloumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent because attach is false here; attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_vloume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVloumeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id that came back null.
    missingId: {
      id = R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded; a root that is not a LinearLayout fails
      // the cast here.
      return new LayoutVloumeBinding((LinearLayout) rootView, icon, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
