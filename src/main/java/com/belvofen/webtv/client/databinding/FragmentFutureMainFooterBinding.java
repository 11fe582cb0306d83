/*
 * Typed binding for the main footer layout; it exposes the exit button as a final field and offers
 * static inflate and bind factories. Every inflate overload ends in inflateInternal on
 * fragment_future_main_footer, and the short forms supply the default binding component. bind
 * casts the base bind result for the same layout. It declares no bindable variables.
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

public abstract class FragmentFutureMainFooterBinding extends ViewDataBinding {
  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton exit;

  protected FragmentFutureMainFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton exit) {
    // The subclass passes its local field count through, and the exit view is stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.exit = exit;
  }

  @NonNull
  public static FragmentFutureMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentFutureMainFooterBinding>inflateInternal(inflater, R.layout.fragment_future_main_footer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMainFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the result comes back detached.
    return ViewDataBinding.<FragmentFutureMainFooterBinding>inflateInternal(inflater, R.layout.fragment_future_main_footer, null, false, component);
  }

  @NonNull
  public static FragmentFutureMainFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result for the footer layout id.
    return (FragmentFutureMainFooterBinding)bind(component, view, R.layout.fragment_future_main_footer);
  }
}
