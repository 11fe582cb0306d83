/*
 * Connects a trailer-playback control layout to a MovieTrailerPlaybackFragment. Text views, a seek
 * bar and a play/pause icon follow eight LiveData sources reached through the fragment, and four
 * buttons call back into it. The shared state is mDirtyFlags, a bit mask in which setFragment,
 * invalidateAll and the LiveData change callbacks set bits under a lock before asking for a
 * rebind. executeBindings takes and clears that mask, then re-reads and re-registers only the
 * sources whose bits are set and pushes their values into the matching views. Click listeners are
 * created once in the constructor and attached on the first pass that carries the 0x200 bit, which
 * the constructor's invalidateAll call provides.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public class FragmentFutureMovieTrailerPalybackBindingImpl extends FragmentFutureMovieTrailerPalybackBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included; only the two barriers, which have ids but no bound values, are
     * listed so mapBindings puts them in slots 11 and 12 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playbackBarrierTop, 11);
        sViewsWithIds.put(R.id.playbackBarrierBottom, 12);
    }
    // views
    @NonNull
    private final PersistentFocusWrapper mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Each listener wraps this binding with a source id that picks the branch in
     * _internalCallbackOnClick: mCallback58 is 1 (rev), mCallback59 is 2 (playPause), mCallback60
     * is 3 (ff) and mCallback61 is 4 (subtitles).
     */
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback58;
    private final android.view.View.OnClickListener mCallback61;

    public FragmentFutureMovieTrailerPalybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy and fills a 13-slot array, indices 0 to 12, which
        // the private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFutureMovieTrailerPalybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed-field slots, 0 to 7, that updateLiveDataRegistration and
        // onFieldChange use for the eight LiveData sources; array slot 0 is the
        // PersistentFocusWrapper root, which is kept here rather than passed up.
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
        // Clears the tags that mapBindings used to find each view, so those views hold a null tag
        // once setup is done.
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.subtitles.setTag(null);
        this.title.setTag(null);
        // Ties the root view to this binding so DataBindingUtil lookups on the root find it.
        setRootTag(root);
        // listeners
        mCallback59 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback60 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback58 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback61 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        // Must come after the listener assignments: it sets the 0x200 bit, and the first
        // executeBindings pass attaches the listeners on that bit, so they must already exist.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x200 instead of OR-ing into it, yet this still forces a full
     * rebind because every group mask in executeBindings includes 0x200; for example 0x200 & 0x301
     * is nonzero, so durationText is re-read and registered again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is checked, since the layout has no included child bindings
        // to ask.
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
        // Variable id 9 is the fragment, the same id that setFragment passes to
        // notifyPropertyChanged. Any other id leaves state untouched and returns false, and a
        // non-fragment object sent with id 9 fails the cast with ClassCastException.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment Fragment) {
        // The bit 0x100 is in every group mask, so all eight sources are fetched from the new
        // fragment and re-registered, replacing the observers on the old one's LiveData. A null
        // fragment leaves every source null, so the texts receive null and the seek bar values
        // become 0.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // slot n sets bit 1 << n; for example a change in positionLiveData, registered in slot 7,
        // sets 0x80. Returning true asks the base class to schedule a rebind, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentDurationText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentDurationLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeFragmentModelMovie((androidx.lifecycle.MutableLiveData<VideoTitle>) object, fieldId);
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
    /**
     * Only fieldId 0 marks the bit and returns true; any other id is ignored. The seven handlers
     * below follow the same pattern with bits 0x2 through 0x80.
     */
    private boolean onChangeFragmentDurationText(androidx.lifecycle.LiveData<java.lang.String> FragmentDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentDurationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelMovie(androidx.lifecycle.MutableLiveData<VideoTitle> FragmentModelMovie, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentInfo(androidx.lifecycle.LiveData<java.lang.String> FragmentInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionText(androidx.lifecycle.LiveData<java.lang.String> FragmentPositionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBufferedPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentBufferedPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a LiveData change arriving during this
        // pass sets a fresh bit and triggers another rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentDurationTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDurationText = null;
        java.lang.String fragmentModelMovieDescription = null;
        // The fragment is read once so every group in this pass uses the same instance.
        com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment fragment = mFragment;
        com.belvofen.webtv.client.future.ui.viewmodel.MovieTrailerPlaybackViewModel fragmentModel = null;
        int fragmentPositionLiveDataGetValue = 0;
        java.lang.String fragmentModelMovieTitle = null;
        int fragmentBufferedPositionLiveDataGetValue = 0;
        java.lang.String fragmentInfoGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPositionLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentDurationLiveData = null;
        androidx.lifecycle.MutableLiveData<VideoTitle> fragmentModelMovie = null;
        VideoTitle fragmentModelMovieGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentBufferedPositionLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentInfo = null;
        int fragmentDurationLiveDataGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        boolean fragmentIsPlayingLiveDataGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> fragmentPositionText = null;
        java.lang.String fragmentPositionTextGetValue = null;
        // Holds the play/pause drawable chosen from the playing state.
        android.graphics.drawable.Drawable playPauseFragmentIsPlayingLiveDataIntegerPlayPauseGetContextGetDrawableRIdDrawableIcArrowPlayArrowPlayPauseGetContextGetDrawableRIdDrawableIcPause = null;

        // 0x3ff covers bits 0 to 9, which are every source plus the fragment bit and the
        // invalidate bit; bits 10 and 11 are only added inside this block.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // Each group mask is the source's own bit plus 0x100 (fragment replaced) and 0x200
                // (invalidateAll). 0x301 is 0x200 | 0x100 | 0x1, so durationText is re-read when
                // it changes, when the fragment changes, or on a full invalidate.
                if ((dirtyFlags & 0x301L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationText
                        fragmentDurationText = fragment.getDurationText();
                    }
                    // Registering in slot 0 replaces whatever slot 0 observed before; a null value
                    // only clears it, so a null fragment stops updates from the old source.
                    updateLiveDataRegistration(0, fragmentDurationText);


                    if (fragmentDurationText != null) {
                        // read fragment.durationText.getValue()
                        fragmentDurationTextGetValue = fragmentDurationText.getValue();
                    }
                }


                // safeUnbox turns a missing LiveData or a null value into 0, and the long duration
                // is narrowed with an int cast to suit the seek bar's int max; values beyond int
                // range lose their high bits.
                if ((dirtyFlags & 0x302L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationLiveData
                        fragmentDurationLiveData = fragment.getDurationLiveData();
                    }
                    updateLiveDataRegistration(1, fragmentDurationLiveData);


                        // read fragment.durationLiveData.getValue()
                        fragmentDurationLiveDataGetValue = (int) androidx.databinding.ViewDataBinding.safeUnbox((fragmentDurationLiveData != null) ? fragmentDurationLiveData.getValue() : null);
                }


                if ((dirtyFlags & 0x308L) != 0) {

                    if (fragment != null) {
                        // read fragment.info
                        fragmentInfo = fragment.getInfo();
                    }
                    updateLiveDataRegistration(3, fragmentInfo);


                    if (fragmentInfo != null) {
                        // read fragment.info.getValue()
                        fragmentInfoGetValue = fragmentInfo.getValue();
                    }
                }


                if ((dirtyFlags & 0x310L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionText
                        fragmentPositionText = fragment.getPositionText();
                    }
                    updateLiveDataRegistration(4, fragmentPositionText);


                    if (fragmentPositionText != null) {
                        // read fragment.positionText.getValue()
                        fragmentPositionTextGetValue = fragmentPositionText.getValue();
                    }
                }


                // A null LiveData or null value unboxes to false, which selects the play arrow
                // icon; true selects the pause icon, with both loaded against playPause's context.
                if ((dirtyFlags & 0x320L) != 0) {

                    if (fragment != null) {
                        // read fragment.isPlayingLiveData
                        fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                    }
                    updateLiveDataRegistration(5, fragmentIsPlayingLiveData);


                        // read fragment.isPlayingLiveData.getValue()
                        fragmentIsPlayingLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox((fragmentIsPlayingLiveData != null) ? fragmentIsPlayingLiveData.getValue() : null);
                    if((dirtyFlags & 0x320L) != 0) {
                        if(fragmentIsPlayingLiveDataGetValue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read fragmentIsPlayingLiveData.getValue() ? @drawable/ic_pause : @drawable/ic_play_arrow
                        playPauseFragmentIsPlayingLiveDataIntegerPlayPauseGetContextGetDrawableRIdDrawableIcArrowPlayArrowPlayPauseGetContextGetDrawableRIdDrawableIcPause = ((fragmentIsPlayingLiveDataGetValue) ? (AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_pause)) : (AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_play_arrow)));
                }


                // The buffered position gets the same null-to-0 handling and int narrowing as the
                // duration, and it feeds the seek bar's secondary progress.
                if ((dirtyFlags & 0x340L) != 0) {

                    if (fragment != null) {
                        // read fragment.bufferedPositionLiveData
                        fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                    }
                    updateLiveDataRegistration(6, fragmentBufferedPositionLiveData);


                        // read fragment.bufferedPositionLiveData.getValue()
                        fragmentBufferedPositionLiveDataGetValue = (int) androidx.databinding.ViewDataBinding.safeUnbox((fragmentBufferedPositionLiveData != null) ? fragmentBufferedPositionLiveData.getValue() : null);
                }


                // Only the movie LiveData is registered, in slot 2; the model itself is not
                // observed, so a different model returned by getModel is picked up only when the
                // 0x100 or 0x200 bit is set.
                if ((dirtyFlags & 0x304L) != 0) {

                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                    }


                    if (fragmentModel != null) {
                        // read fragment.model.movie
                        fragmentModelMovie = fragmentModel.getMovie();
                    }
                    updateLiveDataRegistration(2, fragmentModelMovie);


                    if (fragmentModelMovie != null) {
                        // read fragment.model.movie.getValue()
                        fragmentModelMovieGetValue = fragmentModelMovie.getValue();
                    }
                    // With no model, no movie LiveData or a null movie, both title and description
                    // stay null and are passed to the views as null.
                    if (fragmentModelMovieGetValue != null) {
                        // read fragment.model.movie.getValue().getPlotSimple()
                        fragmentModelMovieDescription = fragmentModelMovieGetValue.getPlotSimple();
                        // read fragment.model.movie.getValue().getTitle()
                        fragmentModelMovieTitle = fragmentModelMovieGetValue.getTitle();
                    }
                }


                // The playback position uses slot 7 and the same null-to-0 narrowing, and it
                // becomes the seek bar's progress.
                if ((dirtyFlags & 0x380L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionLiveData
                        fragmentPositionLiveData = fragment.getPositionLiveData();
                    }
                    updateLiveDataRegistration(7, fragmentPositionLiveData);


                        // read fragment.positionLiveData.getValue()
                        fragmentPositionLiveDataGetValue = (int) androidx.databinding.ViewDataBinding.safeUnbox((fragmentPositionLiveData != null) ? fragmentPositionLiveData.getValue() : null);
                }
        }
        // The view updates reuse the read-phase masks, so a view is written only when its source
        // was re-read in this pass.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentModelMovieDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelMovieTitle);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentDurationTextGetValue);
        }
        // Listeners are attached only on a full invalidate. setFragment does not need to reattach
        // them because each click reads mFragment at the moment it happens.
        if ((dirtyFlags & 0x200L) != 0) {

            this.ff.setOnClickListener(mCallback60);
            this.playPause.setOnClickListener(mCallback59);
            this.rev.setOnClickListener(mCallback58);
            this.subtitles.setOnClickListener(mCallback61);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, fragmentInfoGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, playPauseFragmentIsPlayingLiveDataIntegerPlayPauseGetContextGetDrawableRIdDrawableIcArrowPlayArrowPlayPauseGetContextGetDrawableRIdDrawableIcPause, null);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Max is written before progress and secondary progress, so when duration and position
            // change in the same pass, the position is checked against the new max. For example,
            // with an old max of 100 and a new position of 30000, setting the progress first would
            // clamp it to 100.
            this.playbackProgress.setMax(fragmentDurationLiveDataGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPositionLiveDataGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.playbackProgress.setSecondaryProgress(fragmentBufferedPositionLiveDataGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentPositionTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id, 1 to 4, given to the OnClickListener wrapper in the constructor.
        // Each branch reads mFragment at click time and does nothing when it is null, so clicks
        // before setFragment, or after the fragment is cleared, are dropped. The clicked view is
        // not used.
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.rev();
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.playPause();
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.ff();
                }
                break;
            }
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.subtitles();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.durationText
        flag 1 (0x2L): fragment.durationLiveData
        flag 2 (0x4L): fragment.model.movie
        flag 3 (0x8L): fragment.info
        flag 4 (0x10L): fragment.positionText
        flag 5 (0x20L): fragment.isPlayingLiveData
        flag 6 (0x40L): fragment.bufferedPositionLiveData
        flag 7 (0x80L): fragment.positionLiveData
        flag 8 (0x100L): fragment
        flag 9 (0x200L): null
        flag 10 (0x400L): fragment.isPlayingLiveData.getValue() is false
        flag 11 (0x800L): fragment.isPlayingLiveData.getValue() is true
    flag mapping end*/
}
