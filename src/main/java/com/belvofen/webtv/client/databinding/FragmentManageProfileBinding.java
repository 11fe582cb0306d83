/*
 * Binds the manage-profile layout, whose root is a MultiStateView, to twelve named children and to
 * the root, which is exposed a second time as stateView. inflate inflates the layout and passes
 * the root to bind. bind finds the children in a fixed order and stops at the first missing one
 * with a NullPointerException naming it; otherwise it builds the object with every field non-null.
 * getRoot and stateView return the same view, so either can be used to switch its state.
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

public final class FragmentManageProfileBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Found by id among the root's descendants, unlike stateView, which is the root itself.
   */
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
   * Not looked up: bind sets this to the root view.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView subTitle;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Private; bind is the only caller, and it passes the same root as both rootView and stateView.
   */
  private FragmentManageProfileBinding(@NonNull MultiStateView rootView,
      @NonNull CircleImageView avatar, @NonNull PersistentFocusWrapper buttons,
      @NonNull Button deleteProfile, @NonNull Button done, @NonNull Button icon,
      @NonNull Button name, @NonNull SubpixelTextView nickName,
      @NonNull Button parentalRestrictions, @NonNull SubpixelTextView pgRating,
      @NonNull Button requirePin, @NonNull MultiStateView stateView,
      @NonNull SubpixelTextView subTitle, @NonNull SubpixelTextView title) {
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
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters come from a container and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The addView below does the attaching and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manage_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the child that was missing.
    int id;
    // Each null result exits this block and skips the constructor. The lookups follow this fixed
    // order, so if both name and pgRating are missing, only name is reported.
    missingId: {
      id = R.id.avatar;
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

      // The root also serves as stateView, so this cast runs before the subTitle and title
      // lookups. A root of another type throws ClassCastException here, even if those children are
      // also missing.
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

      // A second cast of the same root, this time for the rootView parameter.
      return new FragmentManageProfileBinding((MultiStateView) rootView, avatar, buttons,
          deleteProfile, done, icon, name, nickName, parentalRestrictions, pgRating, requirePin,
          stateView, subTitle, title);
    }
    // Resolves id to its full resource name, such as package:id/name, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
