/*
 * Declares the data-binding contract for the UI type selector item layout, holding the UiType this
 * item stands for and a LiveData with the currently selected UiType. The setters are abstract, so
 * a subclass decides how the values reach the views, while the getters return the stored fields.
 * Unlike the episode card, this binding exposes no views as fields, and the constructor only
 * passes the component, root and local field count to ViewDataBinding. Every static inflate and
 * bind overload resolves to the item_ui_type_selector layout, and the non-deprecated ones use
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
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.repository.PreferencesRepository;

public abstract class ItemUiTypeSelectorBinding extends ViewDataBinding {
  @Bindable
  protected PreferencesRepository.UiType mItem;

  @Bindable
  protected LiveData<PreferencesRepository.UiType> mSelectedItem;

  protected ItemUiTypeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable PreferencesRepository.UiType item);

  @Nullable
  public PreferencesRepository.UiType getItem() {
    return mItem;
  }

  public abstract void setSelectedItem(@Nullable LiveData<PreferencesRepository.UiType> selectedItem);

  @Nullable
  public LiveData<PreferencesRepository.UiType> getSelectedItem() {
    return mSelectedItem;
  }

  @NonNull
  public static ItemUiTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used only for layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemUiTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUiTypeSelectorBinding>inflateInternal(inflater, R.layout.item_ui_type_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUiTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemUiTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemUiTypeSelectorBinding>inflateInternal(inflater, R.layout.item_ui_type_selector, null, false, component);
  }

  @NonNull
  public static ItemUiTypeSelectorBinding bind(@NonNull View view) {
    // Binds to a view already inflated from item_ui_type_selector instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemUiTypeSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding from the layout id given here, and the result is
    // cast to this type.
    return (ItemUiTypeSelectorBinding)bind(component, view, R.layout.item_ui_type_selector);
  }
}
