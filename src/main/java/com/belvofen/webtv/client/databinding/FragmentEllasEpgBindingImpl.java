/*
 * Binds an EPGFragment and its EpgViewModel to the views of a guide screen. It maps the inflated
 * layout into 23 view slots, watches four LiveData sources (selected-program progress, program
 * list, selected program, selected channel) and two included layouts, and records each change as a
 * bit in mDirtyFlags. executeBindings later takes and clears those bits, reads only the values
 * whose bits are set, and writes them into texts, visibilities, the progress indicator, the player
 * and the channel logo. Setting the fragment or calling invalidateAll marks everything affected,
 * and each change path ends in requestRebind so that a pass is scheduled.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment;
import com.belvofen.webtv.client.ellas.viewmodel.tv.EpgViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

import java.util.List;

/**
 * Implementing the OnClickListener.Listener callback lets the single listener mCallback1 forward
 * clicks into _internalCallbackOnClick.
 */
public class FragmentEllasEpgBindingImpl extends FragmentEllasEpgBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings which slots of the 23-slot array hold included layouts: slot 0, the root,
     * includes the footer layout at slot 16, and slot 2 includes the clock layout at slot 15.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to the fixed slots 17 to 22 so mapBindings can store those views where the
     * superclass constructor call expects them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_tv_guide_footer"},
            new int[] {16},
            new int[] {com.belvofen.webtv.client.R.layout.view_ellas_tv_guide_footer});
        sIncludes.setIncludes(2, 
            new String[] {"view_ellas_clock"},
            new int[] {15},
            new int[] {com.belvofen.webtv.client.R.layout.view_ellas_clock});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.arrowUpChannels, 17);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.channels, 18);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.arrowDownChannels, 19);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.dates, 20);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.datesList, 21);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.arrowDownPrograms, 22);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.FocusKeeper mboundView0;
    /**
     * Progress indicator with no public field. Its visibility follows whether the selected program
     * is current, and its progress comes from the fragment's selectedProgramProgress.
     */
    @NonNull
    private final com.google.android.material.progressindicator.LinearProgressIndicator mboundView8;
    /**
     * Created once in the constructor with source id 1. It is attached to goToChannels only during
     * a pass that carries the 0x80 bit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits of pending changes: 0x1 progress LiveData, 0x2 clock, 0x4 program list, 0x8 selected
     * program, 0x10 footer, 0x20 selected channel, 0x40 fragment variable, 0x80 full invalidation.
     * Every read and write happens under the lock on this. The starting value -1 is replaced by
     * 0x80 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 23-element array using sIncludes and sViewsWithIds. The
     * private constructor then picks views out of that array by slot index.
     */
    public FragmentEllasEpgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentEllasEpgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable fields, matching ids 0 to 5 in onFieldChange.
        // Each cast assumes its slot holds exactly the view type named, so slot indices and types
        // must stay in step with the layout.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.leanback.widget.VerticalGridView) bindings[18]
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[15]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (androidx.leanback.widget.HorizontalGridView) bindings[21]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[13]
            , (com.belvofen.webtv.client.databinding.ViewEllasTvGuideFooterBinding) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.belvofen.webtv.client.PlayerView) bindings[1]
            , (androidx.leanback.widget.VerticalGridView) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            );
        // Clears the tags that marked these views in the layout so mapBindings could find them.
        this.channelLogo.setTag(null);
        this.channelName.setTag(null);
        this.channelNumber.setTag(null);
        // Makes the included clock binding a child of this one; footer gets the same below. Both
        // are also invalidated, checked for pending work and given the lifecycle owner together
        // with this binding.
        setContainedBinding(this.clock);
        this.currentProgramDescription.setTag(null);
        this.currentProgramTime.setTag(null);
        this.currentProgramTitle.setTag(null);
        this.currentlyPlaying.setTag(null);
        this.emptyView.setTag(null);
        setContainedBinding(this.footer);
        this.goToChannels.setTag(null);
        this.info.setTag(null);
        // The root view and the progress indicator are kept here because the superclass exposes no
        // field for them.
        this.mboundView0 = (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[8];
        this.mboundView8.setTag(null);
        this.player.setTag(null);
        this.programs.setTag(null);
        this.tags.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Forces the first full pass; without it nothing is written to the views until a LiveData
        // or the fragment changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x80, so
                // this one bit makes a pass recompute every value and the pending bits it
                // overwrites are not needed.
                mDirtyFlags = 0x80L;
        }
        // Included bindings keep their own dirty flags, so they have to be invalidated separately.
        clock.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; the included bindings are asked after it is
        // released, and any one with work makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clock.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted and routed through setFragment. Any other id returns
        // false and leaves state untouched, and an object of the wrong type for id 9 fails at the
        // cast.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment Fragment) {
        // A null fragment is allowed: the next pass then shows null texts, zero progress and a
        // hidden empty view.
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x40 appears in every derived-value mask, so a new fragment causes all
            // fragment-based values to be read again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner to both included bindings lets their LiveData observations use the
        // same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        clock.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notice by local field id to the handler that sets the matching dirty
        // bit. Ids 0, 2, 3 and 5 are the LiveData registered in executeBindings, 1 and 4 are the
        // included bindings, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentSelectedProgramProgress((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 2 :
                return onChangeFragmentModelPrograms((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>>) object, fieldId);
            case 3 :
                return onChangeFragmentModelSelectedProgram((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>) object, fieldId);
            case 4 :
                return onChangeFooter((com.belvofen.webtv.client.databinding.ViewEllasTvGuideFooterBinding) object, fieldId);
            case 5 :
                return onChangeFragmentModelSelectedChannel((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentSelectedProgramProgress(androidx.lifecycle.LiveData<java.lang.Float> FragmentSelectedProgramProgress, int fieldId) {
        // Only fieldId 0, the whole-object change, sets the bit and reports true; other field ids
        // are ignored. The five handlers below follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelPrograms(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>> FragmentModelPrograms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSelectedProgram(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> FragmentModelSelectedProgram, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(com.belvofen.webtv.client.databinding.ViewEllasTvGuideFooterBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSelectedChannel(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> FragmentModelSelectedChannel, int fieldId) {
        if (fieldId == 0) {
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
        // Copying and clearing under the lock means a change arriving while views are updated sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Float> fragmentSelectedProgramProgress = null;
        Float fragmentSelectedProgramProgressGetValue = null;
        String channelTitle = null;
        Picture channelPoster = null;
        boolean modelProgramsGetValueIsEmpty = false;
        String stringFormatModelSelectedChannelNumberD = null;
        String channelTags = null;
        String channelPath = null;
        TvChannelProgram modelSelectedProgramValue = null;
        MutableLiveData<TvChannelProgram> modelSelectedProgram = null;
        int channelNumber = 0;
        int progressInt100 = 0;
        boolean modelSelectedProgramValueIsCurrent = false;
        String currentProgramDescription = null;
        EPGFragment fragment = mFragment;
        EpgViewModel fragmentModel = null;
        MutableLiveData<List<TvChannelProgram>> modelPrograms = null;
        int emptyViewVISIBLEEmptyViewINVISIBLE = 0;
        TvChannel modelSelectedChannelValue = null;
        String channelId = null;
        boolean modelProgramsGetValueIsNotEmpty = false;
        MutableLiveData<TvChannel> modelSelectedChannel = null;
        List<TvChannelProgram> modelProgramsGetValue = null;
        String modelSelectedProgramValueGetTitle = null;
        String currentProgramTime = null;
        int currentlyPlayingProgressBarVISIBLECurrentlyPlayingProgressBarINVISIBLE = 0;

        // 0xed is every tracked bit except clock (0x2) and footer (0x10). Those two only need
        // executeBindingsOn at the end, so no value has to be read for them.
        if ((dirtyFlags & 0xedL) != 0) {

                // Progress is read again on full invalidation, a new fragment or a progress change
                // (0x80, 0x40, 0x1).
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (fragment != null) {
                            // read fragment.selectedProgramProgress
                            fragmentSelectedProgramProgress = fragment.getSelectedProgramProgress();
                        }
                        // Re-registers local field 0 against the current LiveData, null included,
                        // so later changes reach onFieldChange and a replaced LiveData is no
                        // longer observed.
                        updateLiveDataRegistration(0, fragmentSelectedProgramProgress);

                        // A missing LiveData or value leaves the Float null. safeUnbox turns null
                        // into 0, and the product is truncated toward zero, so 0.375 becomes 37
                        // and null becomes 0.
                        if (fragmentSelectedProgramProgress != null) {
                            // read fragment.selectedProgramProgress.getValue()
                            fragmentSelectedProgramProgressGetValue = fragmentSelectedProgramProgress.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.selectedProgramProgress.getValue()) * 100
                        progressInt100 = (int) (androidx.databinding.ViewDataBinding.safeUnbox(fragmentSelectedProgramProgressGetValue) * 100.0F);
                }
                // 0xec covers the three model-based groups below (0x4, 0x8, 0x20) plus 0x40 and
                // 0x80, so the model is fetched only when one of them needs it.
                if ((dirtyFlags & 0xecL) != 0) {

                        if (fragment != null) {
                            // read fragment.model
                            fragmentModel = fragment.getModel();
                        }

                        if ((dirtyFlags & 0xc4L) != 0) {

                                if (fragmentModel != null) {
                                    // read fragment.model.programs
                                    modelPrograms = fragmentModel.getPrograms();
                                }
                                updateLiveDataRegistration(2, modelPrograms);

                                if (modelPrograms != null) {
                                    // read fragment.model.programs.getValue()
                                    modelProgramsGetValue = modelPrograms.getValue();
                                }

                                // A null list leaves isEmpty false, so a missing list counts as
                                // non-empty. The empty view and goToChannels then stay invisible,
                                // and the programs grid stays focusable.
                                if (modelProgramsGetValue != null) {
                                    // read fragment.model.programs.getValue().isEmpty()
                                    modelProgramsGetValueIsEmpty = modelProgramsGetValue.isEmpty();
                                }
                                if ((dirtyFlags & 0xc4L) != 0) {
                                    if (modelProgramsGetValueIsEmpty) {
                                            dirtyFlags |= 0x800L;
                                    }
                                    else {
                                            dirtyFlags |= 0x400L;
                                    }
                                }

                                // read !fragment.model.programs.getValue().isEmpty()
                                modelProgramsGetValueIsNotEmpty = !modelProgramsGetValueIsEmpty;
                                // read fragment.model.programs.getValue().isEmpty() ? View.VISIBLE : View.INVISIBLE
                                emptyViewVISIBLEEmptyViewINVISIBLE = (modelProgramsGetValueIsEmpty) ? View.VISIBLE : View.INVISIBLE;
                        }
                        // Title, time label, description and the current flag all come from the
                        // same selected program. With none selected they stay null and false,
                        // which hides the playing marker and the progress indicator.
                        if ((dirtyFlags & 0xc8L) != 0) {

                                if (fragmentModel != null) {
                                    // read fragment.model.selectedProgram
                                    modelSelectedProgram = fragmentModel.getSelectedProgram();
                                }
                                updateLiveDataRegistration(3, modelSelectedProgram);

                                if (modelSelectedProgram != null) {
                                    // read fragment.model.selectedProgram.getValue()
                                    modelSelectedProgramValue = modelSelectedProgram.getValue();
                                }

                                if (modelSelectedProgramValue != null) {
                                    // read modelSelectedProgramValue.title
                                    modelSelectedProgramValueGetTitle = modelSelectedProgramValue.getTitle();
                                    // read modelSelectedProgramValue.isCurrent()
                                    modelSelectedProgramValueIsCurrent = modelSelectedProgramValue.isCurrent();
                                    // read modelSelectedProgramValue.getTimeLabel(root.context, false)
                                    currentProgramTime = modelSelectedProgramValue.getTimeLabel(getRoot().getContext(), false);
                                    // read modelSelectedProgramValue.getDescription()
                                    currentProgramDescription = modelSelectedProgramValue.getDescription();
                                }
                                if ((dirtyFlags & 0xc8L) != 0) {
                                    if (modelSelectedProgramValueIsCurrent) {
                                            dirtyFlags |= 0x200L;
                                    }
                                    else {
                                            dirtyFlags |= 0x100L;
                                    }
                                }

                                // read modelSelectedProgramValueIsCurrent ? View.VISIBLE : View.INVISIBLE
                                currentlyPlayingProgressBarVISIBLECurrentlyPlayingProgressBarINVISIBLE = (modelSelectedProgramValueIsCurrent) ? View.VISIBLE : View.INVISIBLE;
                        }
                        // With no selected channel the texts stay null, the poster path stays null
                        // and the number stays 0.
                        if ((dirtyFlags & 0xe0L) != 0) {

                                if (fragmentModel != null) {
                                    // read fragment.model.selectedChannel
                                    modelSelectedChannel = fragmentModel.getSelectedChannel();
                                }
                                updateLiveDataRegistration(5, modelSelectedChannel);

                                if (modelSelectedChannel != null) {
                                    // read fragment.model.selectedChannel.getValue()
                                    modelSelectedChannelValue = modelSelectedChannel.getValue();
                                }

                                // The channel number is later formatted with "%d.", so 7 becomes
                                // "7." and a missing channel shows "0.".
                                if (modelSelectedChannelValue != null) {
                                    // read modelSelectedChannelValue.title
                                    channelTitle = modelSelectedChannelValue.getTitle();
                                    // read modelSelectedChannelValue.poster
                                    channelPoster = modelSelectedChannelValue.getPoster();
                                    // read modelSelectedChannelValue.tags()
                                    channelTags = modelSelectedChannelValue.tags();
                                    // read modelSelectedChannelValue.id
                                    channelId = modelSelectedChannelValue.getId();
                                    // read modelSelectedChannelValue.number
                                    channelNumber = modelSelectedChannelValue.getNumber();
                                }

                                // Without a poster the path stays null, and setIcon receives that
                                // null path together with the placeholder drawable.
                                if (channelPoster != null) {
                                    // read modelSelectedChannelValue.poster.path
                                    channelPath = channelPoster.getPath();
                                }
                                // read String.format("%d.", modelSelectedChannelValue.number)
                                stringFormatModelSelectedChannelNumberD = java.lang.String.format("%d.", channelNumber);
                        }
                }
        }
        // The writes below use the same masks as the reads above, so a view is touched only when a
        // value it shows may have changed.
        if ((dirtyFlags & 0xe0L) != 0) {

            DataBindingAdapter.setIcon(this.channelLogo, channelPath, AppCompatResources.getDrawable(this.channelLogo.getContext(), R.drawable.tv_placeholder_card));
            TextViewBindingAdapter.setText(this.channelName, channelTitle);
            TextViewBindingAdapter.setText(this.channelNumber, stringFormatModelSelectedChannelNumberD);
            // The player receives the channel id, or null when no channel is selected.
            this.player.setChannelId(channelId);
            TextViewBindingAdapter.setText(this.tags, channelTags);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.currentProgramDescription, currentProgramDescription);
            TextViewBindingAdapter.setText(this.currentProgramTime, currentProgramTime);
            TextViewBindingAdapter.setText(this.currentProgramTitle, modelSelectedProgramValueGetTitle);
            // currentlyPlaying and the progress indicator share one visibility. INVISIBLE rather
            // than GONE keeps their space in the layout when the program is not current.
            this.currentlyPlaying.setVisibility(currentlyPlayingProgressBarVISIBLECurrentlyPlayingProgressBarINVISIBLE);
            this.mboundView8.setVisibility(currentlyPlayingProgressBarVISIBLECurrentlyPlayingProgressBarINVISIBLE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // emptyView and goToChannels appear together only for an empty, non-null list. The
            // grid becomes unfocusable then, so focus cannot move onto an empty list.
            this.emptyView.setVisibility(emptyViewVISIBLEEmptyViewINVISIBLE);
            this.goToChannels.setVisibility(emptyViewVISIBLEEmptyViewINVISIBLE);
            this.programs.setFocusable(modelProgramsGetValueIsNotEmpty);
        }
        // Only a pass carrying 0x80, which invalidateAll sets, attaches the click listener.
        if ((dirtyFlags & 0x80L) != 0) {

            this.goToChannels.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Receives the 0 to 100 integer computed above, for example 37 for a progress of
            // 0.375.
            this.mboundView8.setProgress(progressInt100);
        }
        // 0xc0 means the player's lifecycle owner changes only on a new fragment or a full
        // invalidation.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.player.setLifecycleOwner(fragment);
        }
        // Included bindings run their own pending passes after this binding's views are written.
        executeBindingsOn(clock);
        executeBindingsOn(footer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // move focus to the channel list
        if (channels != null) {
            // sourceId is not checked because mCallback1, with id 1, is the only callback created
            // here. The boolean result of requestFocus is ignored.
            channels.requestFocus();
        }
    }
}
