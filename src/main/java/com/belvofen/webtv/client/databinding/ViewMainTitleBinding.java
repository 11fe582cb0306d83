/*
 * Wraps view_main_title, whose root is a MainTitleView, so rootView and browseTitleGroup refer to
 * the same view. inflate builds it detached and adds it to parent only when attachToParent is
 * true, then bind casts the root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.title.MainTitleView;

public final class ViewMainTitleBinding implements ViewBinding {
  @NonNull
  private final MainTitleView rootView;

  @NonNull
  public final MainTitleView browseTitleGroup;

  private ViewMainTitleBinding(@NonNull MainTitleView rootView,
      @NonNull MainTitleView browseTitleGroup) {
    this.rootView = rootView;
    this.browseTitleGroup = browseTitleGroup;
  }

  @Override
  @NonNull
  public MainTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps parent's layout params while leaving attachment to the addView
    // below. That addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTitleBinding bind(@NonNull View rootView) {
    // Rejects null up front so the error names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MainTitleView, so only views from this
    // layout, or others with such a root, can be bound.
    MainTitleView browseTitleGroup = (MainTitleView) rootView;
    return new ViewMainTitleBinding((MainTitleView) rootView, browseTitleGroup);
  }
}
