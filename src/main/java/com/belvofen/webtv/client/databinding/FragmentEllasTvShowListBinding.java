/*
 * Declares typed references to the fragment_ellas_tv_show_list layout: the included clock binding,
 * the GridView content and the TextView title. It declares no bindable variable. The static
 * inflate overloads build the view tree from that layout id through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * The shorter overloads pass DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class FragmentEllasTvShowListBinding extends ViewDataBinding {

  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final GridView content;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the views a concrete subclass has already pulled from its binding array;
   * _localFieldCount is the number of observable slots that subclass uses.
   */
  protected FragmentEllasTvShowListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewEllasClockBinding clock, GridView content, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clock = clock;
    this.content = content;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentEllasTvShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasTvShowListBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_show_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasTvShowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasTvShowListBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_show_list, null, false, component);
  }

  @NonNull
  public static FragmentEllasTvShowListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvShowListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasTvShowListBinding)bind(component, view, R.layout.fragment_ellas_tv_show_list);
  }
}
