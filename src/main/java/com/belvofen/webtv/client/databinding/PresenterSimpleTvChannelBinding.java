/*
 * Wraps the views of the presenter_simple_tv_channel layout in one object, so callers reach the
 * card, the catchup and icon images, the lock image, the name label and the time-shift label
 * through typed fields instead of repeated lookups. A caller either inflates the layout, which
 * then binds the new tree, or binds a view tree it already holds. Binding checks each required
 * child in a fixed order and stops with an exception at the first one it cannot find, so an
 * instance only exists when every field is filled.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class PresenterSimpleTvChannelBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as the layout's
   * LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageViewCompat catchup;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextViewCompat timeShift;

  private PresenterSimpleTvChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout card, @NonNull ImageViewCompat catchup,
      @NonNull ImageViewCompat icon, @NonNull AppCompatImageView lock, @NonNull TextView name,
      @NonNull TextViewCompat timeShift) {
    this.rootView = rootView;
    this.card = card;
    this.catchup = catchup;
    this.icon = icon;
    this.lock = lock;
    this.name = name;
    this.timeShift = timeShift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterSimpleTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so this form returns a detached root whose
    // layout params are not taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterSimpleTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root, which is
    // the view bind needs; the parent is still passed so its layout params are applied. Attaching,
    // if asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.presenter_simple_tv_channel, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws a NullPointerException at this
      // call, after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterSimpleTvChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so when a check breaks out of this block, id
    // holds the ID of the first missing view. With card present but catchup absent, the checks
    // stop at catchup and the message names its resource entry, in the form package:id/catchup.
    missingId: {
      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.catchup;
      ImageViewCompat catchup = ViewBindings.findChildViewById(rootView, id);
      if (catchup == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.timeShift;
      TextViewCompat timeShift = ViewBindings.findChildViewById(rootView, id);
      if (timeShift == null) {
        break missingId;
      }

      // The cast runs only after all six children were found, and it throws a ClassCastException
      // if the root is not a LinearLayout.
      return new PresenterSimpleTvChannelBinding((LinearLayout) rootView, card, catchup, icon,
          lock, name, timeShift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
