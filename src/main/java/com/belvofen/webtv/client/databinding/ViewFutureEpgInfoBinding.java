/*
 * Gives typed access to the views of the view_future_epg_info layout (a channel logo, number,
 * title and tags, plus a program title, time and a currently-playing marker) and holds a
 * TvChannelProgram and a TvChannel as bindable variables. The constructor only stores view
 * references that a concrete subclass extracts from the inflated hierarchy. That subclass also
 * implements both setters, which store into mProgram and mChannel and schedule a rebind. Callers
 * get an instance through the static inflate or bind factories, which all route to ViewDataBinding
 * with this layout's resource id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;

public abstract class ViewFutureEpgInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView channelNumber;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final TextView currentlyPlaying;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextView time;

  /**
   * Written only by the subclass setter; getProgram returns it as it is, null until a program has
   * been set.
   */
  @Bindable
  protected TvChannelProgram mProgram;

  @Bindable
  protected TvChannel mChannel;

  /**
   * The view arguments arrive in the order the subclass pulls them from its bindings array, so
   * reordering these parameters must be mirrored there.
   */
  protected ViewFutureEpgInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelLogo, TextView channelNumber, TextView channelTitle,
      TextView currentlyPlaying, TextView programTitle, TextView tags, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelLogo = channelLogo;
    this.channelNumber = channelNumber;
    this.channelTitle = channelTitle;
    this.currentlyPlaying = currentlyPlaying;
    this.programTitle = programTitle;
    this.tags = tags;
    this.time = time;
  }

  public abstract void setProgram(@Nullable TvChannelProgram program);

  @Nullable
  public TvChannelProgram getProgram() {
    return mProgram;
  }

  public abstract void setChannel(@Nullable TvChannel channel);

  @Nullable
  public TvChannel getChannel() {
    return mChannel;
  }

  /**
   * Passes the default binding component; with a non-null root the new views take their layout
   * parameters from it even when attachToRoot is false.
   */
  @NonNull
  public static ViewFutureEpgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFutureEpgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureEpgInfoBinding>inflateInternal(inflater, R.layout.view_future_epg_info, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureEpgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFutureEpgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureEpgInfoBinding>inflateInternal(inflater, R.layout.view_future_epg_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static ViewFutureEpgInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureEpgInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFutureEpgInfoBinding)bind(component, view, R.layout.view_future_epg_info);
  }
}
