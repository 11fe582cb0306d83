/*
 * Wraps the root of the support header layout, which has no child views to bind. inflate builds
 * the tree from R.layout.fragment_support_header, and bind only checks and casts the root;
 * FragmentSupportBinding also uses bind for its included header.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class FragmentSupportHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentSupportHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportHeaderBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull is not enforced at runtime. A root that is not a
    // LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSupportHeaderBinding((LinearLayout) rootView);
  }
}
