/*
 * Binds the view_epg_time layout, whose root is itself the TextView used as the time label.
 * inflate builds the view, adds it to parent when asked, and calls bind, which checks for null and
 * wraps it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewEpgTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView timeLabel;

  private ViewEpgTimeBinding(@NonNull TextView rootView, @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpgTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. Otherwise the view is returned detached.
    View root = inflater.inflate(R.layout.view_epg_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpgTimeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // timeLabel and rootView are the same object, so text set through timeLabel changes the root.
    // The cast throws ClassCastException if the root is not a TextView.
    TextView timeLabel = (TextView) rootView;

    return new ViewEpgTimeBinding((TextView) rootView, timeLabel);
  }
}
