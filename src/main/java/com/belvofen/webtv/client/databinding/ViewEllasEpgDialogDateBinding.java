/*
 * Declares the typed handle for the view_ellas_epg_dialog_date layout, with a single date text
 * view and two bindable inputs: a Date item and a LiveData holding the selected Date. The static
 * inflate and bind factories hand this layout's resource id to ViewDataBinding. The abstract
 * setters are left to a subclass, which records the change and schedules a rebind.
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
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

import java.util.Date;

public abstract class ViewEllasEpgDialogDateBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView date;

  @Bindable
  protected Date mItem;

  /**
   * Stores the LiveData holder rather than a snapshot of its value, so a caller of the getter sees
   * later updates through getValue().
   */
  @Bindable
  protected LiveData<Date> mSelectedDate;

  protected ViewEllasEpgDialogDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubpixelTextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
  }

  public abstract void setItem(@Nullable Date Item);

  @Nullable
  public Date getItem() {
    return mItem;
  }

  public abstract void setSelectedDate(@Nullable LiveData<Date> SelectedDate);

  @Nullable
  public LiveData<Date> getSelectedDate() {
    return mSelectedDate;
  }

  @NonNull
  public static ViewEllasEpgDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so a component installed there applies without the
    // caller passing one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEllasEpgDialogDateBinding>inflateInternal(inflater, R.layout.view_ellas_epg_dialog_date, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasEpgDialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent and attachToRoot false returns a detached view that the caller has
    // to add to a container itself.
    return ViewDataBinding.<ViewEllasEpgDialogDateBinding>inflateInternal(inflater, R.layout.view_ellas_epg_dialog_date, null, false, component);
  }

  public static ViewEllasEpgDialogDateBinding bind(@NonNull View view) {
    // Attaches a binding to an existing view of this layout rather than inflating a fresh one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasEpgDialogDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEllasEpgDialogDateBinding)bind(component, view, R.layout.view_ellas_epg_dialog_date);
  }
}
