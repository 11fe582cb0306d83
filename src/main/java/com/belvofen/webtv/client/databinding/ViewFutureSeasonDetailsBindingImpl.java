/*
 * Binds a season-details row to a layout of about two dozen views. setItem stores a
 * SeasonDetailsViewModel.DetailsRow and marks it dirty. executeBindings then reads the row's
 * season, unfinished episode and favorite LiveData, and uses them to fill text, visibility,
 * rating, poster and the favorite button. The shared state is mDirtyFlags, a bit set guarded by
 * synchronized(this): 0x1 means the favorite LiveData changed, 0x2 the row changed, and 0x4 a full
 * rebind. Changes to the favorite LiveData arrive through onFieldChange and raise only 0x1, so
 * only the favorite button is redrawn. Clicks on play, trailer and favorite come back through
 * _internalCallbackOnClick, which forwards them to the row.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewFutureSeasonDetailsBindingImpl extends ViewFutureSeasonDetailsBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings relies only on sViewsWithIds to place views
     * with IDs.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource IDs to slots 18 to 23 of the bindings array; the constructor passes
        // these views to the superclass, but executeBindings never writes values into them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.poster, 18);
        sViewsWithIds.put(R.id.creatorsLabel, 19);
        sViewsWithIds.put(R.id.castLabel, 20);
        sViewsWithIds.put(R.id.divider1, 21);
        sViewsWithIds.put(R.id.divider3, 22);
        sViewsWithIds.put(R.id.actions, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView posterView;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView titleView;
    /**
     * Trailer button: its visibility follows whether the season has trailers, and a click on it
     * sends WATCH_TRAILER.
     */
    @NonNull
    private final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton mboundView16;
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton favoriteButton;
    // listeners
    private final android.view.View.OnClickListener playListener;
    private final android.view.View.OnClickListener trailerListener;
    private final android.view.View.OnClickListener favoriteListener;

    /**
     * mapBindings walks the inflated tree under root and fills an array of 24 slots; the private
     * constructor then casts each slot to its view type.
     */
    public ViewFutureSeasonDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewFutureSeasonDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observer slot, slot 0, which executeBindings uses
        // for the row's isFavorite LiveData.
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
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            );
        this.cast.setTag(null);
        this.categories.setTag(null);
        this.country.setTag(null);
        this.creators.setTag(null);
        this.description.setTag(null);
        this.divider2.setTag(null);
        this.divider4.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.posterView.setTag(null);
        this.titleView = (com.belvofen.webtv.client.SubpixelTextView) bindings[14];
        this.titleView.setTag(null);
        this.mboundView16 = (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[16];
        this.mboundView16.setTag(null);
        this.favoriteButton = (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[17];
        this.favoriteButton.setTag(null);
        this.pgRating.setTag(null);
        this.play.setTag(null);
        this.rating.setTag(null);
        this.ratingValue.setTag(null);
        this.seasonsCount.setTag(null);
        this.year.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        this.playListener = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        this.trailerListener = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        this.favoriteListener = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        // Forces a first full bind: 0x4 makes every section of executeBindings run, including the
        // one that attaches the click listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x4 lies inside both the 0x6 and 0x7 masks, so this one bit
     * recomputes everything and covers any pending 0x1 or 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Only the three input bits are ever written to this field after construction; the higher bits
     * exist only on executeBindings' local copy, so a nonzero value means an input changed since
     * the last bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 13 is accepted, the same id setItem notifies; any other id returns false so
     * the caller knows nothing was applied, and a value of the wrong type fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow Item) {
        // The field is written outside the lock; only the dirty bit is set inside it, and
        // requestRebind then schedules executeBindings.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only slot registered, by updateLiveDataRegistration in executeBindings, so
     * every other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsFavorite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsFavorite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemIsFavorite, int fieldId) {
        // Only fieldId 0 marks the binding dirty; with 0x1 alone, executeBindings skips the 0x6
        // season block and refreshes only the favorite button's label and icon.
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
        // The flags are copied and cleared under the lock, so a change arriving while this method
        // runs sets fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, 0 or false, so a null row or season produces year "0", PG
        // label "0+", rating text "0.0" and an episodes string formatted with 0.
        com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow item = this.mItem;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemIsFavorite = null;
        boolean itemIsFavoriteValue = false;
        java.lang.String itemBindingIsFavoriteLabel = null;
        android.graphics.drawable.Drawable itemIsFavoriteIcon = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode unfinishedEpisode = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason season = null;
        boolean unfinishedEpisodeNonNull = false;
        java.util.List<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode> seasonEpisodes = null;
        java.lang.String seasonPlotSimple = null;
        java.util.List<com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip> seasonTrailers = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow seasonParent = null;
        java.util.Set<java.lang.String> seasonCountries = null;
        int seasonPGRating = 0;
        int seasonYear = 0;
        double seasonRating = 0.0;
        java.util.Set<java.lang.String> seasonTags = null;
        java.util.Set<java.lang.String> seasonDirectors = null;
        java.lang.String seasonTitle = null;
        java.util.Set<com.belvofen.webtv.client.api.entities.contentitem.videotitle.Cast> seasonCast = null;
        int seasonEpisodesSize = 0;
        boolean seasonPlotSimpleNull = false;
        boolean seasonTrailersIsEmpty = false;
        com.belvofen.webtv.client.api.entities.common.Picture seasonPoster = null;
        boolean seasonCountriesIsEmpty = false;
        boolean seasonTagsIsEmpty = false;
        java.lang.String itemSeasonSeasonsCountGetResourcesGetStringRxEpisodes = null;
        java.lang.String pGRatingString = null;
        double seasonRatingPercent = 0.0;
        java.lang.String seasonRatingToString = null;
        int seasonTrailersVisibility = 0;
        int seasonCountriesVisibility = 0;
        int seasonTagsVisibility = 0;
        java.lang.String seasonPosterPath = null;
        int seasonRatingProgress = 0;
        java.lang.String itemSeasonPlot = null;
        java.lang.String bindingItemUnfinishedEpisodeTitle = null;
        java.lang.String playText = null;
        java.lang.String descriptionText = null;

        // Outer mask 0x7 means any input changed; the inner mask 0x6 means the row changed or a
        // full rebind is due, and only then are season-derived values recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.unfinishedEpisode
                    unfinishedEpisode = item.getUnfinishedEpisode();
                    // read item.season
                    season = item.getSeason();
                }
                // read item.unfinishedEpisode != null
                unfinishedEpisodeNonNull = (unfinishedEpisode) != (null);
                // Records which play label is needed: 0x1000 when there is an unfinished episode
                // (play_x with its title), otherwise 0x800.
                if((dirtyFlags & 0x6L) != 0) {
                    if(unfinishedEpisodeNonNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                if(season != null) {
                    // read season.episodes
                    seasonEpisodes = season.getEpisodes();
                    // read season.plotSimple
                    seasonPlotSimple = season.getPlotSimple();
                    // read season.trailers
                    seasonTrailers = season.getTrailers();
                    // read season.parent
                    seasonParent = season.getParent();
                    // read season.countries
                    seasonCountries = season.getCountries();
                    // read season.PGRating
                    seasonPGRating = season.getPGRating();
                    // read season.year
                    seasonYear = season.getYear();
                    // read season.rating
                    seasonRating = season.getRating();
                    // read season.tags
                    seasonTags = season.getTags();
                    // read season.directors
                    seasonDirectors = season.getDirectors();
                    // read season.title
                    seasonTitle = season.getTitle();
                    // read season.cast
                    seasonCast = season.getCast();
                }

                if(seasonEpisodes != null) {
                    // read item.season.episodes.size()
                    seasonEpisodesSize = seasonEpisodes.size();
                }
                // read item.season.plotSimple == null
                seasonPlotSimpleNull = (seasonPlotSimple) == (null);
                // 0x40 marks a missing plotSimple; later it makes executeBindings read
                // season.getPlot() as the fallback description.
                if((dirtyFlags & 0x6L) != 0) {
                    if(seasonPlotSimpleNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // A null trailers list leaves seasonTrailersIsEmpty false, so the trailer button
                // stays VISIBLE; null countries and null tags likewise keep their rows visible.
                if(seasonTrailers != null) {
                    // read item.season.trailers.isEmpty()
                    seasonTrailersIsEmpty = seasonTrailers.isEmpty();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(seasonTrailersIsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if(seasonParent != null) {
                    // read item.season.parent.poster
                    seasonPoster = seasonParent.getPoster();
                }
                if(seasonCountries != null) {
                    // read item.season.countries.empty
                    seasonCountriesIsEmpty = seasonCountries.isEmpty();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(seasonCountriesIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if(seasonTags != null) {
                    // read item.season.tags.empty
                    seasonTagsIsEmpty = seasonTags.isEmpty();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(seasonTagsIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // The episode count is the format argument and is 0 when there is no season or no
                // episode list. In the PG label just below, integer division drops the remainder,
                // so a PGRating of 1650 gives "16+".
                itemSeasonSeasonsCountGetResourcesGetStringRxEpisodes = seasonsCount.getResources().getString(com.belvofen.webtv.client.R.string.x_episodes, seasonEpisodesSize);
                // read String.format("%d+", item.season.PGRating / 100)
                pGRatingString = java.lang.String.format("%d+", seasonPGRating / 100);
                // read item.season.rating * 100
                seasonRatingPercent = seasonRating * 100.0;
                // String.valueOf(double) always includes a decimal part, so 7.0 is shown as
                // "7.0", never "7".
                seasonRatingToString = java.lang.String.valueOf(seasonRating);
                // read (item.season.trailers.empty) ? (View.GONE) : (View.VISIBLE)
                seasonTrailersVisibility = seasonTrailersIsEmpty ? View.GONE : View.VISIBLE;
                // read (item.season.countries.empty) ? (View.GONE) : (View.VISIBLE)
                seasonCountriesVisibility = seasonCountriesIsEmpty ? View.GONE : View.VISIBLE;
                // read (item.season.tags.empty) ? (View.GONE) : (View.VISIBLE)
                seasonTagsVisibility = seasonTagsIsEmpty ? View.GONE : View.VISIBLE;
                // read item.season.parent.poster.path
                seasonPosterPath = (seasonPoster != null) ? seasonPoster.getPath() : null;
                // The cast truncates toward zero, so 7.959 becomes progress 795 (of the bar's 1000).
                seasonRatingProgress = (int) seasonRatingPercent;
            }

            // The favorite LiveData is read whenever any input bit is set, so both a new row and a
            // new LiveData value refresh the button.
            if (item != null) {
                // read item.isFavorite
                itemIsFavorite = item.isFavorite();
            }
            // Moves observer slot 0 to the current row's LiveData and drops the previous
            // registration; with no row it passes null, which leaves the slot unobserved.
            updateLiveDataRegistration(0, itemIsFavorite);
            // read item.isFavorite.getValue() != null ? item.isFavorite.getValue() : false
            itemIsFavoriteValue = androidx.databinding.ViewDataBinding.safeUnbox((itemIsFavorite != null) ? itemIsFavorite.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(itemIsFavoriteValue) {
                        dirtyFlags |= 0x4010L;
                }
                else {
                        dirtyFlags |= 0x2008L;
                }
            }
            // read (item.isFavorite.getValue()) ? (@string/remove_from_my_list) : (@string/add_to_my_list)
            itemBindingIsFavoriteLabel = favoriteButton.getResources().getString(itemIsFavoriteValue ? com.belvofen.webtv.client.R.string.remove_from_my_list : com.belvofen.webtv.client.R.string.add_to_my_list);
            // read item.isFavorite.getValue() ? @drawable/ic_remove_from_my_list : @drawable/ic_add_to_my_list
            itemIsFavoriteIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(favoriteButton.getContext(), itemIsFavoriteValue ? com.belvofen.webtv.client.R.drawable.ic_remove_from_my_list : com.belvofen.webtv.client.R.drawable.ic_add_to_my_list);
        }
        // batch finished

        if ((dirtyFlags & 0x40L) != 0) {

                // read item.season != null ? item.season.getPlot() : null
                itemSeasonPlot = (season != null) ? season.getPlot() : null;
        }
            // Set only inside the 0x6 block, so the unfinished episode's title is read only when
            // the row changed; an episode titled "Pilot" gives play_x formatted with "Pilot".
            if((dirtyFlags & 0x1000L) != 0) {

                    // read item.unfinishedEpisode != null ? item.unfinishedEpisode.title : null
                    bindingItemUnfinishedEpisodeTitle = (unfinishedEpisode != null) ? unfinishedEpisode.getTitle() : null;
                    // read @string/play_x
                    playText = play.getResources().getString(com.belvofen.webtv.client.R.string.play_x, bindingItemUnfinishedEpisodeTitle);
            }
        // When only the favorite bit 0x1 is set, play and description are reset to null below, but
        // they are applied only under this same 0x6 mask, so the views keep their text.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read item.season.plotSimple == null ? item.season.plot : item.season.plotSimple
                    descriptionText = seasonPlotSimpleNull ? itemSeasonPlot : seasonPlotSimple;

            // Without an unfinished episode, the plain play string is used instead of the play_x
            // text.
            if(!unfinishedEpisodeNonNull) {
                // read @string/play
                playText = play.getResources().getString(com.belvofen.webtv.client.R.string.play);
            }
        }
        else {
            playText = null;
            descriptionText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Season collections go through DataBindingAdapter.setText with a null third argument,
            // and dividers 2 and 4 share the categories and country visibility, so each divider is
            // hidden together with its row.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.cast, seasonCast, (java.lang.CharSequence) null);
            this.categories.setVisibility(seasonTagsVisibility);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.categories, seasonTags, (java.lang.CharSequence) null);
            this.country.setVisibility(seasonCountriesVisibility);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.country, seasonCountries, (java.lang.CharSequence) null);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.creators, seasonDirectors, (java.lang.CharSequence) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionText);
            this.divider2.setVisibility(seasonTagsVisibility);
            this.divider4.setVisibility(seasonCountriesVisibility);
            // A placeholder drawable is resolved on every rebind and passed to setIcon with the
            // poster path, which is null when the season, its parent or the poster is missing.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.posterView, seasonPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.posterView.getContext(), com.belvofen.webtv.client.R.drawable.ic_video_title_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, seasonTitle);
            this.mboundView16.setVisibility(seasonTrailersVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pgRating, pGRatingString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.play, playText);
            this.rating.setProgress(seasonRatingProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingValue, seasonRatingToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seasonsCount, itemSeasonSeasonsCountGetResourcesGetStringRxEpisodes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.year, java.lang.String.valueOf(seasonYear));
        }
            // Listeners are attached only on a full rebind (0x4); they read mItem at click time,
            // so replacing the row does not require attaching them again.
            if((dirtyFlags & 0x4L) != 0) {
                this.mboundView16.setOnClickListener(trailerListener);
                this.favoriteButton.setOnClickListener(favoriteListener);
                this.play.setOnClickListener(playListener);
            }
        // Runs for any input change, so the favorite label and icon follow the LiveData even when
        // the row itself is unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteButton, itemBindingIsFavoriteLabel);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.favoriteButton, itemIsFavoriteIcon, (android.graphics.drawable.Drawable) null);
        }
    }
    /**
     * sourceId is the id each OnClickListener was built with in the constructor: 1 play, 2
     * trailer, 3 favorite.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow item = mItem;
                // mItem is copied to a local first so a concurrent setItem cannot change it
                // between the check and the call; a null row or a null onActionClick makes the
                // click do nothing.
                if (item != null) {
                    kotlin.jvm.functions.Function1<com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow.Action, kotlin.Unit> itemOnActionClick = item.getOnActionClick();
                    if (itemOnActionClick != null) {
                        itemOnActionClick.invoke(com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow.Action.PLAY);
                    }
                }
                break;
            }
            case 2: {
                com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow item = mItem;
                if (item != null) {
                    kotlin.jvm.functions.Function1<com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow.Action, kotlin.Unit> itemOnActionClick = item.getOnActionClick();
                    if (itemOnActionClick != null) {
                        itemOnActionClick.invoke(com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow.Action.WATCH_TRAILER);
                    }
                }
                break;
            }
            case 3: {
                com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel.DetailsRow item = mItem;
                if (item != null) {
                    // Calls toggleFavorite on the row instead of onActionClick; the button's label
                    // and icon change only if the row's isFavorite LiveData then changes and
                    // onFieldChange raises 0x1.
                    item.toggleFavorite();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.isFavorite
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
