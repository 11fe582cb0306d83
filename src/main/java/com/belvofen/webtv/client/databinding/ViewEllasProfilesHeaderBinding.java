/*
 * Holds direct references to the views of the profiles header layout: two action buttons for
 * account details and profile switching, a horizontal scroll container for options, a circular
 * avatar and a name text view under a ConstraintLayout root. inflate creates the layout and passes
 * the root to bind. bind resolves each child by id in a fixed order and throws on the first one
 * that is absent, so every field of a returned binding is non-null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.view.ActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view Binding object class for the view_ellas_profiles_header.xml layout file.
 */
public final class ViewEllasProfilesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButton accountDetails;

  @NonNull
  public final HorizontalScrollView options;

  @NonNull
  public final CircleImageView profileAvatar;

  @NonNull
  public final SubpixelTextView profileName;

  @NonNull
  public final ActionButton switchProfile;

  /**
   * Private, so a binding only comes from bind, after all five views have been found.
   */
  private ViewEllasProfilesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButton accountDetails, @NonNull HorizontalScrollView options,
      @NonNull CircleImageView profileAvatar, @NonNull SubpixelTextView profileName,
      @NonNull ActionButton switchProfile) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.options = options;
    this.profileAvatar = profileAvatar;
    this.profileName = profileName;
    this.switchProfile = switchProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasProfilesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasProfilesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first and attached by hand when asked. Passing true with a null parent
    // therefore fails at addView.
    View root = inflater.inflate(R.layout.view_ellas_profiles_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasProfilesHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return, and id still holds the lookup that failed, for the
    // message below.
    missingId: {
      id = R.id.accountDetails;
      ActionButton accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.options;
      HorizontalScrollView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // The avatar must be a CircleImageView in the layout, not a plain ImageView.
      id = R.id.profileAvatar;
      CircleImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileName;
      SubpixelTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.switchProfile;
      ActionButton switchProfile = ViewBindings.findChildViewById(rootView, id);
      if (switchProfile == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ViewEllasProfilesHeaderBinding((ConstraintLayout) rootView, accountDetails,
          options, profileAvatar, profileName, switchProfile);
    }
    // The numeric id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
