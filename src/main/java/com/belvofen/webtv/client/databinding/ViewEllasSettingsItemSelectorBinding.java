/*
 * Abstract binding for the view_ellas_settings_item_selector layout, holding one SelectorListItem
 * in mItem; subclasses push it into the views through setItem. The inflate overloads create the
 * view hierarchy from this fixed layout, with or without a parent. The bind overloads wrap a view
 * that was already inflated. The short forms delegate to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent().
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
import com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem;

public abstract class ViewEllasSettingsItemSelectorBinding extends ViewDataBinding {
  @Bindable
  protected SelectorListItem mItem;

  protected ViewEllasSettingsItemSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The count passed here sizes the set of observed LiveData slots.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SelectorListItem item);

  @Nullable
  public SelectorListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_ellas_settings_item_selector, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewEllasSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the new view is returned unattached, and root only shapes its
    // layout parameters.
    return ViewDataBinding.<ViewEllasSettingsItemSelectorBinding>inflateInternal(inflater, R.layout.view_ellas_settings_item_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_ellas_settings_item_selector, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewEllasSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the caller is responsible for placing the returned root view.
    return ViewDataBinding.<ViewEllasSettingsItemSelectorBinding>inflateInternal(inflater, R.layout.view_ellas_settings_item_selector, null, false, component);
  }

  public static ViewEllasSettingsItemSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewEllasSettingsItemSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here must match the view's layout for the cast to succeed.
    return (ViewEllasSettingsItemSelectorBinding)bind(component, view, R.layout.view_ellas_settings_item_selector);
  }
}
