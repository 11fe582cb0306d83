/*
 * Keeps a playback footer in step with a TvShowEpisodePlaybackFragment and its view model. It
 * reads the fragment's LiveData for duration, position, buffered position, labels, play state and
 * tags, plus the model's episode, favorite and next-episode LiveData, and pushes them into text
 * views, icons, a seek bar and a button's visibility. Each observed LiveData has a local slot 0–9
 * and a dirty bit of the same number. onFieldChange sets that bit; executeBindings takes and
 * clears the whole mask, then recomputes and writes only the groups whose bits it finds.
 * setFragment sets bit 10 and invalidateAll sets bit 11, and both reach every group. All eight
 * button clicks go to _internalCallbackOnClick, which dispatches on a source id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.BR;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class ViewFutureEpisodePlaybackFooterBindingImpl extends ViewFutureEpisodePlaybackFooterBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the barrier has an id without a binding expression; mapBindings stores it at index
        // 15, which the constructor casts to Barrier.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 15);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    /**
     * Each listener wraps this binding with a source id equal to its field name minus 80
     * (mCallback81 is id 1, mCallback88 is id 8). A click passes that id back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;

    /**
     * mapBindings walks the inflated tree and fills a 16-slot array, indices 0–15, that the
     * private constructor unpacks.
     */
    public ViewFutureEpisodePlaybackFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewFutureEpisodePlaybackFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the local field count, matching the LiveData slots 0–9 used by
        // updateLiveDataRegistration and onFieldChange. The casts must follow the order of the
        // base class constructor's view parameters.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.cc.setTag(null);
        this.currentPosition.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.favorite.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        this.list.setTag(null);
        // The root wrapper at index 0 is not passed to the base class, so it is held here.
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.nextEpisode.setTag(null);
        this.playPause.setTag(null);
        this.progress.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback87 = new OnClickListener(this, 7);
        mCallback86 = new OnClickListener(this, 6);
        mCallback82 = new OnClickListener(this, 2);
        mCallback88 = new OnClickListener(this, 8);
        mCallback83 = new OnClickListener(this, 3);
        mCallback84 = new OnClickListener(this, 4);
        mCallback85 = new OnClickListener(this, 5);
        mCallback81 = new OnClickListener(this, 1);
        // Runs last, after every listener field is assigned, so the first pass can attach them; it
        // marks the full-rebind bit so that pass reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the mask rather than OR-ing into it. That is enough because every group mask in
        // executeBindings (0xc01, 0xd22, 0xe00 and so on) contains 0x800.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change was recorded that executeBindings has not yet consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 9 exists in this layout. Any other id leaves the binding untouched and
        // returns false, and a wrong object type for id 9 fails at the cast.
        boolean variableSet = true;
        // 9 is the id of the "fragment" variable
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment Fragment) {
        // Bit 10 (0x400) appears in every group mask, so a new fragment re-reads all values and
        // re-registers every slot against the new fragment's LiveData. Listeners are not
        // reattached, but each click reads mFragment when it fires, so they reach the new fragment
        // anyway.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and the cast for
        // each case must match the type registered in that slot. Unknown slots return false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentDurationLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeFragmentModelHasNextEpisode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentEpisodeTags((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFragmentPositionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFragmentModelIsFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFragmentBufferedPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 7 :
                return onChangeFragmentDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFragmentModelEpisode((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode>) object, fieldId);
            case 9 :
                return onChangeFragmentPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks the dirty bit equal to its slot, for example slot 0 gives 0x1 and slot 9
     * gives 0x200, and only for a whole-object change (BR._all). Any other field id returns false
     * and is ignored.
     */
    private boolean onChangeFragmentDurationLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentDurationLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelHasNextEpisode(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelHasNextEpisode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentEpisodeTags(androidx.lifecycle.LiveData<java.lang.String> FragmentEpisodeTags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentPositionLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsFavorite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBufferedPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentBufferedPositionLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentDurationLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100, which feeds the 0xd00 group that drives both the title and the
     * description.
     */
    private boolean onChangeFragmentModelEpisode(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode> FragmentModelEpisode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentPositionLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass rather than being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the fragment, a LiveData or its value is
        // null. Texts become null, the seek bar values become 0 and booleans become false.
        java.lang.String fragmentEpisodeTagsGetValue = null;
        int fragmentDurationLiveDataGetValueDuration = 0;
        com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
        java.lang.String fragmentPositionLabelGetValue = null;
        android.graphics.drawable.Drawable androidxAppcompatResourcesGetDrawableFragmentIsPlayingLiveDataGetValueIcPauseIcPlayArrowCompat = null;
        android.graphics.drawable.Drawable androidxAppcompatResourcesGetDrawableFragmentModelIsFavoriteGetValueIcRemoveFromMyList24DpIcAddToMyList24DpCompat = null;
        boolean fragmentModelHasNextEpisodeGetValueFragmentModelHasNextEpisode = false;
        int fragmentBufferedPositionLiveDataGetValueBufferedProgress = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelIsFavorite = null;
        com.belvofen.webtv.client.future.ui.viewmodel.TvShowEpisodePlaybackViewModel fragmentModel = null;
        java.lang.Boolean fragmentModelHasNextEpisodeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPositionLiveData = null;
        java.lang.String fragmentEpisodeDescription = null;
        java.lang.Boolean fragmentIsPlayingLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode> fragmentModelEpisode = null;
        java.lang.String fragmentModelEpisodeGetValueTitle = null;
        java.lang.Boolean fragmentModelIsFavoriteGetValue = null;
        java.lang.String fragmentDurationLabelGetValue = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode fragmentModelEpisodeGetValue = null;
        boolean fragmentModelIsFavoriteGetValueFragmentModelIsFavorite = false;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentBufferedPositionLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentPositionLabel = null;
        java.lang.String fragmentModelEpisodeGetValuePlotSimple = null;
        boolean fragmentModelEpisodeGetValuePlotSimpleJavaLangObjectNull = false;
        int fragmentDurationLiveDataGetValueDurationMaxProgress = 0;
        boolean fragmentIsPlayingLiveDataGetValueFragmentIsPlaying = false;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentDurationLiveData = null;
        int visibilityFragmentModelHasNextEpisodeInvisible = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelHasNextEpisode = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDurationLabel = null;
        int fragmentPositionLiveDataGetValuePositionProgress = 0;
        androidx.lifecycle.LiveData<java.lang.String> fragmentEpisodeTags = null;
        java.lang.Long fragmentBufferedPositionLiveDataGetValue = null;
        java.lang.Long fragmentDurationLiveDataGetValue = null;
        java.lang.Long fragmentPositionLiveDataGetValue = null;

        // 0xfff covers bits 0–11, meaning any slot, the fragment or a full rebind. Bits above that
        // only record branch choices made in this pass.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each group mask is one slot bit plus 0x400 and 0x800. For example 0xc01 re-reads
            // duration when slot 0 changed, the fragment was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationLiveData
                        fragmentDurationLiveData = fragment.getDurationLiveData();
                    }
                    // Re-points slot 0 at whatever LiveData is current, null included, so a
                    // LiveData that is no longer read stops triggering rebinds.
                    updateLiveDataRegistration(0, fragmentDurationLiveData);


                    if (fragmentDurationLiveData != null) {
                        // read fragment.durationLiveData.getValue()
                        fragmentDurationLiveDataGetValue = fragmentDurationLiveData.getValue();
                    }


                    // read safeUnbox(fragment.durationLiveData.getValue())
                    fragmentDurationLiveDataGetValueDuration = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentDurationLiveDataGetValue);

                    // safeUnbox turns a null duration into 0, which becomes the seek bar's
                    // maximum.
                    fragmentDurationLiveDataGetValueDurationMaxProgress = fragmentDurationLiveDataGetValueDuration;
                }
            // Tags group, driven by slot 2 (0x4).
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (fragment != null) {
                        // read fragment.episodeTags
                        fragmentEpisodeTags = fragment.getEpisodeTags();
                    }
                    updateLiveDataRegistration(2, fragmentEpisodeTags);


                    if (fragmentEpisodeTags != null) {
                        // read fragment.episodeTags.getValue()
                        fragmentEpisodeTagsGetValue = fragmentEpisodeTags.getValue();
                    }
                }
            // Play-state group, driven by slot 3. True selects ic_pause; false or null selects
            // ic_play_arrow, loaded against the playPause button's context.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (fragment != null) {
                        // read fragment.isPlayingLiveData
                        fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                    }
                    updateLiveDataRegistration(3, fragmentIsPlayingLiveData);


                    if (fragmentIsPlayingLiveData != null) {
                        // read fragment.isPlayingLiveData.getValue()
                        fragmentIsPlayingLiveDataGetValue = fragmentIsPlayingLiveData.getValue();
                    }


                    // read safeUnbox(fragment.isPlayingLiveData.getValue())
                    fragmentIsPlayingLiveDataGetValueFragmentIsPlaying = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsPlayingLiveDataGetValue);
                // Records in the local mask which drawable branch was taken: 0x80000 when playing,
                // 0x40000 otherwise.
                if((dirtyFlags & 0xc08L) != 0) {
                    if(fragmentIsPlayingLiveDataGetValueFragmentIsPlaying) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read safeUnbox(fragment.isPlayingLiveData.getValue()) ? ic_pause : ic_play_arrow
                    androidxAppcompatResourcesGetDrawableFragmentIsPlayingLiveDataGetValueIcPauseIcPlayArrowCompat = androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), fragmentIsPlayingLiveDataGetValueFragmentIsPlaying ? R.drawable.ic_pause : R.drawable.ic_play_arrow);
                }
            // Position-label group, driven by slot 4 (0x10).
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionLabel
                        fragmentPositionLabel = fragment.getPositionLabel();
                    }
                    updateLiveDataRegistration(4, fragmentPositionLabel);


                    if (fragmentPositionLabel != null) {
                        // read fragment.positionLabel.getValue()
                        fragmentPositionLabelGetValue = fragmentPositionLabel.getValue();
                    }
                }
            // Buffered-position group, driven by slot 6 (0x40); a null value unboxes to 0.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (fragment != null) {
                        // read fragment.bufferedPositionLiveData
                        fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                    }
                    updateLiveDataRegistration(6, fragmentBufferedPositionLiveData);


                    if (fragmentBufferedPositionLiveData != null) {
                        // read fragment.bufferedPositionLiveData.getValue()
                        fragmentBufferedPositionLiveDataGetValue = fragmentBufferedPositionLiveData.getValue();
                    }


                    // read safeUnbox(fragment.bufferedPositionLiveData.getValue())
                    fragmentBufferedPositionLiveDataGetValueBufferedProgress = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentBufferedPositionLiveDataGetValue);
                }
            // 0xd22 joins the three model-backed slots 1, 5 and 8 with bits 10 and 11. getModel()
            // is read once here and shared by the three subgroups below.
            if ((dirtyFlags & 0xd22L) != 0) {

                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                    }


                // Episode subgroup, driven by slot 8. A null model, episode LiveData or episode
                // value leaves plotSimple and title null.
                if((dirtyFlags & 0xd00L) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.episode
                            fragmentModelEpisode = fragmentModel.getEpisode();
                        }
                    updateLiveDataRegistration(8, fragmentModelEpisode);


                        if (fragmentModelEpisode != null) {
                            // read fragment.model.episode.getValue()
                            fragmentModelEpisodeGetValue = fragmentModelEpisode.getValue();
                        }


                        if (fragmentModelEpisodeGetValue != null) {
                            // read fragment.model.episode.getValue().plotSimple
                            fragmentModelEpisodeGetValuePlotSimple = fragmentModelEpisodeGetValue.getPlotSimple();
                        }

                    // read fragment.model.episode.getValue().plotSimple == null
                    fragmentModelEpisodeGetValuePlotSimpleJavaLangObjectNull = (fragmentModelEpisodeGetValuePlotSimple) == (null);
                    // Records whether plotSimple was null (0x20000) or present (0x10000). The
                    // description choice after this block reads the boolean itself.
                    if((dirtyFlags & 0xd00L) != 0) {
                        if(fragmentModelEpisodeGetValuePlotSimpleJavaLangObjectNull) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        if (fragmentModelEpisodeGetValue != null) {
                            // read fragment.model.episode.getValue().title
                            fragmentModelEpisodeGetValueTitle = fragmentModelEpisodeGetValue.getTitle();
                        }
                    }
                // Next-episode subgroup, driven by slot 1 (0x2).
                if((dirtyFlags & 0xc02L) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.hasNextEpisode
                            fragmentModelHasNextEpisode = fragmentModel.getHasNextEpisode();
                        }
                        updateLiveDataRegistration(1, fragmentModelHasNextEpisode);


                        if (fragmentModelHasNextEpisode != null) {
                            // read fragment.model.hasNextEpisode.getValue()
                            fragmentModelHasNextEpisodeGetValue = fragmentModelHasNextEpisode.getValue();
                        }


                        // read safeUnbox(fragment.model.hasNextEpisode.getValue())
                        fragmentModelHasNextEpisodeGetValueFragmentModelHasNextEpisode = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelHasNextEpisodeGetValue);
                    if((dirtyFlags & 0xc02L) != 0) {
                        if(fragmentModelHasNextEpisodeGetValueFragmentModelHasNextEpisode) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // Null or false gives INVISIBLE, so the button keeps its space in the layout;
                    // only true gives VISIBLE.
                    if(fragmentModelHasNextEpisodeGetValueFragmentModelHasNextEpisode) {
                            visibilityFragmentModelHasNextEpisodeInvisible = android.view.View.VISIBLE;
                    }
                    else {
                            visibilityFragmentModelHasNextEpisodeInvisible = android.view.View.INVISIBLE;
                    }
                }
                // Favorite subgroup, driven by slot 5. True selects the remove-from-list icon;
                // false or null selects the add icon.
                if((dirtyFlags & 0xc20L) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.isFavorite
                            fragmentModelIsFavorite = fragmentModel.isFavorite();
                        }
                        updateLiveDataRegistration(5, fragmentModelIsFavorite);


                        if (fragmentModelIsFavorite != null) {
                            // read fragment.model.isFavorite.getValue()
                            fragmentModelIsFavoriteGetValue = fragmentModelIsFavorite.getValue();
                        }


                        // read safeUnbox(fragment.model.isFavorite.getValue())
                        fragmentModelIsFavoriteGetValueFragmentModelIsFavorite = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsFavoriteGetValue);
                    if((dirtyFlags & 0xc20L) != 0) {
                        if(fragmentModelIsFavoriteGetValueFragmentModelIsFavorite) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read safeUnbox(fragment.model.isFavorite.getValue()) ? ic_remove_from_my_list_24_dp : ic_add_to_my_list_24_dp
                        androidxAppcompatResourcesGetDrawableFragmentModelIsFavoriteGetValueIcRemoveFromMyList24DpIcAddToMyList24DpCompat = androidx.appcompat.content.res.AppCompatResources.getDrawable(favorite.getContext(), fragmentModelIsFavoriteGetValueFragmentModelIsFavorite ? R.drawable.ic_remove_from_my_list_24_dp : R.drawable.ic_add_to_my_list_24_dp);
                    }
                }
            // Duration-label group, driven by slot 7 (0x80).
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationLabel
                        fragmentDurationLabel = fragment.getDurationLabel();
                    }
                    updateLiveDataRegistration(7, fragmentDurationLabel);


                    if (fragmentDurationLabel != null) {
                        // read fragment.durationLabel.getValue()
                        fragmentDurationLabelGetValue = fragmentDurationLabel.getValue();
                    }
                }
            // 0xe00 is slot 9's bit 0x200 plus 0x400 and 0x800.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionLiveData
                        fragmentPositionLiveData = fragment.getPositionLiveData();
                    }
                    updateLiveDataRegistration(9, fragmentPositionLiveData);


                    if (fragmentPositionLiveData != null) {
                        // read fragment.positionLiveData.getValue()
                        fragmentPositionLiveDataGetValue = fragmentPositionLiveData.getValue();
                    }


                    // read safeUnbox(fragment.positionLiveData.getValue())
                    fragmentPositionLiveDataGetValuePositionProgress = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentPositionLiveDataGetValue);
                }
        }
        if ((dirtyFlags & 0xd22L) != 0) {



                // For example, plotSimple "Short" gives "Short". A null plotSimple on a non-null
                // episode gives that episode's getPlot(). A null episode gives null.
                if ((dirtyFlags & 0xd00L) != 0)
                {

                        // falls back to the full plot when there is no simple plot
                        fragmentEpisodeDescription = fragmentModelEpisodeGetValuePlotSimpleJavaLangObjectNull ? (fragmentModelEpisodeGetValue != null ? fragmentModelEpisodeGetValue.getPlot() : null) : fragmentModelEpisodeGetValuePlotSimple;
                }
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // From here each view is written only when its group's bits are set, using the values
            // computed above with the same masks.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPosition, fragmentPositionLabelGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentEpisodeDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelEpisodeGetValueTitle);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentDurationLabelGetValue);
        }
        // Listeners are attached only on a full rebind, because they never change after
        // construction.
        if ((dirtyFlags & 0x800L) != 0) {

            // Routing: cc is id 6 (subtitles), favorite is 8 (model toggleFavorite), ff is 3, list
            // is 7 (episodesList), nextEpisode is 4 (model nextEpisode), playPause is 2
            // (togglePlayPause), rev is 1 and settings is 5.
            this.cc.setOnClickListener(mCallback86);
            this.favorite.setOnClickListener(mCallback88);
            this.ff.setOnClickListener(mCallback83);
            this.list.setOnClickListener(mCallback87);
            this.nextEpisode.setOnClickListener(mCallback84);
            this.playPause.setOnClickListener(mCallback82);
            this.rev.setOnClickListener(mCallback81);
            this.settings.setOnClickListener(mCallback85);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, fragmentEpisodeTagsGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // Hands the favorite drawable chosen above to the app's setIcon adapter, with null as
            // the third argument.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.favorite, androidxAppcompatResourcesGetDrawableFragmentModelIsFavoriteGetValueIcRemoveFromMyList24DpIcAddToMyList24DpCompat, null);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // Applies VISIBLE or INVISIBLE from the next-episode subgroup; a null model leaves the
            // button invisible.
            this.nextEpisode.setVisibility(visibilityFragmentModelHasNextEpisodeInvisible);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, androidxAppcompatResourcesGetDrawableFragmentIsPlayingLiveDataGetValueIcPauseIcPlayArrowCompat, null);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The maximum is set before progress and secondary progress later in the same pass. A
            // ProgressBar clamps progress to its maximum, so a new position is never measured
            // against a stale one.
            this.progress.setMax(fragmentDurationLiveDataGetValueDurationMaxProgress);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // The position goes through the SeekBar binding adapter, while max and secondary
            // progress are set on the view directly.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.progress, fragmentPositionLiveDataGetValuePositionProgress);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The buffered position becomes the secondary progress, on the same scale as the
            // maximum.
            this.progress.setSecondaryProgress(fragmentBufferedPositionLiveDataGetValueBufferedProgress);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1–8 match the listeners built in the constructor; any other id does nothing. Each
        // case checks the fragment for null, so a click before setFragment is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.rev();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.togglePlayPause();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.ff();
                }
                break;
            }
            // Next-episode goes to the view model rather than the fragment, so a null model is
            // ignored as well as a null fragment.
            case 4: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.TvShowEpisodePlaybackViewModel fragmentModel = null;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {


                        fragmentModel.nextEpisode();
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.settings();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.subtitles();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.episodesList();
                }
                break;
            }
            // Favorite also goes through the model. The icon changes only through slot 5's
            // isFavorite LiveData, not directly in this method.
            case 8: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.TvShowEpisodePlaybackViewModel fragmentModel = null;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {


                        fragmentModel.toggleFavorite();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffff_ffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.durationLiveData
        flag 1 (0x2L): fragment.model.hasNextEpisode
        flag 2 (0x4L): fragment.episodeTags
        flag 3 (0x8L): fragment.isPlayingLiveData
        flag 4 (0x10L): fragment.positionLabel
        flag 5 (0x20L): fragment.model.isFavorite
        flag 6 (0x40L): fragment.bufferedPositionLiveData
        flag 7 (0x80L): fragment.durationLabel
        flag 8 (0x100L): fragment.model.episode
        flag 9 (0x200L): fragment.positionLiveData
        flag 10 (0x400L): fragment
        flag 11 (0x800L): full rebind
        flag 12 (0x1000L): safeUnbox(fragment.model.hasNextEpisode.getValue()) is false
        flag 13 (0x2000L): safeUnbox(fragment.model.hasNextEpisode.getValue()) is true
        flag 14 (0x4000L): safeUnbox(fragment.model.isFavorite.getValue()) is false
        flag 15 (0x8000L): safeUnbox(fragment.model.isFavorite.getValue()) is true
        flag 16 (0x10000L): fragment.model.episode.getValue().plotSimple != null
        flag 17 (0x20000L): fragment.model.episode.getValue().plotSimple == null
        flag 18 (0x40000L): safeUnbox(fragment.isPlayingLiveData.getValue()) is false
        flag 19 (0x80000L): safeUnbox(fragment.isPlayingLiveData.getValue()) is true
    flag mapping end*/
}
