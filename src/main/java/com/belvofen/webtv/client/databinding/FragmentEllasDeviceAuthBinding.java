/*
 * Binding type for the layout fragment_ellas_device_auth. It holds final references to ten views
 * of that layout and one bindable fragment variable. Static factories either inflate the layout or
 * attach to a view that is already inflated, and each returns a concrete subclass through
 * ViewDataBinding. The subclass implements setFragment and pushes model values into these views.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentEllasDeviceAuthBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final SubpixelTextView code;

  @NonNull
  public final SubpixelTextView label1;

  @NonNull
  public final SubpixelTextView label2;

  @NonNull
  public final SubpixelTextView link;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialCardView qrCode;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final LinearLayout timer;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected DeviceAuthFragment mFragment;

  /**
   * Views arrive already resolved from the layout tree. _localFieldCount is the number of
   * observable sources the subclass tracks, and the subclass passes 4.
   */
  protected FragmentEllasDeviceAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton back, SubpixelTextView code, SubpixelTextView label1, SubpixelTextView label2,
      SubpixelTextView link, AppCompatImageView logo, MaterialCardView qrCode,
      MaterialButton support, LinearLayout timer, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.code = code;
    this.label1 = label1;
    this.label2 = label2;
    this.link = link;
    this.logo = logo;
    this.qrCode = qrCode;
    this.support = support;
    this.timer = timer;
    this.title = title;
  }

  /**
   * Implementations store the fragment, mark it dirty and schedule a rebind, so views update on
   * the next binding pass.
   */
  public abstract void setFragment(@Nullable DeviceAuthFragment fragment);

  @Nullable
  public DeviceAuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasDeviceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasDeviceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; with false, root is only used to
    // shape its layout parameters.
    return ViewDataBinding.<FragmentEllasDeviceAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_device_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasDeviceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasDeviceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentEllasDeviceAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_device_auth, null, false, component);
  }

  public static FragmentEllasDeviceAuthBinding bind(@NonNull View view) {
    // Returns the binding for a view that was inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasDeviceAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from fragment_ellas_device_auth.
    return (FragmentEllasDeviceAuthBinding)bind(component, view, R.layout.fragment_ellas_device_auth);
  }
}
