/*
 * Wraps view_age, whose root is a single Button with no bound children, so the binding holds only
 * that root. inflate builds the view, and bind checks that it is non-null and casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewAgeBinding implements ViewBinding {
  private final Button rootView;

  private ViewAgeBinding(Button rootView) {
    this.rootView = rootView;
  }

  @Override
  public Button getRoot() {
    return rootView;
  }

  public static ViewAgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAgeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned root as the Button
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAgeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAgeBinding((Button) rootView);
  }
}
