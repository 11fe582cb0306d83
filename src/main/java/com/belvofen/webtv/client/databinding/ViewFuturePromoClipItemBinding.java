/*
 * Holds the views of the clip item layout: a FrameLayout root that contains an image and a
 * playback surface, both found by id. inflate builds the layout and hands it to bind. bind either
 * returns a binding with both children or throws an exception that names the first child it could
 * not find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class ViewFuturePromoClipItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SurfaceView playbackSurface;

  private ViewFuturePromoClipItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull SurfaceView playbackSurface) {
    this.rootView = rootView;
    this.image = image;
    this.playbackSurface = playbackSurface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuturePromoClipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuturePromoClipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true it is added to
    // parent here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_future_promo_clip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuturePromoClipItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the resource id last looked up, so a break out of this block reports the first
    // missing view; the image is checked before the surface.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playbackSurface;
      SurfaceView playbackSurface = ViewBindings.findChildViewById(rootView, id);
      if (playbackSurface == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind expects a view of that type.
      return new ViewFuturePromoClipItemBinding((FrameLayout) rootView, image, playbackSurface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
