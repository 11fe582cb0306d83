/*
 * Gives typed, non-null access to the ten views of the fragment_future_auth_otp layout, among them
 * the code input, the countdown text and the next, resend, back and support buttons. It also holds
 * a bindable EmailOTPAuthFragment variable. Every static inflate and bind factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component use DataBindingUtil's default one. FragmentFutureAuthOtpBindingImpl
 * implements setFragment and uses the fragment's model to drive the visibility of next and resend.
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
import com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment;
import com.belvofen.webtv.client.future.ui.veiw.TextInput;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureAuthOtpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextInput code;

  @NonNull
  public final SubpixelTextView countdown;

  @NonNull
  public final SubpixelTextView credentials;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialButton resend;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Kept here so getFragment works for any subclass. The subclass's setFragment writes it, and it
   * stays null until then.
   */
  @Bindable
  protected EmailOTPAuthFragment mFragment;

  /**
   * FragmentFutureAuthOtpBindingImpl passes 3 as _localFieldCount, one slot for each LiveData it
   * observes on the fragment's model. The views arrive already cast, in this parameter order.
   */
  protected FragmentFutureAuthOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton back, TextInput code, SubpixelTextView countdown,
      SubpixelTextView credentials, SubpixelTextView description, AppCompatImageView logo,
      MaterialButton next, MaterialButton resend, MaterialButton support,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.code = code;
    this.countdown = countdown;
    this.credentials = credentials;
    this.description = description;
    this.logo = logo;
    this.next = next;
    this.resend = resend;
    this.support = support;
    this.title = title;
  }

  /**
   * The concrete setFragment must also mark the binding dirty and request a rebind, as
   * FragmentFutureAuthOtpBindingImpl does.
   */
  public abstract void setFragment(@Nullable EmailOTPAuthFragment fragment);

  @Nullable
  public EmailOTPAuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureAuthOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated tree is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureAuthOtpBinding>inflateInternal(inflater, R.layout.fragment_future_auth_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAuthOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and with no parent; the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentFutureAuthOtpBinding>inflateInternal(inflater, R.layout.fragment_future_auth_otp, null, false, component);
  }

  public static FragmentFutureAuthOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureAuthOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated fragment_future_auth_otp layout, or the cast
    // fails.
    return (FragmentFutureAuthOtpBinding)bind(component, view, R.layout.fragment_future_auth_otp);
  }
}
