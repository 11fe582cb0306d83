/*
 * Connects a TV program playback screen's views to a fragment (variable id 9). The fragment
 * supplies a view model with channel and program LiveData, three text-label LiveData, and a player
 * view whose live data reports total duration, buffered position, current position and playing
 * state. Each LiveData change sets one bit in mDirtyFlags through onFieldChange. setFragment sets
 * 0x200 and invalidateAll sets 0x400. executeBindings takes and clears the bits under the lock,
 * re-reads only the sources whose bits are set, re-registers their observers, and then writes the
 * text views, seek bar and play/pause icon. Seven click listeners, tagged 1 to 7, call back into
 * _internalCallbackOnClick, which forwards each click to a fragment method.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

/**
 * Implements the listener interface so each OnClickListener created in the constructor can call
 * back into this object with its own id.
 */
public class FragmentEllasTvProgramPlaybackBindingImpl extends FragmentEllasTvProgramPlaybackBinding implements OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slots in the bindings array for the two views that have ids but no expressions, so
     * mapBindings places the footer at 14 and the barrier at 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footer, 14);
        sViewsWithIds.put(R.id.barrier, 15);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree into a 16-slot array, indexes 0 to 15, and the
     * private constructor reads its views from those slots.
     */
    public FragmentEllasTvProgramPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentEllasTvProgramPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of local observer slots, 0 to 8, which matches the cases in
        // onFieldChange. The array entries must follow the base class constructor's parameter
        // order, or the casts fail or bind the wrong views.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Clears the tags that were used to find these views while the array was built.
        this.cc.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.epg.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        this.live.setTag(null);
        // Slot 0 is the root wrapper; it is held only here, since the base class does not receive
        // it.
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 5);
        // The number given to each listener is the id that _internalCallbackOnClick switches on: 1
        // rev, 2 togglePlayPause, 3 ff, 4 goToLive, 5 settings, 6 subtitles, 7 epg.
        mCallback3 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 7);
        mCallback2 = new OnClickListener(this, 2);
        // Runs last, after every field is assigned, so the first executeBindings makes a full pass
        // that includes attaching the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings contains 0x400, so
                // this one bit re-reads every source and also attaches the click listeners.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // folded into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and change callbacks use to write the flags,
        // so a bit set on another thread is seen.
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
        // Only id 9, the fragment, is accepted. Any other id returns false and changes nothing,
        // which lets the caller tell that this layout has no such variable.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment Fragment) {
        // The field is written before the flag and the rebind request, so the next pass sees the
        // new fragment. Bit 0x200 is in every read mask but not in the listener mask 0x400.
        // Listeners therefore stay attached, and they read mFragment when clicked.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies anyone observing this binding's fragment property (id 9) that it changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // slot n sets bit 1<<n. For example, slot 4, the current position, sets 0x10. Returning
        // true asks for a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelTvProgram((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>) object, fieldId);
            case 1 :
                return onChangeFragmentModelTvChannel((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
            case 2 :
                return onChangeFragmentPlayerViewLiveDataTotalDuration((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 3 :
                return onChangeFragmentPlayerViewLiveDataBufferedPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeFragmentPlayerViewLiveDataCurrentPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 5 :
                return onChangeFragmentTotalDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeFragmentCurrentPositionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeFragmentDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFragmentPlayerViewLiveDataPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelTvProgram(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> FragmentModelTvProgram, int fieldId) {
        // Only a field id of 0 counts as a change. Any other id returns false and leaves the flags
        // as they were.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelTvChannel(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> FragmentModelTvChannel, int fieldId) {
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
    private boolean onChangeFragmentTotalDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentTotalDurationLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentCurrentPositionLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentCurrentPositionLabel, int fieldId) {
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
    /**
     * Bit 0x100 only affects the play/pause icon, through the 0x700 blocks.
     */
    private boolean onChangeFragmentPlayerViewLiveDataPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentPlayerViewLiveDataPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets a fresh bit and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Everything is read from this single copy of mFragment, so a concurrent setFragment
        // cannot mix two fragments within one pass.
        com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDurationLabel = null;
        java.lang.String fragmentDurationLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentCurrentPositionLabel = null;
        java.lang.String fragmentCurrentPositionLabelGetValue = null;
        com.belvofen.webtv.client.ellas.viewmodel.tv.TvProgramPlaybackViewModel fragmentModel = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> fragmentModelTvChannel = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel fragmentModelTvChannelGetValue = null;
        int fragmentPlayerViewLiveDataBufferedPositionLong = 0;
        PlayerView fragmentPlayerView = null;
        java.lang.String fragmentTvProgramTimeLabelContextTrue = null;
        java.lang.String fragmentModelTvChannelGetValueTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentTotalDurationLabel = null;
        java.lang.String fragmentTotalDurationLabelGetValue = null;
        int fragmentPlayerViewLiveDataTotalDurationLong = 0;
        android.graphics.drawable.Drawable playPauseGetDrawableLbIcPauseLbIcPlay = null;
        int fragmentPlayerViewLiveDataCurrentPositionLong = 0;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> fragmentModelTvProgram = null;
        java.lang.String fragmentTvProgramDescription = null;
        java.lang.String stringFormatStringInfoGetResourcesGetStringR_stringAiredFragmentTvProgramTimeLabelContextTrue = null;
        java.lang.String fragmentTvProgramTitle = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPlayerViewLiveDataBufferedPosition = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentPlayerViewLiveDataPlaying = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram fragmentModelTvProgramGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPlayerViewLiveDataTotalDuration = null;
        boolean fragmentPlayerViewLiveDataPlayingBoolean = false;
        PlayerView.PlayerLiveData fragmentPlayerViewLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPlayerViewLiveDataCurrentPosition = null;

        // 0x7ff covers bits 0 to 10. The nested blocks test narrower masks, so only the outputs
        // fed by changed sources are recomputed.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x683 combines initial, fragment, durationLabel (0x80), channel (0x2) and program
            // (0x1), which are all the inputs of the info line. Title and description use the
            // smaller mask 0x601.
            if ((dirtyFlags & 0x683L) != 0) {

                    // read Fragment.model
                    fragmentModel = fragment != null ? fragment.getModel() : null;
                    // read Fragment.durationLabel
                    fragmentDurationLabel = fragment != null ? fragment.getDurationLabel() : null;

                    // Registering slot 7 with the current LiveData moves the observer to the
                    // object this fragment returns now, or removes it when that is null.
                    updateLiveDataRegistration(7, fragmentDurationLabel);

                if ((dirtyFlags & 0x683L) != 0) {
                    if (fragmentDurationLabel != null) {
                        // read Fragment.durationLabel.getValue()
                        fragmentDurationLabelGetValue = fragmentDurationLabel.getValue();
                    }
                }


                // With no fragment or no model, the channel and program stay null. Their slots are
                // still registered with null below, which drops any earlier observers.
                if (fragmentModel != null) {
                    // read Fragment.model.tvChannel
                    fragmentModelTvChannel = fragmentModel.getTvChannel();
                    // read Fragment.model.tvProgram
                    fragmentModelTvProgram = fragmentModel.getTvProgram();
                }

                    updateLiveDataRegistration(1, fragmentModelTvChannel);
                    if (fragmentModelTvChannel != null) {
                        // read Fragment.model.tvChannel.getValue()
                        fragmentModelTvChannelGetValue = fragmentModelTvChannel.getValue();
                    }

                    updateLiveDataRegistration(0, fragmentModelTvProgram);
                    if (fragmentModelTvProgram != null) {
                        // read Fragment.model.tvProgram.getValue()
                        fragmentModelTvProgramGetValue = fragmentModelTvProgram.getValue();
                    }


                // Joins the channel title, the duration label and the aired text with " • ".
                // String.format writes a null %s argument as "null". For example, "News", "45 min"
                // and an aired time label give "News • 45 min •" followed by R.string.aired
                // formatted with the time label.
                if ((dirtyFlags & 0x683L) != 0) {
                    if (fragmentModelTvChannelGetValue != null) {
                        // read Fragment.model.tvChannel.getValue().getTitle()
                        fragmentModelTvChannelGetValueTitle = fragmentModelTvChannelGetValue.getTitle();
                    }
                    // The time label is built with the root view's context and the flag true.
                    if (fragmentModelTvProgramGetValue != null) {
                        // read Fragment.model.tvProgram.getValue().getTimeLabel(getContext(), true)
                        fragmentTvProgramTimeLabelContextTrue = fragmentModelTvProgramGetValue.getTimeLabel(getRoot().getContext(), true);
                    }


                    // read String.format("%s • %s • %s", Fragment.model.tvChannel.getValue().getTitle(), Fragment.durationLabel.getValue(), info.getResources().getString(R.string.aired, Fragment.model.tvProgram.getValue().getTimeLabel(getContext(), true)))
                    stringFormatStringInfoGetResourcesGetStringR_stringAiredFragmentTvProgramTimeLabelContextTrue = java.lang.String.format("%s \u2022 %s \u2022 %s", fragmentModelTvChannelGetValueTitle, fragmentDurationLabelGetValue, info.getResources().getString(R.string.aired, fragmentTvProgramTimeLabelContextTrue));
                }
                // 0x601 is program, fragment and initial. A change to the channel alone (0x2)
                // leaves title and description untouched.
                if ((dirtyFlags & 0x601L) != 0) {
                    if (fragmentModelTvProgramGetValue != null) {
                        // read Fragment.model.tvProgram.getValue().getDescription()
                        fragmentTvProgramDescription = fragmentModelTvProgramGetValue.getDescription();
                        // read Fragment.model.tvProgram.getValue().getTitle()
                        fragmentTvProgramTitle = fragmentModelTvProgramGetValue.getTitle();
                    }
                }
            }
            // The totalDurationLabel source uses slot 5 and bit 0x20, and it feeds only the
            // duration text.
            if ((dirtyFlags & 0x620L) != 0) {

                    // read Fragment.totalDurationLabel
                    fragmentTotalDurationLabel = fragment != null ? fragment.getTotalDurationLabel() : null;

                    updateLiveDataRegistration(5, fragmentTotalDurationLabel);

                if ((dirtyFlags & 0x620L) != 0) {
                    if (fragmentTotalDurationLabel != null) {
                        // read Fragment.totalDurationLabel.getValue()
                        fragmentTotalDurationLabelGetValue = fragmentTotalDurationLabel.getValue();
                    }
                }
            }
            // 0x71c is the union of the four player sub-masks, so the player view and its live
            // data are read once for any of them.
            if ((dirtyFlags & 0x71cL) != 0) {


                    // read Fragment.playerView
                    fragmentPlayerView = fragment != null ? fragment.getPlayerView() : null;

                if (fragmentPlayerView != null) {
                    // read Fragment.playerView.liveData
                    fragmentPlayerViewLiveData = fragmentPlayerView.getLiveData();
                }


                // 0x604 uses the totalDuration LiveData, slot 2, for the seek bar maximum.
                if ((dirtyFlags & 0x604L) != 0) {

                        if (fragmentPlayerViewLiveData != null) {
                            // read Fragment.playerView.liveData.totalDuration
                            fragmentPlayerViewLiveDataTotalDuration = fragmentPlayerViewLiveData.getTotalDuration();
                        }

                        updateLiveDataRegistration(2, fragmentPlayerViewLiveDataTotalDuration);

                    // safeUnbox turns a null value into 0, and the cast to int keeps only the low
                    // 32 bits. A value above 2147483647 therefore does not fit an int.
                    if (fragmentPlayerViewLiveDataTotalDuration != null) {
                        // read Fragment.playerView.liveData.totalDuration.getValue()
                        fragmentPlayerViewLiveDataTotalDurationLong = (int) ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataTotalDuration.getValue());
                    }
                }
                // 0x608 uses the buffered position, slot 3, for the secondary progress.
                if ((dirtyFlags & 0x608L) != 0) {

                        if (fragmentPlayerViewLiveData != null) {
                            // read Fragment.playerView.liveData.bufferedPosition
                            fragmentPlayerViewLiveDataBufferedPosition = fragmentPlayerViewLiveData.getBufferedPosition();
                        }

                        updateLiveDataRegistration(3, fragmentPlayerViewLiveDataBufferedPosition);

                    if (fragmentPlayerViewLiveDataBufferedPosition != null) {
                        // read Fragment.playerView.liveData.bufferedPosition.getValue()
                        fragmentPlayerViewLiveDataBufferedPositionLong = (int) ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataBufferedPosition.getValue());
                    }
                }
                // 0x610 uses the current position, slot 4, for the main progress.
                if ((dirtyFlags & 0x610L) != 0) {

                        if (fragmentPlayerViewLiveData != null) {
                            // read Fragment.playerView.liveData.currentPosition
                            fragmentPlayerViewLiveDataCurrentPosition = fragmentPlayerViewLiveData.getCurrentPosition();
                        }

                        updateLiveDataRegistration(4, fragmentPlayerViewLiveDataCurrentPosition);

                    if (fragmentPlayerViewLiveDataCurrentPosition != null) {
                        // read Fragment.playerView.liveData.currentPosition.getValue()
                        fragmentPlayerViewLiveDataCurrentPositionLong = (int) ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataCurrentPosition.getValue());
                    }
                }
                // 0x700 uses the playing LiveData, slot 8, for the icon.
                if ((dirtyFlags & 0x700L) != 0) {

                        if (fragmentPlayerViewLiveData != null) {
                            // read Fragment.playerView.liveData.playing
                            fragmentPlayerViewLiveDataPlaying = fragmentPlayerViewLiveData.isPlaying();
                        }

                        updateLiveDataRegistration(8, fragmentPlayerViewLiveDataPlaying);

                    // A missing LiveData or a null value leaves playing false, so the play icon is
                    // chosen.
                    if (fragmentPlayerViewLiveDataPlaying != null) {
                        // read Fragment.playerView.liveData.playing.getValue()
                        fragmentPlayerViewLiveDataPlayingBoolean = ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataPlaying.getValue());
                    }
                if((dirtyFlags & 0x700L) != 0) {
                    if(fragmentPlayerViewLiveDataPlayingBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // The icon shows the action a tap would take: pause while playing, play
                    // otherwise. The drawable is loaded with the button's own context.
                    if (fragmentPlayerViewLiveDataPlayingBoolean) {
                            playPauseGetDrawableLbIcPauseLbIcPlay = AppCompatResources.getDrawable(playPause.getContext(), R.drawable.lb_ic_pause);
                    }
                    else {
                            playPauseGetDrawableLbIcPauseLbIcPlay = AppCompatResources.getDrawable(playPause.getContext(), R.drawable.lb_ic_play);
                    }
                }
            }
            // The currentPositionLabel source uses slot 6 and bit 0x40, and it feeds only the
            // position text.
            if ((dirtyFlags & 0x640L) != 0) {

                    // read Fragment.currentPositionLabel
                    fragmentCurrentPositionLabel = fragment != null ? fragment.getCurrentPositionLabel() : null;

                    updateLiveDataRegistration(6, fragmentCurrentPositionLabel);

                if ((dirtyFlags & 0x640L) != 0) {
                    if (fragmentCurrentPositionLabel != null) {
                        // read Fragment.currentPositionLabel.getValue()
                        fragmentCurrentPositionLabelGetValue = fragmentCurrentPositionLabel.getValue();
                    }
                }
            }
        }
        // Listeners are attached only on the initial pass. They look up mFragment at click time,
        // so they keep working after the fragment changes.
        if ((dirtyFlags & 0x400L) != 0) {

            this.cc.setOnClickListener(mCallback6);
            this.epg.setOnClickListener(mCallback7);
            this.ff.setOnClickListener(mCallback3);
            this.live.setOnClickListener(mCallback4);
            this.playPause.setOnClickListener(mCallback2);
            this.rev.setOnClickListener(mCallback1);
            this.settings.setOnClickListener(mCallback5);
        }
        // Each output is written only when one of its inputs is dirty. Outputs whose sources are
        // missing receive null or 0.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentTvProgramDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentTvProgramTitle);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentTotalDurationLabelGetValue);
        }
        if ((dirtyFlags & 0x683L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, stringFormatStringInfoGetResourcesGetStringR_stringAiredFragmentTvProgramTimeLabelContextTrue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The icon goes through the app's own binding adapter, with null as the third
            // argument.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, playPauseGetDrawableLbIcPauseLbIcPlay, null);
        }
        // The maximum is written before progress and secondary progress. When a pass updates all
        // of them, the new positions are then checked against the new maximum rather than the old
        // one.
        if ((dirtyFlags & 0x604L) != 0) {

            this.playbackProgress.setMax(fragmentPlayerViewLiveDataTotalDurationLong);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPlayerViewLiveDataCurrentPositionLong);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.playbackProgress.setSecondaryProgress(fragmentPlayerViewLiveDataBufferedPositionLong);
        }
        // Writes the current position label text, which is separate from the seek bar's numeric
        // progress.
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentCurrentPositionLabelGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case copies mFragment to a local and calls the fragment only when that copy is not
        // null, so clicks before setFragment, or after it is set to null, do nothing.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment Fragment = mFragment;



                // The null test uses the local copy, so a concurrent setFragment(null) cannot
                // clear the field between the test and the call.
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.settings();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment Fragment = mFragment;



                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.ff();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment Fragment = mFragment;



                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.subtitles();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment Fragment = mFragment;



                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.goToLive();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment Fragment = mFragment;



                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.rev();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment Fragment = mFragment;



                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.epg();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment Fragment = mFragment;



                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.togglePlayPause();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): Fragment.model.tvProgram
        flag 1 (0x2L): Fragment.model.tvChannel
        flag 2 (0x4L): Fragment.playerView.liveData.totalDuration
        flag 3 (0x8L): Fragment.playerView.liveData.bufferedPosition
        flag 4 (0x10L): Fragment.playerView.liveData.currentPosition
        flag 5 (0x20L): Fragment.totalDurationLabel
        flag 6 (0x40L): Fragment.currentPositionLabel
        flag 7 (0x80L): Fragment.durationLabel
        flag 8 (0x100L): Fragment.playerView.liveData.playing
        flag 9 (0x200L): Fragment
        flag 10 (0x400L): initial binding
        flag 11 (0x800L): playing ? R.drawable.lb_ic_pause : R.drawable.lb_ic_play
        flag 12 (0x1000L): playing ? R.drawable.lb_ic_pause : R.drawable.lb_ic_play
    flag mapping end*/
}
