/*
 * Binds one DetailsRow to the TV show details views: it copies the show's text, rating, poster,
 * visibilities and play label into the views, keeps the favourite button in step with the row's
 * isFavorite LiveData, and turns clicks on play, trailer and favourite into calls on the row.
 * State changes only mark bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and updates only the groups of views whose inputs are marked. Bit 0x1
 * means isFavorite changed, 0x2 that a new row was set, and 0x4 that everything must be redone,
 * including wiring the click listeners.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.Cast;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements the callback package's Listener so the three OnClickListener objects can route clicks
 * back here by their integer ids.
 */
public class ViewFutureTvShowDetailsBindingImpl extends ViewFutureTvShowDetailsBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views found by id, rather than by binding tag, to slots 18 to 23
        // of the bindings array; executeBindings writes to none of these views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.poster, 18);
        sViewsWithIds.put(R.id.creatorsLabel, 19);
        sViewsWithIds.put(R.id.castLabel, 20);
        sViewsWithIds.put(R.id.divider1, 21);
        sViewsWithIds.put(R.id.divider3, 22);
        sViewsWithIds.put(R.id.actions, 23);
    }
    /**
     * Views with no field in the base class, kept here because executeBindings writes to them; the
     * root layout is kept only so that its tag is cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView posterIcon;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView titleText;
    @NonNull
    private final com.google.android.material.button.MaterialButton trailerButton;
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton favoriteButton;
    // listeners
    private final android.view.View.OnClickListener favoriteCallback;
    /**
     * Created once in the constructor and kept for the life of the binding, so attaching them a
     * second time changes nothing.
     */
    private final android.view.View.OnClickListener playCallback;
    private final android.view.View.OnClickListener trailerCallback;

    public ViewFutureTvShowDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the size of the bindings array, indices 0 to 23, covering both the tagged views
        // and the id-mapped slots from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewFutureTvShowDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed field, slot 0, which holds the row's
        // isFavorite LiveData.
        super(bindingComponent, root, 1
            , (android.widget.HorizontalScrollView) bindings[23]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[20]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[13]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[19]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            );
        // Clears the tag each bound view carried so that mapBindings could locate it, leaving the
        // views' tags free after setup.
        this.cast.setTag(null);
        this.categories.setTag(null);
        this.country.setTag(null);
        this.creators.setTag(null);
        this.description.setTag(null);
        this.divider2.setTag(null);
        this.divider4.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.posterIcon.setTag(null);
        this.titleText = (com.belvofen.webtv.client.SubpixelTextView) bindings[14];
        this.titleText.setTag(null);
        this.trailerButton = (com.google.android.material.button.MaterialButton) bindings[16];
        this.trailerButton.setTag(null);
        this.favoriteButton = (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[17];
        this.favoriteButton.setTag(null);
        this.pgRating.setTag(null);
        this.play.setTag(null);
        this.rating.setTag(null);
        this.ratingValue.setTag(null);
        this.seasonsCount.setTag(null);
        this.year.setTag(null);
        // Links this binding to the root view so that it can be looked up again from that view.
        setRootTag(root);
        // listeners
        favoriteCallback = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        playCallback = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        trailerCallback = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first binding pass fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x4 alone already matches every mask in
                // executeBindings (0x6, 0x7 and 0x4), so other pending bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it now; executePendingBindings forces the
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value mDirtyFlags starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id this binding answers for its item variable; for any other id setVariable
        // returns false, so the caller can tell the variable was not taken.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs in 0x2 so that an isFavorite change still pending in 0x1 is not lost.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 13 changed, then asks for a rebind; the
        // views update on the next binding pass, not here.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the isFavorite LiveData registered in executeBindings, is observed; changes
        // reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsFavorite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsFavorite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemIsFavorite, int fieldId) {
        // Field id 0 means the observed value changed as a whole; returning true marks bit 0x1 and
        // has the base class schedule a rebind.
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
        // Copies the bits and clears them under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mItem once, so every value in this pass comes from the same row.
        com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow item = mItem;
        TvShowEpisode itemUnfinishedEpisode = null;
        TvShow itemTvShow = null;
        boolean itemUnfinishedEpisodeIsNotNull = false;
        Set<String> itemTvShowTags = null;
        Set<String> itemTvShowDirectors = null;
        Set<Cast> itemTvShowCast = null;
        Set<String> itemTvShowCountries = null;
        String itemTvShowTitle = null;
        String itemTvShowPlotSimple = null;
        boolean itemTvShowPlotSimpleIsNull = false;
        String itemTvShowPosterPath = null;
        String itemTvShowYearText = null;
        String itemTvShowRatingText = null;
        String itemTvShowPgRatingText = null;
        String seasonsCountText = null;
        int itemTvShowRatingProgress = 0;
        int itemTvShowTagsVisibility = 0;
        int itemTvShowTrailersVisibility = 0;
        int itemTvShowCountriesVisibility = 0;
        MutableLiveData<Boolean> itemIsFavorite = null;
        boolean itemIsFavoriteValue = false;
        String favoriteButtonText = null;
        Drawable favoriteButtonIcon = null;

        // Values are computed only when some bit is dirty; otherwise every local keeps its
        // default.
        if ((dirtyFlags & 0x7L) != 0) {
            // Row-derived values need a new row or a full rebind. A change of isFavorite alone
            // (0x1) skips this block, and the check further down that writes these views skips
            // them too.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.getUnfinishedEpisode()
                    itemUnfinishedEpisode = item.getUnfinishedEpisode();
                    // read item.getTvShow()
                    itemTvShow = item.getTvShow();
                }

                // read item.getUnfinishedEpisode() != null
                itemUnfinishedEpisodeIsNotNull = (itemUnfinishedEpisode) != (null);
                // Records in the local dirtyFlags which branch was taken; bit 0x1000 later decides
                // whether the play label is built from the unfinished episode's title.
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemUnfinishedEpisodeIsNotNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                List<MediaClip> itemTvShowTrailers = null;
                Picture itemTvShowPoster = null;
                double itemTvShowRating = 0;
                int itemTvShowPgRating = 0;
                int itemTvShowYear = 0;
                List<TvShowSeason> itemTvShowSeasons = null;
                // With no row or no show, the primitives stay 0, so the views show year "0",
                // rating "0.0" with progress 0, PG label "0+" and a season count of 0.
                if (itemTvShow != null) {
                    // read item.tvShow.tags
                    itemTvShowTags = itemTvShow.getTags();
                    // read item.tvShow.trailers
                    itemTvShowTrailers = itemTvShow.getTrailers();
                    // read item.tvShow.poster
                    itemTvShowPoster = itemTvShow.getPoster();
                    // read item.tvShow.directors
                    itemTvShowDirectors = itemTvShow.getDirectors();
                    // read item.tvShow.rating
                    itemTvShowRating = itemTvShow.getRating();
                    // read item.tvShow.title
                    itemTvShowTitle = itemTvShow.getTitle();
                    // read item.tvShow.PGRating
                    itemTvShowPgRating = itemTvShow.getPGRating();
                    // read item.tvShow.cast
                    itemTvShowCast = itemTvShow.getCast();
                    // read item.tvShow.countries
                    itemTvShowCountries = itemTvShow.getCountries();
                    // read item.tvShow.year
                    itemTvShowYear = itemTvShow.getYear();
                    // read item.tvShow.plotSimple
                    itemTvShowPlotSimple = itemTvShow.getPlotSimple();
                    // read item.tvShow.seasons
                    itemTvShowSeasons = itemTvShow.getSeasons();
                }

                // read item.tvShow.rating * 100
                double itemTvShowRatingX100 = itemTvShowRating * 100;
                // read item.tvShow.PGRating / 100
                int itemTvShowPgRatingDiv100 = itemTvShowPgRating / 100;
                // read String.valueOf(item.tvShow.year)
                itemTvShowYearText = java.lang.String.valueOf(itemTvShowYear);

                // read item.tvShow.plotSimple == null
                itemTvShowPlotSimpleIsNull = (itemTvShowPlotSimple) == (null);
                // Bit 0x400 marks a missing plotSimple, which is the only case in which the full
                // plot is read below.
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemTvShowPlotSimpleIsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read item.tvShow.tags != null ? item.tvShow.tags.empty : false
                boolean itemTvShowTagsIsEmpty = false;
                // A null tag set counts as not empty, so categories and divider2 stay VISIBLE;
                // only an empty set hides them.
                if (itemTvShowTags != null) {
                    itemTvShowTagsIsEmpty = itemTvShowTags.isEmpty();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemTvShowTagsIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read item.tvShow.trailers != null ? item.tvShow.trailers.empty : false
                boolean itemTvShowTrailersIsEmpty = false;
                // Trailers follow the same rule: a null list keeps the trailer button visible, and
                // only an empty list hides it.
                if (itemTvShowTrailers != null) {
                    itemTvShowTrailersIsEmpty = itemTvShowTrailers.isEmpty();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemTvShowTrailersIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read item.tvShow.poster != null ? item.tvShow.poster.path : null
                if (itemTvShowPoster != null) {
                    // The path stays null when the show has no poster, and the poster icon then
                    // gets null along with the placeholder drawable.
                    itemTvShowPosterPath = itemTvShowPoster.getPath();
                }

                // read item.tvShow.countries != null ? item.tvShow.countries.empty : false
                boolean itemTvShowCountriesIsEmpty = false;
                // Countries follow the same rule, and the result drives the visibility of both
                // country and divider4.
                if (itemTvShowCountries != null) {
                    itemTvShowCountriesIsEmpty = itemTvShowCountries.isEmpty();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemTvShowCountriesIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read item.tvShow.seasons != null ? item.tvShow.seasons.size() : 0
                int itemTvShowSeasonsSize = itemTvShowSeasons != null ? itemTvShowSeasons.size() : 0;

                // read String.valueOf(item.tvShow.rating)
                itemTvShowRatingText = java.lang.String.valueOf(itemTvShowRating);
                // read String.format("%d+", Integer.valueOf(item.tvShow.PGRating / 100))
                itemTvShowPgRatingText = java.lang.String.format("%d+", Integer.valueOf(itemTvShowPgRatingDiv100));
                // read item.tvShow.tags.empty ? View.GONE : View.VISIBLE
                itemTvShowTagsVisibility = (itemTvShowTagsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read item.tvShow.trailers.empty ? View.GONE : View.VISIBLE
                itemTvShowTrailersVisibility = (itemTvShowTrailersIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read item.tvShow.countries.empty ? View.GONE : View.VISIBLE
                itemTvShowCountriesVisibility = (itemTvShowCountriesIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read @string/x_seasons
                seasonsCountText = seasonsCount.getResources().getString(R.string.x_seasons, Integer.valueOf(itemTvShowSeasonsSize));
                // The bar takes the rating scaled by 100 (of its 1000), the label the rating: 7.5
                // gives progress 750 and label "7.5". The cast drops the fraction, so 7.556 gives 755.
                itemTvShowRatingProgress = (int) itemTvShowRatingX100;
            }
            // The isFavorite LiveData is read again on every pass, including passes with only 0x1
            // set, so a value change refreshes the button.
            if(item != null) {
                // read item.isFavorite
                itemIsFavorite = item.isFavorite();
            }
            // Observes this LiveData in slot 0 in place of any one kept from a previous row, or
            // drops the old one when this is null. Its changes return through onFieldChange, and
            // they are delivered only once the binding has a lifecycle owner.
            updateLiveDataRegistration(0, itemIsFavorite);

            // read androidx.databinding.ViewDataBinding.safeUnbox(item.isFavorite.getValue())
            itemIsFavoriteValue = androidx.databinding.ViewDataBinding.safeUnbox(itemIsFavorite != null ? itemIsFavorite.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(itemIsFavoriteValue) {
                        dirtyFlags |= 0x10010L;
                }
                else {
                        dirtyFlags |= 0x8008L;
                }
            }

            // read item.isFavorite.getValue() ? @string/remove_from_my_list : @string/add_to_my_list
            favoriteButtonText = favoriteButton.getResources().getString(itemIsFavoriteValue ? R.string.remove_from_my_list : R.string.add_to_my_list);
            // read item.isFavorite.getValue() ? @drawable/ic_remove_from_my_list : @drawable/ic_add_to_my_list
            if (itemIsFavoriteValue) {
                // This branch runs only when the LiveData holds TRUE; a missing LiveData or a null
                // value unboxes to false, so both text and icon show the add-to-list state.
                favoriteButtonIcon = AppCompatResources.getDrawable(favoriteButton.getContext(), R.drawable.ic_remove_from_my_list);
            }
            else {
                favoriteButtonIcon = AppCompatResources.getDrawable(favoriteButton.getContext(), R.drawable.ic_add_to_my_list);
            }
        }

        // read item.tvShow.plot
        String itemTvShowPlot = null;
        // The full plot is read only when plotSimple was null (bit 0x400), so it is fetched just
        // when the description needs it.
        if ((dirtyFlags & 0x400L) != 0 && itemTvShow != null) {
            itemTvShowPlot = itemTvShow.getPlot();
        }

        // read @string/play_x
        String playText = null;
        // With an unfinished episode, the label is play_x filled with that episode's title, and
        // that title may itself be null.
        if ((dirtyFlags & 0x1000L) != 0) {
            String itemUnfinishedEpisodeTitle = itemUnfinishedEpisode != null ? itemUnfinishedEpisode.getTitle() : null;
            playText = play.getResources().getString(R.string.play_x, itemUnfinishedEpisodeTitle);
        }

        String descriptionText = null;
        // Example: plotSimple "Short" gives the description "Short", while a null plotSimple with
        // plot "Long text" gives "Long text".
        if ((dirtyFlags & 0x6L) != 0) {
            // read item.tvShow.plotSimple == null ? item.tvShow.plot : item.tvShow.plotSimple
            descriptionText = (itemTvShowPlotSimpleIsNull) ? (itemTvShowPlot) : (itemTvShowPlotSimple);
            // read item.getUnfinishedEpisode() != null ? @string/play_x : @string/play
            if (!itemUnfinishedEpisodeIsNotNull) {
                // Without an unfinished episode the label is the plain play string; bit 0x1000 was
                // not set, so no play_x label was built above.
                playText = play.getResources().getString(R.string.play);
            }
        }
        else {
            // Reached only on a pass with just 0x1 set, and on such a pass the play button text is
            // not written.
            playText = null;
        }

        // Show views are written only for a new row or a full rebind, using the values computed
        // above.
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingAdapter.setText(this.cast, itemTvShowCast, null);
            this.categories.setVisibility(itemTvShowTagsVisibility);
            DataBindingAdapter.setText(this.categories, itemTvShowTags, null);
            this.country.setVisibility(itemTvShowCountriesVisibility);
            DataBindingAdapter.setText(this.country, itemTvShowCountries, null);
            DataBindingAdapter.setText(this.creators, itemTvShowDirectors, null);
            TextViewBindingAdapter.setText(this.description, descriptionText);
            this.divider2.setVisibility(itemTvShowTagsVisibility);
            this.divider4.setVisibility(itemTvShowCountriesVisibility);
            // Passes the poster path and a newly loaded placeholder drawable to
            // DataBindingAdapter.setIcon.
            DataBindingAdapter.setIcon(this.posterIcon, itemTvShowPosterPath, AppCompatResources.getDrawable(this.posterIcon.getContext(), R.drawable.ic_video_title_placeholder));
            TextViewBindingAdapter.setText(this.titleText, itemTvShowTitle);
            this.trailerButton.setVisibility(itemTvShowTrailersVisibility);
            TextViewBindingAdapter.setText(this.pgRating, itemTvShowPgRatingText);
            TextViewBindingAdapter.setText(this.play, playText);
            this.rating.setProgress(itemTvShowRatingProgress);
            TextViewBindingAdapter.setText(this.ratingValue, itemTvShowRatingText);
            TextViewBindingAdapter.setText(this.seasonsCount, seasonsCountText);
            TextViewBindingAdapter.setText(this.year, itemTvShowYearText);
        }
        // Listeners are attached only on a full rebind (0x4), because the callback objects never
        // change and each one reads mItem at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.trailerButton.setOnClickListener(this.trailerCallback);
            this.favoriteButton.setOnClickListener(this.favoriteCallback);
            this.play.setOnClickListener(this.playCallback);
        }
        // The favourite button's text and icon are refreshed on every pass, whatever the cause.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.favoriteButton, favoriteButtonText);
            DataBindingAdapter.setIcon(this.favoriteButton, favoriteButtonIcon, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was created with in the constructor: 1 for play,
        // 2 for trailer, 3 for favourite.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow item = mItem;
                // A click with no row set, or with a row whose onActionClick is null, does
                // nothing.
                if (item != null) {
                    Function1<TvShowDetailsViewModel.DetailsRow.Action, Unit> onActionClick = item.getOnActionClick();
                    if (onActionClick != null) {
                        // The row's handler receives PLAY, and what follows depends on the
                        // function the row holds.
                        onActionClick.invoke(com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow.Action.PLAY);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow item = mItem;
                if (item != null) {
                    Function1<TvShowDetailsViewModel.DetailsRow.Action, Unit> onActionClick = item.getOnActionClick();
                    if (onActionClick != null) {
                        // Same path as play, but the handler receives WATCH_TRAILER.
                        onActionClick.invoke(com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow.Action.WATCH_TRAILER);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    // Favourite clicks go to the row itself rather than through onActionClick; the
                    // button changes only if isFavorite then gets a new value, which slot 0
                    // observes.
                    item.toggleFavorite();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
