/*
 * Gives typed, non-null access to the nine views of the fragment_future_auth_password layout.
 * These include the userName and password TextInput fields and the next, forgotPassword, back and
 * support buttons. It also holds a bindable PasswordAuthFragment variable. Every static factory
 * resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the
 * short overloads supply DataBindingUtil's default component. setFragment is abstract, so a
 * concrete subclass decides how the fragment is stored and what it drives; getFragment only
 * returns mFragment.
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
import com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment;
import com.belvofen.webtv.client.future.ui.veiw.TextInput;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureAuthPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final SubpixelTextView credentials;

  @NonNull
  public final MaterialButton forgotPassword;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextInput password;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final TextInput userName;

  /**
   * Null until a subclass's setFragment assigns it; getFragment returns whatever is stored,
   * including null.
   */
  @Bindable
  protected PasswordAuthFragment mFragment;

  /**
   * Subclasses pass the views already cast and in this parameter order, together with the count of
   * observable fields they track.
   */
  protected FragmentFutureAuthPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, SubpixelTextView credentials,
      MaterialButton forgotPassword, AppCompatImageView logo, MaterialButton next,
      TextInput password, MaterialButton support, SubpixelTextView title, TextInput userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.credentials = credentials;
    this.forgotPassword = forgotPassword;
    this.logo = logo;
    this.next = next;
    this.password = password;
    this.support = support;
    this.title = title;
    this.userName = userName;
  }

  public abstract void setFragment(@Nullable PasswordAuthFragment fragment);

  @Nullable
  public PasswordAuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params; with true, the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureAuthPasswordBinding>inflateInternal(inflater, R.layout.fragment_future_auth_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAuthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller must place getRoot() into a container.
    return ViewDataBinding.<FragmentFutureAuthPasswordBinding>inflateInternal(inflater, R.layout.fragment_future_auth_password, null, false, component);
  }

  public static FragmentFutureAuthPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureAuthPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of an inflated fragment_future_auth_password layout for
    // the cast to hold.
    return (FragmentFutureAuthPasswordBinding)bind(component, view, R.layout.fragment_future_auth_password);
  }
}
