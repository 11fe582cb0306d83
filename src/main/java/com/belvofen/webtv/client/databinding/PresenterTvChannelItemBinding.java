/*
 * Holds the views of the presenter_tv_channel_item layout: a logo and a play image and two
 * SubpixelTextView labels for name and number, under a ConstraintLayout root. Inflating hands the
 * new tree to bind, which also works on a tree inflated elsewhere; bind throws on the first of the
 * four children it cannot find, so a built binding has every field set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvChannelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final SubpixelTextView number;

  @NonNull
  public final ImageViewCompat play;

  private PresenterTvChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat logo, @NonNull SubpixelTextView name,
      @NonNull SubpixelTextView number, @NonNull ImageViewCompat play) {
    this.rootView = rootView;
    this.logo = logo;
    this.name = name;
    this.number = number;
    this.play = play;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind works on; attaching
    // to parent, when asked for, is done by hand on the next lines, and a null parent with a true
    // flag throws a NullPointerException there.
    View root = inflater.inflate(R.layout.presenter_tv_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being searched, so a break leaves it on the failing view. If logo and name
    // exist but number does not, the third check breaks and the exception names number; play is
    // never checked in that case.
    missingId: {
      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      SubpixelTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.play;
      ImageViewCompat play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root of another type than ConstraintLayout
      // throws a ClassCastException on this cast.
      return new PresenterTvChannelItemBinding((ConstraintLayout) rootView, logo, name, number,
          play);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
