/*
 * Gives typed access to the view_future_settings_item_switch layout, whose single bindable
 * variable is a SwitchListItem. Callers create it by inflating the layout, with or without a
 * parent, or by binding a view that is already inflated. All overloads send this layout's resource
 * id to ViewDataBinding.inflateInternal or to the base bind. Where no component is given,
 * DataBindingUtil's default is used. The item lives in mItem: setItem, implemented by a concrete
 * subclass, writes it and refreshes the views, and getItem returns it.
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
import com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem;

public abstract class ViewFutureSettingsItemSwitchBinding extends ViewDataBinding {
  /**
   * Bindable, so replacing it can be announced through its property id; null until the first
   * setItem.
   */
  @Bindable
  protected SwitchListItem mItem;

  protected ViewFutureSettingsItemSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete binding keeps the item, marks it dirty and schedules a rebind; null is allowed.
   */
  public abstract void setItem(@Nullable SwitchListItem item);

  @Nullable
  public SwitchListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this is the form callers are meant to use instead of
    // the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ViewFutureSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureSettingsItemSwitchBinding>inflateInternal(inflater, R.layout.view_future_settings_item_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static ViewFutureSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is left unattached for the
    // caller to add.
    return ViewDataBinding.<ViewFutureSettingsItemSwitchBinding>inflateInternal(inflater, R.layout.view_future_settings_item_switch, null, false, component);
  }

  @NonNull
  public static ViewFutureSettingsItemSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  @NonNull
  public static ViewFutureSettingsItemSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed by view_future_settings_item_switch, so the cast assumes the view was
    // inflated from that layout.
    return (ViewFutureSettingsItemSwitchBinding)bind(component, view, R.layout.view_future_settings_item_switch);
  }
}
