/*
 * Wraps the fragment_product_activation layout, binding only its FrameLayout root since no
 * children are exposed; inflate creates the layout and passes its root to bind, which wraps it
 * without any id lookups.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class FragmentProductActivationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentProductActivationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductActivationBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked here, and it is
    // reported as a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentProductActivationBinding((FrameLayout) rootView);
  }
}
