/*
 * Declares the data-binding contract for the view_future_app_item layout, with three bindable
 * inputs: an item width, the AppsCatalogFragment that hosts the item, and a DeviceRepository.App.
 * Each input has an abstract setter for a concrete subclass and a getter that returns the stored
 * field. The static inflate and bind overloads delegate to ViewDataBinding helpers with a binding
 * component and cast the result to this type.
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
import com.belvofen.webtv.client.future.ui.fragment.AppsCatalogFragment;
import com.belvofen.webtv.client.repository.DeviceRepository;

public abstract class ViewFutureAppItemBinding extends ViewDataBinding {
  /**
   * A plain int, so it reads 0 until setItemWidth is called.
   */
  @Bindable
  protected int mItemWidth;

  /**
   * Holds a reference to the hosting fragment for as long as the binding lives. It is null until
   * setFragment runs.
   */
  @Bindable
  protected AppsCatalogFragment mFragment;

  /**
   * Null until setItem runs. getItem returns it as stored.
   */
  @Bindable
  protected DeviceRepository.App mItem;

  protected ViewFutureAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Nothing in this class requires the three setters to be called in any order, or at all.
   */
  public abstract void setItemWidth(int itemWidth);

  public abstract void setFragment(AppsCatalogFragment fragment);

  public abstract void setItem(DeviceRepository.App item);

  public int getItemWidth() {
    return mItemWidth;
  }

  public AppsCatalogFragment getFragment() {
    return mFragment;
  }

  public DeviceRepository.App getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to inflateInternal. root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return (ViewFutureAppItemBinding)inflateInternal(inflater, R.layout.view_future_app_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and the root's layout attributes are not
    // turned into parent layout params.
    return (ViewFutureAppItemBinding)inflateInternal(inflater, R.layout.view_future_app_item, null, false, component);
  }

  @NonNull
  public static ViewFutureAppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureAppItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from view_future_app_item.
    return (ViewFutureAppItemBinding)bind(component, view, R.layout.view_future_app_item);
  }
}
