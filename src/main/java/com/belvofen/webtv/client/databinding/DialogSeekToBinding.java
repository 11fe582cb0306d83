/*
 * Binds the dialog_seek_to layout, exposing its hours, minutes and seconds NumberPickers on a
 * FrameLayout root. inflate creates the root and delegates to bind, which finds the three pickers
 * in that order. It throws a NullPointerException with the resource name of the first one missing,
 * so the constructor only receives non-null views.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class DialogSeekToBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NumberPicker hours;

  @NonNull
  public final NumberPicker minutes;

  @NonNull
  public final NumberPicker seconds;

  private DialogSeekToBinding(@NonNull FrameLayout rootView, @NonNull NumberPicker hours,
      @NonNull NumberPicker minutes, @NonNull NumberPicker seconds) {
    this.rootView = rootView;
    this.hours = hours;
    this.minutes = minutes;
    this.seconds = seconds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeekToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeekToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even with a parent, so the returned view is the layout root that bind
    // expects. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_seek_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeekToBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hours;
      NumberPicker hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.minutes;
      NumberPicker minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.seconds;
      NumberPicker seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      return new DialogSeekToBinding((FrameLayout) rootView, hours, minutes, seconds);
    }
    // Only reached by a break, so id holds the failing lookup. For example, a layout lacking
    // minutes leaves id at R.id.minutes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
