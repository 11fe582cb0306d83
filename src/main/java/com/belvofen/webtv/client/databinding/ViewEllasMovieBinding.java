/*
 * Declares the binding for the movie card: one GlowCardView plus three bindable slots, the
 * VideoTitle, a LiveData progress value and a LiveData grid flag, whose setters a subclass
 * supplies. The getters return the fields as last stored. The inflate and bind factories match
 * those of the TV show binding but target view_ellas_movie. The variants without a component use
 * DataBindingUtil's default component.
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
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ViewEllasMovieBinding extends ViewDataBinding {
  /**
   * These fields are protected so a subclass's setters can write them and the getters below can
   * read them.
   */
  @Bindable
  protected VideoTitle mItem;

  @Bindable
  protected LiveData<Integer> mProgress;

  @Bindable
  protected LiveData<Boolean> mUseInGrid;

  /**
   * _localFieldCount tells the base how many observable fields the subclass tracks. cardView is
   * fixed for the binding's lifetime.
   */
  protected ViewEllasMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

    @NonNull
    public final GlowCardView cardView;

  public abstract void setItem(@Nullable VideoTitle Item);

  public abstract void setUseInGrid(@Nullable LiveData<Boolean> UseInGrid);

  public abstract void setProgress(@Nullable LiveData<Integer> Progress);

  @Nullable
  public VideoTitle getItem() {
    return mItem;
  }

  @Nullable
  public LiveData<Boolean> getUseInGrid() {
    return mUseInGrid;
  }

  @Nullable
  public LiveData<Integer> getProgress() {
    return mProgress;
  }

  @NonNull
  public static ViewEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on inflateInternal fixes the return type, so no cast is needed.
    // When attachToRoot is false, root supplies only layout parameters.
    return ViewDataBinding.<ViewEllasMovieBinding>inflateInternal(inflater, R.layout.view_ellas_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the card gets no layout parameters from a container and stays detached.
    return ViewDataBinding.<ViewEllasMovieBinding>inflateInternal(inflater, R.layout.view_ellas_movie, null, false, component);
  }

  @NonNull
  public static ViewEllasMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasMovieBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by layout id. The cast holds only for a view inflated from
    // view_ellas_movie.
    return (ViewEllasMovieBinding)bind(component, view, R.layout.view_ellas_movie);
  }
}
