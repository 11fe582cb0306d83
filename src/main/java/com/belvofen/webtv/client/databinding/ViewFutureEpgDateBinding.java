/*
 * Declares the binding for an EPG date card: it exposes the date and day text views and holds a
 * bindable Date item plus a LiveData of the selected date. Subclasses implement both setters. The
 * static inflate and bind methods create or attach a binding for R.layout.view_future_epg_date,
 * and the short overloads use DataBindingUtil's default component.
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

public abstract class ViewFutureEpgDateBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final SubpixelTextView day;

  /**
   * Held as LiveData so the card's selected state can follow the selection whenever its value
   * changes.
   */
  @Bindable
  protected LiveData<Date> mSelectedDate;

  /**
   * The date this card shows. Both text views are formatted from it.
   */
  @Bindable
  protected Date mItem;

  /**
   * The view arguments are the date and day views from the inflated layout, in that order.
   */
  protected ViewFutureEpgDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubpixelTextView date, SubpixelTextView day) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.day = day;
  }

  /**
   * Implementations must register the LiveData for observation so that value changes trigger a
   * rebind.
   */
  public abstract void setSelectedDate(@Nullable LiveData<Date> selectedDate);

  @Nullable
  public LiveData<Date> getSelectedDate() {
    return mSelectedDate;
  }

  public abstract void setItem(@Nullable Date item);

  @Nullable
  public Date getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureEpgDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureEpgDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the date layout under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ViewFutureEpgDateBinding>inflateInternal(inflater, R.layout.view_future_epg_date, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureEpgDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureEpgDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root stays detached, so the caller must attach it.
    return ViewDataBinding.<ViewFutureEpgDateBinding>inflateInternal(inflater, R.layout.view_future_epg_date, null, false, component);
  }

  @NonNull
  public static ViewFutureEpgDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureEpgDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.view_future_epg_date.
    return (ViewFutureEpgDateBinding)bind(component, view, R.layout.view_future_epg_date);
  }
}
