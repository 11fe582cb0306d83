/*
 * Binds the radio station tile, whose GlowLayout root contains a bottom bar, an icon, a lock
 * image, name and number texts and a time-shift text. bind resolves six children one by one. It
 * also exposes the root a second time as radioStationPresenter, so that field and getRoot() return
 * the same object. Both inflate overloads end in bind, and any absent child stops construction
 * with a NullPointerException naming its resource.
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

public final class PresenterRadioStationBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  /**
   * Not a child: bind assigns it the root itself, so it is identical to what getRoot() returns.
   */
  @NonNull
  public final GlowLayout radioStationPresenter;

  @NonNull
  public final TextViewCompat timeShift;

  private PresenterRadioStationBinding(@NonNull GlowLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageViewCompat icon,
      @NonNull AppCompatImageView lock, @NonNull TextView name, @NonNull TextView number,
      @NonNull GlowLayout radioStationPresenter, @NonNull TextViewCompat timeShift) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.icon = icon;
    this.lock = lock;
    this.name = name;
    this.number = number;
    this.radioStationPresenter = radioStationPresenter;
    this.timeShift = timeShift;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterRadioStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterRadioStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; the addView below does, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.presenter_radio_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterRadioStationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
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

      // Needs no lookup or null check because it is the root, which bind already has. This cast
      // runs before timeShift is looked up, so a root that is not a GlowLayout throws
      // ClassCastException even when timeShift is also missing.
      GlowLayout radioStationPresenter = (GlowLayout) rootView;

      id = R.id.timeShift;
      TextViewCompat timeShift = ViewBindings.findChildViewById(rootView, id);
      if (timeShift == null) {
        break missingId;
      }

      // Both GlowLayout casts are of the same rootView, so reaching this line means the second
      // cast cannot fail.
      return new PresenterRadioStationBinding((GlowLayout) rootView, bottomBar, icon, lock, name,
          number, radioStationPresenter, timeShift);
    }
    // id is the resource of the failed lookup. radioStationPresenter never sets it, so the message
    // always names one of the six children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
