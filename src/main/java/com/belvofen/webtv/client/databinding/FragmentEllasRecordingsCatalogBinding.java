/*
 * Binds the recordings catalog layout to a RecordingsCatalogFragment and exposes its views as
 * typed fields: a tab grid, a pager, two vertical grids and a barrier. The clock is held as a
 * separate ViewEllasClockBinding, so its own views are reached through that nested binding and not
 * through fields here. A concrete subclass implements setFragment, which stores the bindable
 * fragment that getFragment returns. Instances come from the static inflate and bind factories,
 * which look up the catalog layout resource.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragment;
import com.belvofen.webtv.client.ellas.ui.view.GridView;
import com.belvofen.webtv.client.ellas.ui.view.PagerLayout;

/**
 * Abstract so the subclass can keep the change-tracking logic; this class only carries view
 * references and the bound fragment.
 */
public abstract class FragmentEllasRecordingsCatalogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  /**
   * A nested binding rather than a view, so clock updates go through its own binding object.
   */
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final PagerLayout pager;

  @NonNull
  public final VerticalGridView recordings;

  @NonNull
  public final VerticalGridView scheduled;

  @NonNull
  public final GridView tabs;

  @Bindable
  protected RecordingsCatalogFragment mFragment;

  /**
   * The subclass supplies every view already cast, in this parameter order, along with the count
   * of observed fields it tracks.
   */
  protected FragmentEllasRecordingsCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, ViewEllasClockBinding clock, PagerLayout pager,
      VerticalGridView recordings, VerticalGridView scheduled, GridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.clock = clock;
    this.pager = pager;
    this.recordings = recordings;
    this.scheduled = scheduled;
    this.tabs = tabs;
  }

  @Nullable
  public RecordingsCatalogFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable RecordingsCatalogFragment Fragment);

  @NonNull
  public static FragmentEllasRecordingsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEllasRecordingsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<FragmentEllasRecordingsCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_recordings_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasRecordingsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEllasRecordingsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root view has no layout parameters yet.
    return ViewDataBinding.<FragmentEllasRecordingsCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_recordings_catalog, null, false, component);
  }

  @NonNull
  public static FragmentEllasRecordingsCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEllasRecordingsCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this catalog layout for the lookup and the cast to succeed.
    return (FragmentEllasRecordingsCatalogBinding)bind(component, view, R.layout.fragment_ellas_recordings_catalog);
  }
}
