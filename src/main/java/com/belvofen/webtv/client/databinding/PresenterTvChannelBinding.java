/*
 * Binds the views of the presenter_tv_channel layout, whose root is a GlowLayout containing a
 * bottom bar, the catchup, icon and lock images, and the name, number and time-shift labels.
 * Callers inflate the layout, which hands the new tree to bind, or bind a tree they already hold.
 * Bind checks seven children in a fixed order and throws on the first missing one. The root is
 * also stored a second time as tvChannelPresenter, so two fields refer to the same GlowLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class PresenterTvChannelBinding implements ViewBinding {
  /**
   * Typed as GlowLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageViewCompat catchup;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextViewCompat timeShift;

  /**
   * Same object as rootView; bind fills it from the root by cast instead of by a child lookup.
   */
  @NonNull
  public final GlowLayout tvChannelPresenter;

  private PresenterTvChannelBinding(@NonNull GlowLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageViewCompat catchup,
      @NonNull ImageViewCompat icon, @NonNull AppCompatImageView lock, @NonNull TextView name,
      @NonNull TextView number, @NonNull TextViewCompat timeShift,
      @NonNull GlowLayout tvChannelPresenter) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.catchup = catchup;
    this.icon = icon;
    this.lock = lock;
    this.name = name;
    this.number = number;
    this.timeShift = timeShift;
    this.tvChannelPresenter = tvChannelPresenter;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent and no parent layout params; the caller has to add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is never asked to attach, it returns the layout root and not the
    // parent, and that root is what bind searches.
    View root = inflater.inflate(R.layout.presenter_tv_channel, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvChannelBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the ID is written to id, so after any break it names the view that came
    // back null. With the first five children present and number absent, the block exits at the
    // sixth check and the message names the number resource, in the form package:id/number.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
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

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.timeShift;
      TextViewCompat timeShift = ViewBindings.findChildViewById(rootView, id);
      if (timeShift == null) {
        break missingId;
      }

      // No search is done for this field; a root that is not a GlowLayout makes this cast throw a
      // ClassCastException.
      GlowLayout tvChannelPresenter = (GlowLayout) rootView;

      // Passes the root twice, once as rootView and once as tvChannelPresenter, after all seven
      // children were found.
      return new PresenterTvChannelBinding((GlowLayout) rootView, bottomBar, catchup, icon, lock,
          name, number, timeShift, tvChannelPresenter);
    }
    // The saved ID is turned into its resource name for the exception text, which reads better
    // than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
