/*
 * Declares the typed view references and the bindable recording item for the recorded TV program
 * layout, and leaves setItem to a concrete subclass. The static inflate overloads build the view
 * from R.layout.view_future_recorded_tv_program. bind wraps a view that was already inflated from
 * that layout. Overloads without a component argument use DataBindingUtil's default component.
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
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureRecordedTvProgramBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView bgCard;

  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final SubpixelTextView parentTitle;

  @NonNull
  public final SubpixelTextView title;

  /**
   * The recording last passed to setItem, or null before one is set; getItem returns it as it is.
   */
  @Bindable
  protected TvChannelProgramRecording mItem;

  /**
   * The subclass passes the four views it located in the layout; _localFieldCount is the number of
   * observable slots it tracks.
   */
  protected ViewFutureRecordedTvProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView bgCard, SubpixelTextView date,
      SubpixelTextView parentTitle, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgCard = bgCard;
    this.date = date;
    this.parentTitle = parentTitle;
    this.title = title;
  }

  public abstract void setItem(@Nullable TvChannelProgramRecording item);

  @Nullable
  public TvChannelProgramRecording getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureRecordedTvProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated view to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRecordedTvProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureRecordedTvProgramBinding>inflateInternal(inflater, R.layout.view_future_recorded_tv_program, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureRecordedTvProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRecordedTvProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureRecordedTvProgramBinding>inflateInternal(inflater, R.layout.view_future_recorded_tv_program, null, false, component);
  }

  public static ViewFutureRecordedTvProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureRecordedTvProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fetches the binding for an existing view through the base bind method with this layout id,
    // then casts it to this type.
    return (ViewFutureRecordedTvProgramBinding)bind(component, view, R.layout.view_future_recorded_tv_program);
  }
}
