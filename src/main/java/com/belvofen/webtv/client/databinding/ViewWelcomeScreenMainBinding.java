/*
 * Holds typed references to the welcome screen's root ConstraintLayout and four child views: an
 * image, a loading text, a logo and a title. inflate builds the tree from
 * R.layout.view_welcome_screen_main and passes it to bind, which looks up each child by id and
 * either returns a binding or throws naming the first id not found. All fields are final, so a
 * binding stays tied to one inflated tree.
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
import com.belvofen.webtv.client.modern.view.ShadowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewWelcomeScreenMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat imageView;

  @NonNull
  public final TextView loading;

  @NonNull
  public final ShadowLayout logo;

  @NonNull
  public final TextView title;

  private ViewWelcomeScreenMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat imageView, @NonNull TextView loading, @NonNull ShadowLayout logo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loading = loading;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelcomeScreenMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelcomeScreenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; addView below does, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_welcome_screen_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelcomeScreenMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and lands on the error path below.
    missingId: {
      id = R.id.imageView;
      ImageViewCompat imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo;
      ShadowLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type fails with
      // ClassCastException.
      return new ViewWelcomeScreenMainBinding((ConstraintLayout) rootView, imageView, loading,
          logo, title);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
