/*
 * Declares the typed view fields and the one bindable variable for the subscription details
 * screen, and the factories that create them. Each `inflate` overload hands
 * `R.layout.fragment_ellas_subscription_details` to `ViewDataBinding.inflateInternal`, and each
 * `bind` overload hands it to the base `bind`. Overloads without a component argument pass
 * `DataBindingUtil.getDefaultComponent()`. A concrete subclass must implement `setFragment` and
 * turn the fragment's data into view text.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentEllasSubscriptionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton cancelSubscription;

  @NonNull
  public final SubpixelTextView createdOn;

  /**
   * Unlike the other fields, this holds the nested binding of the included clock layout rather
   * than a view.
   */
  @NonNull
  public final ViewEllasClockBinding date;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView expiresAt;

  @NonNull
  public final LinearLayoutCompat options;

  @NonNull
  public final SubpixelTextView optionsTitle;

  @NonNull
  public final SubpixelTextView planName;

  @NonNull
  public final SubpixelTextView planNameTitle;

  @NonNull
  public final SubpixelTextView site;

  @NonNull
  public final SubpixelTextView subscriptionDetailsTitle;

  /**
   * Written only through the subclass's `setFragment`, and read back by `getFragment`.
   */
  @Bindable
  protected SubscriptionDetailsFragment mFragment;

  /**
   * The caller has already located every view. `_localFieldCount` tells the base class how many
   * observable slots to track for this binding.
   */
  protected FragmentEllasSubscriptionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, MaterialButton cancelSubscription,
      SubpixelTextView createdOn, ViewEllasClockBinding date, SubpixelTextView description,
      SubpixelTextView expiresAt, LinearLayoutCompat options, SubpixelTextView optionsTitle,
      SubpixelTextView planName, SubpixelTextView planNameTitle, SubpixelTextView site,
      SubpixelTextView subscriptionDetailsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancelSubscription = cancelSubscription;
    this.createdOn = createdOn;
    this.date = date;
    this.description = description;
    this.expiresAt = expiresAt;
    this.options = options;
    this.optionsTitle = optionsTitle;
    this.planName = planName;
    this.planNameTitle = planNameTitle;
    this.site = site;
    this.subscriptionDetailsTitle = subscriptionDetailsTitle;
  }

  /**
   * Implementations must store the fragment in `mFragment` and schedule a rebind so the views pick
   * up its data.
   */
  public abstract void setFragment(@Nullable SubscriptionDetailsFragment fragment);

  @Nullable
  public SubscriptionDetailsFragment getFragment() {
    return mFragment;
  }

  /**
   * With `attachToRoot` false, `root` still supplies layout parameters to the inflated view but
   * does not receive it as a child.
   */
  @NonNull
  public static FragmentEllasSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasSubscriptionDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_subscription_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentEllasSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasSubscriptionDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_subscription_details, null, false, component);
  }

  /**
   * Expects a view already inflated from this same layout. The base `bind` result is cast to this
   * type.
   */
  public static FragmentEllasSubscriptionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasSubscriptionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasSubscriptionDetailsBinding)bind(component, view, R.layout.fragment_ellas_subscription_details);
  }
}
