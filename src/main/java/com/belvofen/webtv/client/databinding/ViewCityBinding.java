/*
 * Wraps view_city, a layout made of a single SubpixelTextView that is exposed both as the root and
 * as text1. inflate builds the view and passes it to bind, which null-checks and casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewCityBinding implements ViewBinding {
  private final SubpixelTextView rootView;

  /**
   * Same instance as rootView: the root view itself carries this id, so there is nothing to
   * search.
   */
  public final SubpixelTextView text1;

  private ViewCityBinding(SubpixelTextView rootView, SubpixelTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  public SubpixelTextView getRoot() {
    return rootView;
  }

  public static ViewCityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done with addView below, and only when asked, so the binding's root is the text
    // view and not parent.
    View root = inflater.inflate(R.layout.view_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCityBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SubpixelTextView text1 = (SubpixelTextView) rootView;

    return new ViewCityBinding((SubpixelTextView) rootView, text1);
  }
}
