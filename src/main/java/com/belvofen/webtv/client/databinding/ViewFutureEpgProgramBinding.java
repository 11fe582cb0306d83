/*
 * Gives typed access to a program card's label, time and title text views and holds one bindable
 * TvChannelProgram. A concrete subclass extracts the views and implements setItem, which stores
 * mItem and schedules a rebind; that subclass also decides how the program is shown. This class
 * only keeps the references and offers static factories that inflate or bind the
 * view_future_epg_program layout through ViewDataBinding.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;

public abstract class ViewFutureEpgProgramBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView label;

  @NonNull
  public final SubpixelTextView time;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Null until setItem runs; getItem returns whatever the last call stored.
   */
  @Bindable
  protected TvChannelProgram mItem;

  protected ViewFutureEpgProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubpixelTextView label, SubpixelTextView time, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.time = time;
    this.title = title;
  }

  public abstract void setItem(@Nullable TvChannelProgram item);

  @Nullable
  public TvChannelProgram getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component; the deprecated overloads accept an explicit one.
   */
  @NonNull
  public static ViewFutureEpgProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFutureEpgProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureEpgProgramBinding>inflateInternal(inflater, R.layout.view_future_epg_program, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureEpgProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFutureEpgProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureEpgProgramBinding>inflateInternal(inflater, R.layout.view_future_epg_program, null, false, component);
  }

  /**
   * Attaches to an existing view of this layout rather than inflating a new hierarchy.
   */
  public static ViewFutureEpgProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureEpgProgramBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFutureEpgProgramBinding)bind(component, view, R.layout.view_future_epg_program);
  }
}
