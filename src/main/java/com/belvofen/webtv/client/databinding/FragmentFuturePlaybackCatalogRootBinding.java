/*
 * Exposes the ViewPager of the fragment_future_playback_catalog_root layout and holds the
 * CatalogFragment that the layout's expressions read. The fragment is set only through the
 * abstract setFragment, which FragmentFuturePlaybackCatalogRootBindingImpl implements to store it
 * and schedule a rebind. The inflate and bind factories route through DataBindingUtil's default
 * component when none is given.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment;

public abstract class FragmentFuturePlaybackCatalogRootBinding extends ViewDataBinding {
  /**
   * Read by the subclass's bindings and listener, which reach fragment.getModel().getCurrentPage()
   * from it; null until setFragment runs.
   */
  @Bindable
  protected CatalogFragment mFragment;

  public final ViewPager pager;

  protected FragmentFuturePlaybackCatalogRootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  /**
   * Implementations must store the value in mFragment, because getFragment and the bindings read
   * that field.
   */
  public abstract void setFragment(CatalogFragment fragment);

  public CatalogFragment getFragment() {
    // Returns the field as stored, so it is null before any setFragment call.
    return mFragment;
  }

  public static FragmentFuturePlaybackCatalogRootBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogRootBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the new root is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentFuturePlaybackCatalogRootBinding>inflateInternal(inflater, R.layout.fragment_future_playback_catalog_root, root, attachToRoot, component);
  }

  public static FragmentFuturePlaybackCatalogRootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogRootBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentFuturePlaybackCatalogRootBinding>inflateInternal(inflater, R.layout.fragment_future_playback_catalog_root, null, false, component);
  }

  public static FragmentFuturePlaybackCatalogRootBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogRootBinding bind(View view, Object component) {
    // Attaches to an existing view inflated from this layout rather than inflating a new one.
    return (FragmentFuturePlaybackCatalogRootBinding)bind(component, view, R.layout.fragment_future_playback_catalog_root);
  }
}
