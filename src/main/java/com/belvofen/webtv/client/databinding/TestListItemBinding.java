/*
 * Wraps the test_list_item layout, whose root is itself the single SubpixelTextView. Because of
 * this, getRoot and text1 return the same view object. inflate builds the layout without attaching
 * it first and only then calls bind, which performs no id lookups.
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

public final class TestListItemBinding implements ViewBinding {
  @NonNull
  private final SubpixelTextView rootView;

  @NonNull
  public final SubpixelTextView text1;

  private TestListItemBinding(@NonNull SubpixelTextView rootView, @NonNull SubpixelTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public SubpixelTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and addView is done separately, so root is the text view itself
    // and never the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.test_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestListItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit check gives a null
    // argument a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view, so no lookup happens; a root of any other type fails this cast
    // with ClassCastException.
    SubpixelTextView text1 = (SubpixelTextView) rootView;

    return new TestListItemBinding((SubpixelTextView) rootView, text1);
  }
}
