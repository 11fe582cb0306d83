/*
 * Declares the binding for the EPG channel entry: it exposes the number, poster and title views
 * and holds two bindable inputs, a LiveData with the selected channel id and the TvChannel shown.
 * Subclasses provide the setters. The static inflate and bind methods create or attach a binding
 * for R.layout.view_future_epg_channel, and the short overloads use DataBindingUtil's default
 * component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;

public abstract class ViewFutureEpgChannelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The selected id is held as LiveData so the entry can compare it with its own channel's id
   * whenever either one changes.
   */
  @Bindable
  protected LiveData<String> mSelectedChannelId;

  @Bindable
  protected TvChannel mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The view arguments
   * must already be the views found in the inflated layout.
   */
  protected ViewFutureEpgChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView number, AppCompatImageView poster, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.number = number;
    this.poster = poster;
    this.title = title;
  }

  /**
   * Implementations must register the LiveData for observation, not just store it, so that value
   * changes reach the binding.
   */
  public abstract void setSelectedChannelId(@Nullable LiveData<String> selectedChannelId);

  @Nullable
  public LiveData<String> getSelectedChannelId() {
    return mSelectedChannelId;
  }

  public abstract void setItem(@Nullable TvChannel item);

  @Nullable
  public TvChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil. The four-argument overload accepts
    // an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the channel layout under root and attaches it only when attachToRoot is true, then
    // returns the binding for it.
    return ViewDataBinding.<ViewFutureEpgChannelBinding>inflateInternal(inflater, R.layout.view_future_epg_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated detached, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ViewFutureEpgChannelBinding>inflateInternal(inflater, R.layout.view_future_epg_channel, null, false, component);
  }

  @NonNull
  public static ViewFutureEpgChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureEpgChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout. The cast assumes the view comes
    // from R.layout.view_future_epg_channel.
    return (ViewFutureEpgChannelBinding)bind(component, view, R.layout.view_future_epg_channel);
  }
}
