/*
 * Exposes the ViewPager of the fragment_future_radio_playback_catalog_root layout and holds the
 * RadioCatalogFragment whose model its expressions read. The fragment is supplied only through the
 * abstract setFragment; FragmentFutureRadioPlaybackCatalogRootBindingImpl stores it, marks the
 * binding dirty and requests a rebind. The inflate and bind factories use DataBindingUtil's
 * default component unless one is passed.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogFragment;

public abstract class FragmentFutureRadioPlaybackCatalogRootBinding extends ViewDataBinding {
  /**
   * Source for the pager bindings, which follow fragment.getModel().getCurrentPage(); null until
   * setFragment is called.
   */
  @Bindable
  protected RadioCatalogFragment mFragment;

  public final ViewPager pager;

  protected FragmentFutureRadioPlaybackCatalogRootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  /**
   * An implementation has to write the value into mFragment, since getFragment and the binding
   * expressions read that field.
   */
  public abstract void setFragment(RadioCatalogFragment fragment);

  public RadioCatalogFragment getFragment() {
    // No copy is made; before setFragment this is null.
    return mFragment;
  }

  public static FragmentFutureRadioPlaybackCatalogRootBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRadioPlaybackCatalogRootBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the new root is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentFutureRadioPlaybackCatalogRootBinding>inflateInternal(inflater, R.layout.fragment_future_radio_playback_catalog_root, root, attachToRoot, component);
  }

  public static FragmentFutureRadioPlaybackCatalogRootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRadioPlaybackCatalogRootBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the returned root view is attached nowhere.
    return ViewDataBinding.<FragmentFutureRadioPlaybackCatalogRootBinding>inflateInternal(inflater, R.layout.fragment_future_radio_playback_catalog_root, null, false, component);
  }

  public static FragmentFutureRadioPlaybackCatalogRootBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRadioPlaybackCatalogRootBinding bind(View view, Object component) {
    // Binds an existing view inflated from this layout; the result is cast to this type.
    return (FragmentFutureRadioPlaybackCatalogRootBinding)bind(component, view, R.layout.fragment_future_radio_playback_catalog_root);
  }
}
