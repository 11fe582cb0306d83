/*
 * Declares the typed binding contract for the email sign-in layout. It holds final references to
 * seven of its views, including the TextInput for the address, and a bindable fragment variable.
 * The static inflate and bind factories all pass this layout's resource id to ViewDataBinding,
 * which produces the concrete subclass. setFragment is abstract so that subclass can flag the
 * change and rebind.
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
import com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment;
import com.belvofen.webtv.client.future.ui.veiw.TextInput;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureAuthEmailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final SubpixelTextView credentials;

  @NonNull
  public final TextInput email;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Read on each rebind and by the click and text callbacks; it is assigned in setFragment, so a
   * rebind always follows the assignment.
   */
  @Bindable
  protected EmailAuthFragment mFragment;

  /**
   * The subclass passes views already picked from its binding array, along with how many
   * observable fields it tracks.
   */
  protected FragmentFutureAuthEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, SubpixelTextView credentials, TextInput email,
      AppCompatImageView logo, MaterialButton next, MaterialButton support,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.credentials = credentials;
    this.email = email;
    this.logo = logo;
    this.next = next;
    this.support = support;
    this.title = title;
  }

  public abstract void setFragment(@Nullable EmailAuthFragment fragment);

  @Nullable
  public EmailAuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureAuthEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters for the inflated view.
    return ViewDataBinding.<FragmentFutureAuthEmailBinding>inflateInternal(inflater, R.layout.fragment_future_auth_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAuthEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached until the caller adds it somewhere.
    return ViewDataBinding.<FragmentFutureAuthEmailBinding>inflateInternal(inflater, R.layout.fragment_future_auth_email, null, false, component);
  }

  public static FragmentFutureAuthEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureAuthEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, because bind chooses the binding class by the layout id
    // and the cast relies on it.
    return (FragmentFutureAuthEmailBinding)bind(component, view, R.layout.fragment_future_auth_email);
  }
}
