/*
 * Gives typed access to the views of the view_future_tv_show_details layout and holds the
 * DetailsRow that drives them. Each view is handed in once through the constructor and kept in a
 * final field. The row sits in a bindable field that only a subclass writes, through setItem. The
 * static inflate and bind methods all reach ViewDataBinding with that layout id, so callers get a
 * concrete binding without naming the subclass, and the overloads without a component fill in
 * DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureTvShowDetailsBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView actions;

  @NonNull
  public final SubpixelTextView cast;

  @NonNull
  public final SubpixelTextView castLabel;

  @NonNull
  public final SubpixelTextView categories;

  @NonNull
  public final SubpixelTextView country;

  @NonNull
  public final SubpixelTextView creators;

  @NonNull
  public final SubpixelTextView creatorsLabel;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final AppCompatImageView divider1;

  @NonNull
  public final AppCompatImageView divider2;

  @NonNull
  public final AppCompatImageView divider3;

  @NonNull
  public final AppCompatImageView divider4;

  @NonNull
  public final SubpixelTextView pgRating;

  @NonNull
  public final MaterialButton play;

  @NonNull
  public final MaterialCardView poster;

  @NonNull
  public final AppCompatRatingBar rating;

  @NonNull
  public final SubpixelTextView ratingValue;

  @NonNull
  public final SubpixelTextView seasonsCount;

  @NonNull
  public final SubpixelTextView year;

  /**
   * Current row shown by the views; it is null until setItem is called, and getItem returns it as
   * is.
   */
  @Bindable
  protected TvShowDetailsViewModel.DetailsRow mItem;

  /**
   * Takes every view already located in the inflated tree, in the order of the declared fields,
   * and passes the base class the number of observed fields it must track.
   */
  protected ViewFutureTvShowDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView actions, SubpixelTextView cast, SubpixelTextView castLabel,
      SubpixelTextView categories, SubpixelTextView country, SubpixelTextView creators,
      SubpixelTextView creatorsLabel, SubpixelTextView description, AppCompatImageView divider1,
      AppCompatImageView divider2, AppCompatImageView divider3, AppCompatImageView divider4,
      SubpixelTextView pgRating, MaterialButton play, MaterialCardView poster,
      AppCompatRatingBar rating, SubpixelTextView ratingValue, SubpixelTextView seasonsCount,
      SubpixelTextView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = actions;
    this.cast = cast;
    this.castLabel = castLabel;
    this.categories = categories;
    this.country = country;
    this.creators = creators;
    this.creatorsLabel = creatorsLabel;
    this.description = description;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.pgRating = pgRating;
    this.play = play;
    this.poster = poster;
    this.rating = rating;
    this.ratingValue = ratingValue;
    this.seasonsCount = seasonsCount;
    this.year = year;
  }

  /**
   * Implemented by the concrete binding, which stores the row and schedules a rebind; the
   * annotation allows null.
   */
  public abstract void setItem(@Nullable TvShowDetailsViewModel.DetailsRow item);

  @Nullable
  public TvShowDetailsViewModel.DetailsRow getItem() {
    return mItem;
  }

  /**
   * Inflates the layout with root as parent, attaches it only when attachToRoot is true, and uses
   * the default component.
   */
  @NonNull
  public static ViewFutureTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflation, but with a caller-chosen component instead of the default one.
    return ViewDataBinding.<ViewFutureTvShowDetailsBinding>inflateInternal(inflater, R.layout.view_future_tv_show_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static ViewFutureTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureTvShowDetailsBinding>inflateInternal(inflater, R.layout.view_future_tv_show_details, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, using the default component.
   */
  @NonNull
  public static ViewFutureTvShowDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvShowDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view's layout is view_future_tv_show_details.
    return (ViewFutureTvShowDetailsBinding)bind(component, view, R.layout.view_future_tv_show_details);
  }
}
