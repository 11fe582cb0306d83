/*
 * Declares the binding for the support header card: nine text views, a constraint Barrier and one
 * bindable HeaderItem variable that a subclass applies to those views. setItem is abstract, and
 * getItem returns the stored field. Instances come from inflating fragment_future_support_header
 * or from attaching to a view already inflated from it. The overloads without a component argument
 * fill in the default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel;

public abstract class FragmentFutureSupportHeaderBinding extends ViewDataBinding {
  /**
   * Bindable property; setting it through the subclass notifies listeners and schedules the card's
   * texts and title visibilities to be recomputed.
   */
  @Bindable
  protected SupportViewModel.HeaderItem mItem;

  public final TextView address;

  public final TextView customerSupport;

  public final TextView description;

  public final TextView infoEmail;

  public final TextView infoTitle;

  public final TextView site;

  public final TextView subtitle;

  /**
   * Barrier is a ConstraintLayout helper that positions itself from the edges of the views it
   * references; it displays nothing.
   */
  public final Barrier supportBarrier;

  public final TextView supportEmail;

  public final TextView supportTitle;

  /**
   * Views arrive already located; the parameter order, not the names, decides which field each
   * view ends up in.
   */
  protected FragmentFutureSupportHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView address, TextView customerSupport, TextView description,
      TextView infoEmail, TextView infoTitle, TextView site, TextView subtitle,
      Barrier supportBarrier, TextView supportEmail, TextView supportTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.customerSupport = customerSupport;
    this.description = description;
    this.infoEmail = infoEmail;
    this.infoTitle = infoTitle;
    this.site = site;
    this.subtitle = subtitle;
    this.supportBarrier = supportBarrier;
    this.supportEmail = supportEmail;
    this.supportTitle = supportTitle;
  }

  /**
   * Accepts null, in which case the subclass clears the bound texts.
   */
  public abstract void setItem(SupportViewModel.HeaderItem item);

  public SupportViewModel.HeaderItem getItem() {
    return mItem;
  }

  public static FragmentFutureSupportHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSupportHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentFutureSupportHeaderBinding>inflateInternal(inflater, R.layout.fragment_future_support_header, root, attachToRoot, component);
  }

  public static FragmentFutureSupportHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSupportHeaderBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated with no parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentFutureSupportHeaderBinding>inflateInternal(inflater, R.layout.fragment_future_support_header, null, false, component);
  }

  public static FragmentFutureSupportHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSupportHeaderBinding bind(View view, Object component) {
    // The layout id selects the binding that ViewDataBinding builds for view, and the result is
    // narrowed to this type.
    return (FragmentFutureSupportHeaderBinding)bind(component, view, R.layout.fragment_future_support_header);
  }
}
