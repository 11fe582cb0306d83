/*
 * Holds the icon view of view_launcher_app_presenter plus one bindable DeviceRepository.App item.
 * The static factories hand this layout id to the library's inflate or bind, which returns a
 * concrete subclass such as ViewLauncherAppPresenterBindingImpl. In that subclass, setItem stores
 * the item, marks it dirty and requests a rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.repository.DeviceRepository;

public abstract class ViewLauncherAppPresenterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Set by the subclass's setItem and read during each rebind and each click. Null means no app is
   * bound.
   */
  @Bindable
  protected DeviceRepository.App mItem;

  /**
   * _localFieldCount caps how many observables the subclass may register; the Impl passes 2, one
   * per LiveData it watches.
   */
  protected ViewLauncherAppPresenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setItem(@Nullable DeviceRepository.App item);

  @Nullable
  public DeviceRepository.App getItem() {
    return mItem;
  }

  @NonNull
  public static ViewLauncherAppPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLauncherAppPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the view stays detached.
    return ViewDataBinding.<ViewLauncherAppPresenterBinding>inflateInternal(inflater, R.layout.view_launcher_app_presenter, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLauncherAppPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLauncherAppPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view with no inherited layout params.
    return ViewDataBinding.<ViewLauncherAppPresenterBinding>inflateInternal(inflater, R.layout.view_launcher_app_presenter, null, false, component);
  }

  public static ViewLauncherAppPresenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLauncherAppPresenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library building the binding that belongs to this layout id.
    return (ViewLauncherAppPresenterBinding)bind(component, view, R.layout.view_launcher_app_presenter);
  }
}
