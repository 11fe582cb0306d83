/*
 * Wraps the view_future_epg_item_program_container layout, whose root is itself a
 * ProgramGuideItemView, without any bindable data. inflate builds the hierarchy and bind casts its
 * root, so getRoot returns the item view already typed.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.epg.item.ProgramGuideItemView;

public final class ViewFutureEpgItemProgramContainerBinding implements ViewBinding {
  @NonNull
  private final ProgramGuideItemView rootView;

  private ViewFutureEpgItemProgramContainerBinding(@NonNull ProgramGuideItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgramGuideItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFutureEpgItemProgramContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFutureEpgItemProgramContainerBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that parent still supplies layout parameters, then adds the
    // root itself only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_future_epg_item_program_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFutureEpgItemProgramContainerBinding bind(@NonNull View rootView) {
    // Rejects null explicitly despite the annotation; a root of any other view type fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFutureEpgItemProgramContainerBinding((ProgramGuideItemView) rootView);
  }
}
