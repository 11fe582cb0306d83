/*
 * Binds the recording playback screen to its fragment and keeps the views in sync with it. A
 * 64-bit dirty mask records what changed: setFragment marks the fragment bit, invalidateAll marks
 * the full-refresh bit, and each observed LiveData (player duration, buffered and current
 * position, the playing state, and the two text labels) sets its own bit through onFieldChange.
 * requestRebind then leads to executeBindings. That method copies and clears the mask, reads only
 * the values whose bits are set, re-registers the LiveData it used, and writes each affected view.
 * Clicks on the five buttons come back through _internalCallbackOnClick, which calls the matching
 * fragment method if a fragment is set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

/**
 * Implementing the callback Listener lets one shared dispatch method serve all five click
 * listeners, each told apart by the id it was created with.
 */
public class FragmentEllasRecordingPlaybackBindingImpl extends FragmentEllasRecordingPlaybackBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // footer and barrier carry no expressions, so they are found by view id and put into slots
        // 12 and 13; every other view is found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footer, 12);
        sViewsWithIds.put(R.id.barrier, 13);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback116;
    private final android.view.View.OnClickListener mCallback117;
    private final android.view.View.OnClickListener mCallback118;
    private final android.view.View.OnClickListener mCallback114;
    private final android.view.View.OnClickListener mCallback115;

    /**
     * Maps the inflated tree into a 14-slot array, indices 0 through 13, that the private
     * constructor then unpacks.
     */
    public FragmentEllasRecordingPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed up is the number of LiveData slots used with updateLiveDataRegistration, 0
     * through 5; each bindings index must match the slot the layout assigned to that view.
     */
    private FragmentEllasRecordingPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find each view, so the views hold no
        // stray tag data.
        this.cc.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        // Slot 0 is the layout root; it is kept privately because no public field exposes it.
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback116 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        // Source ids tie buttons to actions: rev is 1, playPause 2, ff 3, settings 4 and cc 5,
        // matching the cases in _internalCallbackOnClick.
        mCallback117 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback118 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback114 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback115 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Runs last, so every listener field is already assigned before the first bind attaches
        // them.
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of OR-ing it in; every mask tested in executeBindings contains 0x80, so
     * the next pass recomputes every view and also attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any bit is set, including a bit raised by a LiveData change that has
     * not yet been applied.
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
     * Only variable id 9 is recognised; any other id returns false and leaves the binding
     * untouched, which lets a caller try a variable on bindings that lack it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x40, which every update mask except the listener-only 0x80 one contains, so a new
     * fragment refreshes all texts, the seek bar and the icon, while the listeners stay as they
     * are. It notifies observers with the same id 9 that setVariable accepts.
     */
    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot a LiveData was registered under in executeBindings; slots 0 through
     * 5 map to bits 0x1 through 0x20, and an unknown slot returns false so nothing is rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentPlayerViewLiveDataTotalDuration(((androidx.lifecycle.LiveData<java.lang.Long>) object), fieldId);
            case 1 :
                return onChangeFragmentPlayerViewLiveDataBufferedPosition(((androidx.lifecycle.LiveData<java.lang.Long>) object), fieldId);
            case 2 :
                return onChangeFragmentPlayerViewLiveDataCurrentPosition(((androidx.lifecycle.LiveData<java.lang.Long>) object), fieldId);
            case 3 :
                return onChangeFragmentTotalDurationLabel(((androidx.lifecycle.LiveData<java.lang.String>) object), fieldId);
            case 4 :
                return onChangeFragmentCurrentPositionLabel(((androidx.lifecycle.LiveData<java.lang.String>) object), fieldId);
            case 5 :
                return onChangeFragmentPlayerViewLiveDataPlaying(((androidx.lifecycle.LiveData<java.lang.Boolean>) object), fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit; any other field id returns false, so no rebind is scheduled
     * for it.
     */
    private boolean onChangeFragmentPlayerViewLiveDataTotalDuration(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataTotalDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataBufferedPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataBufferedPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataCurrentPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataCurrentPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTotalDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentTotalDurationLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentCurrentPositionLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentCurrentPositionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentPlayerViewLiveDataPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and zeroed under the lock, so a change that arrives during this pass sets
     * fresh bits for the next pass and is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentCurrentPositionLabelValue = null;
        java.lang.String fragmentTotalDurationLabelValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentTotalDurationLabel = null;
        boolean fragmentPlayerViewLiveDataPlayingValue = false;
        java.lang.String titleText = null;
        android.graphics.drawable.Drawable fragmentPlayerViewLiveDataPlayingLbIcPauseLbIcPlay = null;
        java.lang.String infoText = null;
        java.lang.String descriptionText = null;
        java.lang.String fragmentDurationLabel = null;
        java.lang.String itemPopulatedTimeLabel = null;
        java.lang.String infoAiredText = null;
        com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment = mFragment;
        com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragmentArgs fragmentArgs = null;
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording fragmentArgsRecording = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram fragmentArgsRecordingItemPopulated = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel itemPopulatedParent = null;
        com.belvofen.webtv.client.PlayerView fragmentPlayerView = null;
        com.belvofen.webtv.client.PlayerView.PlayerLiveData fragmentPlayerViewLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPlayerViewLiveDataTotalDuration = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPlayerViewLiveDataBufferedPosition = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPlayerViewLiveDataCurrentPosition = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentPlayerViewLiveDataPlaying = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentCurrentPositionLabel = null;
        int fragmentPlayerViewLiveDataTotalDurationValue = 0;
        int fragmentPlayerViewLiveDataBufferedPositionValue = 0;
        int fragmentPlayerViewLiveDataCurrentPositionValue = 0;

        // The recording texts are tied only to the fragment and full-refresh bits, so they change
        // only when a fragment is set or everything is invalidated, not on player updates.
        if ((dirtyFlags & 0xc0L) != 0) {


                // Each step of args.recording.itemPopulated is read only if the step before it is
                // non-null; a null anywhere leaves the later values null.
                if (fragment != null) {
                    // read fragment.args
                    fragmentArgs = fragment.getArgs();
                    // read fragment.getDurationLabel()
                    fragmentDurationLabel = fragment.getDurationLabel();
                }


                if (fragmentArgs != null) {
                    // read args.recording
                    fragmentArgsRecording = fragmentArgs.getRecording();
                }
                if (fragmentArgsRecording != null) {
                    // read args.recording.itemPopulated
                    fragmentArgsRecordingItemPopulated = fragmentArgsRecording.getItemPopulated();
                }
                // With no itemPopulated, title and description stay null, and the aired string is
                // formatted with a null time label.
                if (fragmentArgsRecordingItemPopulated != null) {
                    // read args.recording.itemPopulated.description
                    descriptionText = fragmentArgsRecordingItemPopulated.getDescription();
                    // read args.recording.itemPopulated.getTimeLabel(context, true)
                    itemPopulatedTimeLabel = fragmentArgsRecordingItemPopulated.getTimeLabel(getRoot().getContext(), true);
                    // read args.recording.itemPopulated.parent
                    itemPopulatedParent = fragmentArgsRecordingItemPopulated.getParent();
                    // read args.recording.itemPopulated.title
                    titleText = fragmentArgsRecordingItemPopulated.getTitle();
                }

                // read @string/aired
                infoAiredText = info.getResources().getString(R.string.aired, itemPopulatedTimeLabel);


                // read String.format("%s • %s • %s", args.recording.itemPopulated.parent.title, fragment.durationLabel, @string/aired)
                infoText = String.format("%s • %s • %s", (itemPopulatedParent) != null ? itemPopulatedParent.getTitle() : null, fragmentDurationLabel, infoAiredText);
        }
        // 0xc8 covers a change of the total-duration label's value as well as a new fragment or a
        // full refresh.
        if ((dirtyFlags & 0xc8L) != 0) {

                if (fragment != null) {
                    // read fragment.getTotalDurationLabel()
                    fragmentTotalDurationLabel = fragment.getTotalDurationLabel();
                }
                // Registering again on each pass moves the observer to whatever LiveData the
                // fragment now returns, and a null here stops observing slot 3.
                updateLiveDataRegistration(3, fragmentTotalDurationLabel);


                if (fragmentTotalDurationLabel != null) {
                    // read fragment.totalDurationLabel.value
                    fragmentTotalDurationLabelValue = fragmentTotalDurationLabel.getValue();
                }
        }
        // 0xe7 is the union of the four player masks below, so the player's LiveData holder is
        // looked up once whenever any of them will run.
        if ((dirtyFlags & 0xe7L) != 0) {

                if (fragment != null) {
                    // read fragment.playerView
                    fragmentPlayerView = fragment.getPlayerView();
                }
                if (fragmentPlayerView != null) {
                    // read fragment.playerView.liveData
                    fragmentPlayerViewLiveData = fragmentPlayerView.getLiveData();
                }


                // Example: a totalDuration emission sets only 0x1; 0xe7 and 0xc1 both match, while
                // 0xc2, 0xc4 and 0xe0 do not, so only the seek bar's max is recomputed.
                if ((dirtyFlags & 0xc1L) != 0) {

                        // A missing LiveData or a null value unboxes to 0, and the long is
                        // narrowed to int because the seek bar's max and progress are ints.
                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.totalDuration
                            fragmentPlayerViewLiveDataTotalDuration = fragmentPlayerViewLiveData.getTotalDuration();
                        }
                        updateLiveDataRegistration(0, fragmentPlayerViewLiveDataTotalDuration);


                        // read ViewDataBinding.safeUnbox(fragment.playerView.liveData.totalDuration.value)
                        fragmentPlayerViewLiveDataTotalDurationValue = (int) androidx.databinding.ViewDataBinding.safeUnbox((fragmentPlayerViewLiveDataTotalDuration != null) ? fragmentPlayerViewLiveDataTotalDuration.getValue() : null);
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.bufferedPosition
                            fragmentPlayerViewLiveDataBufferedPosition = fragmentPlayerViewLiveData.getBufferedPosition();
                        }
                        updateLiveDataRegistration(1, fragmentPlayerViewLiveDataBufferedPosition);


                        // read ViewDataBinding.safeUnbox(fragment.playerView.liveData.bufferedPosition.value)
                        fragmentPlayerViewLiveDataBufferedPositionValue = (int) androidx.databinding.ViewDataBinding.safeUnbox((fragmentPlayerViewLiveDataBufferedPosition != null) ? fragmentPlayerViewLiveDataBufferedPosition.getValue() : null);
                }
                // The current position drives the seek bar's main progress.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.currentPosition
                            fragmentPlayerViewLiveDataCurrentPosition = fragmentPlayerViewLiveData.getCurrentPosition();
                        }
                        updateLiveDataRegistration(2, fragmentPlayerViewLiveDataCurrentPosition);


                        // read ViewDataBinding.safeUnbox(fragment.playerView.liveData.currentPosition.value)
                        fragmentPlayerViewLiveDataCurrentPositionValue = (int) androidx.databinding.ViewDataBinding.safeUnbox((fragmentPlayerViewLiveDataCurrentPosition != null) ? fragmentPlayerViewLiveDataCurrentPosition.getValue() : null);
                }
                // A missing or null playing value unboxes to false, so the bar shows the play
                // icon.
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.playing
                            fragmentPlayerViewLiveDataPlaying = fragmentPlayerViewLiveData.isPlaying();
                        }
                        updateLiveDataRegistration(5, fragmentPlayerViewLiveDataPlaying);


                        // read ViewDataBinding.safeUnbox(fragment.playerView.liveData.playing.value)
                        fragmentPlayerViewLiveDataPlayingValue = androidx.databinding.ViewDataBinding.safeUnbox((fragmentPlayerViewLiveDataPlaying != null) ? fragmentPlayerViewLiveDataPlaying.getValue() : null);



                        if((dirtyFlags & 0xe0L) != 0) {
                            if(fragmentPlayerViewLiveDataPlayingValue) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // read fragment.playerView.liveData.playing.value ? @drawable/lb_ic_pause : @drawable/lb_ic_play
                        fragmentPlayerViewLiveDataPlayingLbIcPauseLbIcPlay = ((fragmentPlayerViewLiveDataPlayingValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.lb_ic_pause)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.lb_ic_play)));
                }
        }
        // 0xd0 covers a change of the current-position label, a new fragment or a full refresh.
        if ((dirtyFlags & 0xd0L) != 0) {

                if (fragment != null) {
                    // read fragment.getCurrentPositionLabel()
                    fragmentCurrentPositionLabel = fragment.getCurrentPositionLabel();
                }
                updateLiveDataRegistration(4, fragmentCurrentPositionLabel);


                if (fragmentCurrentPositionLabel != null) {
                    // read fragment.currentPositionLabel.value
                    fragmentCurrentPositionLabelValue = fragmentCurrentPositionLabel.getValue();
                }
        }
        // Listeners are attached only on a full refresh, because they look up mFragment when a
        // click happens, so a new fragment needs no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {

            this.cc.setOnClickListener(mCallback118);
            this.ff.setOnClickListener(mCallback116);
            this.playPause.setOnClickListener(mCallback115);
            this.rev.setOnClickListener(mCallback114);
            this.settings.setOnClickListener(mCallback117);
        }
        // The text and icon blocks below reuse the masks above, so each view is written only when
        // a value it shows was recomputed in this pass.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, infoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentTotalDurationLabelValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, fragmentPlayerViewLiveDataPlayingLbIcPauseLbIcPlay, null);
        }
        // Max is applied before progress because the seek bar clamps progress to its current max;
        // in the other order, a new position beyond the old max would be cut short when both
        // change in one pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.playbackProgress.setMax(fragmentPlayerViewLiveDataTotalDurationValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPlayerViewLiveDataCurrentPositionValue);
        }
        // Secondary progress shows the buffered position on the same bar.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.playbackProgress.setSecondaryProgress(fragmentPlayerViewLiveDataBufferedPositionValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentCurrentPositionLabelValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mFragment at click time; if no fragment is set the click does nothing, and an
        // unknown source id falls through the switch.
        switch(sourceId) {
            case 3: {
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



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
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.settings();
                }
                break;
            }
            case 5: {
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.subtitles();
                }
                break;
            }
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment = mFragment;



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
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.togglePlayPause();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): fragment.playerView.liveData.totalDuration
        flag 1 (0x2L): fragment.playerView.liveData.bufferedPosition
        flag 2 (0x4L): fragment.playerView.liveData.currentPosition
        flag 3 (0x8L): fragment.totalDurationLabel
        flag 4 (0x10L): fragment.currentPositionLabel
        flag 5 (0x20L): fragment.playerView.liveData.playing
        flag 6 (0x40L): fragment
        flag 7 (0x80L): null
        flag 8 (0x100L): fragment.playerView.liveData.playing.value is false (lb_ic_play)
        flag 9 (0x200L): fragment.playerView.liveData.playing.value is true (lb_ic_pause)
    flag mapping end*/
}
