/*
 * Holds the views of the email sign-up layout and its RegisterEmailFragment variable, for a
 * subclass to fill and to give a setFragment. The views are a city button, email, password and
 * confirm-password fields, a logo and a title. The static inflate and bind methods build or attach
 * a binding for R.layout.fragment_ellas_register_email. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated forms that take one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class FragmentEllasRegisterEmailBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton city;

  @NonNull
  public final com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat confirmPassword;

  @NonNull
  public final com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat email;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView logo;

  @NonNull
  public final com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat password;

  @NonNull
  public final com.belvofen.webtv.client.SubpixelTextView title;

  @Bindable
  protected com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment mFragment;

  /**
   * Views arrive already found in the layout; _localFieldCount is how many observed fields the
   * subclass tracks.
   */
  protected FragmentEllasRegisterEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton city,
      com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat confirmPassword,
      com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat email,
      androidx.appcompat.widget.AppCompatImageView logo,
      com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat password,
      com.belvofen.webtv.client.SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.city = city;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.logo = logo;
    this.password = password;
    this.title = title;
  }

  /**
   * Each concrete binding decides how a new fragment reaches its views.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static FragmentEllasRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_ellas_register_email, root, attachToRoot, component);
  }

  /**
   * Builds the views with no parent, as if root were null and attachToRoot false.
   */
  @NonNull
  public static FragmentEllasRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_ellas_register_email, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_ellas_register_email layout.
   */
  @NonNull
  public static FragmentEllasRegisterEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRegisterEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id through ViewDataBinding and casts it to this type.
    return (FragmentEllasRegisterEmailBinding)bind(component, view, R.layout.fragment_ellas_register_email);
  }
}
