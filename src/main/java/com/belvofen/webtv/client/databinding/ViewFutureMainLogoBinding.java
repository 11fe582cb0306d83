/*
 * Provides the typed binding base for the view_future_main_logo layout, exposing its single logo
 * image view. The inflate overloads build the view through inflateInternal, and bind wraps a view
 * that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class ViewFutureMainLogoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logo;

  /**
   * The local field count comes from the concrete subclass and is passed straight to
   * ViewDataBinding.
   */
  protected ViewFutureMainLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
  }

  @NonNull
  public static ViewFutureMainLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureMainLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureMainLogoBinding>inflateInternal(inflater, R.layout.view_future_main_logo, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureMainLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureMainLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is unattached.
    return ViewDataBinding.<ViewFutureMainLogoBinding>inflateInternal(inflater, R.layout.view_future_main_logo, null, false, component);
  }

  public static ViewFutureMainLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureMainLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this layout's binding type.
    return (ViewFutureMainLogoBinding)bind(component, view, R.layout.view_future_main_logo);
  }
}
