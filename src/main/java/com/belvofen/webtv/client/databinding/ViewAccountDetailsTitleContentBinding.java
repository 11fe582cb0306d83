/*
 * Binds the badge, orb and title views of view_account_details_title_content to fields, and uses
 * the caller's parent as the root rather than a view of its own. inflate adds the layout's views
 * directly into parent, and bind then searches that parent for each child. A missing child ends
 * the search with an exception that names its resource id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.SearchOrbView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewAccountDetailsTitleContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageViewCompat browseBadge;

  @NonNull
  public final SearchOrbView browseOrb;

  @NonNull
  public final TextView browseTitle;

  private ViewAccountDetailsTitleContentBinding(@NonNull View rootView,
      @NonNull ImageViewCompat browseBadge, @NonNull SearchOrbView browseOrb,
      @NonNull TextView browseTitle) {
    this.rootView = rootView;
    this.browseBadge = browseBadge;
    this.browseOrb = browseOrb;
    this.browseTitle = browseTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountDetailsTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views go straight into it and can be found again
    // only by searching it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to the given parent, so they are in place
    // before bind runs.
    inflater.inflate(R.layout.view_account_details_title_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAccountDetailsTitleContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first view not found.
    // For example, if the badge is present but the orb is absent, id is R.id.browse_orb and the
    // title is never searched.
    missingId: {
      id = R.id.browse_badge;
      ImageViewCompat browseBadge = ViewBindings.findChildViewById(rootView, id);
      if (browseBadge == null) {
        break missingId;
      }

      id = R.id.browse_orb;
      SearchOrbView browseOrb = ViewBindings.findChildViewById(rootView, id);
      if (browseOrb == null) {
        break missingId;
      }

      id = R.id.browse_title;
      TextView browseTitle = ViewBindings.findChildViewById(rootView, id);
      if (browseTitle == null) {
        break missingId;
      }

      return new ViewAccountDetailsTitleContentBinding(rootView, browseBadge, browseOrb,
          browseTitle);
    }
    // getResourceName turns the numeric id into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
