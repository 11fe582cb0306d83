/*
 * Gives typed entry points for the view_splash_screen_future data-binding layout. The inflate
 * overloads inflate that layout, and the bind overloads wrap a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones that take it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class ViewSplashScreenFutureBinding extends ViewDataBinding {
  protected ViewSplashScreenFutureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewSplashScreenFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSplashScreenFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSplashScreenFutureBinding>inflateInternal(inflater, R.layout.view_splash_screen_future, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSplashScreenFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSplashScreenFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout
    // parameters.
    return ViewDataBinding.<ViewSplashScreenFutureBinding>inflateInternal(inflater, R.layout.view_splash_screen_future, null, false, component);
  }

  @NonNull
  public static ViewSplashScreenFutureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSplashScreenFutureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_splash_screen_future.
    return (ViewSplashScreenFutureBinding)bind(component, view, R.layout.view_splash_screen_future);
  }
}
