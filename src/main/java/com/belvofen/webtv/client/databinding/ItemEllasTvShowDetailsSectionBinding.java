/*
 * Declares the typed binding for the season selector row item_ellas_tv_show_details_section. It
 * exposes no view fields and carries two bindable inputs: the season shown, and the details view
 * model that reports whether a season is selected. Getters read the stored fields, the abstract
 * setters are implemented by the concrete subclass to store the values and schedule a rebind, and
 * the static inflate and bind factories all end in ViewDataBinding with this layout resource.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel;

public abstract class ItemEllasTvShowDetailsSectionBinding extends ViewDataBinding {
  @Bindable
  protected TvShowSeason mItem;

  /**
   * Needed alongside mItem because the selected state comes from asking the view model about the
   * item's id, so changing either one must refresh the row.
   */
  @Bindable
  protected TvShowDetailsViewModel mViewModel;

  protected ItemEllasTvShowDetailsSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable TvShowSeason item);

  @Nullable
  public TvShowSeason getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable TvShowDetailsViewModel viewModel);

  @Nullable
  public TvShowDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the row is also
   * added to root.
   */
  @NonNull
  public static ItemEllasTvShowDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEllasTvShowDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEllasTvShowDetailsSectionBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_details_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEllasTvShowDetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEllasTvShowDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEllasTvShowDetailsSectionBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_details_section, null, false, component);
  }

  @NonNull
  public static ItemEllasTvShowDetailsSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views inflated from this layout. component is passed through to the
   * base bind.
   */
  @Deprecated
  @NonNull
  public static ItemEllasTvShowDetailsSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemEllasTvShowDetailsSectionBinding)bind(component, view, R.layout.item_ellas_tv_show_details_section);
  }
}
