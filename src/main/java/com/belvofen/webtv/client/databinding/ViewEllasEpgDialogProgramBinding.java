/*
 * Declares the typed handle for the view_ellas_epg_dialog_program layout, with an indicator image,
 * the root linear layout, time and title text views, and one bindable TvChannelProgram item. The
 * static inflate and bind factories route to ViewDataBinding with this layout's resource id.
 * setItem is abstract, so the subclass can flag the change and schedule a rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;

public abstract class ViewEllasEpgDialogProgramBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView indicator;

  /**
   * Refers to the layout's top-level linear layout; the inflate factories reuse the name root for
   * the parent ViewGroup, which is a different object.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final SubpixelTextView time;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected TvChannelProgram mItem;

  protected ViewEllasEpgDialogProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView indicator, LinearLayoutCompat root,
      SubpixelTextView time, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.root = root;
    this.time = time;
    this.title = title;
  }

  public abstract void setItem(@Nullable TvChannelProgram Item);

  @Nullable
  public TvChannelProgram getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasEpgDialogProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDialogProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEllasEpgDialogProgramBinding>inflateInternal(inflater, R.layout.view_ellas_epg_dialog_program, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasEpgDialogProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDialogProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned view is detached and has no
    // parent layout params.
    return ViewDataBinding.<ViewEllasEpgDialogProgramBinding>inflateInternal(inflater, R.layout.view_ellas_epg_dialog_program, null, false, component);
  }

  public static ViewEllasEpgDialogProgramBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of creating a new hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasEpgDialogProgramBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEllasEpgDialogProgramBinding)bind(component, view, R.layout.view_ellas_epg_dialog_program);
  }
}
