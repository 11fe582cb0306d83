/*
 * Declares the typed binding contract for the device-authorization layout. It holds final
 * references to ten views of that layout and a bindable fragment variable. Its static factories
 * either inflate the layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with this layout's resource id, so the concrete
 * subclass does the actual wiring. setFragment is left abstract so that subclass can flag the
 * change and rebind.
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
import com.belvofen.webtv.client.future.ui.fragment.auth.DeviceAuthFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentFutureAuthDeviceBinding extends ViewDataBinding {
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

  /**
   * Read by the subclass on every rebind and by the back-click callback; it is assigned in
   * setFragment, which also flags the change for rebinding.
   */
  @Bindable
  protected DeviceAuthFragment mFragment;

  /**
   * The views arrive already taken from the subclass's mapped binding array; _localFieldCount
   * tells the base class how many observable fields the subclass tracks.
   */
  protected FragmentFutureAuthDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, SubpixelTextView code, SubpixelTextView label1,
      SubpixelTextView label2, SubpixelTextView link, AppCompatImageView logo,
      MaterialCardView qrCode, MaterialButton support, LinearLayout timer, SubpixelTextView title) {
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

  public abstract void setFragment(@Nullable DeviceAuthFragment fragment);

  @Nullable
  public DeviceAuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureAuthDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component; the deprecated overload below takes one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentFutureAuthDeviceBinding>inflateInternal(inflater, R.layout.fragment_future_auth_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAuthDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller has to place the root view itself.
    return ViewDataBinding.<FragmentFutureAuthDeviceBinding>inflateInternal(inflater, R.layout.fragment_future_auth_device, null, false, component);
  }

  public static FragmentFutureAuthDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureAuthDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout, since bind picks the
    // binding by that layout id.
    return (FragmentFutureAuthDeviceBinding)bind(component, view, R.layout.fragment_future_auth_device);
  }
}
