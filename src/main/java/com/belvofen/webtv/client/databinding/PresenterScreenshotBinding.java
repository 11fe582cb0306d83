/*
 * Binds a layout whose whole tree is one ImageViewCompat, so there are no children to look up.
 * bind casts the root and stores it both as rootView and as image. inflate creates the view from
 * R.layout.presenter_screenshot and passes it to bind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterScreenshotBinding implements ViewBinding {
  @NonNull
  private final ImageViewCompat rootView;

  /**
   * Same object as the root returned by getRoot().
   */
  @NonNull
  public final ImageViewCompat image;

  private PresenterScreenshotBinding(@NonNull ImageViewCompat rootView,
      @NonNull ImageViewCompat image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageViewCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterScreenshotBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. A null root is the only case reported,
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    ImageViewCompat image = (ImageViewCompat) rootView;
    return new PresenterScreenshotBinding((ImageViewCompat) rootView, image);
  }
}
