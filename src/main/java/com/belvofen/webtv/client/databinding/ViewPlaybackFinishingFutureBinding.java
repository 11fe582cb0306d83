/*
 * Declares the data-binding type for the view_playback_finishing_future layout. It holds eight
 * non-null view references, set once by the constructor, and a bindable LiveData<Boolean> collapse
 * flag. The flag is read through getIsCollapsed and written through the abstract setIsCollapsed.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout ID, and bind
 * casts the result of ViewDataBinding.bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;

public abstract class ViewPlaybackFinishingFutureBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final SubpixelTextView plot;

  @NonNull
  public final RecyclerView recommendedMovies;

  @NonNull
  public final SubpixelTextView relatedTitle;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final SubpixelTextView yearDuration;

  /**
   * Backing field for the isCollapsed property returned by getIsCollapsed. Nothing in this class
   * writes it, so it stays null until assigned.
   */
  @Bindable
  protected LiveData<Boolean> mIsCollapsed;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The eight views
   * are stored as given with no null checks, so the caller must pass the layout's matching
   * children.
   */
  protected ViewPlaybackFinishingFutureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, AppCompatImageView background,
      SubpixelTextView plot, RecyclerView recommendedMovies, SubpixelTextView relatedTitle,
      SurfaceView surface, SubpixelTextView title, SubpixelTextView yearDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.background = background;
    this.plot = plot;
    this.recommendedMovies = recommendedMovies;
    this.relatedTitle = relatedTitle;
    this.surface = surface;
    this.title = title;
    this.yearDuration = yearDuration;
  }

  /**
   * Declared abstract, so the concrete binding decides how a new LiveData is stored and reflected
   * in the views.
   */
  public abstract void setIsCollapsed(@Nullable LiveData<Boolean> isCollapsed);

  @Nullable
  public LiveData<Boolean> getIsCollapsed() {
    return mIsCollapsed;
  }

  @NonNull
  public static ViewPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: the layout is attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ViewPlaybackFinishingFutureBinding>inflateInternal(inflater, R.layout.view_playback_finishing_future, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<ViewPlaybackFinishingFutureBinding>inflateInternal(inflater, R.layout.view_playback_finishing_future, null, false, component);
  }

  public static ViewPlaybackFinishingFutureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlaybackFinishingFutureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, so its result is cast to this class.
    return (ViewPlaybackFinishingFutureBinding)bind(component, view, R.layout.view_playback_finishing_future);
  }
}
