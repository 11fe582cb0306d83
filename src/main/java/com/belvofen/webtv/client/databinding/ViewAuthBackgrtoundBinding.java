/*
 * Wraps view_auth_backgrtound, whose LinearLayout root is the only view the binding holds. inflate
 * builds it and optionally adds it to parent, then hands it to bind, which rejects null and casts.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewAuthBackgrtoundBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ViewAuthBackgrtoundBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewAuthBackgrtoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAuthBackgrtoundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below so the returned root is the inflated LinearLayout and not
    // parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_auth_backgrtound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAuthBackgrtoundBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAuthBackgrtoundBinding((LinearLayout) rootView);
  }
}
