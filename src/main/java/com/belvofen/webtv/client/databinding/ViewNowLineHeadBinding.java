/*
 * Binds a layout whose only view is its root SubpixelTextView, so bind performs no child lookups
 * and both fields refer to the same object.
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

public final class ViewNowLineHeadBinding implements ViewBinding {
  @NonNull
  private final SubpixelTextView rootView;

  @NonNull
  public final SubpixelTextView nowLineHead;

  private ViewNowLineHeadBinding(@NonNull SubpixelTextView rootView,
      @NonNull SubpixelTextView nowLineHead) {
    this.rootView = rootView;
    this.nowLineHead = nowLineHead;
  }

  @Override
  @NonNull
  public SubpixelTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNowLineHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNowLineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_now_line_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNowLineHeadBinding bind(@NonNull View rootView) {
    // With no child lookup to touch rootView first, this explicit check makes a null argument fail
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a SubpixelTextView.
    SubpixelTextView nowLineHead = (SubpixelTextView) rootView;

    // Root and nowLineHead are the same instance, so changes made through either field show
    // through the other.
    return new ViewNowLineHeadBinding((SubpixelTextView) rootView, nowLineHead);
  }
}
