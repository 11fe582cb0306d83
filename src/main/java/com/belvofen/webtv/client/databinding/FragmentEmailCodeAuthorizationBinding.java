/*
 * Declares typed handles to the eight views of the email code screen's layout and to the bound
 * fragment, and leaves the binding logic to a subclass. The static inflate and bind methods create
 * or attach the fragment_email_code_authorization layout through ViewDataBinding, which returns
 * the concrete binding for it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEmailCodeAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button next;

  @NonNull
  public final TextInputLayout otpCode;

  @NonNull
  public final Button resend;

  @NonNull
  public final TextView signIn;

  @Bindable
  protected EmailAuthorizationCodeFragment mFragment;

  /**
   * _localFieldCount is how many observable fields the subclass watches. The view references
   * arrive already found and cast by the subclass.
   */
  protected FragmentEmailCodeAuthorizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button back, TextInputEditText code, TextView countdown,
      TextView description, Button next, TextInputLayout otpCode, Button resend, TextView signIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.code = code;
    this.countdown = countdown;
    this.description = description;
    this.next = next;
    this.otpCode = otpCode;
    this.resend = resend;
    this.signIn = signIn;
  }

  public abstract void setFragment(@Nullable EmailAuthorizationCodeFragment fragment);

  @Nullable
  public EmailAuthorizationCodeFragment getFragment() {
    return mFragment;
  }

  /**
   * root supplies the parent layout parameters, and attachToRoot decides whether the inflated view
   * is also added to root.
   */
  @NonNull
  public static FragmentEmailCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailCodeAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_email_code_authorization, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static FragmentEmailCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailCodeAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_email_code_authorization, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout. The layout id tells the
   * binding system which class to build.
   */
  @NonNull
  public static FragmentEmailCodeAuthorizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailCodeAuthorizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEmailCodeAuthorizationBinding)bind(component, view, R.layout.fragment_email_code_authorization);
  }
}
