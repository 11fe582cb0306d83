/*
 * Holds typed references to the four views of the fragment_future_playback_catalog layout: two
 * arrow images, a grid and a title. Its static factories either inflate that layout or attach to a
 * view already inflated from it. Each overload without a component argument forwards to its
 * sibling with DataBindingUtil's default component, and only the component-taking overloads call
 * into ViewDataBinding with the layout id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class FragmentFuturePlaybackCatalogBinding extends ViewDataBinding {
  public final AppCompatImageView arrowDown;

  public final AppCompatImageView arrowUp;

  public final GridView items;

  public final SubpixelTextView title;

  /**
   * The class is abstract, so only a subclass can call this; it passes in the views it found in
   * the inflated layout, and the final fields keep them for the binding's whole life.
   */
  protected FragmentFuturePlaybackCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView arrowDown, AppCompatImageView arrowUp,
      GridView items, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.items = items;
    this.title = title;
  }

  public static FragmentFuturePlaybackCatalogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false the root only supplies layout parameters, and the caller must add
    // the returned root view to a parent itself.
    return ViewDataBinding.<FragmentFuturePlaybackCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_playback_catalog, root, attachToRoot, component);
  }

  public static FragmentFuturePlaybackCatalogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters and is attached
    // nowhere.
    return ViewDataBinding.<FragmentFuturePlaybackCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_playback_catalog, null, false, component);
  }

  public static FragmentFuturePlaybackCatalogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogBinding bind(View view, Object component) {
    // Reuses a view already inflated from this layout instead of inflating a new one; the result
    // is cast to this type.
    return (FragmentFuturePlaybackCatalogBinding)bind(component, view, R.layout.fragment_future_playback_catalog);
  }
}
