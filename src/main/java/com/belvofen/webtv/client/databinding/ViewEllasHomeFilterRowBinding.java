/*
 * Declares the typed handle for the view_ellas_home_filter_row layout. It holds two grid views
 * captured at construction, three bindable values (a FilteredRow and one RecyclerViewAdapter per
 * grid), and static factories that inflate or wrap that layout. The setters are abstract:
 * ViewEllasHomeFilterRowBindingImpl stores each value, marks it dirty and schedules a rebind. The
 * getters only return the last stored value, so they read null until the matching setter has run.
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
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView;
import com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

public abstract class ViewEllasHomeFilterRowBinding extends ViewDataBinding {
  @NonNull
  public final FocusHandlingHorizontalGridView contentList;

  @NonNull
  public final FocusHandlingHorizontalGridView filters;

  /**
   * Adapter that the subclass passes, together with the filter option list, to the filters grid.
   */
  @Bindable
  protected RecyclerViewAdapter mFiltersAdapter;

  /**
   * Adapter that is paired with the row's item list for contentList.
   */
  @Bindable
  protected RecyclerViewAdapter mItemsAdapter;

  /**
   * Row whose filterOptions and items LiveData the subclass observes; a null row passes null lists
   * to both grids.
   */
  @Bindable
  protected FilteredRow<Object> mItem;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 2, one for each LiveData it reads from the row.
   */
  protected ViewEllasHomeFilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusHandlingHorizontalGridView contentList, FocusHandlingHorizontalGridView filters) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentList = contentList;
    this.filters = filters;
  }

  public abstract void setFiltersAdapter(@Nullable RecyclerViewAdapter FiltersAdapter);

  @Nullable
  public RecyclerViewAdapter getFiltersAdapter() {
    return mFiltersAdapter;
  }

  public abstract void setItemsAdapter(@Nullable RecyclerViewAdapter ItemsAdapter);

  @Nullable
  public RecyclerViewAdapter getItemsAdapter() {
    return mItemsAdapter;
  }

  public abstract void setItem(@Nullable FilteredRow<Object> Item);

  @Nullable
  public FilteredRow<Object> getItem() {
    return mItem;
  }

  /**
   * Uses the default DataBindingComponent; root and attachToRoot follow the usual LayoutInflater
   * rules.
   */
  @NonNull
  public static ViewEllasHomeFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasHomeFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed to this class.
    return ViewDataBinding.<ViewEllasHomeFilterRowBinding>inflateInternal(inflater, R.layout.view_ellas_home_filter_row, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasHomeFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasHomeFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false creates the view detached, with its root layout params left
    // unresolved.
    return ViewDataBinding.<ViewEllasHomeFilterRowBinding>inflateInternal(inflater, R.layout.view_ellas_home_filter_row, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from view_ellas_home_filter_row, using the default
   * component.
   */
  public static ViewEllasHomeFilterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasHomeFilterRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEllasHomeFilterRowBinding)bind(component, view, R.layout.view_ellas_home_filter_row);
  }
}
