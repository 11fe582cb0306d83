/*
 * Abstract binding for a scheduled-recording row. It exposes the layout's cancel button, date and
 * two title text views, info container and logo image as final fields, and keeps the bound
 * TvChannelProgramRecording in mItem for a subclass to apply through setItem. The static inflate
 * and bind methods create or attach to R.layout.view_future_scheduled_recording_tv_program;
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;
import com.google.android.material.button.MaterialButton;

public abstract class ViewFutureScheduledRecordingTvProgramBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SubpixelTextView parentTitle;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Read by getItem and written by the subclass's setItem; it stays null until an item is set, or
   * again after null is set.
   */
  @Bindable
  protected TvChannelProgramRecording mItem;

  /**
   * Views are assigned by position, so callers must pass them in exactly this order. Swapping the
   * three SubpixelTextView arguments would still compile but put the texts in the wrong views.
   */
  protected ViewFutureScheduledRecordingTvProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton cancel, SubpixelTextView date, LinearLayout info,
      AppCompatImageView logo, SubpixelTextView parentTitle, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.date = date;
    this.info = info;
    this.logo = logo;
    this.parentTitle = parentTitle;
    this.title = title;
  }

  /**
   * The concrete binding stores the value in mItem, marks it dirty and requests a rebind; null is
   * accepted.
   */
  public abstract void setItem(@Nullable TvChannelProgramRecording item);

  @Nullable
  public TvChannelProgramRecording getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureScheduledRecordingTvProgramBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureScheduledRecordingTvProgramBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureScheduledRecordingTvProgramBinding>inflateInternal(inflater, R.layout.view_future_scheduled_recording_tv_program, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureScheduledRecordingTvProgramBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureScheduledRecordingTvProgramBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<ViewFutureScheduledRecordingTvProgramBinding>inflateInternal(inflater, R.layout.view_future_scheduled_recording_tv_program, null, false, component);
  }

  public static ViewFutureScheduledRecordingTvProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureScheduledRecordingTvProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewFutureScheduledRecordingTvProgramBinding)bind(component, view, R.layout.view_future_scheduled_recording_tv_program);
  }
}
