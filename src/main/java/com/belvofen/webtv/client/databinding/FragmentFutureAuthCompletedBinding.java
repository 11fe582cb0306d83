/*
 * Connects the fragment_future_auth_completed layout to final fields for a logo, a title and a
 * message. An AuthCompletedFragment is the bindable variable, and the subclass implements its
 * setter. The inflate and bind overloads without a component use DataBindingUtil's default
 * component and forward to the overloads that take one. Those resolve this layout id through
 * inflateInternal or the base bind.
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
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthCompletedFragment;

public abstract class FragmentFutureAuthCompletedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SubpixelTextView message;

  @NonNull
  public final SubpixelTextView title;

  /**
   * The subclass calls restart() on this fragment when the button is clicked. It is null until
   * setFragment runs.
   */
  @Bindable
  protected AuthCompletedFragment mFragment;

  /**
   * The subclass passes message from slot 4 and title from slot 3, so the arguments follow this
   * signature, not the slot order.
   */
  protected FragmentFutureAuthCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView logo, SubpixelTextView message,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.message = message;
    this.title = title;
  }

  /**
   * Implementations store the fragment and request a rebind.
   */
  public abstract void setFragment(@Nullable AuthCompletedFragment fragment);

  @Nullable
  public AuthCompletedFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureAuthCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the result matches the four-argument overload
    // given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureAuthCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureAuthCompletedBinding>inflateInternal(inflater, R.layout.fragment_future_auth_completed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAuthCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureAuthCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no container layout params are applied to the root.
    return ViewDataBinding.<FragmentFutureAuthCompletedBinding>inflateInternal(inflater, R.layout.fragment_future_auth_completed, null, false, component);
  }

  public static FragmentFutureAuthCompletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureAuthCompletedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view being the root of fragment_future_auth_completed, because the
    // base bind looks the binding up by that layout id.
    return (FragmentFutureAuthCompletedBinding)bind(component, view, R.layout.fragment_future_auth_completed);
  }
}
