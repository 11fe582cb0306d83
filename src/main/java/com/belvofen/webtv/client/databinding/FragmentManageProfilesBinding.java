/*
 * Binds the profile list layout, whose root is a ConstraintLayout, to four typed child views: a
 * description and a title text, a logo image and the profiles RecyclerView. inflate builds the
 * layout detached, attaches it only when asked, and hands the root to bind. bind finds each child
 * by id or throws naming the first one absent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class FragmentManageProfilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RecyclerView profiles;

  @NonNull
  public final SubpixelTextView title;

  private FragmentManageProfilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView description, @NonNull AppCompatImageView logo,
      @NonNull RecyclerView profiles, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.logo = logo;
    this.profiles = profiles;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout, not parent, as the return value, while parent still
    // provides layout params. Attaching happens only through addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_manage_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run description, logo, profiles, title. If the root is missing both logo and title,
    // id ends as the logo id and only that is reported.
    missingId: {
      id = R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.profiles;
      RecyclerView profiles = ViewBindings.findChildViewById(rootView, id);
      if (profiles == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all four children were found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentManageProfilesBinding((ConstraintLayout) rootView, description, logo,
          profiles, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
