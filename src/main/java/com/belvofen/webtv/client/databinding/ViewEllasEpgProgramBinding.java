/*
 * Declares the typed handle for the view_ellas_epg_program layout, with label, time and title text
 * views and one bindable TvChannelProgram item. The static inflate and bind factories pass this
 * layout's resource id to ViewDataBinding and return the result as this type. setItem is abstract,
 * so a subclass can record the change and request a rebind.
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

public abstract class ViewEllasEpgProgramBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView label;

  @NonNull
  public final SubpixelTextView time;

  @NonNull
  public final SubpixelTextView title;

  /**
   * getItem reads this back exactly as last set, which may be null.
   */
  @Bindable
  protected TvChannelProgram mItem;

  /**
   * The three text views arrive already resolved from the inflated layout, in label, time, title
   * order.
   */
  protected ViewEllasEpgProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubpixelTextView label, SubpixelTextView time, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.time = time;
    this.title = title;
  }

  public abstract void setItem(@Nullable TvChannelProgram Item);

  @Nullable
  public TvChannelProgram getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasEpgProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEllasEpgProgramBinding>inflateInternal(inflater, R.layout.view_ellas_epg_program, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasEpgProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller receives a detached view to place
    // itself.
    return ViewDataBinding.<ViewEllasEpgProgramBinding>inflateInternal(inflater, R.layout.view_ellas_epg_program, null, false, component);
  }

  public static ViewEllasEpgProgramBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, creates the binding without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasEpgProgramBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEllasEpgProgramBinding)bind(component, view, R.layout.view_ellas_epg_program);
  }
}
