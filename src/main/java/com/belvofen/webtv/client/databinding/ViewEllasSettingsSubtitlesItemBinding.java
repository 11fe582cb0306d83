/*
 * Abstract binding for the view_ellas_settings_subtitles_item layout, holding one
 * SubtitlesListItem variable that subclasses bind through setItem. The inflate overloads create
 * views from this fixed layout, optionally adding them to a parent. The bind overloads attach to a
 * view that already exists. Each overload without an explicit component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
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
import com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem;

public abstract class ViewEllasSettingsSubtitlesItemBinding extends ViewDataBinding {
  @Bindable
  protected SubtitlesListItem mItem;

  protected ViewEllasSettingsSubtitlesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount sets how many observable slots the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SubtitlesListItem item);

  @Nullable
  public SubtitlesListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasSettingsSubtitlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_ellas_settings_subtitles_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewEllasSettingsSubtitlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ViewEllasSettingsSubtitlesItemBinding>inflateInternal(inflater, R.layout.view_ellas_settings_subtitles_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasSettingsSubtitlesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_ellas_settings_subtitles_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewEllasSettingsSubtitlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and must be added by the caller.
    return ViewDataBinding.<ViewEllasSettingsSubtitlesItemBinding>inflateInternal(inflater, R.layout.view_ellas_settings_subtitles_item, null, false, component);
  }

  public static ViewEllasSettingsSubtitlesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewEllasSettingsSubtitlesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to come from view_ellas_settings_subtitles_item for the cast to this type to
    // hold.
    return (ViewEllasSettingsSubtitlesItemBinding)bind(component, view, R.layout.view_ellas_settings_subtitles_item);
  }
}
