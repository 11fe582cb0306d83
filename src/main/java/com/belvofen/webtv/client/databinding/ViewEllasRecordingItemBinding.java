/*
 * Gives typed access to the recording item layout, whose only named view is the poster card, and
 * holds the recording shown in it. Instances come from the inflate overloads or from bind on an
 * existing view. The concrete subclass implements setItem, which refreshes the poster from mItem.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ViewEllasRecordingItemBinding extends ViewDataBinding {
  @NonNull
  public final GlowCardView poster;

  /**
   * The poster is the layout's root, and the subclass passes it from binding slot 0.
   */
  protected ViewEllasRecordingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GlowCardView poster) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poster = poster;
  }

  /**
   * The subclass must mark the poster dirty and request a rebind; a bare assignment to mItem would
   * not update the view.
   */
  public abstract void setItem(@Nullable TvChannelProgramRecording Item);

  @Nullable
  public TvChannelProgramRecording getItem() {
    return mItem;
  }

  /**
   * Null is allowed; the subclass then passes a null title and a null image path to the poster.
   */
  @Bindable
  @Nullable
  protected TvChannelProgramRecording mItem;

  @NonNull
  public static ViewEllasRecordingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasRecordingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view.
    return ViewDataBinding.<ViewEllasRecordingItemBinding>inflateInternal(inflater, R.layout.view_ellas_recording_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasRecordingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasRecordingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ViewEllasRecordingItemBinding>inflateInternal(inflater, R.layout.view_ellas_recording_item, null, false, component);
  }

  public static ViewEllasRecordingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasRecordingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from view_ellas_recording_item.
    return (ViewEllasRecordingItemBinding)bind(component, view, R.layout.view_ellas_recording_item);
  }
}
