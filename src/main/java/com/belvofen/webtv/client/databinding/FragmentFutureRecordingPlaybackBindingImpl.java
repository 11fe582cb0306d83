/*
 * Binds a recording-playback screen to a RecordingPlaybackFragment. It reads six LiveData sources
 * plus the fragment's args, writes their values into text views, the play/pause icon and the seek
 * bar, and sends five button clicks back to fragment methods. All of this runs through one bit
 * mask, mDirtyFlags. Setters and LiveData change callbacks set bits in it. executeBindings takes
 * and clears the mask under the instance lock, then refreshes only the views tied to the bits that
 * were set. The constructor wires views and listeners before invalidateAll schedules the first
 * full pass.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.belvofen.webtv.client.BR;
import com.belvofen.webtv.client.R;

public class FragmentFutureRecordingPlaybackBindingImpl extends FragmentFutureRecordingPlaybackBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings gets null here and resolves views from this
     * layout only.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The barrier has an id but no binding expression; this entry tells mapBindings to place
        // it at slot 12 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback128;
    /**
     * Each listener wraps this binding with a source id that _internalCallbackOnClick switches on;
     * the numbers in the field names are not those ids (mCallback126 carries id 1, mCallback130
     * carries id 5).
     */
    private final android.view.View.OnClickListener mCallback129;
    private final android.view.View.OnClickListener mCallback126;
    private final android.view.View.OnClickListener mCallback130;
    private final android.view.View.OnClickListener mCallback127;

    public FragmentFutureRecordingPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array mapBindings fills, slots 0 to 12, matching the
        // highest index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFutureRecordingPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, slots 0 to 5, which updateLiveDataRegistration
        // and onFieldChange use; the casts must follow the superclass constructor's parameter
        // order or views land in the wrong fields.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // The layout tags served only to let mapBindings find each view; clearing them leaves each
        // view's tag free for other use.
        this.cc.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        // The root ConstraintLayout is held here because the superclass exposes no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback128 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback129 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback126 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback130 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback127 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Runs last because the first pass installs the click listeners, which must already exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is set, yet every section test in executeBindings includes 0x80,
                // so one full pass refreshes every view and also installs the listeners; this
                // replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; the read is under the same lock the writers
            // use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the fragment variable's id, the same id setFragment passes to
        // notifyPropertyChanged; for any other id the method returns false so the caller knows
        // this binding does not hold that variable.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x40 is part of every value section mask (0xc1, 0xc0, 0xc2 and the rest), so a
            // new fragment refreshes all views and re-points every LiveData observer; it is not in
            // the listener test, which only 0x80 triggers.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that the fragment variable changed, before the rebind
        // is queued.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings (0
        // duration, 1 total label, 2 playing, 3 buffered, 4 current label, 5 position); a true
        // result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentDurationLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeFragmentTotalDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentBufferedPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeFragmentCurrentPositionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFragmentPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentDurationLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentDurationLiveData, int fieldId) {
        // Only BR._all, the id a LiveData change reports, marks bit 0x1; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTotalDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentTotalDurationLabel, int fieldId) {
        // Same rule as the duration handler, marking bit 0x2 for the total duration label.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
        // Marks bit 0x4, which selects the play/pause icon section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBufferedPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentBufferedPositionLiveData, int fieldId) {
        // Marks bit 0x8, which drives the seek bar's secondary progress.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentCurrentPositionLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentCurrentPositionLabel, int fieldId) {
        // Marks bit 0x10, which refreshes the current position text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentPositionLiveData, int fieldId) {
        // Marks bit 0x20, which drives the seek bar's main progress.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a change that arrives during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false; with a null fragment these defaults reach the
        // views, giving empty text and zero progress.
        androidx.lifecycle.LiveData<java.lang.Long> fragmentDurationLiveData = null;
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment fragment = mFragment;
        java.lang.Long androidXDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValue = null;
        int androidXDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValueJavaLangLongZero = 0;
        androidx.lifecycle.LiveData<java.lang.String> fragmentTotalDurationLabel = null;
        java.lang.String fragmentDurationLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        java.lang.String playingInfo = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxFragmentIsPlayingLiveDataGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentBufferedPositionLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentCurrentPositionLabel = null;
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording recording = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram currentProgram = null;
        java.lang.String aired = null;
        java.lang.Long androidXDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPositionLiveData = null;
        int androidXDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValueJavaLangLongZero = 0;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel channel = null;
        java.lang.String channelTitle = null;
        java.lang.Long androidXDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValue = null;
        android.graphics.drawable.Drawable playPauseAndroidAppCompatImageButtonJavaLangBooleanValueBooleanTrue = null;
        int androidXDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValueJavaLangLongZero = 0;
        java.lang.String programTitle = null;
        java.lang.String programDescription = null;
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragmentArgs Fragment_args = null;
        java.lang.String fragmentCurrentPositionLabelGetValue = null;
        java.lang.String fragmentTotalDurationLabelGetValue = null;

        // 0xff covers bits 0 to 7, every bit that can be set on the field; bits 8 and 9 are only
        // set inside this method.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs when the duration LiveData changed, the fragment changed, or everything was
            // invalidated; for example, a new duration sets only 0x1, so this section and setMax
            // run while the text sections are skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationLiveData
                        fragmentDurationLiveData = fragment.getDurationLiveData();
                    }
                    // Re-points observer slot 0 at the current LiveData, or drops it when that is
                    // null, so swapping the fragment moves observation to the new fragment's
                    // source.
                    updateLiveDataRegistration(0, fragmentDurationLiveData);


                    // safeUnbox below turns a null value into 0, and the cast to int keeps only
                    // the low 32 bits, so a duration beyond Integer.MAX_VALUE does not reach the
                    // seek bar intact.
                    if (fragmentDurationLiveData != null) {
                        // read fragment.durationLiveData.getValue()
                        androidXDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValue = fragmentDurationLiveData.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.durationLiveData.getValue())
                    androidXDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValueJavaLangLongZero = (int) androidx.databinding.ViewDataBinding.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValue);
            }
            // args and durationLabel are plain reads with no observer, so title, description and
            // info refresh only when the fragment is set again or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (fragment != null) {
                        // read fragment.args
                        Fragment_args = fragment.getArgs();
                        // read fragment.durationLabel
                        fragmentDurationLabel = fragment.getDurationLabel();
                    }
                    // Each link in args, recording, program and channel is null-checked; a missing
                    // link leaves the texts that depend on it null.
                    if (Fragment_args != null) {
                        // read fragment.args.recording
                        recording = Fragment_args.getRecording();
                    }


                    if (recording != null) {
                        // read fragment.args.recording.itemPopulated
                        currentProgram = recording.getItemPopulated();
                    }


                    // The aired label is built from the program's time label with true as the
                    // second argument and the root view's context.
                    if (currentProgram != null) {
                        // read fragment.args.recording.itemPopulated.description
                        programDescription = currentProgram.getDescription();
                        // read fragment.args.recording.itemPopulated.getTimeLabel(getRoot().getContext(), true)
                        aired = currentProgram.getTimeLabel(getRoot().getContext(), true);
                        // read fragment.args.recording.itemPopulated.parent
                        channel = currentProgram.getParent();
                        // read fragment.args.recording.itemPopulated.title
                        programTitle = currentProgram.getTitle();
                    }
                    // read @string/aired
                    aired = info.getResources().getString(R.string.aired, aired);

                    // When no program was found, aired is still formatted through R.string.aired
                    // with a null argument. The info line joins channel title, duration label and
                    // aired text with bullets. For example, "News", "45 min" and an aired string A
                    // give "News • 45 min • A", and String.format writes any null part as "null".
                    if (channel != null) {
                        // read fragment.args.recording.itemPopulated.parent.title
                        channelTitle = channel.getTitle();
                    }

                    // read String.format("%s • %s • %s", fragment.args.recording.itemPopulated.parent.title, fragment.durationLabel, @string/aired)
                    playingInfo = java.lang.String.format("%s • %s • %s", channelTitle, fragmentDurationLabel, aired);
            }
            // Runs for bit 0x2 (total duration label) or the fragment and full-invalidate bits.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (fragment != null) {
                        // read fragment.totalDurationLabel
                        fragmentTotalDurationLabel = fragment.getTotalDurationLabel();
                    }
                    // Observer slot 1 follows the total duration label LiveData.
                    updateLiveDataRegistration(1, fragmentTotalDurationLabel);


                    if (fragmentTotalDurationLabel != null) {
                        // read fragment.totalDurationLabel.getValue()
                        fragmentTotalDurationLabelGetValue = fragmentTotalDurationLabel.getValue();
                    }
            }
            // Runs for bit 0x4 (playing state) or the fragment and full-invalidate bits.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (fragment != null) {
                        // read fragment.isPlayingLiveData
                        fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                    }
                    updateLiveDataRegistration(2, fragmentIsPlayingLiveData);


                    // A missing LiveData or a null value leaves the flag false, so the play arrow
                    // shows.
                    if (fragmentIsPlayingLiveData != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.isPlayingLiveData.getValue())
                        androidXDatabindingViewDataBindingSafeUnboxFragmentIsPlayingLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsPlayingLiveData.getValue());
                    }

                // Records in the local mask which icon branch was taken, 0x200 for pause and 0x100
                // for play.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxFragmentIsPlayingLiveDataGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // Playing shows ic_pause and not playing shows ic_play_arrow; AppCompatResources
                // loads the drawable with the button's own context.
                if (androidXDatabindingViewDataBindingSafeUnboxFragmentIsPlayingLiveDataGetValue) {
                    // read @drawable/ic_pause
                    playPauseAndroidAppCompatImageButtonJavaLangBooleanValueBooleanTrue = AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_pause);
                } else {
                    // read @drawable/ic_play_arrow
                    playPauseAndroidAppCompatImageButtonJavaLangBooleanValueBooleanTrue = AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_play_arrow);
                }
            }
            // Runs for bit 0x8 (buffered position) or the fragment and full-invalidate bits; the
            // value goes through the same null-to-0 unboxing and int cast as the duration.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (fragment != null) {
                        // read fragment.bufferedPositionLiveData
                        fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                    }
                    updateLiveDataRegistration(3, fragmentBufferedPositionLiveData);


                    if (fragmentBufferedPositionLiveData != null) {
                        // read fragment.bufferedPositionLiveData.getValue()
                        androidXDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValue = fragmentBufferedPositionLiveData.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.bufferedPositionLiveData.getValue())
                    androidXDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValueJavaLangLongZero = (int) androidx.databinding.ViewDataBinding.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValue);
            }
            // Runs for bit 0x10 (current position label) or the fragment and full-invalidate bits.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (fragment != null) {
                        // read fragment.currentPositionLabel
                        fragmentCurrentPositionLabel = fragment.getCurrentPositionLabel();
                    }
                    updateLiveDataRegistration(4, fragmentCurrentPositionLabel);


                    if (fragmentCurrentPositionLabel != null) {
                        // read fragment.currentPositionLabel.getValue()
                        fragmentCurrentPositionLabelGetValue = fragmentCurrentPositionLabel.getValue();
                    }
            }
            // Runs for bit 0x20 (position) or the fragment and full-invalidate bits; observer slot
            // 5 follows this LiveData.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionLiveData
                        fragmentPositionLiveData = fragment.getPositionLiveData();
                    }
                    updateLiveDataRegistration(5, fragmentPositionLiveData);


                    if (fragmentPositionLiveData != null) {
                        // read fragment.positionLiveData.getValue()
                        androidXDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValue = fragmentPositionLiveData.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.positionLiveData.getValue())
                    androidXDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValueJavaLangLongZero = (int) androidx.databinding.ViewDataBinding.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValue);
            }
        }
        // Only invalidateAll sets 0x80, so listeners are attached on full invalidation and not on
        // fragment changes; they read mFragment at click time and need no rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.cc.setOnClickListener(mCallback130);
            this.ff.setOnClickListener(mCallback128);
            this.playPause.setOnClickListener(mCallback127);
            this.rev.setOnClickListener(mCallback126);
            this.settings.setOnClickListener(mCallback129);
        }
        // These three texts all come from the fragment's args, so they share the 0xc0 test.
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, programDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, playingInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, programTitle);
        }
        // A null label value clears the duration text.
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentTotalDurationLabelGetValue);
        }
        // The icon is applied through the project adapter, with null as its third argument.
        if ((dirtyFlags & 0xc4L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, playPauseAndroidAppCompatImageButtonJavaLangBooleanValueBooleanTrue, null);
        }
        // setMax runs before setProgress in this method, so a position above the previous max is
        // not clipped by the seek bar's range on a pass that updates both.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.playbackProgress.setMax(androidXDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValueJavaLangLongZero);
        }
        // The position, unboxed to 0 when null and cast to int, becomes the main progress.
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, androidXDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValueJavaLangLongZero);
        }
        // The buffered position is shown as secondary progress on the same seek bar.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.playbackProgress.setSecondaryProgress(androidXDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValueJavaLangLongZero);
        }
        // The current position label text is refreshed only for bit 0x10 or the fragment and
        // full-invalidate bits.
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentCurrentPositionLabelGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was created with: 1 rev (rev button), 2 togglePlayPause
        // (playPause), 3 ff (ff), 4 settings (settings), 5 subtitles (cc).
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                // mFragment is read once into a local and null-checked, so a click before
                // setFragment, or after it is set to null, does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.rev();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment fragment1 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull1 = false;

                // Same null guard; togglePlayPause only flips state, and the icon updates later
                // through the playing LiveData.
                fragmentJavaLangObjectNull1 = (fragment1) != (null);
                if (fragmentJavaLangObjectNull1) {
                    fragment1.togglePlayPause();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment fragment2 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull2 = false;

                // Same null guard before forwarding to ff.
                fragmentJavaLangObjectNull2 = (fragment2) != (null);
                if (fragmentJavaLangObjectNull2) {
                    fragment2.ff();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment fragment3 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull3 = false;

                // Same null guard before forwarding to settings.
                fragmentJavaLangObjectNull3 = (fragment3) != (null);
                if (fragmentJavaLangObjectNull3) {
                    fragment3.settings();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment fragment4 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull4 = false;

                // Same null guard; the cc button's click goes to subtitles.
                fragmentJavaLangObjectNull4 = (fragment4) != (null);
                if (fragmentJavaLangObjectNull4) {
                    fragment4.subtitles();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.durationLiveData
        flag 1 (0x2L): fragment.totalDurationLabel
        flag 2 (0x4L): fragment.isPlayingLiveData
        flag 3 (0x8L): fragment.bufferedPositionLiveData
        flag 4 (0x10L): fragment.currentPositionLabel
        flag 5 (0x20L): fragment.positionLiveData
        flag 6 (0x40L): fragment
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.isPlayingLiveData.getValue()) ? @drawable/ic_pause : @drawable/ic_play_arrow
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.isPlayingLiveData.getValue()) ? @drawable/ic_pause : @drawable/ic_play_arrow
    flag mapping end*/
}
