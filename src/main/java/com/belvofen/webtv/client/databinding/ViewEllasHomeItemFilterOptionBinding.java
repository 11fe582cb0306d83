/*
 * Declares the typed handle for one filter option button in view_ellas_home_item_filter_option. It
 * holds the MaterialButton captured at construction, the option that button shows, and the
 * LiveData holding whichever option is selected. The setters are abstract:
 * ViewEllasHomeItemFilterOptionBindingImpl observes the selection LiveData and compares its value
 * with this item to drive the button's selected state. Static inflate and bind factories create or
 * wrap the layout.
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
import com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow;
import com.google.android.material.button.MaterialButton;

public abstract class ViewEllasHomeItemFilterOptionBinding extends ViewDataBinding {
  /**
   * The root of the layout and its only bound view, so the label and the selected state are set
   * directly on it.
   */
  @NonNull
  public final MaterialButton option;

  /**
   * The option this button stands for; the subclass matches it against the selection by reference.
   */
  @Bindable
  protected FilteredRow.FilterOption mItem;

  /**
   * Source of the selection; a change of its value, not only a new LiveData reference,
   * re-evaluates the selected state.
   */
  @Bindable
  protected LiveData<FilteredRow.FilterOption> mSelectedOption;

  /**
   * The subclass passes 1 for _localFieldCount: the selection LiveData is its only observed slot.
   */
  protected ViewEllasHomeItemFilterOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton option) {
    super(_bindingComponent, _root, _localFieldCount);
    this.option = option;
  }

  public abstract void setItem(@Nullable FilteredRow.FilterOption Item);

  @Nullable
  public FilteredRow.FilterOption getItem() {
    return mItem;
  }

  public abstract void setSelectedOption(
      @Nullable LiveData<FilteredRow.FilterOption> SelectedOption);

  @Nullable
  public LiveData<FilteredRow.FilterOption> getSelectedOption() {
    return mSelectedOption;
  }

  /**
   * Uses the default DataBindingComponent; root and attachToRoot follow the usual LayoutInflater
   * rules.
   */
  @NonNull
  public static ViewEllasHomeItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasHomeItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEllasHomeItemFilterOptionBinding>inflateInternal(inflater, R.layout.view_ellas_home_item_filter_option, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasHomeItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasHomeItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the button is created detached and its root layout params are left
    // unresolved.
    return ViewDataBinding.<ViewEllasHomeItemFilterOptionBinding>inflateInternal(inflater, R.layout.view_ellas_home_item_filter_option, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ViewEllasHomeItemFilterOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasHomeItemFilterOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewEllasHomeItemFilterOptionBinding)bind(component, view, R.layout.view_ellas_home_item_filter_option);
  }
}
