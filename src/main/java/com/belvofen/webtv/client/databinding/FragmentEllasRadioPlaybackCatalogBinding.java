/*
 * Base type for the fragment_ellas_radio_playback_catalog layout. It exposes a ViewPager and holds
 * a bindable RadioCatalogDialogFragment. Static inflate and bind factories return instances
 * through ViewDataBinding, keyed by that layout resource. The subclass supplies setFragment and
 * any use of the fragment in views.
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
import androidx.viewpager.widget.ViewPager;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogDialogFragment;

public abstract class FragmentEllasRadioPlaybackCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected RadioCatalogDialogFragment mFragment;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected FragmentEllasRadioPlaybackCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  public abstract void setFragment(@Nullable RadioCatalogDialogFragment fragment);

  @Nullable
  public RadioCatalogDialogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasRadioPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRadioPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasRadioPlaybackCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_radio_playback_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasRadioPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRadioPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<FragmentEllasRadioPlaybackCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_radio_playback_catalog, null, false, component);
  }

  public static FragmentEllasRadioPlaybackCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasRadioPlaybackCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (FragmentEllasRadioPlaybackCatalogBinding)bind(component, view, R.layout.fragment_ellas_radio_playback_catalog);
  }
}
