/*
 * Declares the binding for one settings option row, with two bindable properties: a fixed option
 * and a LiveData holding the currently selected option. The setters are abstract and left to the
 * subclass, which stores the value and schedules a rebind; the getters return the stored fields.
 * Inflating the layout and attaching to an existing view are keyed by
 * fragment_future_settings_option, and each overload without a component fills in the default one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment;

public abstract class FragmentFutureSettingsOptionBinding extends ViewDataBinding {
  @Bindable
  protected BaseSettingsFragment.Option mOption;

  /**
   * Held as LiveData so a selection change can update the row; data binding only observes it while
   * a LifecycleOwner is set on the binding.
   */
  @Bindable
  protected LiveData<BaseSettingsFragment.Option> mSelectedOption;

  /**
   * There are no view fields because the row layout's only view is its root, reached through
   * getRoot().
   */
  protected FragmentFutureSettingsOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOption(BaseSettingsFragment.Option option);

  public BaseSettingsFragment.Option getOption() {
    return mOption;
  }

  public abstract void setSelectedOption(LiveData<BaseSettingsFragment.Option> selectedOption);

  public LiveData<BaseSettingsFragment.Option> getSelectedOption() {
    return mSelectedOption;
  }

  public static FragmentFutureSettingsOptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSettingsOptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentFutureSettingsOptionBinding>inflateInternal(inflater, R.layout.fragment_future_settings_option, root, attachToRoot, component);
  }

  public static FragmentFutureSettingsOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSettingsOptionBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated without a parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentFutureSettingsOptionBinding>inflateInternal(inflater, R.layout.fragment_future_settings_option, null, false, component);
  }

  public static FragmentFutureSettingsOptionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSettingsOptionBinding bind(View view, Object component) {
    return (FragmentFutureSettingsOptionBinding)bind(component, view, R.layout.fragment_future_settings_option);
  }
}
