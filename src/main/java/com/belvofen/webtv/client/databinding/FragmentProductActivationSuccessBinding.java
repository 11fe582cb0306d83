/*
 * Gives typed access to the fragment_product_activation_success layout, a FrameLayout root
 * containing a GIF view. inflate creates the layout and passes the root to bind, which looks up
 * the GIF view by id and throws naming it if absent. The root is bound twice, as getRoot and as
 * actionFragment.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentProductActivationSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionFragment;

  @NonNull
  public final GifImageView gifView;

  private FragmentProductActivationSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionFragment, @NonNull GifImageView gifView) {
    this.rootView = rootView;
    this.actionFragment = actionFragment;
    this.gifView = gifView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductActivationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductActivationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout's own root rather than the
    // parent, which is what bind needs. Attaching is done next, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_activation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductActivationSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // actionFragment needs no lookup since it is the root itself, so only gifView can be
      // missing. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout actionFragment = (FrameLayout) rootView;

      id = R.id.gifView;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      return new FragmentProductActivationSuccessBinding((FrameLayout) rootView, actionFragment,
          gifView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
