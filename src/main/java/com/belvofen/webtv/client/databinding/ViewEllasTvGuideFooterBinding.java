/*
 * Declares the binding for the view_ellas_tv_guide_footer layout and exposes two TextViews,
 * holdHint and playChannelHint, as public fields. It has no bindable variables. The static inflate
 * and bind overloads resolve the layout through ViewDataBinding and return the subclass chosen for
 * it. Overloads without a component use DataBindingUtil's default component.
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

public abstract class ViewEllasTvGuideFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView holdHint;

  @NonNull
  public final TextView playChannelHint;

  /**
   * The two hint views are supplied by the subclass from its collected view array and fixed for
   * the binding's lifetime.
   */
  protected ViewEllasTvGuideFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView holdHint, TextView playChannelHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.holdHint = holdHint;
    this.playChannelHint = playChannelHint;
  }

  @NonNull
  public static ViewEllasTvGuideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvGuideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, so root must be non-null in
    // that case.
    return ViewDataBinding.<ViewEllasTvGuideFooterBinding>inflateInternal(inflater, R.layout.view_ellas_tv_guide_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasTvGuideFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvGuideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root stays detached.
    return ViewDataBinding.<ViewEllasTvGuideFooterBinding>inflateInternal(inflater, R.layout.view_ellas_tv_guide_footer, null, false, component);
  }

  @NonNull
  public static ViewEllasTvGuideFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvGuideFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from view_ellas_tv_guide_footer, because that layout id
    // selects the binding class.
    return (ViewEllasTvGuideFooterBinding)bind(component, view, R.layout.view_ellas_tv_guide_footer);
  }
}
