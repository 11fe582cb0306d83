/*
 * Keeps the playback screen's text, seek bar and play/pause icon in sync with LiveData exposed by
 * the bound fragment and its view model. It also routes the five transport buttons to fragment
 * methods. Each observed LiveData has a local field id from 0 to 8 and a matching dirty bit (1 <<
 * id). The fragment is bit 0x200 and a full refresh is 0x400. setFragment, invalidateAll and
 * LiveData callbacks only set bits and schedule a pass. executeBindings then snapshots the bits
 * and recomputes only the values whose masks are hit. Clicks go through numbered listeners into
 * _internalCallbackOnClick, which checks that a fragment is present before calling it.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

/**
 * The binding is the target of its own click listeners. Each listener carries a source id and
 * calls back into _internalCallbackOnClick with it.
 */
public class FragmentFutureTvProgramPlaybackBindingImpl extends FragmentFutureTvProgramPlaybackBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The barrier is the only view that needs a slot (index 12)
        // without being bound to anything.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback164;
    @Nullable
    private final android.view.View.OnClickListener mCallback160;
    @Nullable
    private final android.view.View.OnClickListener mCallback161;
    @Nullable
    private final android.view.View.OnClickListener mCallback162;
    @Nullable
    private final android.view.View.OnClickListener mCallback163;

    public FragmentFutureTvProgramPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots: slot 0 is the root ConstraintLayout, slots 1 to 11 are the
        // bound views, and slot 12 is the barrier.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFutureTvProgramPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields, one per observed LiveData. Their ids 0 to 8 are the ones used by
        // updateLiveDataRegistration and handled in onFieldChange.
        super(bindingComponent, root, 9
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
        // Each bound view's layout tag is cleared once the view has been mapped, and setRootTag
        // then links the root view to this binding.
        this.cc.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback164 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        // Together with the listener just above, the source ids are: 1 for rev, 2 for playPause, 3
        // for ff, 4 for settings and 5 for cc.
        mCallback160 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback161 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback162 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback163 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        // The listeners must already exist at this point, because the first pass started here is
        // the one that attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // so the next pass re-reads all values, re-registers all observers and also
                // attaches the click listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 9 is the fragment's property id, the same one setFragment notifies. A value of another
        // type throws ClassCastException at the cast. Any other id returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x200 is part of every value mask (0x602, 0x608, 0x610, 0x620, 0x640, 0x680, 0x705)
            // but not the listener mask. Swapping the fragment therefore re-reads all its LiveData
            // and moves the observers, while the existing listeners stay, since they read
            // mFragment at click time.
            mDirtyFlags |= 0x200L;
        }
        // Observers of property 9 on this binding hear of the change, then a pass is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration. Each handler below sets bit
        // 1 << id, for example id 5 (position) sets 0x20 and id 8 (durationLabel) sets 0x100.
        // Unknown ids return false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelTvProgram((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>) object, fieldId);
            case 1 :
                return onChangeFragmentDurationLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeFragmentModelTvChannel((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
            case 3 :
                return onChangeFragmentTotalDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeFragmentPositionLivaData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 6 :
                return onChangeFragmentBufferedPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 7 :
                return onChangeFragmentCurrentPositionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFragmentDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelTvProgram(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> FragmentModelTvProgram, int fieldId) {
        // A LiveData change arrives with field id 0. Returning true tells the base class that the
        // change matters and a rebind should be scheduled. Every handler below follows this
        // pattern with its own bit.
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
    private boolean onChangeFragmentModelTvChannel(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> FragmentModelTvChannel, int fieldId) {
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
    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLivaData(androidx.lifecycle.LiveData<java.lang.Long> FragmentPositionLivaData, int fieldId) {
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
    private boolean onChangeFragmentCurrentPositionLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentCurrentPositionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentDurationLabel, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false. Each setter's mask is covered by the block that
        // computes its value, so a view never receives a default its block did not produce.
        java.lang.Long fragmentDurationLiveDataGetValue = null;
        java.lang.String fragmentTotalDurationLabelGetValue = null;
        android.graphics.drawable.Drawable playPauseAndroidxAppcompatResourcesGetDrawablePlayPausePlayPausePauseIcRevIcPlayArrow = null;
        // mFragment is read once, so the whole pass uses one fragment even if setFragment runs in
        // the meantime.
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment fragment = mFragment;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> fragmentModelTvProgram = null;
        long fragmentDurationLiveDataGetValueUnboxLong = 0;
        java.lang.String fragmentModelTvProgramTitle = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentDurationLiveData = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> fragmentModelTvChannel = null;
        java.lang.String fragmentModelTvProgramDescription = null;
        java.lang.String java8LangStringFormatInfoResourcesGetStringRStringAiredFragmentModelTvProgramLastGetTimeLabelInfoContextTrueFragmentModelTvChannelGetValueGetTitleFragmentDurationLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentTotalDurationLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        java.lang.Boolean fragmentIsPlayingLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPositionLivaData = null;
        java.lang.Long fragmentPositionLivaDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentBufferedPositionLiveData = null;
        java.lang.Long fragmentBufferedPositionLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentCurrentPositionLabel = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDurationLabel = null;
        java.lang.String fragmentDurationLabelGetValue = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram FragmentModelTvProgramLast = null;
        java.lang.String fragmentModelTvProgramLastGetTimeLabel = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel FragmentModelTvChannelGetValue = null;
        java.lang.String fragmentModelTvChannelGetValueGetTitle = null;
        boolean fragmentIsPlayingLiveDataGetValueUnboxBoolean = false;
        com.belvofen.webtv.client.future.ui.viewmodel.TvProgramPlaybackViewModel fragmentModel = null;
        long fragmentPositionLivaDataGetValueUnboxLong = 0;
        long fragmentBufferedPositionLiveDataGetValueUnboxLong = 0;
        java.lang.String fragmentCurrentPositionLabelGetValue = null;

        // 0x7ff covers flags 0 to 10. With none of them set, no value is computed and every setter
        // mask below fails as well.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // This block runs on a full refresh, a fragment change, or a durationLiveData change.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationLiveData
                        fragmentDurationLiveData = fragment.getDurationLiveData();
                    }
                // Observes this LiveData under field id 1 and replaces any earlier registration.
                // With null, which happens when there is no fragment, the old observer is dropped.
                updateLiveDataRegistration(1, fragmentDurationLiveData);


                // A missing LiveData or a null value unboxes to 0, so the seek bar max then
                // becomes 0.
                if (fragmentDurationLiveData != null) {
                    // read fragment.durationLiveData.getValue()
                    fragmentDurationLiveDataGetValue = fragmentDurationLiveData.getValue();
                }


                    // read ViewDataBinding.safeUnbox(fragment.durationLiveData.getValue())
                    fragmentDurationLiveDataGetValueUnboxLong = ViewDataBinding.safeUnbox(fragmentDurationLiveDataGetValue);
            }
            // The total duration label is read as a String, with no unboxing, and stays null when
            // the fragment or its value is missing.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (fragment != null) {
                        // read fragment.totalDurationLabel
                        fragmentTotalDurationLabel = fragment.getTotalDurationLabel();
                    }
                updateLiveDataRegistration(3, fragmentTotalDurationLabel);


                if (fragmentTotalDurationLabel != null) {
                    // read fragment.totalDurationLabel.getValue()
                    fragmentTotalDurationLabelGetValue = fragmentTotalDurationLabel.getValue();
                }
            }
            // A missing or null playing state unboxes to false and so shows the play arrow, while
            // true shows the pause icon. Both drawables are loaded with playPause's own context.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (fragment != null) {
                        // read fragment.isPlayingLiveData
                        fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                    }
                updateLiveDataRegistration(4, fragmentIsPlayingLiveData);


                if (fragmentIsPlayingLiveData != null) {
                    // read fragment.isPlayingLiveData.getValue()
                    fragmentIsPlayingLiveDataGetValue = fragmentIsPlayingLiveData.getValue();
                }


                    // read ViewDataBinding.safeUnbox(fragment.isPlayingLiveData.getValue())
                    fragmentIsPlayingLiveDataGetValueUnboxBoolean = ViewDataBinding.safeUnbox(fragmentIsPlayingLiveDataGetValue);
                if((dirtyFlags & 0x610L) != 0) {
                    if(fragmentIsPlayingLiveDataGetValueUnboxBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read fragmentIsPlayingLiveDataGetValueUnboxBoolean ? @drawable/ic_pause : @drawable/ic_play_arrow
                    playPauseAndroidxAppcompatResourcesGetDrawablePlayPausePlayPausePauseIcRevIcPlayArrow = fragmentIsPlayingLiveDataGetValueUnboxBoolean ? AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_pause) : AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_play_arrow);
            }
            // Position follows the same path as duration, under id 5. A null value becomes
            // progress 0.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionLivaData
                        fragmentPositionLivaData = fragment.getPositionLivaData();
                    }
                updateLiveDataRegistration(5, fragmentPositionLivaData);


                if (fragmentPositionLivaData != null) {
                    // read fragment.positionLivaData.getValue()
                    fragmentPositionLivaDataGetValue = fragmentPositionLivaData.getValue();
                }


                    // read ViewDataBinding.safeUnbox(fragment.positionLivaData.getValue())
                    fragmentPositionLivaDataGetValueUnboxLong = ViewDataBinding.safeUnbox(fragmentPositionLivaDataGetValue);
            }
            // The buffered position uses id 6 and feeds the secondary progress. A null value
            // likewise becomes 0.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (fragment != null) {
                        // read fragment.bufferedPositionLiveData
                        fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                    }
                updateLiveDataRegistration(6, fragmentBufferedPositionLiveData);


                if (fragmentBufferedPositionLiveData != null) {
                    // read fragment.bufferedPositionLiveData.getValue()
                    fragmentBufferedPositionLiveDataGetValue = fragmentBufferedPositionLiveData.getValue();
                }


                    // read ViewDataBinding.safeUnbox(fragment.bufferedPositionLiveData.getValue())
                    fragmentBufferedPositionLiveDataGetValueUnboxLong = ViewDataBinding.safeUnbox(fragmentBufferedPositionLiveDataGetValue);
            }
            // The current position label uses id 7 and is passed to the position text view as is,
            // including null.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (fragment != null) {
                        // read fragment.currentPositionLabel
                        fragmentCurrentPositionLabel = fragment.getCurrentPositionLabel();
                    }
                updateLiveDataRegistration(7, fragmentCurrentPositionLabel);


                if (fragmentCurrentPositionLabel != null) {
                    // read fragment.currentPositionLabel.getValue()
                    fragmentCurrentPositionLabelGetValue = fragmentCurrentPositionLabel.getValue();
                }
            }
            // 0x705 groups tvProgram (0x1), tvChannel (0x4) and durationLabel (0x100) with the
            // refresh and fragment bits, because the info line combines all three. Title and
            // description are read here too, since their setter mask 0x601 is a subset of this
            // one.
            if ((dirtyFlags & 0x705L) != 0) {


                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                        // read fragment.durationLabel
                        fragmentDurationLabel = fragment.getDurationLabel();
                    }
                // This registration, and those for ids 0 and 2 below, run even when the fragment
                // or model is null, which unregisters the previous observers.
                updateLiveDataRegistration(8, fragmentDurationLabel);

                    if (fragmentModel != null) {
                        // read fragment.model.tvProgram
                        fragmentModelTvProgram = fragmentModel.getTvProgram();
                        // read fragment.model.tvChannel
                        fragmentModelTvChannel = fragmentModel.getTvChannel();
                    }
                updateLiveDataRegistration(0, fragmentModelTvProgram);
                updateLiveDataRegistration(2, fragmentModelTvChannel);


                if (fragmentDurationLabel != null) {
                    // read fragment.durationLabel.getValue()
                    fragmentDurationLabelGetValue = fragmentDurationLabel.getValue();
                }
                if (fragmentModelTvProgram != null) {
                    // read fragment.model.tvProgram.getValue()
                    FragmentModelTvProgramLast = fragmentModelTvProgram.getValue();
                }
                if (fragmentModelTvChannel != null) {
                    // read fragment.model.tvChannel.getValue()
                    FragmentModelTvChannelGetValue = fragmentModelTvChannel.getValue();
                }


                // Without a current program, the time label, title and description stay null, and
                // title and description are then set to null.
                if (FragmentModelTvProgramLast != null) {
                    // read fragment.model.tvProgram.getValue().getTimeLabel(getRoot().getContext(), true)
                    fragmentModelTvProgramLastGetTimeLabel = FragmentModelTvProgramLast.getTimeLabel(getRoot().getContext(), true);
                    // read fragment.model.tvProgram.getValue().title
                    fragmentModelTvProgramTitle = FragmentModelTvProgramLast.getTitle();
                    // read fragment.model.tvProgram.getValue().description
                    fragmentModelTvProgramDescription = FragmentModelTvProgramLast.getDescription();
                }
                // The channel title stays null when the channel LiveData or its value is missing.
                if (FragmentModelTvChannelGetValue != null) {
                    // read fragment.model.tvChannel.getValue().getTitle()
                    fragmentModelTvChannelGetValueGetTitle = FragmentModelTvChannelGetValue.getTitle();
                }


                    // read java.lang.String.format("%s • %s • %s", fragment.model.tvChannel.getValue().getTitle(), fragment.durationLabel.getValue(), @string/aired, fragment.model.tvProgram.getValue().getTimeLabel(getRoot().getContext(), true))
                    java8LangStringFormatInfoResourcesGetStringRStringAiredFragmentModelTvProgramLastGetTimeLabelInfoContextTrueFragmentModelTvChannelGetValueGetTitleFragmentDurationLabelGetValue = java.lang.String.format("%s • %s • %s", fragmentModelTvChannelGetValueGetTitle, fragmentDurationLabelGetValue, info.getResources().getString(R.string.aired, fragmentModelTvProgramLastGetTimeLabel));
            }
        }
        // The listeners are attached only on a full refresh: cc uses id 5 (subtitles), ff uses 3,
        // playPause uses 2, rev uses 1 and settings uses 4.
        if ((dirtyFlags & 0x400L) != 0) {

            this.cc.setOnClickListener(mCallback164);
            this.ff.setOnClickListener(mCallback162);
            this.playPause.setOnClickListener(mCallback161);
            this.rev.setOnClickListener(mCallback160);
            this.settings.setOnClickListener(mCallback163);
        }
        // This runs only when tvProgram, the fragment or a full refresh changed. The values come
        // from the 0x705 block, which always runs in those cases.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentModelTvProgramDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelTvProgramTitle);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentTotalDurationLabelGetValue);
        }
        // Example: channel "News", duration label "45 min" and aired text A give "News • 45 min •
        // A". String.format prints any null part as "null".
        if ((dirtyFlags & 0x705L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, java8LangStringFormatInfoResourcesGetStringRStringAiredFragmentModelTvProgramLastGetTimeLabelInfoContextTrueFragmentModelTvChannelGetValueGetTitleFragmentDurationLabelGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, playPauseAndroidxAppcompatResourcesGetDrawablePlayPausePlayPausePauseIcRevIcPlayArrow, null);
        }
        // The (int) cast keeps only the low 32 bits, so a long above Integer.MAX_VALUE wraps
        // around: 2147483648 becomes -2147483648.
        if ((dirtyFlags & 0x602L) != 0) {

            this.playbackProgress.setMax((int) fragmentDurationLiveDataGetValueUnboxLong);
        }
        // Position sets the primary progress and buffered position sets the secondary progress.
        // Both use the same int cast and scale as the max.
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, (int) fragmentPositionLivaDataGetValueUnboxLong);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.playbackProgress.setSecondaryProgress((int) fragmentBufferedPositionLiveDataGetValueUnboxLong);
        }
        // The position text is updated on its own mask. It is not derived from the numeric
        // position, so the two can differ until both LiveData have emitted.
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentCurrentPositionLabelGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment fragment = mFragment;



        // The fragment was copied into a local once, so the null check and the call in each case
        // see the same object. Any click made while no fragment is set does nothing.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.rev();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.togglePlayPause();
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.ff();
                }
                break;
            }
            case 4: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.settings();
                }
                break;
            }
            case 5: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // The cc button's listener uses source id 5, so its clicks end up here.
                    fragment.subtitles();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.tvProgram
        flag 1 (0x2L): fragment.durationLiveData
        flag 2 (0x4L): fragment.model.tvChannel
        flag 3 (0x8L): fragment.totalDurationLabel
        flag 4 (0x10L): fragment.isPlayingLiveData
        flag 5 (0x20L): fragment.positionLivaData
        flag 6 (0x40L): fragment.bufferedPositionLiveData
        flag 7 (0x80L): fragment.currentPositionLabel
        flag 8 (0x100L): fragment.durationLabel
        flag 9 (0x200L): fragment
        flag 10 (0x400L): null
        flag 11 (0x800L): fragmentIsPlayingLiveDataGetValueUnboxBoolean ? @drawable/ic_pause : @drawable/ic_play_arrow
        flag 12 (0x1000L): fragmentIsPlayingLiveDataGetValueUnboxBoolean ? @drawable/ic_pause : @drawable/ic_play_arrow
    flag mapping end*/
}
