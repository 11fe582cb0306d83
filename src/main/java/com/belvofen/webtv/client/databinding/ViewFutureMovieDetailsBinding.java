/*
 * Declares the binding for the view_future_movie_details layout, plus a bindable
 * MovieDetailsViewModel.DetailsRow item. It holds eighteen views: a horizontal row of actions,
 * eleven SubpixelTextViews for details and their labels, four divider images, the poster card and
 * a rating bar. Each view is handed in once through the constructor and kept in a final field. The
 * inflate and bind overloads without a component forward to the deprecated ones with
 * DataBindingUtil's default component, which create or locate the binding through ViewDataBinding.
 * setItem is left to a concrete subclass.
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
import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureMovieDetailsBinding extends ViewDataBinding {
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
     * The row currently bound, set by the subclass's setItem and returned unchanged by getItem; it
     * may be null.
     */
    @Bindable
    protected MovieDetailsViewModel.DetailsRow mItem;

    /**
     * Views arrive in the same order as the fields. Several parameters share a type, so swapping
     * two SubpixelTextView or divider arguments still compiles but points the fields at the wrong
     * views.
     */
    protected ViewFutureMovieDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, HorizontalScrollView actions,
                                            SubpixelTextView cast, SubpixelTextView castLabel, SubpixelTextView categories,
                                            SubpixelTextView country, SubpixelTextView creators, SubpixelTextView creatorsLabel,
                                            SubpixelTextView description, AppCompatImageView divider1,
                                            AppCompatImageView divider2, AppCompatImageView divider3,
                                            AppCompatImageView divider4, SubpixelTextView pgRating,
                                            MaterialCardView poster, AppCompatRatingBar rating, SubpixelTextView ratingValue,
                                            SubpixelTextView seasonsCount, SubpixelTextView year) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // track.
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
        this.poster = poster;
        this.rating = rating;
        this.ratingValue = ratingValue;
        this.seasonsCount = seasonsCount;
        this.year = year;
    }

    public abstract void setItem(@Nullable MovieDetailsViewModel.DetailsRow item);

    @Nullable
    public MovieDetailsViewModel.DetailsRow getItem() {
        return mItem;
    }

    @NonNull
    public static ViewFutureMovieDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFutureMovieDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root leaves the view detached whatever attachToRoot says; with a root and false,
        // the root still supplies the layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_future_movie_details, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFutureMovieDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFutureMovieDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the view comes back detached and without layout params from any
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_future_movie_details, null, false, component);
    }

    public static ViewFutureMovieDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFutureMovieDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a view_future_movie_details layout for bind to find its
        // binding; the result is cast to this type.
        return (ViewFutureMovieDetailsBinding) bind(component, view, R.layout.view_future_movie_details);
    }
}
