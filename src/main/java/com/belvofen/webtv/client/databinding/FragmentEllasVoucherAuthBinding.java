/*
 * Declares the views and the bindable fragment variable of the voucher sign-in layout, and the
 * static entry points that inflate fragment_ellas_voucher_auth or bind an already inflated view.
 * The view fields are filled once through the constructor and cannot change afterwards. The
 * fragment is held in mFragment and is changed through the abstract setFragment, whose
 * implementation also marks the binding dirty and schedules a rebind.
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
import com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;

public abstract class FragmentEllasVoucherAuthBinding extends ViewDataBinding {
  public final AppCompatImageView logo;

  public final SubpixelTextView title;

  public final EditTextCompat voucher;

  /**
   * Read by getFragment and by the layout's expressions. It is null until setFragment is called,
   * and while it is null the bound clicks and text edits have no effect.
   */
  @Bindable
  protected VoucherAuthFragment mFragment;

  protected FragmentEllasVoucherAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logo, SubpixelTextView title, EditTextCompat voucher) {
    // _localFieldCount is the number of observed fields the concrete binding needs; for this
    // layout the implementation passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.title = title;
    this.voucher = voucher;
  }

  public abstract void setFragment(@Nullable VoucherAuthFragment fragment);

  @Nullable
  public VoucherAuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasVoucherAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, so this is the usual way to inflate without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasVoucherAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, leaving the caller to
    // add the root view.
    return ViewDataBinding.<FragmentEllasVoucherAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_voucher_auth, null, false, component);
  }

  @NonNull
  public static FragmentEllasVoucherAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasVoucherAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasVoucherAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_voucher_auth, root, attachToRoot, component);
  }

  /**
   * The view must come from fragment_ellas_voucher_auth, since the result is cast to this binding
   * type.
   */
  public static FragmentEllasVoucherAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasVoucherAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEllasVoucherAuthBinding)bind(component, view, R.layout.fragment_ellas_voucher_auth);
  }
}
