/*
 * Gives typed, non-null access to the four views of the fragment_future_auth_error layout and
 * holds a bindable AuthErrorFragment variable. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component fill in DataBindingUtil's default one. FragmentFutureAuthErrorBindingImpl
 * implements setFragment and decides what the fragment drives; this class only stores the
 * reference in mFragment for getFragment to return.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthErrorFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureAuthErrorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Null until the subclass's setFragment assigns it, and getFragment returns whatever is stored,
   * including null.
   */
  @Bindable
  protected AuthErrorFragment mFragment;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * view arguments arrive already cast from the subclass's bindings array, in this parameter
   * order.
   */
  protected FragmentFutureAuthErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton back, AppCompatImageView logo, MaterialButton support,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.logo = logo;
    this.support = support;
    this.title = title;
  }

  public abstract void setFragment(@Nullable AuthErrorFragment fragment);

  @Nullable
  public AuthErrorFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureAuthErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureAuthErrorBinding>inflateInternal(inflater, R.layout.fragment_future_auth_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAuthErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentFutureAuthErrorBinding>inflateInternal(inflater, R.layout.fragment_future_auth_error, null, false, component);
  }

  public static FragmentFutureAuthErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureAuthErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_future_auth_error layout for the cast to
    // hold.
    return (FragmentFutureAuthErrorBinding)bind(component, view, R.layout.fragment_future_auth_error);
  }
}
