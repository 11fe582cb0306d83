/*
 * Gives typed access to four views of the fragment_future_settings layout and builds instances
 * either by inflating that layout or by attaching to a view already inflated from it. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * delegates to its counterpart, which passes the layout id to ViewDataBinding. The subclass then
 * supplies the views through the protected constructor.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public abstract class FragmentFutureSettingsBinding extends ViewDataBinding {
  public final VerticalGridView options;

  public final PersistentFocusWrapper settings;

  public final SubpixelTextView title;

  public final SubpixelTextView title2;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected FragmentFutureSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView options, PersistentFocusWrapper settings, SubpixelTextView title,
      SubpixelTextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.options = options;
    this.settings = settings;
    this.title = title;
    this.title2 = title2;
  }

  public static FragmentFutureSettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentFutureSettingsBinding>inflateInternal(inflater, R.layout.fragment_future_settings, root, attachToRoot, component);
  }

  public static FragmentFutureSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSettingsBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated with no parent and not attached, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentFutureSettingsBinding>inflateInternal(inflater, R.layout.fragment_future_settings, null, false, component);
  }

  public static FragmentFutureSettingsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSettingsBinding bind(View view, Object component) {
    // The layout id tells ViewDataBinding which binding to create for view, and the result is
    // narrowed to this type.
    return (FragmentFutureSettingsBinding)bind(component, view, R.layout.fragment_future_settings);
  }
}
