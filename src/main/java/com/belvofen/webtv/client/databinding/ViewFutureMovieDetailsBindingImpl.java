/*
 * Binds one movie details row to a details screen: the poster, title, year, ratings, duration,
 * description, people lists and three action buttons. setItem stores the row and sets dirty bit
 * 0x2. A change to the row's favourite LiveData sets bit 0x1 through the observer registered as
 * local field 0. executeBindings takes and clears these bits under the object lock, recomputes
 * only the groups they select, and writes the results to the views. Clicks on the play, trailer
 * and my-list buttons reach _internalCallbackOnClick by source id, which forwards them to the row
 * that is current at click time.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.Cast;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

import java.util.List;
import java.util.Set;

/**
 * Generated binding for the movie details layout; it also implements the callback listener
 * interface so all three click listeners can share one dispatch method.
 */
public class ViewFutureMovieDetailsBindingImpl extends ViewFutureMovieDetailsBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to their slots in the bindings array;
     * they are fetched by slot and passed to the base constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 19 to 23 follow the bound views in slots 0 to 18, which gives the 24 slots
        // requested by the public constructor.
        sViewsWithIds.put(R.id.poster, 19);
        sViewsWithIds.put(R.id.creatorsLabel, 20);
        sViewsWithIds.put(R.id.castLabel, 21);
        sViewsWithIds.put(R.id.divider1, 22);
        sViewsWithIds.put(R.id.actions, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView posterView;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView titleView;
    @NonNull
    private final com.google.android.material.button.MaterialButton playButton;
    @NonNull
    private final com.google.android.material.button.MaterialButton trailerButton;
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton myListButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener myListClickListener;
    @Nullable
    private final android.view.View.OnClickListener playClickListener;
    @Nullable
    private final android.view.View.OnClickListener trailerClickListener;

    public ViewFutureMovieDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a 24-element array whose indices
        // match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewFutureMovieDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot, index 0, that the
        // favourite LiveData uses in executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.HorizontalScrollView) bindings[23]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[21]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[14]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[20]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            );
        // Clearing each view's tag after lookup frees the tag for app code; setRootTag then
        // attaches this binding to the root view.
        this.cast.setTag(null);
        this.categories.setTag(null);
        this.country.setTag(null);
        this.creators.setTag(null);
        this.description.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        this.divider4.setTag(null);
        // The root, poster, title and three buttons are held only by this class, so they are
        // assigned here rather than passed to the base class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.posterView.setTag(null);
        this.titleView = (com.belvofen.webtv.client.SubpixelTextView) bindings[15];
        this.titleView.setTag(null);
        this.playButton = (com.google.android.material.button.MaterialButton) bindings[16];
        this.playButton.setTag(null);
        this.trailerButton = (com.google.android.material.button.MaterialButton) bindings[17];
        this.trailerButton.setTag(null);
        this.myListButton = (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[18];
        this.myListButton.setTag(null);
        this.pgRating.setTag(null);
        this.rating.setTag(null);
        this.ratingValue.setTag(null);
        this.seasonsCount.setTag(null);
        this.year.setTag(null);
        setRootTag(root);
        // listeners
        myListClickListener = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        playClickListener = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        trailerClickListener = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Schedules the first full binding so every view is filled before the first frame that
        // uses it.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 0x4, and 0x4 alone passes the 0x7, 0x6 and 0x4 tests in
     * executeBindings. A full rebind therefore recomputes every view group.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow Item) {
        // The row field is written before the flag is set, so the rebind that requestRebind
        // schedules reads the new row.
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 drives every movie-derived view and, through the 0x7 mask, the my-list
            // button as well.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsFavorite((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsFavorite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemIsFavorite, int fieldId) {
        // Only field id 0 counts as a change here. Setting bit 0x1 refreshes just the my-list
        // button text and icon, not the movie views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MovieDetailsViewModel.DetailsRow item = mItem;
        MutableLiveData<Boolean> itemIsFavoriteLiveData = null;
        boolean itemIsFavorite = false;
        String myListButtonText = null;
        Drawable myListButtonIcon = null;
        VideoTitle itemMovie = null;
        long itemMovieDurationHours = 0;
        Long itemMovieDurationMinutes = null;
        Set<Cast> itemMovieCast = null;
        Picture itemMoviePoster = null;
        Set<String> itemMovieTags = null;
        int itemMovieYear = 0;
        Set<String> itemMovieCountries = null;
        List<MediaClip> itemMovieTrailers = null;
        int itemMoviePgRating = 0;
        Set<String> itemMovieDirectors = null;
        double itemMovieRating = 0.0;
        String itemMovieTitle = null;
        String itemMoviePlotSimple = null;
        String itemMoviePlot = null;
        boolean itemMovieHasHours = false;
        boolean itemMoviePlotSimpleNull = false;
        String itemMoviePosterPath = null;
        boolean itemMovieTagsIsEmpty = false;
        boolean itemMovieCountriesIsEmpty = false;
        boolean itemMovieTrailersIsEmpty = false;
        String yearText = null;
        String pgRatingText = null;
        String ratingValueText = null;
        int ratingProgress = 0;
        int categoriesVisibility = 0;
        int countryVisibility = 0;
        int trailerButtonVisibility = 0;
        boolean seasonsCountDisplayDuration = false;
        boolean divider3DisplayDuration = false;
        String durationHourMinuteText = null;
        String durationMinuteText = null;
        String durationText = null;
        String descriptionText = null;

        // 0x1: item.isFavorite changed, 0x2: item changed, 0x4: full rebind
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null row the LiveData stays null, and the registration below detaches any
            // observer left over from the previous row.
            if (item != null) {
                itemIsFavoriteLiveData = item.isFavorite();
            }
            // Observes the current row's favourite LiveData in slot 0, so its later changes come
            // back through onFieldChange as bit 0x1.
            updateLiveDataRegistration(0, itemIsFavoriteLiveData);

            // safeUnbox turns a missing LiveData or a null value into false, so a row without a
            // favourite state shows the add-to-list text and icon.
            itemIsFavorite = ViewDataBinding.safeUnbox(itemIsFavoriteLiveData != null ? itemIsFavoriteLiveData.getValue() : null);
            if (itemIsFavorite) {
                    dirtyFlags |= 0x50000L;
            }
            else {
                    dirtyFlags |= 0x28000L;
            }

            myListButtonIcon = itemIsFavorite ? AppCompatResources.getDrawable(myListButton.getContext(), R.drawable.ic_remove_from_my_list) : AppCompatResources.getDrawable(myListButton.getContext(), R.drawable.ic_add_to_my_list);
            myListButtonText = itemIsFavorite ? myListButton.getResources().getString(R.string.remove_from_my_list) : myListButton.getResources().getString(R.string.add_to_my_list);
        }
        // Skipped when only bit 0x1 is set, because a favourite toggle leaves every movie field
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

            if (item != null) {
                itemMovie = item.getMovie();
            }

            // With no movie every value keeps its default. The year then reads "0", the PG rating
            // "0+", the rating 0.0 and the duration 0 hours.
            if (itemMovie != null) {
                itemMovieDurationHours = itemMovie.getDurationHours();
                itemMovieCast = itemMovie.getCast();
                itemMoviePoster = itemMovie.getPoster();
                itemMovieTags = itemMovie.getTags();
                itemMovieYear = itemMovie.getYear();
                itemMovieCountries = itemMovie.getCountries();
                itemMovieTrailers = itemMovie.getTrailers();
                itemMoviePgRating = itemMovie.getPGRating();
                itemMovieDirectors = itemMovie.getDirectors();
                itemMovieRating = itemMovie.getRating();
                itemMovieTitle = itemMovie.getTitle();
                itemMoviePlotSimple = itemMovie.getPlotSimple();
            }

            // Picks the duration format. A positive hour count sets local bit 0x400 for the
            // hours-and-minutes text; zero or less sets 0x200 for the minutes-only text.
            itemMovieHasHours = itemMovieDurationHours > 0;
            yearText = String.valueOf(itemMovieYear);
            double itemMovieRatingPercent = itemMovieRating * 100.0;
            itemMoviePlotSimpleNull = itemMoviePlotSimple == null;
            if (itemMovieHasHours) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // Local bit 0x10 marks that the short plot is missing. Only then is the full plot
            // fetched further down.
            if (itemMoviePlotSimpleNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

            itemMoviePosterPath = itemMoviePoster != null ? itemMoviePoster.getPath() : null;
            // A null set leaves the empty flag false, so the view stays visible; only a present
            // but empty set hides categories, countries or the trailer button.
            if (itemMovieTags != null) {
                itemMovieTagsIsEmpty = itemMovieTags.isEmpty();
            }
            if (itemMovieTagsIsEmpty) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            if (itemMovieCountries != null) {
                itemMovieCountriesIsEmpty = itemMovieCountries.isEmpty();
            }
            if (itemMovieCountriesIsEmpty) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
            if (itemMovieTrailers != null) {
                itemMovieTrailersIsEmpty = itemMovieTrailers.isEmpty();
            }
            if (itemMovieTrailersIsEmpty) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }

            // The stored value is divided by 100 in integer arithmetic: 1800 gives "18+" and 1250
            // gives "12+".
            pgRatingText = String.format("%d+", Integer.valueOf(itemMoviePgRating / 100));
            ratingValueText = String.valueOf(itemMovieRating);
            categoriesVisibility = itemMovieTagsIsEmpty ? View.GONE : View.VISIBLE;
            countryVisibility = itemMovieCountriesIsEmpty ? View.GONE : View.VISIBLE;
            trailerButtonVisibility = itemMovieTrailersIsEmpty ? View.GONE : View.VISIBLE;
            // The cast drops the fraction: a rating of 7.95 gives progress 795 of the bar's 1000
            // and text "7.95".
            ratingProgress = (int) itemMovieRatingPercent;
        }
        // The duration display setting is a resource value, so it is read only on a full rebind,
        // never on item or favourite changes.
        if ((dirtyFlags & 0x4L) != 0) {

            seasonsCountDisplayDuration = seasonsCount.getResources().getBoolean(R.bool.ui_display_movie_duration);
            divider3DisplayDuration = divider3.getResources().getBoolean(R.bool.ui_display_movie_duration);
            if (seasonsCountDisplayDuration) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            if (divider3DisplayDuration) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // Bits 0x400 and 0x200 are set only by the 0x6 block, so minutes are fetched only when
        // movie data was just recomputed.
        if ((dirtyFlags & 0x600L) != 0) {

            if (itemMovie != null) {
                itemMovieDurationMinutes = itemMovie.getDurationMinutes();
            }
            if ((dirtyFlags & 0x400L) != 0) {
                // Hours 2 and minutes 15 produce "2", the hr string, a space, "15", then the min
                // string.
                durationHourMinuteText = String.format("%d%s %d%s", Long.valueOf(itemMovieDurationHours), seasonsCount.getResources().getString(R.string.hr), itemMovieDurationMinutes, seasonsCount.getResources().getString(R.string.min));
            }
            if ((dirtyFlags & 0x200L) != 0) {
                durationMinuteText = String.format("%d%s", itemMovieDurationMinutes, seasonsCount.getResources().getString(R.string.min));
            }
        }
        // The full plot is read only when the short plot was null. In that case the 0x6 block also
        // ran, so itemMovie holds the current movie.
        if ((dirtyFlags & 0x10L) != 0 && itemMovie != null) {
            itemMoviePlot = itemMovie.getPlot();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The short plot takes priority; the full plot is shown only when the short plot is
            // null.
            descriptionText = itemMoviePlotSimpleNull ? itemMoviePlot : itemMoviePlotSimple;
            durationText = itemMovieHasHours ? durationHourMinuteText : durationMinuteText;
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {
                // All row-driven views are written in one pass. divider2 and divider4 share the
                // visibility of categories and countries, so each divider hides with the text it
                // separates.
                DataBindingAdapter.setText(this.cast, itemMovieCast, null);
                this.categories.setVisibility(categoriesVisibility);
                DataBindingAdapter.setText(this.categories, itemMovieTags, null);
                this.country.setVisibility(countryVisibility);
                DataBindingAdapter.setText(this.country, itemMovieCountries, null);
                DataBindingAdapter.setText(this.creators, itemMovieDirectors, null);
                TextViewBindingAdapter.setText(this.description, descriptionText);
                this.divider2.setVisibility(categoriesVisibility);
                this.divider4.setVisibility(countryVisibility);
                // The placeholder drawable goes to the adapter alongside the poster path,
                // including when the path is null.
                DataBindingAdapter.setIcon(posterView, itemMoviePosterPath, AppCompatResources.getDrawable(posterView.getContext(), R.drawable.ic_video_title_placeholder));
                TextViewBindingAdapter.setText(this.titleView, itemMovieTitle);
                this.trailerButton.setVisibility(trailerButtonVisibility);
                TextViewBindingAdapter.setText(this.pgRating, pgRatingText);
                this.rating.setProgress(ratingProgress);
                TextViewBindingAdapter.setText(this.ratingValue, ratingValueText);
                TextViewBindingAdapter.setText(this.seasonsCount, durationText);
                TextViewBindingAdapter.setText(this.year, yearText);
        }
        // Click listeners are attached only on a full rebind; later rebinds keep the same listener
        // objects. Duration and divider3 visibility follow the boolean resource read again here.
        if ((dirtyFlags & 0x4L) != 0) {
            this.divider3.setVisibility(divider3.getResources().getBoolean(R.bool.ui_display_movie_duration) ? View.VISIBLE : View.GONE);
            this.playButton.setOnClickListener(playClickListener);
            this.trailerButton.setOnClickListener(trailerClickListener);
            this.myListButton.setOnClickListener(myListClickListener);
            this.seasonsCount.setVisibility(seasonsCount.getResources().getBoolean(R.bool.ui_display_movie_duration) ? View.VISIBLE : View.GONE);
        }
        // The mask includes 0x2 and 0x4 as well as 0x1. A new row or a full rebind recomputes the
        // button from the new LiveData even when its value did not change.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(myListButton, myListButtonText);
            DataBindingAdapter.setIcon(myListButton, myListButtonIcon, null);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1, 2 and 3 belong to the play, trailer and my-list listeners. The current row
        // is read at click time, and a null row or a null action callback makes the click do
        // nothing.
        switch(sourceId) {
            case 1: {
                com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow item = mItem;
                boolean itemNull = false;
                itemNull = (item) != (null);
                kotlin.jvm.functions.Function1<com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow.Action, kotlin.Unit> itemGetOnActionClickAndroidViewViewNull = null;
                itemGetOnActionClickAndroidViewViewNull = ((itemNull) ? (item.getOnActionClick()) : (null));

                if (itemGetOnActionClickAndroidViewViewNull != null) {
                    kotlin.Unit invtmpKotlinUnit = null;
                    // Play and trailer share the row's single action callback and differ only in
                    // the Action value passed.
                    invtmpKotlinUnit = itemGetOnActionClickAndroidViewViewNull.invoke(com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow.Action.PLAY);
                }
                break;
            }
            case 2: {
                com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow item = mItem;
                boolean itemNull = false;
                itemNull = (item) != (null);
                kotlin.jvm.functions.Function1<com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow.Action, kotlin.Unit> itemGetOnActionClickAndroidViewViewNull = null;
                itemGetOnActionClickAndroidViewViewNull = ((itemNull) ? (item.getOnActionClick()) : (null));

                if (itemGetOnActionClickAndroidViewViewNull != null) {
                    kotlin.Unit invtmpKotlinUnit = null;
                    invtmpKotlinUnit = itemGetOnActionClickAndroidViewViewNull.invoke(com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow.Action.WATCH_TRAILER);
                }
                break;
            }
            case 3: {
                com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow item = mItem;
                boolean itemNull = false;
                itemNull = (item) != (null);

                if (itemNull) {
                    // My-list does not use the action callback; it asks the row to flip its own
                    // favourite state.
                    item.toggleFavorite();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
