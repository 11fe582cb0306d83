/*
 * Declares the typed handle for the fragment_future_my_account layout: eight views from that
 * layout as final fields, plus a bindable MyAccountFragment that the concrete subclass reads when
 * it pushes values into those views. The static inflate overloads create the view tree together
 * with its binding, and bind attaches to a tree that already exists. The overloads without a
 * component pass the default binding component and delegate to the ones that take it. Callers hand
 * over the fragment through setFragment once the binding exists.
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
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.MyAccountFragment;

public abstract class FragmentFutureMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView accountDetailsLabel;

  @NonNull
  public final SubpixelTextView createdOn;

  @NonNull
  public final SubpixelTextView email;

  @NonNull
  public final SubpixelTextView emailLabel;

  @NonNull
  public final VerticalGridView options;

  @NonNull
  public final SubpixelTextView optionsLabel;

  @NonNull
  public final SubpixelTextView subscriptionDetails;

  @NonNull
  public final VerticalGridView subscriptions;

  /**
   * Holds the fragment whose model the subclass reads on each rebind; it is null until setFragment
   * runs, and getFragment returns it unchanged.
   */
  @Bindable
  protected MyAccountFragment mFragment;

  /**
   * The subclass passes the views it located in the inflated tree; _localFieldCount sizes the set
   * of observable sources the binding can track.
   */
  protected FragmentFutureMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubpixelTextView accountDetailsLabel, SubpixelTextView createdOn, SubpixelTextView email,
      SubpixelTextView emailLabel, VerticalGridView options, SubpixelTextView optionsLabel,
      SubpixelTextView subscriptionDetails, VerticalGridView subscriptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetailsLabel = accountDetailsLabel;
    this.createdOn = createdOn;
    this.email = email;
    this.emailLabel = emailLabel;
    this.options = options;
    this.optionsLabel = optionsLabel;
    this.subscriptionDetails = subscriptionDetails;
    this.subscriptions = subscriptions;
  }

  /**
   * Implemented by the subclass, which stores the fragment, marks it dirty and schedules a rebind.
   */
  public abstract void setFragment(@Nullable MyAccountFragment fragment);

  @Nullable
  public MyAccountFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentFutureMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureMyAccountBinding>inflateInternal(inflater, R.layout.fragment_future_my_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureMyAccountBinding>inflateInternal(inflater, R.layout.fragment_future_my_account, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_future_my_account; the cast relies on that
   * layout producing this binding type.
   */
  public static FragmentFutureMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFutureMyAccountBinding)bind(component, view, R.layout.fragment_future_my_account);
  }
}
