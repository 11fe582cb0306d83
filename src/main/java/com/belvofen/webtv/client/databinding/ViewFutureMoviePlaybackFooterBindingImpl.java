/*
 * Binds the movie playback footer's views to a MoviePlaybackFragment. The fragment and its model
 * expose LiveData for the texts, the play state, the favorite state and the playback positions,
 * and this class observes nine of those sources. Each observed change, and each setFragment call,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots the bits,
 * re-reads and re-registers only the sources whose bits are set, and pushes their values into the
 * text views, the seek bar and the two toggling icons. Clicks on the six buttons go through
 * numbered listeners into _internalCallbackOnClick, which calls the matching fragment or model
 * method.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

/**
 * Implements the callback Listener so that each button's OnClickListener, built with a source id,
 * reports back into _internalCallbackOnClick. Dirty bits 0x1 to 0x100 stand for the nine observed
 * LiveData sources in local-field order (bit = 1 << id), 0x200 stands for the fragment variable,
 * and 0x400 stands for a full invalidation.
 */
public class ViewFutureMoviePlaybackFooterBindingImpl extends ViewFutureMoviePlaybackFooterBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Lists views found by id rather than by binding tag: the two barriers go into slots 13 and 14
     * of the bindings array, above slots 0 to 12, which hold the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playbackBarrierTop, 13);
        sViewsWithIds.put(R.id.playbackBarrierBottom, 14);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * The field suffixes don't match the source ids these listeners pass: mCallback4 carries id 2
     * (play/pause), mCallback5 id 4 (my list), mCallback6 id 5, mCallback7 id 6. Read
     * _internalCallbackOnClick by the ids in the constructor, not by these names.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks the inflated tree and fills a 15-slot array, placing tagged views by their
     * tag index and the two barriers through sViewsWithIds. The private constructor then unpacks
     * that array.
     */
    public ViewFutureMoviePlaybackFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewFutureMoviePlaybackFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed local fields, matching ids 0 to 8 in onFieldChange and
        // updateLiveDataRegistration. The casts must follow the base constructor's parameter
        // order, and each index must match the slot that view got in mapBindings.
        super(bindingComponent, root, 9
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Each tag is cleared once its view has been captured in the bindings array, so the
        // layout's binding tags don't stay on the views.
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        // The root wrapper at slot 0 is held only here; apart from having its tag cleared, it
        // takes no bound values.
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.myList.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.subtitles.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback7 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Must run last, after the views and listeners are assigned, because the rebind it
        // requests reads those views and attaches those listeners.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x400 instead of OR-ing into them. Because 0x400 is part of every
     * mask in executeBindings, the next pass re-reads every source and re-attaches the listeners,
     * so no pending bit is effectively lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set. This layout has no included child bindings (sIncludes is
     * null), so the flags are the whole answer.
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
     * Accepts only variable id 9, the same id setFragment reports through notifyPropertyChanged.
     * Any other id leaves state untouched and returns false, and a value of the wrong type fails
     * the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 lies in every read mask, so a new fragment makes the next pass re-fetch and
     * re-register all nine sources from it. Passing null unregisters them, blanks the texts,
     * zeroes the seek bar and shows the play and add icons.
     */
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Receives changes from a source registered with updateLiveDataRegistration, keyed by the same
     * local field id. Each case casts to the type registered under that id, so the ids here and in
     * executeBindings must stay in step. Returning true means a dirty bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentDurationText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentDurationLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeFragmentModelMovie((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>) object, fieldId);
            case 3 :
                return onChangeFragmentInfo((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFragmentPositionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFragmentModelIsFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeFragmentBufferedPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 8 :
                return onChangeFragmentPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler like this one sets only its own bit (0x1 for id 0, up to 0x100 for id 8) and
     * only for BR._all. Any other field id leaves the flags alone and returns false.
     */
    private boolean onChangeFragmentDurationText(androidx.lifecycle.LiveData<java.lang.String> FragmentDurationText, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentDurationLiveData, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The movie is observed through the model's MutableLiveData at id 2. Its single bit, 0x4,
     * drives both the title and the description.
     */
    private boolean onChangeFragmentModelMovie(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> FragmentModelMovie, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentInfo(androidx.lifecycle.LiveData<java.lang.String> FragmentInfo, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionText(androidx.lifecycle.LiveData<java.lang.String> FragmentPositionText, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The favorite state at id 6 sets 0x40, which selects the my-list icon in the next pass.
     */
    private boolean onChangeFragmentModelIsFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsFavorite, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBufferedPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentBufferedPositionLiveData, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentPositionLiveData, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock before doing any work. A change that lands during
     * this pass therefore sets a fresh bit and is handled by a later pass instead of being wiped.
     * Every read is null-checked, so a missing fragment, model, LiveData or value yields null
     * text, 0 or false rather than an exception.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one fragment even if setFragment runs
        // meanwhile.
        com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment fragment = mFragment;
        java.lang.String fragmentDurationTextGetValue = null;
        java.lang.String fragmentModelMovieDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentInfo = null;
        long fragmentDurationLiveDataGetValueLong = 0;
        java.lang.Long fragmentDurationLiveDataGetValue = null;
        androidx.lifecycle.LiveData<Long> fragmentDurationLiveData = null;
        android.graphics.drawable.Drawable playPauseIsPlayingLiveDataGetValueIsPlayingAppCompatResourcesGetDrawablePlayPauseContextRId = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentPositionText = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDurationText = null;
        int fragmentDurationLiveDataGetValueInt = 0;
        com.belvofen.webtv.client.future.ui.viewmodel.MoviePlaybackViewModel fragmentModel = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle fragmentModelMovieValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelIsFavorite = null;
        java.lang.Long fragmentPositionLiveDataGetValue = null;
        int fragmentPositionLiveDataGetValueInt = 0;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> fragmentModelMovie = null;
        java.lang.String fragmentModelMovieTitle = null;
        java.lang.String fragmentPositionTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        java.lang.String fragmentInfoGetValue = null;
        long fragmentBufferedPositionLiveDataGetValueLong = 0;
        java.lang.Long fragmentBufferedPositionLiveDataGetValue = null;
        int fragmentBufferedPositionLiveDataGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentBufferedPositionLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPositionLiveData = null;
        android.graphics.drawable.Drawable myListIsFavoriteIsFavoriteAppCompatResourcesGetDrawableMyListContextRId = null;
        java.lang.Boolean fragmentModelIsFavoriteGetValue = null;
        boolean fragmentModelIsFavoriteGetValueIsFavorite = false;
        java.lang.Boolean fragmentIsPlayingLiveDataGetValue = null;
        boolean fragmentIsPlayingLiveDataGetValueIsPlaying = false;

        // 0x7ff covers bits 0x1 through 0x400, so the read phase is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block tests its own bit together with 0x200 and 0x400; for example, 0x601 =
            // 0x400 | 0x200 | 0x1 for the duration text. The block re-fetches the LiveData and
            // re-registers it under the same id, so if the fragment returns a new LiveData object,
            // that object is observed from then on in place of the old one.
            if ((dirtyFlags & 0x601L) != 0) {
                    // read fragment.durationText
                    fragmentDurationText = null;
                if (fragment != null) {
                    fragmentDurationText = fragment.getDurationText();
                }
                updateLiveDataRegistration(0, fragmentDurationText);

                if (fragmentDurationText != null) {
                    // read fragment.durationText.getValue()
                    fragmentDurationTextGetValue = fragmentDurationText.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    // read fragment.durationLiveData
                    fragmentDurationLiveData = null;
                if (fragment != null) {
                    fragmentDurationLiveData = fragment.getDurationLiveData();
                }
                updateLiveDataRegistration(1, fragmentDurationLiveData);

                if (fragmentDurationLiveData != null) {
                    // read fragment.durationLiveData.getValue()
                    fragmentDurationLiveDataGetValue = fragmentDurationLiveData.getValue();
                }
                    // read safeUnbox(fragment.durationLiveData.getValue())
                    fragmentDurationLiveDataGetValueLong = androidx.databinding.ViewDataBinding.safeUnbox(fragmentDurationLiveDataGetValue);
                    // Narrowed to int for setMax. safeUnbox turns a null value into 0, and a long
                    // above 2,147,483,647 wraps when cast.
                    fragmentDurationLiveDataGetValueInt = (int) fragmentDurationLiveDataGetValueLong;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    // read fragment.info
                    fragmentInfo = null;
                if (fragment != null) {
                    fragmentInfo = fragment.getInfo();
                }
                updateLiveDataRegistration(3, fragmentInfo);

                if (fragmentInfo != null) {
                    // read fragment.info.getValue()
                    fragmentInfoGetValue = fragmentInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    // read fragment.positionText
                    fragmentPositionText = null;
                if (fragment != null) {
                    fragmentPositionText = fragment.getPositionText();
                }
                updateLiveDataRegistration(4, fragmentPositionText);

                if (fragmentPositionText != null) {
                    // read fragment.positionText.getValue()
                    fragmentPositionTextGetValue = fragmentPositionText.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    // read fragment.isPlayingLiveData
                    fragmentIsPlayingLiveData = null;
                if (fragment != null) {
                    fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                }
                updateLiveDataRegistration(5, fragmentIsPlayingLiveData);

                // A null LiveData or null value unboxes to false, so the play-arrow drawable shows
                // until playing is reported true, when the pause drawable replaces it. Both
                // drawables are resolved against the button's own context.
                if (fragmentIsPlayingLiveData != null) {
                    // read fragment.isPlayingLiveData.getValue()
                    fragmentIsPlayingLiveDataGetValue = fragmentIsPlayingLiveData.getValue();
                }
                    // read safeUnbox(fragment.isPlayingLiveData.getValue())
                    fragmentIsPlayingLiveDataGetValueIsPlaying = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsPlayingLiveDataGetValue);
                if((dirtyFlags & 0x620L) != 0) {
                    if(fragmentIsPlayingLiveDataGetValueIsPlaying) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }


                // read safeUnbox(fragment.isPlayingLiveData.getValue()) ? @drawable/ic_pause : @drawable/ic_play_arrow
                playPauseIsPlayingLiveDataGetValueIsPlayingAppCompatResourcesGetDrawablePlayPauseContextRId = (fragmentIsPlayingLiveDataGetValueIsPlaying ? androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_pause) : androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_play_arrow));
            }
            // 0x644 groups the two model-backed sources (movie 0x4, favorite 0x40) with the
            // fragment and full-rebind bits, so the model is fetched once for both. Each inner
            // block then checks its own narrower mask.
            if ((dirtyFlags & 0x644L) != 0) {
                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }

                // Title and plotSimple both come from the current VideoTitle. A null model,
                // LiveData or value leaves both null, which blanks the title and description
                // views.
                if ((dirtyFlags & 0x604L) != 0) {
                    if (fragmentModel != null) {
                        // read fragment.model.movie
                        fragmentModelMovie = fragmentModel.getMovie();
                    }
                    updateLiveDataRegistration(2, fragmentModelMovie);

                    if (fragmentModelMovie != null) {
                        // read fragment.model.movie.getValue()
                        fragmentModelMovieValue = fragmentModelMovie.getValue();
                    }
                    if (fragmentModelMovieValue != null) {
                        // read fragment.model.movie.getValue().title
                        fragmentModelMovieTitle = fragmentModelMovieValue.getTitle();
                        // read fragment.model.movie.getValue().plotSimple
                        fragmentModelMovieDescription = fragmentModelMovieValue.getPlotSimple();
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        // read fragment.model.isFavorite()
                        fragmentModelIsFavorite = null;
                    if (fragmentModel != null) {
                        fragmentModelIsFavorite = fragmentModel.isFavorite();
                    }
                    updateLiveDataRegistration(6, fragmentModelIsFavorite);

                    // Favorite true picks the remove-from-my-list drawable; false or null picks
                    // the add drawable. The result is resolved against the myList button's
                    // context.
                    if (fragmentModelIsFavorite != null) {
                        // read fragment.model.isFavorite().getValue()
                        fragmentModelIsFavoriteGetValue = fragmentModelIsFavorite.getValue();
                    }
                        // read safeUnbox(fragment.model.isFavorite().getValue())
                        fragmentModelIsFavoriteGetValueIsFavorite = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsFavoriteGetValue);
                    if((dirtyFlags & 0x640L) != 0) {
                        if(fragmentModelIsFavoriteGetValueIsFavorite) {
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x800L;
                        }
                    }


                    // read safeUnbox(fragment.model.isFavorite().getValue()) ? @drawable/ic_remove_from_my_list_24_dp : @drawable/ic_add_to_my_list_24_dp
                    myListIsFavoriteIsFavoriteAppCompatResourcesGetDrawableMyListContextRId = (fragmentModelIsFavoriteGetValueIsFavorite ? androidx.appcompat.content.res.AppCompatResources.getDrawable(myList.getContext(), R.drawable.ic_remove_from_my_list_24_dp) : androidx.appcompat.content.res.AppCompatResources.getDrawable(myList.getContext(), R.drawable.ic_add_to_my_list_24_dp));
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    // read fragment.bufferedPositionLiveData
                    fragmentBufferedPositionLiveData = null;
                if (fragment != null) {
                    fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                }
                updateLiveDataRegistration(7, fragmentBufferedPositionLiveData);

                if (fragmentBufferedPositionLiveData != null) {
                    // read fragment.bufferedPositionLiveData.getValue()
                    fragmentBufferedPositionLiveDataGetValue = fragmentBufferedPositionLiveData.getValue();
                }
                    // read safeUnbox(fragment.bufferedPositionLiveData.getValue())
                    fragmentBufferedPositionLiveDataGetValueLong = androidx.databinding.ViewDataBinding.safeUnbox(fragmentBufferedPositionLiveDataGetValue);
                    // The buffered position is unboxed and narrowed like the duration (null gives
                    // 0) and feeds the seek bar's secondary progress.
                    fragmentBufferedPositionLiveDataGetValueInt = (int) fragmentBufferedPositionLiveDataGetValueLong;
            }
            // The position is unboxed and narrowed straight to int in one step; a null value gives
            // 0.
            if ((dirtyFlags & 0x700L) != 0) {
                    // read fragment.positionLiveData
                    fragmentPositionLiveData = null;
                if (fragment != null) {
                    fragmentPositionLiveData = fragment.getPositionLiveData();
                }
                updateLiveDataRegistration(8, fragmentPositionLiveData);

                if (fragmentPositionLiveData != null) {
                    // read fragment.positionLiveData.getValue()
                    fragmentPositionLiveDataGetValue = fragmentPositionLiveData.getValue();
                }
                    // read safeUnbox(fragment.positionLiveData.getValue())
                    fragmentPositionLiveDataGetValueInt = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentPositionLiveDataGetValue);
            }
        }
        // Write phase: each view is updated only when the bits that fed its value are set, using
        // the locals filled above. A view whose bits are clear keeps what it shows.
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentModelMovieDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelMovieTitle);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentDurationTextGetValue);
        }
        // Listeners only need attaching on a full invalidation. They are fixed objects that look
        // up mFragment at click time, so setFragment doesn't have to re-attach them.
        if ((dirtyFlags & 0x400L) != 0) {

            this.ff.setOnClickListener(mCallback3);
            this.myList.setOnClickListener(mCallback5);
            this.playPause.setOnClickListener(mCallback4);
            this.rev.setOnClickListener(mCallback1);
            this.settings.setOnClickListener(mCallback7);
            this.subtitles.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, fragmentInfoGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.myList, myListIsFavoriteIsFavoriteAppCompatResourcesGetDrawableMyListContextRId, null);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, playPauseIsPlayingLiveDataGetValueIsPlayingAppCompatResourcesGetDrawablePlayPauseContextRId, null);
        }
        // Max is set before progress and secondary progress, because a SeekBar clamps progress to
        // its max. With duration 90000 and position 45000 arriving in one pass, the new max is in
        // place before 45000 is applied, so the position is not cut to the old max.
        if ((dirtyFlags & 0x602L) != 0) {

            this.playbackProgress.setMax(fragmentDurationLiveDataGetValueInt);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPositionLiveDataGetValueInt);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.playbackProgress.setSecondaryProgress(fragmentBufferedPositionLiveDataGetValueInt);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentPositionTextGetValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when the listener was built: 1 rev, 2 playPause, 3 ff, 4
        // toggleFavorite on the model, 5 subtitles, 6 settings. Any other id does nothing, and the
        // clicked view is never used.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.MoviePlaybackViewModel fragmentModel = null;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // A click with no fragment set is ignored. This case also needs the fragment's
                // model to be non-null before toggling.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    if (fragmentModel != null) {
                        fragmentModel.toggleFavorite();
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment fragment = mFragment;



                // The remaining cases follow one pattern: a null check on the local fragment copy,
                // then a single no-argument call on it.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.subtitles();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.settings();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.ff();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.rev();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.playPause();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
