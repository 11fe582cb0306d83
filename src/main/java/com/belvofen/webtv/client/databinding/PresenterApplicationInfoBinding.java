/*
 * Holds a banner image, an icon, a name label and the ViewSwitcher that is the layout's root. bind
 * finds the three children by id and throws for the first one missing. The switcher field is the
 * root itself, so callers can reach the switcher's own methods through either switcher or getRoot.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterApplicationInfoBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ImageViewCompat banner;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ViewSwitcher switcher;

  private PresenterApplicationInfoBinding(@NonNull ViewSwitcher rootView,
      @NonNull ImageViewCompat banner, @NonNull ImageViewCompat icon, @NonNull TextView name,
      @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.banner = banner;
    this.icon = icon;
    this.name = name;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterApplicationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterApplicationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its root is returned; a true attachToParent then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.presenter_application_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterApplicationInfoBinding bind(@NonNull View rootView) {
    int id;
    // banner, icon and name are tried in that order, and id keeps the last one tried for the error
    // path.
    missingId: {
      id = R.id.banner;
      ImageViewCompat banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No lookup is needed: the switcher is the root itself, so this field and rootView hold the
      // same object.
      ViewSwitcher switcher = (ViewSwitcher) rootView;

      // A root that is not a ViewSwitcher makes this cast throw ClassCastException.
      return new PresenterApplicationInfoBinding((ViewSwitcher) rootView, banner, icon, name,
          switcher);
    }
    // Reached only when a lookup returned null, with id naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
