/*
 * Declares the binding for the radio catalog back layout. It exposes no view fields and holds only
 * a bindable LevelUp item, which the subclass turns into the layout's content through setItem. The
 * inflate overloads without a component supply DataBindingUtil's default one and defer to the
 * deprecated overloads, which inflate view_future_radio_playback_catalog_back through the library.
 * bind looks up an existing binding for a view in the same way.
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

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.LevelUp;

public abstract class ViewFutureRadioPlaybackCatalogBackBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setItem and returned by getItem; null until then.
   */
  @Bindable
  protected LevelUp mItem;

  protected ViewFutureRadioPlaybackCatalogBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable LevelUp item);

  @Nullable
  public LevelUp getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureRadioPlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether root receives the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRadioPlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureRadioPlaybackCatalogBackBinding>inflateInternal(inflater, R.layout.view_future_radio_playback_catalog_back, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureRadioPlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRadioPlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root.
    return ViewDataBinding.<ViewFutureRadioPlaybackCatalogBackBinding>inflateInternal(inflater, R.layout.view_future_radio_playback_catalog_back, null, false, component);
  }

  public static ViewFutureRadioPlaybackCatalogBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureRadioPlaybackCatalogBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ViewFutureRadioPlaybackCatalogBackBinding)bind(component, view, R.layout.view_future_radio_playback_catalog_back);
  }
}
