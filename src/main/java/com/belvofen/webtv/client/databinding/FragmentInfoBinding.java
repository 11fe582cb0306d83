/*
 * View binding for the info layout, exposing a logo image and six text views under a
 * ConstraintLayout root. inflate loads fragment_info and forwards its root to bind. bind resolves
 * each child by id in a fixed order and builds the binding only after all seven are found. If any
 * is missing it throws NullPointerException carrying that view's resource name. The private
 * constructor means instances come only from bind, so every public field is non-null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final TextView services;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView siteTitle;

  @NonNull
  public final TextView title;

  private FragmentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView about,
      @NonNull TextView description, @NonNull ImageViewCompat logo, @NonNull TextView services,
      @NonNull TextView site, @NonNull TextView siteTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.about = about;
    this.description = description;
    this.logo = logo;
    this.services = services;
    this.site = site;
    this.siteTitle = siteTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, and a null parent with
    // attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookup is about, description, logo, services, site, siteTitle, title. For example,
    // if both site and title are absent, the message names site, because it is checked first.
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      // The lookup is typed by the assignment, so a view with this id that is not an
      // ImageViewCompat fails with ClassCastException instead of the missing-view error.
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.services;
      TextView services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.siteTitle;
      TextView siteTitle = ViewBindings.findChildViewById(rootView, id);
      if (siteTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new FragmentInfoBinding((ConstraintLayout) rootView, about, description, logo,
          services, site, siteTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
