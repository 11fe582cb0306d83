/*
 * Holds only the root LinearLayout of the fragment_firebase_authorization layout, since no child
 * view is referenced by id; inflate builds the tree, bind checks and casts its root.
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

public final class FragmentFirebaseAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentFirebaseAuthorizationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirebaseAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirebaseAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false during inflation; attaching, when requested, happens via addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_firebase_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirebaseAuthorizationBinding bind(@NonNull View rootView) {
    // Guards against null explicitly: the @NonNull annotation is not checked at run time, and a
    // null would otherwise pass the cast and become the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFirebaseAuthorizationBinding((LinearLayout) rootView);
  }
}
