/*
 * Declares the abstract data-binding holder for the dialog_future_track_selection layout: three
 * action buttons, their three labels, a grid of items and a title. Every static factory ends in
 * the data binding library, either inflateInternal for a fresh layout or bind for an existing
 * view, always with this layout id, and casts the result to this type. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so the deprecated
 * component-taking forms do the real work. All view fields are final and fixed once in the
 * constructor.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class DialogFutureTrackSelectionBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton audio;

  @NonNull
  public final SubpixelTextView audioLabel;

  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final SubpixelTextView closeLabel;

  @NonNull
  public final VerticalGridView items;

  @NonNull
  public final FloatingActionButton subtitles;

  @NonNull
  public final SubpixelTextView subtitlesLabel;

  @NonNull
  public final SubpixelTextView title;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments are stored as given, in the order the subclass passes them.
   */
  protected DialogFutureTrackSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton audio, SubpixelTextView audioLabel,
      FloatingActionButton close, SubpixelTextView closeLabel, VerticalGridView items,
      FloatingActionButton subtitles, SubpixelTextView subtitlesLabel, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audio = audio;
    this.audioLabel = audioLabel;
    this.close = close;
    this.closeLabel = closeLabel;
    this.items = items;
    this.subtitles = subtitles;
    this.subtitlesLabel = subtitlesLabel;
    this.title = title;
  }

  @NonNull
  public static DialogFutureTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFutureTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding it resolves for this layout id.
    return ViewDataBinding.<DialogFutureTrackSelectionBinding>inflateInternal(inflater, R.layout.dialog_future_track_selection, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFutureTrackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFutureTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFutureTrackSelectionBinding>inflateInternal(inflater, R.layout.dialog_future_track_selection, null, false, component);
  }

  public static DialogFutureTrackSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFutureTrackSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the library can resolve the binding class for it; the cast holds
    // only if the view came from dialog_future_track_selection.
    return (DialogFutureTrackSelectionBinding)bind(component, view, R.layout.dialog_future_track_selection);
  }
}
