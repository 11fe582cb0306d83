/*
 * Declares the typed handle for the view_ellas_epg_date layout, with two text views (date and day)
 * and two bindable inputs: a single Date item and a LiveData holding the selected Date. Callers
 * get an instance from the static inflate or bind factories, which pass this layout's resource id
 * to ViewDataBinding. They then push values through the abstract setters, which a subclass
 * implements to record the change and schedule a rebind.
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

public abstract class ViewEllasEpgDateBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final SubpixelTextView day;

  /**
   * Holds the LiveData container itself, not its current value, so a caller of getSelectedDate
   * reads getValue() to see later updates.
   */
  @Bindable
  protected LiveData<Date> mSelectedDate;

  @Bindable
  protected Date mItem;

  /**
   * Receives the text views already resolved from the inflated layout; _localFieldCount tells the
   * base class how many observable fields it tracks.
   */
  protected ViewEllasEpgDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubpixelTextView date, SubpixelTextView day) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.day = day;
  }

  public abstract void setSelectedDate(@Nullable LiveData<Date> SelectedDate);

  @Nullable
  public LiveData<Date> getSelectedDate() {
    return mSelectedDate;
  }

  public abstract void setItem(@Nullable Date Item);

  @Nullable
  public Date getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasEpgDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEllasEpgDateBinding>inflateInternal(inflater, R.layout.view_ellas_epg_date, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasEpgDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned view is detached and gets no layout
    // params from a container.
    return ViewDataBinding.<ViewEllasEpgDateBinding>inflateInternal(inflater, R.layout.view_ellas_epg_date, null, false, component);
  }

  public static ViewEllasEpgDateBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasEpgDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEllasEpgDateBinding)bind(component, view, R.layout.view_ellas_epg_date);
  }
}
