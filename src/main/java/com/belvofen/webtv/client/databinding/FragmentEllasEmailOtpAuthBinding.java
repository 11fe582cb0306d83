/*
 * Binding type for the layout fragment_ellas_email_otp_auth. It holds two EditTextCompat fields, a
 * logo image and a title, plus one bindable fragment variable. Static factories either inflate the
 * layout or attach to a view that is already inflated, and each returns a concrete subclass
 * through ViewDataBinding.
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
import com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;

public abstract class FragmentEllasEmailOtpAuthBinding extends ViewDataBinding {
  @NonNull
  public final EditTextCompat code;

  @NonNull
  public final EditTextCompat email;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected EmailOtpAuthFragment mFragment;

  /**
   * Views arrive already resolved from the layout tree. _localFieldCount is how many observable
   * sources the subclass tracks.
   */
  protected FragmentEllasEmailOtpAuthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditTextCompat code, EditTextCompat email, AppCompatImageView logo,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.email = email;
    this.logo = logo;
    this.title = title;
  }

  /**
   * Implementations store the fragment and schedule a rebind so views reflect it.
   */
  public abstract void setFragment(@Nullable EmailOtpAuthFragment fragment);

  @Nullable
  public EmailOtpAuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasEmailOtpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasEmailOtpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only shapes the root view's layout parameters and the view is
    // not added to it.
    return ViewDataBinding.<FragmentEllasEmailOtpAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_email_otp_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasEmailOtpAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasEmailOtpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the root view to a hierarchy.
    return ViewDataBinding.<FragmentEllasEmailOtpAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_email_otp_auth, null, false, component);
  }

  public static FragmentEllasEmailOtpAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasEmailOtpAuthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_ellas_email_otp_auth.
    return (FragmentEllasEmailOtpAuthBinding)bind(component, view, R.layout.fragment_ellas_email_otp_auth);
  }
}
