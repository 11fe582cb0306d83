/*
 * Declares the views of the email authorization layout plus a bindable EmailAuthorizationFragment
 * variable. The views are the back, send and support buttons, the description and sign-in texts,
 * and an email input. The view references are fixed in the constructor. The fragment variable is
 * read through getFragment and set through the abstract setFragment. The static inflate and bind
 * overloads all resolve to layout fragment_email_authorization, and they use the default binding
 * component when none is passed.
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
import com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentEmailAuthorizationBinding extends ViewDataBinding {
  public final Button back;

  public final TextView description;

  public final TextInputEditText email;

  public final Button send;

  public final TextView signIn;

  public final Button support;

  /**
   * Stays null until setFragment is called on the concrete binding; getFragment returns it as is.
   */
  @Bindable
  protected EmailAuthorizationFragment mFragment;

  protected FragmentEmailAuthorizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button back, TextView description, TextInputEditText email, Button send, TextView signIn,
      Button support) {
    // _localFieldCount is handed to the base class, which uses it as the number of observed fields
    // for the concrete binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.description = description;
    this.email = email;
    this.send = send;
    this.signIn = signIn;
    this.support = support;
  }

  public abstract void setFragment(@Nullable EmailAuthorizationFragment fragment);

  @Nullable
  public EmailAuthorizationFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEmailAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component, inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, leaving the caller to
    // add the root view.
    return ViewDataBinding.<FragmentEmailAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_email_authorization, null, false, component);
  }

  @NonNull
  public static FragmentEmailAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot true, the inflated root is added to that parent immediately.
    return ViewDataBinding.<FragmentEmailAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_email_authorization, root, attachToRoot, component);
  }

  /**
   * The view must come from fragment_email_authorization, since the result is cast to this binding
   * type.
   */
  public static FragmentEmailAuthorizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailAuthorizationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmailAuthorizationBinding)bind(component, view, R.layout.fragment_email_authorization);
  }
}
