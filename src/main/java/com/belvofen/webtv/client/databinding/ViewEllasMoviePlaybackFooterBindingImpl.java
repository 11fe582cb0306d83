/*
 * Keeps the movie playback footer in step with a MoviePlaybackFragment. Titles, labels, the seek
 * bar and the play and favorite icons are read from the fragment, its model and its player's
 * LiveData, and six buttons forward clicks to fragment methods. Each observed source change sets
 * one bit in mDirtyFlags through onFieldChange, while setFragment and invalidateAll set the wider
 * bits 0x800 and 0x1000. executeBindings takes and clears those bits and re-reads only the sources
 * whose bits are set. It re-registers each LiveData in its numbered slot so later changes come
 * back through onFieldChange, then pushes the values to the views.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment;
import com.belvofen.webtv.client.ellas.viewmodel.movies.MoviePlaybackViewModel;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

/**
 * Implements the click Listener so that every button's OnClickListener can call back into
 * _internalCallbackOnClick with its own source id.
 */
public class ViewEllasMoviePlaybackFooterBindingImpl extends ViewEllasMoviePlaybackFooterBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts, so there is nothing to map for includes.
        sIncludes = null;
        // Views that carry an id but no binding expression are listed here with their fixed slot
        // in the bindings array: the footer goes to slot 13 and the barrier to slot 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footer, 13);
        sViewsWithIds.put(R.id.barrier, 14);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    // listeners
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback22;

    /**
     * mapBindings walks the view tree under root and fills an array of 15 views, one slot for each
     * bound or id-listed view, and the private constructor then unpacks that array.
     */
    public ViewEllasMoviePlaybackFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewEllasMoviePlaybackFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of LiveData observation slots, matching localFieldId 0 to 10 in
        // onFieldChange. The casts must follow the superclass constructor's parameter order, so
        // slot numbers and parameter positions have to change together.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Each view's tag is cleared once the view has been located in the bindings array.
        this.cc.setTag(null);
        this.currentPosition.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.favorite.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        // Slot 0 is the root wrapper, which is kept here because it has no field in the
        // superclass.
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.progress.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        // Tagging the root links it to this binding, so a later lookup of the binding for this
        // view returns this instance.
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 5);
        // The second argument is the source id passed to _internalCallbackOnClick: 1 rev, 2
        // playPause, 3 ff, 4 settings, 5 cc (subtitles), 6 favorite.
        mCallback19 = new OnClickListener(this, 1);
        mCallback24 = new OnClickListener(this, 6);
        mCallback21 = new OnClickListener(this, 3);
        mCallback20 = new OnClickListener(this, 2);
        mCallback22 = new OnClickListener(this, 4);
        // Schedules the first full bind, so that listeners and all views are set even before any
        // fragment is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces every bit, including the all-ones initial
                // value, with 0x1000. Every mask tested in executeBindings includes 0x1000, so
                // this single bit forces every branch to run.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, so a change recorded by onFieldChange but not yet consumed by
        // executeBindings reports pending work.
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
        // 9 is the variable id for fragment, the same id that setFragment passes to
        // notifyPropertyChanged. Any other id is left unset and reported with false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x800 is in every branch mask except the listener block, so a new fragment re-reads
            // every value and re-registers every LiveData slot against the new fragment's sources.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateLiveDataRegistration, and each
        // case sets that slot's bit. For example, slot 4 (current position) sets 0x10. Returning
        // false for an unknown slot asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelTrailer((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsFavorite((androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>>) object, fieldId);
            case 2 :
                return onChangeFragmentPlayerViewLiveDataTotalDuration((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 3 :
                return onChangeFragmentPlayerViewLiveDataBufferedPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeFragmentPlayerViewLiveDataCurrentPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 5 :
                return onChangeFragmentModelMovie((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>) object, fieldId);
            case 6 :
                return onChangeFragmentPositionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeFragmentDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFragmentModelIsFavoriteGetValue((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeFragmentPlayerViewLiveDataPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeFragmentMovieTags((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelTrailer(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip> FragmentModelTrailer, int fieldId) {
        // For a LiveData slot the change arrives with fieldId 0. The handler sets its bit and
        // returns true, which leads to a rebind. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the outer LiveData of the nested isFavorite pair, in slot 1. Its inner LiveData is
     * observed separately in slot 8, so both swapping the inner LiveData and changing its value
     * update the favorite icon.
     */
    private boolean onChangeFragmentModelIsFavorite(androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>> FragmentModelIsFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataTotalDuration(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataTotalDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataBufferedPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataBufferedPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataCurrentPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataCurrentPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelMovie(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> FragmentModelMovie, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentPositionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentDurationLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsFavoriteGetValue(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsFavoriteGetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentPlayerViewLiveDataPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMovieTags(androidx.lifecycle.LiveData<java.lang.String> FragmentMovieTags, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while
            // binding runs sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoviePlaybackFragment fragment = mFragment;
        // Locals that are not recomputed keep 0 or null, but each value is only written to a view
        // under the same mask that computed it.
        int liveDataTotalDurationGetValue = 0;
        int liveDataBufferedPositionGetValue = 0;
        int liveDataCurrentPositionGetValue = 0;
        Drawable playPauseAndroidXAppCompatResourcesGetDrawablePlayPausePlayPauseContextGetDrawableR = null;
        String itemCurrentPositionDataPositionLabelGetValue = null;
        MoviePlaybackViewModel model = null;
        String trailerValueTitle = null;
        boolean trailerValueTitleNull = false;
        Drawable favoriteAndroidXAppCompatResourcesGetDrawableFavoriteContextGetDrawableRDrawableIcRemoveFromMyList24DpFavoriteContextGetDrawableRDrawableIcAddToMyList24Dp = null;
        MutableLiveData<VideoTitle> movie = null;
        VideoTitle movieValue = null;
        String movieValuePlotSimple = null;
        boolean movieValuePlotSimpleNull = false;
        String durationLabelGetValue = null;
        String movieTagsGetValue = null;
        String movieDataValueTitle = null;
        String movieDataValuePlot = null;
        String movieValuePlotSimpleNullFragmentModelMovieValuePlotFragmentModelMovieValuePlotSimple = null;
        String itemCurrentPositionTrailerTitleNullFragmentModelMovieValueTitleFragmentModelTrailerValueTitle1 = null;

        // 0x1fff covers every source bit up to 0x1000. The derived bits added later, 0x2000 and
        // up, never occur in mDirtyFlags itself.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1a1c groups the player values (total duration 0x4, buffered 0x8, current 0x10,
            // playing 0x200) with 0x800 and 0x1000. The fragment, then playerView, then liveData
            // is only walked when one of them is dirty.
            if ((dirtyFlags & 0x1a1cL) != 0) {
                PlayerView playerView = null;
                PlayerView.PlayerLiveData liveData = null;

                    // With no fragment or no player, liveData stays null, so each player slot
                    // below is registered with null and its value unboxes to 0 or false.
                    if (fragment != null) {
                        // read fragment.playerView
                        playerView = fragment.getPlayerView();
                    }


                    if (playerView != null) {
                        // read fragment.playerView.liveData
                        liveData = playerView.getLiveData();
                    }
                if ((dirtyFlags & 0x1804L) != 0) {
                    LiveData<Long> liveDataTotalDuration = null;

                    if (liveData != null) {
                        // read fragment.playerView.liveData.totalDuration
                        liveDataTotalDuration = liveData.getTotalDuration();
                    }
                    // Registering in slot 2 makes a later total duration change reach
                    // onFieldChange case 2 and set 0x4.
                    updateLiveDataRegistration(2, liveDataTotalDuration);

                    // read safeUnbox(fragment.playerView.liveData.totalDuration.value)
                    liveDataTotalDurationGetValue = (int) ViewDataBinding.safeUnbox(liveDataTotalDuration != null ? liveDataTotalDuration.getValue() : null);
                }
                if ((dirtyFlags & 0x1808L) != 0) {
                    LiveData<Long> liveDataBufferedPosition = null;

                    if (liveData != null) {
                        // read fragment.playerView.liveData.bufferedPosition
                        liveDataBufferedPosition = liveData.getBufferedPosition();
                    }
                    updateLiveDataRegistration(3, liveDataBufferedPosition);

                    // read safeUnbox(fragment.playerView.liveData.bufferedPosition.value)
                    liveDataBufferedPositionGetValue = (int) ViewDataBinding.safeUnbox(liveDataBufferedPosition != null ? liveDataBufferedPosition.getValue() : null);
                }
                if ((dirtyFlags & 0x1810L) != 0) {
                    LiveData<Long> liveDataCurrentPosition = null;

                    if (liveData != null) {
                        // read fragment.playerView.liveData.currentPosition
                        liveDataCurrentPosition = liveData.getCurrentPosition();
                    }
                    updateLiveDataRegistration(4, liveDataCurrentPosition);

                    // read safeUnbox(fragment.playerView.liveData.currentPosition.value)
                    liveDataCurrentPositionGetValue = (int) ViewDataBinding.safeUnbox(liveDataCurrentPosition != null ? liveDataCurrentPosition.getValue() : null);
                }
                // safeUnbox turns a null Boolean into false, so a missing or empty playing value
                // shows the play icon.
                if ((dirtyFlags & 0x1a00L) != 0) {
                    LiveData<Boolean> liveDataPlaying = null;

                    if (liveData != null) {
                        // read fragment.playerView.liveData.playing
                        liveDataPlaying = liveData.isPlaying();
                    }
                    updateLiveDataRegistration(9, liveDataPlaying);

                    // read safeUnbox(fragment.playerView.liveData.playing.value)
                    boolean liveDataPlayingGetValue = ViewDataBinding.safeUnbox(liveDataPlaying != null ? liveDataPlaying.getValue() : null);
                    if((dirtyFlags & 0x1a00L) != 0) {
                        // Records which branch of the play/pause choice was taken: 0x10000 for
                        // pause, 0x8000 for play. Those high bits exist only in this local copy.
                        dirtyFlags |= liveDataPlayingGetValue ? 0x10000L : 0x8000L;
                    }


                    // read fragment.playerView.liveData.playing.value ? @drawable/lb_ic_pause : @drawable/lb_ic_play
                    playPauseAndroidXAppCompatResourcesGetDrawablePlayPausePlayPauseContextGetDrawableR = liveDataPlayingGetValue ? AppCompatResources.getDrawable(playPause.getContext(), R.drawable.lb_ic_pause) : AppCompatResources.getDrawable(playPause.getContext(), R.drawable.lb_ic_play);
                }
            }
            // 0x1840 reads the position label string. A null label or a null fragment leaves the
            // text null.
            if ((dirtyFlags & 0x1840L) != 0) {
                LiveData<String> positionLabel = null;

                if (fragment != null) {
                    // read fragment.positionLabel
                    positionLabel = fragment.getPositionLabel();
                }
                updateLiveDataRegistration(6, positionLabel);


                if (positionLabel != null) {
                    // read fragment.positionLabel.value
                    itemCurrentPositionDataPositionLabelGetValue = positionLabel.getValue();
                }
            }
            // 0x1923 is the union of the trailer (0x1821), favorite (0x1902) and movie (0x1820)
            // masks, so the model is fetched once for all three.
            if ((dirtyFlags & 0x1923L) != 0) {

                if (fragment != null) {
                    // read fragment.model
                    model = fragment.getModel();
                }


                if ((dirtyFlags & 0x1821L) != 0) {
                    MutableLiveData<MediaClip> trailer = null;
                    MediaClip trailerValue = null;

                    if (model != null) {
                        // read fragment.model.trailer
                        trailer = model.getTrailer();
                    }
                    updateLiveDataRegistration(0, trailer);


                    if (trailer != null) {
                        // read fragment.model.trailer.value
                        trailerValue = trailer.getValue();
                    }


                    // A null trailer or a trailer with no title both leave trailerValueTitle null,
                    // which selects the movie title as the fallback.
                    if (trailerValue != null) {
                        // read fragment.model.trailer.value.title
                        trailerValueTitle = trailerValue.getTitle();
                    }

                    // read (fragment.model.trailer.value.title) == (null)
                    trailerValueTitleNull = (trailerValueTitle) == (null);
                    if((dirtyFlags & 0x1821L) != 0) {
                        if(trailerValueTitleNull) {
                                // 0x100000 means the trailer title is null, so the movie title
                                // must be read in the block guarded by 0x140000. 0x80000 marks
                                // that the trailer title itself will be used.
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x1902L) != 0) {
                    LiveData<LiveData<Boolean>> isFavorite = null;
                    LiveData<Boolean> isFavoriteGetValue = null;

                        if (model != null) {
                            // read fragment.model.isFavorite
                            isFavorite = model.isFavorite();
                        }
                        updateLiveDataRegistration(1, isFavorite);


                        if (isFavorite != null) {
                            // read fragment.model.isFavorite.value
                            isFavoriteGetValue = isFavorite.getValue();
                        }
                        // The inner LiveData is registered even when null, so that moving to
                        // another inner LiveData drops observation of the old one.
                        updateLiveDataRegistration(8, isFavoriteGetValue);

                        // read safeUnbox(fragment.model.isFavorite.value.value)
                        boolean isFavoriteGetValueGetValue1 = ViewDataBinding.safeUnbox(isFavoriteGetValue != null ? isFavoriteGetValue.getValue() : null);
                    if((dirtyFlags & 0x1902L) != 0) {
                        // 0x4000 marks the favorite case (remove icon) and 0x2000 the non-favorite
                        // case (add icon). A null inner value counts as not favorite.
                        dirtyFlags |= isFavoriteGetValueGetValue1 ? 0x4000L : 0x2000L;
                    }


                    // read fragment.model.isFavorite.value.value ? @drawable/ic_remove_from_my_list_24_dp : @drawable/ic_add_to_my_list_24_dp
                    favoriteAndroidXAppCompatResourcesGetDrawableFavoriteContextGetDrawableRDrawableIcRemoveFromMyList24DpFavoriteContextGetDrawableRDrawableIcAddToMyList24Dp = isFavoriteGetValueGetValue1 ? AppCompatResources.getDrawable(this.favorite.getContext(), R.drawable.ic_remove_from_my_list_24_dp) : AppCompatResources.getDrawable(this.favorite.getContext(), R.drawable.ic_add_to_my_list_24_dp);
                }
                if ((dirtyFlags & 0x1820L) != 0) {

                    if (model != null) {
                        // read fragment.model.movie
                        movie = model.getMovie();
                    }
                    updateLiveDataRegistration(5, movie);


                    if (movie != null) {
                        // read fragment.model.movie.value
                        movieValue = movie.getValue();
                    }


                    // plotSimple is preferred. It is read first, and only its null test decides
                    // whether the full plot is needed.
                    if ((movieValue) != null) {
                        // read fragment.model.movie.value.plotSimple
                        movieValuePlotSimple = movieValue.getPlotSimple();
                    }

                    // read (fragment.model.movie.value.plotSimple) == (null)
                    movieValuePlotSimpleNull = (movieValuePlotSimple) == (null);
                    if((dirtyFlags & 0x1820L) != 0) {
                        if(movieValuePlotSimpleNull) {
                                // 0x40000 requests reading the full plot as the fallback, and
                                // 0x20000 records that plotSimple will be shown.
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<String> durationLabel = null;

                if (fragment != null) {
                    // read fragment.durationLabel
                    durationLabel = fragment.getDurationLabel();
                }
                updateLiveDataRegistration(7, durationLabel);


                if (durationLabel != null) {
                    // read fragment.durationLabel.value
                    durationLabelGetValue = durationLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData<String> movieTags = null;

                if (fragment != null) {
                    // read fragment.movieTags
                    movieTags = fragment.getMovieTags();
                }
                updateLiveDataRegistration(10, movieTags);


                if (movieTags != null) {
                    // read fragment.movieTags.value
                    movieTagsGetValue = movieTags.getValue();
                }
            }
        }
        // 0x140000 is 0x100000 (trailer title null) or 0x40000 (plotSimple null). The movie is
        // read here for these fallbacks, even when only the trailer changed. For example, a
        // trailer with a null title and a clean movie bit still fetches the movie title.
        if ((dirtyFlags & 0x140000L) != 0) {

                // read fragment.model.movie
                MutableLiveData<VideoTitle> movieData = model != null ? model.getMovie() : movie;
            // The movie stays registered in slot 5 after this read, so later movie changes still
            // set 0x20 and refresh the fallback title and plot.
            updateLiveDataRegistration(5, movieData);


            if (movieData != null) {
                // read fragment.model.movie.value
                movieValue = movieData.getValue();
            }


            // The movie title is needed only when the trailer title is null. A null movie value
            // leaves it null.
            if ((dirtyFlags & 0x100000L) != 0) {


                    if ((movieValue) != null) {
                        // read fragment.model.movie.value.title
                        movieDataValueTitle = movieValue.getTitle();
                    }
            }

            if ((dirtyFlags & 0x40000L) != 0) {


                    if ((movieValue) != null) {
                        // read fragment.model.movie.value.plot
                        movieDataValuePlot = movieValue.getPlot();
                    }
            }
        }

        // The title shows the trailer title when it has one, otherwise the movie's. For example, a
        // trailer titled "Teaser" shows "Teaser". A trailer that is null or has no title shows the
        // movie title, and if there is no movie value either, the text is null.
        if ((dirtyFlags & 0x1821L) != 0) {
                // read (fragment.model.trailer.value.title == null) ? (fragment.model.movie.value.title) : fragment.model.trailer.value.title
                itemCurrentPositionTrailerTitleNullFragmentModelMovieValueTitleFragmentModelTrailerValueTitle1 = (trailerValueTitleNull) ? (movieDataValueTitle) : (trailerValueTitle);
        }

        // The description is plotSimple when it is non-null, otherwise the full plot. For example,
        // plotSimple "Short" shows "Short", while plotSimple null with plot "Long" shows "Long".
        if ((dirtyFlags & 0x1820L) != 0) {
                // read ((fragment.model.movie.value.plotSimple) == (null)) ? (fragment.model.movie.value.plot) : fragment.model.movie.value.plotSimple
                movieValuePlotSimpleNullFragmentModelMovieValuePlotFragmentModelMovieValuePlotSimple = (movieValuePlotSimpleNull) ? (movieDataValuePlot) : (movieValuePlotSimple);
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {

            // Click listeners are attached only on a full invalidation, which the constructor
            // guarantees. They need no re-attaching when the fragment changes, because each click
            // reads mFragment at the moment it happens.
            this.cc.setOnClickListener(mCallback23);
            this.favorite.setOnClickListener(mCallback24);
            this.ff.setOnClickListener(mCallback21);
            this.playPause.setOnClickListener(mCallback20);
            this.rev.setOnClickListener(mCallback19);
            this.settings.setOnClickListener(mCallback22);
        }
        // The current position label, which was read from the fragment earlier.
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPosition, itemCurrentPositionDataPositionLabelGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, movieValuePlotSimpleNullFragmentModelMovieValuePlotFragmentModelMovieValuePlotSimple);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, durationLabelGetValue);
        }
        // The favorite icon drawable was chosen from the inner isFavorite value. The null last
        // argument is passed to DataBindingAdapter.setIcon unchanged.
        if ((dirtyFlags & 0x1902L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.favorite, favoriteAndroidXAppCompatResourcesGetDrawableFavoriteContextGetDrawableRDrawableIcRemoveFromMyList24DpFavoriteContextGetDrawableRDrawableIcAddToMyList24Dp, null);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, movieTagsGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The pause icon shows while playing, and the play icon shows otherwise.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, playPauseAndroidXAppCompatResourcesGetDrawablePlayPausePlayPauseContextGetDrawableR, null);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // The maximum is set before progress and secondary progress in the same pass, so a
            // first bind does not limit the position to a smaller old maximum.
            this.progress.setMax(liveDataTotalDurationGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // Position values are narrowed from long to int by the cast above before reaching the
            // seek bar.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.progress, liveDataCurrentPositionGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // Buffered position is shown as the seek bar's secondary progress.
            this.progress.setSecondaryProgress(liveDataBufferedPositionGetValue);
        }
        if ((dirtyFlags & 0x1821L) != 0) {

            // The title text is the trailer-or-movie choice computed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemCurrentPositionTrailerTitleNullFragmentModelMovieValueTitleFragmentModelTrailerValueTitle1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. An id with no case
        // does nothing.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment = mFragment;



                // With no fragment set, the click is dropped.
                if (fragment != null) {
                    // fragment.subtitles()
                    fragment.subtitles();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment = mFragment;



                if (fragment != null) {
                    // fragment.rev()
                    fragment.rev();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment = mFragment;



                // The favorite button toggles through the fragment. The icon then updates through
                // the isFavorite LiveData, not here.
                if (fragment != null) {
                    // fragment.toggleFavorite()
                    fragment.toggleFavorite();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment = mFragment;



                if (fragment != null) {
                    // fragment.ff()
                    fragment.ff();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment = mFragment;



                // The play/pause button toggles through the fragment. The icon follows the
                // player's playing LiveData on the next bind.
                if (fragment != null) {
                    // fragment.togglePlayPause()
                    fragment.togglePlayPause();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment = mFragment;



                if (fragment != null) {
                    // fragment.settings()
                    fragment.settings();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
