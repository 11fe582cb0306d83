/*
 * Binds the profile-editing layout to typed view fields. inflate loads the layout without
 * attaching it, adds it to the parent only on request, and passes the root to bind. bind looks up
 * twelve child views by id and either builds the binding or throws naming the first missing id.
 * The root is itself a MultiStateView, returned by getRoot and also held in stateView.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentManageProfileEllasBinding implements ViewBinding {
  /**
   * Holds the same object as stateView; getRoot returns it typed as MultiStateView rather than
   * plain View.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final PersistentFocusWrapper buttons;

  @NonNull
  public final Button deleteProfile;

  @NonNull
  public final Button done;

  @NonNull
  public final Button icon;

  @NonNull
  public final Button name;

  @NonNull
  public final SubpixelTextView nickName;

  @NonNull
  public final Button parentalRestrictions;

  @NonNull
  public final SubpixelTextView pgRating;

  @NonNull
  public final Button requirePin;

  /**
   * Not found among the children: bind takes it from rootView itself, so stateView and getRoot()
   * are the same view.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView subTitle;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Called only from bind, and only after every lookup has returned a view, so each field really
   * is non-null.
   */
  private FragmentManageProfileEllasBinding(@NonNull MultiStateView rootView,
      @NonNull CircleImageView avatar, @NonNull PersistentFocusWrapper buttons,
      @NonNull Button deleteProfile, @NonNull Button done, @NonNull Button icon,
      @NonNull Button name, @NonNull SubpixelTextView nickName, @NonNull Button parentalRestrictions,
      @NonNull SubpixelTextView pgRating, @NonNull Button requirePin,
      @NonNull MultiStateView stateView, @NonNull SubpixelTextView subTitle,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttons = buttons;
    this.deleteProfile = deleteProfile;
    this.done = done;
    this.icon = icon;
    this.name = name;
    this.nickName = nickName;
    this.parentalRestrictions = parentalRestrictions;
    this.pgRating = pgRating;
    this.requirePin = requirePin;
    this.stateView = stateView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageProfileEllasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfileEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the inflated layout rather than parent.
    // parent still supplies layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_manage_profile_ellas, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfileEllasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break leaves it at the failing id. Lookups run in
    // a fixed order, so if both avatar and title are absent only avatar is reported.
    missingId: {
      id = R.id.avatar;
      // The search covers the children of rootView but not rootView itself, and yields null when
      // no view matches. A match of another class fails this assignment with ClassCastException.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.buttons;
      PersistentFocusWrapper buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.deleteProfile;
      Button deleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfile == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.icon;
      Button icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      Button name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nickName;
      SubpixelTextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.parentalRestrictions;
      Button parentalRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (parentalRestrictions == null) {
        break missingId;
      }

      id = R.id.pgRating;
      SubpixelTextView pgRating = ViewBindings.findChildViewById(rootView, id);
      if (pgRating == null) {
        break missingId;
      }

      id = R.id.requirePin;
      Button requirePin = ViewBindings.findChildViewById(rootView, id);
      if (requirePin == null) {
        break missingId;
      }

      // This cast comes before the subTitle and title lookups, so a root that is not a
      // MultiStateView throws ClassCastException even when one of those two views is also missing.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.subTitle;
      SubpixelTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentManageProfileEllasBinding((MultiStateView) rootView, avatar, buttons,
          deleteProfile, done, icon, name, nickName, parentalRestrictions, pgRating, requirePin,
          stateView, subTitle, title);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
