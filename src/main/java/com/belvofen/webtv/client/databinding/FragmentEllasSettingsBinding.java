/*
 * Holds handles to the settings layout's views and gives factories that inflate or bind
 * fragment_ellas_settings. clock is a nested binding for an included layout, not a plain view. No
 * variables are declared, so there is no setter or @Bindable field. The subclass passes all five
 * references once through the constructor. Each factory without a component forwards with
 * DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public abstract class FragmentEllasSettingsBinding extends ViewDataBinding {
  /**
   * The binding of the included clock layout; its own views and observers are reached through it.
   */
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final VerticalGridView options;

  /**
   * Refers to a PersistentFocusWrapper view with the id settings.
   */
  @NonNull
  public final PersistentFocusWrapper settings;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final SubpixelTextView title2;

  /**
   * _localFieldCount reserves the observable slots the subclass uses; here that is the clock
   * binding.
   */
  protected FragmentEllasSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewEllasClockBinding clock, VerticalGridView options, PersistentFocusWrapper settings,
      SubpixelTextView title, SubpixelTextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clock = clock;
    this.options = options;
    this.settings = settings;
    this.title = title;
    this.title2 = title2;
  }

  @NonNull
  public static FragmentEllasSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id, following LayoutInflater rules for root and attachToRoot.
    return ViewDataBinding.<FragmentEllasSettingsBinding>inflateInternal(inflater, R.layout.fragment_ellas_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the inflated view detached, with no parent layout params; the caller attaches it.
    return ViewDataBinding.<FragmentEllasSettingsBinding>inflateInternal(inflater, R.layout.fragment_ellas_settings, null, false, component);
  }

  @NonNull
  public static FragmentEllasSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated, and the layout id picks the binding class.
    return (FragmentEllasSettingsBinding)bind(component, view, R.layout.fragment_ellas_settings);
  }
}
