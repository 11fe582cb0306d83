/*
 * Abstract binding for the season details layout. Its final fields expose the action scroller,
 * play button, poster card, rating bar and rating value, several text fields with their labels,
 * and four dividers. It holds a SeasonDetailsViewModel.DetailsRow in mItem for a subclass to bind
 * through setItem. The static inflate and bind methods create or attach to
 * R.layout.view_future_season_details, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class ViewFutureSeasonDetailsBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so a reference read from it stays
   * the same view for this binding.
   */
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
  public final ExtendedFloatingActionButton play;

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
   * Holds the row last passed to setItem; getItem returns it as is, possibly null.
   */
  @Bindable
  protected SeasonDetailsViewModel.DetailsRow mItem;

  /**
   * Views are assigned by position. Most parameters share the SubpixelTextView or
   * AppCompatImageView type, so passing them out of order still compiles but shows texts and
   * dividers in the wrong places.
   */
  protected ViewFutureSeasonDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView actions, SubpixelTextView cast,
      SubpixelTextView castLabel, SubpixelTextView categories, SubpixelTextView country,
      SubpixelTextView creators, SubpixelTextView creatorsLabel, SubpixelTextView description,
      AppCompatImageView divider1, AppCompatImageView divider2, AppCompatImageView divider3,
      AppCompatImageView divider4, SubpixelTextView pgRating, ExtendedFloatingActionButton play,
      MaterialCardView poster, AppCompatRatingBar rating, SubpixelTextView ratingValue,
      SubpixelTextView seasonsCount, SubpixelTextView year) {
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
   * Abstract, so the concrete binding decides how the row reaches the views and when they refresh.
   */
  public abstract void setItem(@Nullable SeasonDetailsViewModel.DetailsRow item);

  @Nullable
  public SeasonDetailsViewModel.DetailsRow getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot keeps its LayoutInflater meaning: with a non-null root and true, the inflated
    // view is added to root.
    return ViewDataBinding.<ViewFutureSeasonDetailsBinding>inflateInternal(inflater, R.layout.view_future_season_details, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ViewFutureSeasonDetailsBinding>inflateInternal(inflater, R.layout.view_future_season_details, null, false, component);
  }

  public static ViewFutureSeasonDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureSeasonDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return (ViewFutureSeasonDetailsBinding)bind(component, view, R.layout.view_future_season_details);
  }
}
