/*
 * Declares the view fields of the track-selection dialog as a data-binding base class, to be
 * filled in by a subclass constructor. The static inflate and bind methods delegate to
 * ViewDataBinding and DataBindingUtil. Those resolve the binding for
 * R.layout.dialog_ellas_track_selection and return it cast to this type. The overloads without a
 * component argument pass DataBindingUtil's default component.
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

public abstract class DialogEllasTrackSelectionBinding extends ViewDataBinding {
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

  protected DialogEllasTrackSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton audio, SubpixelTextView audioLabel,
      FloatingActionButton close, SubpixelTextView closeLabel, VerticalGridView items,
      FloatingActionButton subtitles, SubpixelTextView subtitlesLabel, SubpixelTextView title) {
    // _localFieldCount sizes the parent's table of observable slots that a subclass can register.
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
  public static DialogEllasTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEllasTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, honouring attachToRoot, and returns the
    // binding created for that layout.
    return ViewDataBinding.<DialogEllasTrackSelectionBinding>inflateInternal(inflater, R.layout.dialog_ellas_track_selection, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEllasTrackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEllasTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<DialogEllasTrackSelectionBinding>inflateInternal(inflater, R.layout.dialog_ellas_track_selection, null, false, component);
  }

  @NonNull
  public static DialogEllasTrackSelectionBinding bind(@NonNull View view) {
    // Uses the default component to bind an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEllasTrackSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding registered for this layout id and casts it; a view from another layout
    // yields a binding that fails this cast.
    return (DialogEllasTrackSelectionBinding)bind(component, view, R.layout.dialog_ellas_track_selection);
  }
}
