/*
 * Declares the binding type for the email registration layout. It holds ten non-null view
 * references and a bindable RegisterEmailFragment that subclasses must know how to set. Static
 * factories inflate fragment_future_register_email or bind an existing view. Overloads without a
 * component use DataBindingUtil's default component.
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
import com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment;
import com.belvofen.webtv.client.future.ui.veiw.TextInput;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureRegisterEmailBinding extends ViewDataBinding {
  /**
   * Read back by getFragment; only the subclass's setFragment assigns it, so it stays null until
   * that is called.
   */
  @Bindable
  protected RegisterEmailFragment mFragment;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextInput confirmPassword;

  @NonNull
  public final SubpixelTextView credentials;

  @NonNull
  public final TextInput email;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SubpixelTextView message;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextInput password;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final SubpixelTextView title;

  /**
   * _localFieldCount sizes the base class's observed-field slots; each view argument is stored in
   * its matching field.
   */
  protected FragmentFutureRegisterEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull MaterialButton back, @NonNull TextInput confirmPassword,
      @NonNull SubpixelTextView credentials, @NonNull TextInput email,
      @NonNull AppCompatImageView logo, @NonNull SubpixelTextView message,
      @NonNull MaterialButton next, @NonNull TextInput password, @NonNull MaterialButton support,
      @NonNull SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.confirmPassword = confirmPassword;
    this.credentials = credentials;
    this.email = email;
    this.logo = logo;
    this.message = message;
    this.next = next;
    this.password = password;
    this.support = support;
    this.title = title;
  }

  /**
   * Implementations store the fragment and schedule a rebind of the views that depend on it.
   */
  public abstract void setFragment(@Nullable RegisterEmailFragment fragment);

  @Nullable
  public RegisterEmailFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding for
    // the new view.
    return ViewDataBinding.<FragmentFutureRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_future_register_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentFutureRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_future_register_email, null, false, component);
  }

  public static FragmentFutureRegisterEmailBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRegisterEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this type.
    return (FragmentFutureRegisterEmailBinding)bind(component, view, R.layout.fragment_future_register_email);
  }
}
