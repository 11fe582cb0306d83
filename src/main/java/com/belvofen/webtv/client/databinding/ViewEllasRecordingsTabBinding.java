/*
 * Declares the binding for the recordings tab layout. It holds the tab this view stands for and a
 * LiveData of the currently selected tab, and it has no named views. Both values are set through
 * abstract setters that the concrete subclass implements. Instances come from the inflate
 * overloads or from bind.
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
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel;

public abstract class ViewEllasRecordingsTabBinding extends ViewDataBinding {
  /**
   * With no view fields, only the component, the root and the observed-field count go to
   * ViewDataBinding.
   */
  protected ViewEllasRecordingsTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable RecordingsViewModel.Tab Item);

  @Nullable
  public RecordingsViewModel.Tab getItem() {
    return mItem;
  }

  @Bindable
  @Nullable
  protected RecordingsViewModel.Tab mItem;

  /**
   * The subclass must schedule a rebind for a new value to reach the views.
   */
  public abstract void setSelectedTab(@Nullable LiveData<RecordingsViewModel.Tab> SelectedTab);

  @Nullable
  public LiveData<RecordingsViewModel.Tab> getSelectedTab() {
    return mSelectedTab;
  }

  /**
   * Held as LiveData rather than a plain value, so a binding that observes it can follow changes
   * in the selection without another setter call.
   */
  @Bindable
  @Nullable
  protected LiveData<RecordingsViewModel.Tab> mSelectedTab;

  @NonNull
  public static ViewEllasRecordingsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasRecordingsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view.
    return ViewDataBinding.<ViewEllasRecordingsTabBinding>inflateInternal(inflater, R.layout.view_ellas_recordings_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasRecordingsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasRecordingsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created detached, without layout parameters from any parent.
    return ViewDataBinding.<ViewEllasRecordingsTabBinding>inflateInternal(inflater, R.layout.view_ellas_recordings_tab, null, false, component);
  }

  public static ViewEllasRecordingsTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasRecordingsTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from view_ellas_recordings_tab.
    return (ViewEllasRecordingsTabBinding)bind(component, view, R.layout.view_ellas_recordings_tab);
  }
}
