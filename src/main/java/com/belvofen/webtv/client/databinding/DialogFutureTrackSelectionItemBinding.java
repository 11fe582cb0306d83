/*
 * Declares the abstract data-binding holder for one row of the track selection list: a single
 * MaterialButton plus three bindable inputs, which are the selected language as LiveData, an
 * ExoPlayer Format and the row's ItemPresenter.ItemInfo. Getters read the protected fields
 * directly, while setters are abstract so a subclass can record the new value, mark it dirty and
 * schedule a rebind. Static factories route through the data binding library with the
 * dialog_future_track_selection_item layout id, using the default component when none is given.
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
import com.google.android.material.button.MaterialButton;

public abstract class DialogFutureTrackSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  /**
   * Holds the LiveData itself rather than its value, so the subclass can observe it and redraw
   * when the value changes.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<String> mSelectedLanguage;

  @Bindable
  protected com.google.android.exoplayer2.Format mFormat;

  @Bindable
  protected com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo mItemInfo;

  protected DialogFutureTrackSelectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * The implementation also registers the LiveData for observation, replacing any earlier
   * registration.
   */
  public abstract void setSelectedLanguage(@Nullable androidx.lifecycle.LiveData<String> selectedLanguage);

  @Nullable
  public androidx.lifecycle.LiveData<String> getSelectedLanguage() {
    return mSelectedLanguage;
  }

  public abstract void setFormat(@Nullable com.google.android.exoplayer2.Format format);

  @Nullable
  public com.google.android.exoplayer2.Format getFormat() {
    return mFormat;
  }

  public abstract void setItemInfo(
      @Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo itemInfo);

  @Nullable
  public com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo getItemInfo() {
    return mItemInfo;
  }

  @NonNull
  public static DialogFutureTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFutureTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and returns the binding the library resolves for it, cast to this
    // type.
    return ViewDataBinding.<DialogFutureTrackSelectionItemBinding>inflateInternal(inflater, R.layout.dialog_future_track_selection_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFutureTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFutureTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFutureTrackSelectionItemBinding>inflateInternal(inflater, R.layout.dialog_future_track_selection_item, null, false, component);
  }

  public static DialogFutureTrackSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFutureTrackSelectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library resolve the binding class; the view must come from that
    // layout for the cast to hold.
    return (DialogFutureTrackSelectionItemBinding)bind(component, view, R.layout.dialog_future_track_selection_item);
  }
}
