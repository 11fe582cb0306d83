/*
 * Binds the presenter_option layout, whose root is itself a SubpixelTextView, so the binding
 * exposes that single view both as the root and as text1.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class PresenterOptionBinding implements ViewBinding {
  @NonNull
  private final SubpixelTextView rootView;

  @NonNull
  public final SubpixelTextView text1;

  private PresenterOptionBinding(@NonNull SubpixelTextView rootView,
      @NonNull SubpixelTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public SubpixelTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.presenter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterOptionBinding bind(@NonNull View rootView) {
    // No child lookup runs here, so this explicit check is what rejects a null root before the
    // casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root view itself, not a descendant; both fields refer to the same object.
    SubpixelTextView text1 = (SubpixelTextView) rootView;

    return new PresenterOptionBinding((SubpixelTextView) rootView, text1);
  }
}
