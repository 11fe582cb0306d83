/*
 * Binds the trailer playback layout to a TvShowTrailerPlaybackFragment: it observes eight LiveData
 * values the fragment exposes and routes four button clicks back to fragment methods. Each
 * observed source owns one bit of mDirtyFlags (0x1 to 0x80), 0x100 marks a new fragment and 0x200
 * a full invalidation. setFragment, invalidateAll and onFieldChange only set bits and request a
 * rebind. executeBindings later takes and clears the bits, re-reads just the affected sources and
 * pushes their values into the views. Clicks reach _internalCallbackOnClick through listeners that
 * look up the fragment when the click happens.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.BR;
import com.belvofen.webtv.client.R;

public class FragmentFutureTvShowTrailerPlaybackBindingImpl extends FragmentFutureTvShowTrailerPlaybackBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts that need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions; mapBindings puts the two barriers in
        // slots 11 and 12 of the bindings array, which is why the constructor asks for 13 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playbackBarrierTop, 11);
        sViewsWithIds.put(R.id.playbackBarrierBottom, 12);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback74;
    /**
     * Listener mapping by source id: mCallback72 is 1 and goes to rev, mCallback73 is 2 to
     * playPause, mCallback74 is 3 to ff, mCallback75 is 4 to subtitles.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback75;
    /**
     * Every listener holds this binding and forwards its click to _internalCallbackOnClick
     * together with its source id.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback72;
    @NonNull
    private final android.view.View.OnClickListener mCallback73;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root hierarchy and fills a 13-slot array: slot 0 is the
     * PersistentFocusWrapper root, slots 1 to 10 the views with expressions, 11 and 12 the
     * barriers.
     */
    public FragmentFutureTvShowTrailerPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFutureTvShowTrailerPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData slots, ids 0 to 7, matching the cases of onFieldChange. Slot
        // order here: 1 title, 2 info, 3 description, 4 position, 5 playbackProgress, 6 duration,
        // 7 rev, 8 playPause, 9 ff, 10 subtitles.
        super(bindingComponent, root, 8
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate each view, since the binding now holds direct
        // references to them.
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.subtitles.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root so bind(View) and DataBindingUtil lookups return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback74 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        // The listeners are created before invalidateAll, so the first binding pass has them ready
        // to attach.
        mCallback75 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback72 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback73 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts as all ones; invalidateAll replaces it with 0x200. That is the only
        // bit that makes executeBindings attach the click listeners, and it is part of every 0x3xx
        // mask, so the first pass also reads all eight sources.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough for a full refresh: every update mask contains 0x200, e.g.
                // 0x200 & 0x380 is nonzero, so the position block runs too.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a LiveData change not yet executed, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id of "fragment"
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment) variable);
        }
        else {
            // Any id other than 9 is not a variable of this layout; returning false lets the
            // caller detect that.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x100 is part of every 0x3xx mask, so a new fragment, even null, makes the next pass
            // re-read and re-register all eight sources. Listeners are not reattached because they
            // read mFragment at click time.
            mDirtyFlags |= 0x100L;
        }
        // Notifies property observers of this binding about variable 9 before the rebind is
        // scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 durationText, 1
        // durationLiveData, 2 model tvShow, 3 info, 4 positionText, 5 isPlaying, 6
        // bufferedPosition, 7 position. An unknown id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentDurationText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentDurationLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeFragmentModelTvShow((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow>) object, fieldId);
            case 3 :
                return onChangeFragmentInfo((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFragmentPositionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFragmentBufferedPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 7 :
                return onChangeFragmentPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentDurationText(androidx.lifecycle.LiveData<java.lang.String> FragmentDurationText, int fieldId) {
        // LiveData changes arrive with BR._all; the bit set for slot n is 1 << n, here 0x1.
        // Returning true makes the base class request a rebind that reruns only the blocks whose
        // mask holds this bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentDurationLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelTvShow(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow> FragmentModelTvShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 2's bit 0x4 joins 0x300 in the 0x304 mask, so a new TvShow value
                    // updates both title and description.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentInfo(androidx.lifecycle.LiveData<java.lang.String> FragmentInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionText(androidx.lifecycle.LiveData<java.lang.String> FragmentPositionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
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
    private boolean onChangeFragmentPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentPositionLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 7's bit 0x80 joins 0x300 in the 0x380 mask, so a position change
                    // refreshes only the seek bar progress.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while the views are
        // being updated then sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A skipped block leaves its locals at these defaults; the matching view update is also
        // skipped because it tests the same mask.
        int fragmentDurationLiveDataGet = 0;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentDurationLiveData = null;
        java.lang.String fragmentInfoGet = null;
        android.graphics.drawable.Drawable fragmentIsPlayingLiveDataValueJavaLangObjectNullPlaypauseci = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPositionLiveData = null;
        boolean fragmentIsPlayingLiveDataValueJavaLangObjectNullBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentBufferedPositionLiveData = null;
        int fragmentPositionLiveDataGet = 0;
        java.lang.String fragmentDurationTextGet = null;
        java.lang.String fragmentPositionTextGet = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDurationText = null;
        int fragmentBufferedPositionLiveDataGet = 0;
        java.lang.String fragmentModelTvShowValueTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentInfo = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow> fragmentModelTvShow = null;
        java.lang.String fragmentModelTvShowValuePlotSimple = null;
        com.belvofen.webtv.client.future.ui.viewmodel.TvShowTrailerPlaybackViewModel fragmentModel = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentPositionText = null;
        // The fragment is read once, so the whole pass works from one reference even if
        // setFragment runs meanwhile.
        com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment fragment = mFragment;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow fragmentModelTvShowValue22 = null;
        java.lang.Boolean fragmentIsPlayingLiveDataValue = null;
        java.lang.Long fragmentPositionLiveDataValueJavaLangObjectNull = null;
        java.lang.Long fragmentDurationLiveDataValueJavaLangObjectNull = null;
        java.lang.Long fragmentBufferedPositionLiveDataValueJavaLangObjectNull = null;

        // 0x3ff covers all ten bits in use. E.g. flags of 0x80 alone enter only the position block
        // below.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // With a null fragment, fragmentDurationText stays null. Registering null at slot 0
            // drops the previous observer, and the duration text is set to null.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationText
                        fragmentDurationText = fragment.getDurationText();
                    }
                    // Registering again on each pass moves the observer to a new LiveData instance
                    // if the fragment returns one; LiveData is only observed once a lifecycle
                    // owner has been set on the binding.
                    updateLiveDataRegistration(0, fragmentDurationText);


                    if (fragmentDurationText != null) {
                        // read fragment.durationText.getValue()
                        fragmentDurationTextGet = fragmentDurationText.getValue();
                    }
            }
            // safeUnbox turns a null Long into 0, and the value is then narrowed to int for
            // SeekBar.setMax. E.g. a duration of 90000 gives max 90000, and no value gives 0.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationLiveData
                        fragmentDurationLiveData = fragment.getDurationLiveData();
                    }
                    updateLiveDataRegistration(1, fragmentDurationLiveData);


                    if (fragmentDurationLiveData != null) {
                        // read fragment.durationLiveData.getValue()
                        fragmentDurationLiveDataValueJavaLangObjectNull = fragmentDurationLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.durationLiveData.getValue())
                    fragmentDurationLiveDataGet = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentDurationLiveDataValueJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (fragment != null) {
                        // read fragment.info
                        fragmentInfo = fragment.getInfo();
                    }
                    updateLiveDataRegistration(3, fragmentInfo);


                    if (fragmentInfo != null) {
                        // read fragment.info.getValue()
                        fragmentInfoGet = fragmentInfo.getValue();
                    }
            }
            // Only the position label is refreshed here; the numeric position for the seek bar has
            // its own slot 7 and mask 0x380.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionText
                        fragmentPositionText = fragment.getPositionText();
                    }
                    updateLiveDataRegistration(4, fragmentPositionText);


                    if (fragmentPositionText != null) {
                        // read fragment.positionText.getValue()
                        fragmentPositionTextGet = fragmentPositionText.getValue();
                    }
            }
            // A null or false playing state unboxes to false and selects ic_play_arrow, while true
            // selects ic_pause. AppCompatResources loads the drawable with the button's own
            // context.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (fragment != null) {
                        // read fragment.isPlayingLiveData
                        fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                    }
                    updateLiveDataRegistration(5, fragmentIsPlayingLiveData);


                    if (fragmentIsPlayingLiveData != null) {
                        // read fragment.isPlayingLiveData.getValue()
                        fragmentIsPlayingLiveDataValue = fragmentIsPlayingLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.isPlayingLiveData.getValue())
                    fragmentIsPlayingLiveDataValueJavaLangObjectNullBoolean = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsPlayingLiveDataValue);
                if((dirtyFlags & 0x320L) != 0) {
                    if(fragmentIsPlayingLiveDataValueJavaLangObjectNullBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read fragment.isPlayingLiveData.getValue() ? @drawable/ic_pause : @drawable/ic_play_arrow
                    fragmentIsPlayingLiveDataValueJavaLangObjectNullPlaypauseci = fragmentIsPlayingLiveDataValueJavaLangObjectNullBoolean ? androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_pause) : androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_play_arrow);
            }
            // A null buffered position unboxes to 0, which empties the secondary progress.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (fragment != null) {
                        // read fragment.bufferedPositionLiveData
                        fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                    }
                    updateLiveDataRegistration(6, fragmentBufferedPositionLiveData);


                    if (fragmentBufferedPositionLiveData != null) {
                        // read fragment.bufferedPositionLiveData.getValue()
                        fragmentBufferedPositionLiveDataValueJavaLangObjectNull = fragmentBufferedPositionLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.bufferedPositionLiveData.getValue())
                    fragmentBufferedPositionLiveDataGet = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentBufferedPositionLiveDataValueJavaLangObjectNull);
            }
            // The show is reached through three nullable steps: fragment, model and the tvShow
            // value; a null at any step leaves title and description null. Only the tvShow
            // LiveData is observed at slot 2, and the model reference is re-read only when this
            // block runs.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                    }


                    if (fragmentModel != null) {
                        // read fragment.model.tvShow
                        fragmentModelTvShow = fragmentModel.getTvShow();
                    }
                    updateLiveDataRegistration(2, fragmentModelTvShow);


                    if (fragmentModelTvShow != null) {
                        // read fragment.model.tvShow.getValue()
                        fragmentModelTvShowValue22 = fragmentModelTvShow.getValue();
                    }


                    // Title and plotSimple come from the same TvShow value, so they always update
                    // together.
                    if (fragmentModelTvShowValue22 != null) {
                        // read fragment.model.tvShow.getValue().title
                        fragmentModelTvShowValueTitle = fragmentModelTvShowValue22.getTitle();
                        // read fragment.model.tvShow.getValue().plotSimple
                        fragmentModelTvShowValuePlotSimple = fragmentModelTvShowValue22.getPlotSimple();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionLiveData
                        fragmentPositionLiveData = fragment.getPositionLiveData();
                    }
                    updateLiveDataRegistration(7, fragmentPositionLiveData);


                    if (fragmentPositionLiveData != null) {
                        // read fragment.positionLiveData.getValue()
                        fragmentPositionLiveDataValueJavaLangObjectNull = fragmentPositionLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.positionLiveData.getValue())
                    fragmentPositionLiveDataGet = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentPositionLiveDataValueJavaLangObjectNull);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x304L) != 0) {
            // A null text clears the TextView, e.g. while the TvShow LiveData has no value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentModelTvShowValuePlotSimple);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelTvShowValueTitle);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentDurationTextGet);
        }
        // Only a full invalidation attaches the listeners. setFragment sets just 0x100, which is
        // enough because each click reads mFragment when it happens.
        if ((dirtyFlags & 0x200L) != 0) {
            this.ff.setOnClickListener(mCallback74);
            this.playPause.setOnClickListener(mCallback73);
            this.rev.setOnClickListener(mCallback72);
            this.subtitles.setOnClickListener(mCallback75);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, fragmentInfoGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // The project's setIcon adapter receives the chosen drawable and a null third
            // argument.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, fragmentIsPlayingLiveDataValueJavaLangObjectNullPlaypauseci, null);
        }
        // Max is applied before progress and secondary progress because ProgressBar clamps both to
        // max. E.g. with the default max of 100 and a position of 30000, setting progress first
        // would store 100.
        if ((dirtyFlags & 0x302L) != 0) {
            this.playbackProgress.setMax(fragmentDurationLiveDataGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPositionLiveDataGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The buffered position is drawn as the seek bar's secondary progress.
            this.playbackProgress.setSecondaryProgress(fragmentBufferedPositionLiveDataGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentPositionTextGet);
        }
    }
    /**
     * Called by the four listeners with the source id each was built with. mFragment is read at
     * click time, and a null fragment turns the click into a no-op.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment != null
        boolean fragmentRevJavaLangObjectNullBoolean = false;
        // fragment != null
        boolean fragmentPlayPauseJavaLangObjectNullBoolean = false;
        // fragment != null
        boolean fragmentJavaLangObjectNull1 = false;
        // fragment != null
        boolean fragmentJavaLangObjectNull2 = false;



        switch(sourceId) {
            // Source id 3 comes from mCallback74, attached to ff.
            case 3: {
                // null fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull) {


                    fragment.ff();
                }
                break;
            }
            // Source id 4 comes from mCallback75, attached to subtitles.
            case 4: {
                // null fragment
                fragmentJavaLangObjectNull1 = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull1) {


                    fragment.subtitles();
                }
                break;
            }
            // Source id 1 comes from mCallback72, attached to rev.
            case 1: {
                // null fragment
                fragmentJavaLangObjectNull2 = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull2) {


                    fragment.rev();
                }
                break;
            }
            // Source id 2 comes from mCallback73, attached to playPause; an id outside 1 to 4
            // matches no case and does nothing.
            case 2: {
                // null fragment
                fragmentRevJavaLangObjectNullBoolean = (fragment) != (null);
                // fragment != null
                if (fragmentRevJavaLangObjectNullBoolean) {


                    fragment.playPause();
                }
                break;
            }
        }
    }
}
