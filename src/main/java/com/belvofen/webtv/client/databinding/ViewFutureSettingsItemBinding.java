/*
 * Gives typed access to the view_future_settings_item layout, with one bindable BasicListItem.
 * Callers either inflate the layout or bind a view that is already inflated. Every overload ends
 * in ViewDataBinding.inflateInternal or the base bind, always with this layout's resource id, and
 * uses DataBindingUtil's default component when the caller gives none. The item is kept in mItem:
 * a concrete subclass fills it through setItem, and getItem reads it back.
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
import com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem;

public abstract class ViewFutureSettingsItemBinding extends ViewDataBinding {
  /**
   * Bindable, so setItem can announce a change to this property; it is null until setItem runs,
   * and getItem returns null until then.
   */
  @Bindable
  protected BasicListItem mItem;

  protected ViewFutureSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A concrete subclass stores the item here and schedules a view refresh; null is allowed and
   * clears what the layout shows.
   */
  public abstract void setItem(@Nullable BasicListItem item);

  @Nullable
  public BasicListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that this overload behaves like the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static ViewFutureSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureSettingsItemBinding>inflateInternal(inflater, R.layout.view_future_settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static ViewFutureSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives back a root view that has no parent yet, for the
    // caller to add somewhere later.
    return ViewDataBinding.<ViewFutureSettingsItemBinding>inflateInternal(inflater, R.layout.view_future_settings_item, null, false, component);
  }

  @NonNull
  public static ViewFutureSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  @NonNull
  public static ViewFutureSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for the view; the cast assumes the
    // view came from this layout.
    return (ViewFutureSettingsItemBinding)bind(component, view, R.layout.view_future_settings_item);
  }
}
