/*
 * Declares the typed binding for the episode details row item_ellas_tv_show_details, giving direct
 * access to its card, guideline, linear layout, constraint root and the title and description text
 * views. It carries two bindable inputs: the episode shown and a LiveData of its progress. The
 * getters read the stored fields, while the abstract setters, implemented by the concrete
 * subclass, store the values and schedule a rebind. Instances come from the static inflate and
 * bind factories, which all end in ViewDataBinding with this layout resource.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ItemEllasTvShowDetailsBinding extends ViewDataBinding {
  @NonNull
  public final GlowCardView cardView;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The subclass fills this from slot 0 of its mapped views, which is the layout root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView showDescription;

  @NonNull
  public final TextView showTitle;

  @Bindable
  protected TvShowEpisode mItem;

  /**
   * Held as LiveData rather than a plain number so the subclass can observe it and refresh the
   * card when the value changes, not only when a new LiveData is set.
   */
  @Bindable
  protected LiveData<Integer> mProgress;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The subclass passes
   * 1, for the progress LiveData.
   */
  protected ItemEllasTvShowDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlowCardView cardView, Guideline guideStart, LinearLayout linearLayout,
      ConstraintLayout rootView, TextView showDescription, TextView showTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.guideStart = guideStart;
    this.linearLayout = linearLayout;
    this.rootView = rootView;
    this.showDescription = showDescription;
    this.showTitle = showTitle;
  }

  public abstract void setItem(@Nullable TvShowEpisode item);

  @Nullable
  public TvShowEpisode getItem() {
    return mItem;
  }

  public abstract void setProgress(@Nullable LiveData<Integer> progress);

  @Nullable
  public LiveData<Integer> getProgress() {
    return mProgress;
  }

  @NonNull
  public static ItemEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEllasTvShowDetailsBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  @Deprecated
  public static ItemEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEllasTvShowDetailsBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_details, null, false, component);
  }

  @NonNull
  public static ItemEllasTvShowDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEllasTvShowDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemEllasTvShowDetailsBinding)bind(component, view, R.layout.item_ellas_tv_show_details);
  }
}
