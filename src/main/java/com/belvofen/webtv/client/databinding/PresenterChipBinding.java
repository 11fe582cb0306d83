/*
 * Wraps a chip layout made of a single MaterialButton, so the root and the title field are the
 * same view and bind needs no child lookups.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.google.android.material.button.MaterialButton;

public final class PresenterChipBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton title;

  private PresenterChipBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the button itself is returned; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.presenter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterChipBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only check is for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root button itself, and the cast throws ClassCastException if the root is
    // not a MaterialButton.
    MaterialButton title = (MaterialButton) rootView;
    return new PresenterChipBinding((MaterialButton) rootView, title);
  }
}
