/*
 * Exposes the views of the fragment_future_support_info layout as public final fields, together
 * with one bindable SupportDetailsItem, and offers static calls that either inflate that layout or
 * attach to a view already inflated from it. Each inflate and bind overload without a component
 * argument passes DataBindingUtil's default component to its deprecated twin, which hands the
 * layout id to ViewDataBinding. FragmentFutureSupportInfoBindingImpl fills the view fields and
 * implements setItem. getItem reads back the shared mItem field that setItem writes.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel;

public abstract class FragmentFutureSupportInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersionLabel;

  @NonNull
  public final TextView deviceBrandLabel;

  @NonNull
  public final TextView deviceModelLabel;

  @NonNull
  public final TextView deviceSerialLabel;

  @NonNull
  public final TextView deviceTypeLabel;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView ethernetMacLabel;

  @NonNull
  public final TextView localIpLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView publicIpLabel;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView udidLabel;

  @NonNull
  public final TextView wifiMacLabel;

  /**
   * Current detail record. The subclass's setItem writes it, and getItem and each binding pass
   * read it.
   */
  @Bindable
  protected SupportViewModel.SupportDetailsItem mItem;

  /**
   * Receives views the subclass has already located and the subclass's own local field count. Each
   * reference is stored once and is never reassigned.
   */
  protected FragmentFutureSupportInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersionLabel, TextView deviceBrandLabel, TextView deviceModelLabel,
      TextView deviceSerialLabel, TextView deviceTypeLabel, TextView emailLabel,
      TextView ethernetMacLabel, TextView localIpLabel, TextView nameLabel,
      TextView publicIpLabel, TextView subTitle, TextView title, TextView udidLabel,
      TextView wifiMacLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionLabel = appVersionLabel;
    this.deviceBrandLabel = deviceBrandLabel;
    this.deviceModelLabel = deviceModelLabel;
    this.deviceSerialLabel = deviceSerialLabel;
    this.deviceTypeLabel = deviceTypeLabel;
    this.emailLabel = emailLabel;
    this.ethernetMacLabel = ethernetMacLabel;
    this.localIpLabel = localIpLabel;
    this.nameLabel = nameLabel;
    this.publicIpLabel = publicIpLabel;
    this.subTitle = subTitle;
    this.title = title;
    this.udidLabel = udidLabel;
    this.wifiMacLabel = wifiMacLabel;
  }

  /**
   * The subclass stores the item, marks it dirty and schedules a rebind. Null is accepted and
   * leaves every label shown with null values.
   */
  public abstract void setItem(@Nullable SupportViewModel.SupportDetailsItem item);

  @Nullable
  public SupportViewModel.SupportDetailsItem getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters, as in LayoutInflater.
   */
  @NonNull
  public static FragmentFutureSupportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureSupportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureSupportInfoBinding>inflateInternal(inflater, R.layout.fragment_future_support_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static FragmentFutureSupportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureSupportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureSupportInfoBinding>inflateInternal(inflater, R.layout.fragment_future_support_info, null, false, component);
  }

  /**
   * For a view already inflated from this layout. The cast assumes the view really came from it.
   */
  public static FragmentFutureSupportInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSupportInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFutureSupportInfoBinding)bind(component, view, R.layout.fragment_future_support_info);
  }
}
