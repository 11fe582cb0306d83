/*
 * Declares the typed handle for a plain home row in view_ellas_home_row. It holds a leanback
 * HorizontalGridView for the row's entries and three bindable values: a Row, its
 * RecyclerViewAdapter and a title string. The setters are abstract and implemented by
 * ViewEllasHomeRowBindingImpl, which writes the title into a text view and hands the adapter and
 * the row's items to the grid. Static inflate and bind factories create or wrap the layout with
 * the default or a given component.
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
import androidx.leanback.widget.HorizontalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.Row;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

public abstract class ViewEllasHomeRowBinding extends ViewDataBinding {
  /**
   * The only bound view exposed here; the title text view stays private to the subclass.
   */
  @NonNull
  public final HorizontalGridView items;

  /**
   * Row that supplies a plain List of entries; the list is read when bindings run and is not
   * observed.
   */
  @Bindable
  protected Row<Object> mItem;

  /**
   * Adapter handed to the grid together with the row's items.
   */
  @Bindable
  protected RecyclerViewAdapter mAdapter;

  /**
   * Heading text; null is passed to the text view unchanged.
   */
  @Bindable
  protected String mTitle;

  /**
   * The subclass passes 0 for _localFieldCount: nothing in this layout is observed.
   */
  protected ViewEllasHomeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalGridView items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.items = items;
  }

  public abstract void setItem(@Nullable Row<Object> Item);

  @Nullable
  public Row<Object> getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable RecyclerViewAdapter Adapter);

  @Nullable
  public RecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ViewEllasHomeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; root and attachToRoot follow the usual LayoutInflater
    // rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasHomeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEllasHomeRowBinding>inflateInternal(inflater, R.layout.view_ellas_home_row, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasHomeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasHomeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is created detached and its root layout params are left unresolved.
    return ViewDataBinding.<ViewEllasHomeRowBinding>inflateInternal(inflater, R.layout.view_ellas_home_row, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from view_ellas_home_row, using the default component.
   */
  public static ViewEllasHomeRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasHomeRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEllasHomeRowBinding)bind(component, view, R.layout.view_ellas_home_row);
  }
}
