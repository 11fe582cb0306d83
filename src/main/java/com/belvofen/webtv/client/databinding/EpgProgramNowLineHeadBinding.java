/*
 * Wraps the epg_program_now_line_head layout, whose root is itself an ImageViewCompat with no
 * children to look up. inflate creates it, and bind only null-checks and casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class EpgProgramNowLineHeadBinding implements ViewBinding {
  @NonNull
  private final ImageViewCompat rootView;

  private EpgProgramNowLineHeadBinding(@NonNull ImageViewCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageViewCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgProgramNowLineHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgProgramNowLineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the image itself rather than the parent. Callers
    // asking for attachment must pass a non-null parent.
    View root = inflater.inflate(R.layout.epg_program_now_line_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgProgramNowLineHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageViewCompat.
    return new EpgProgramNowLineHeadBinding((ImageViewCompat) rootView);
  }
}
