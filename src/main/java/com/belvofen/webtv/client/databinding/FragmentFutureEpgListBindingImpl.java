/*
 * Binds the EPG list screen to a SimpleEpgFragment and its SimpleEpgViewModel. The selected
 * channel fills the logo, name, number, tags and player. The selected program fills the title,
 * time label, description, a currently-playing label and a progress bar. An empty program list
 * shows an empty message and a button that moves focus to the channel grid. setFragment and each
 * observed LiveData only set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, re-reads only the values whose bits are set,
 * re-registers the LiveData it reads, and updates the views and then the two included bindings.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureEpgListBindingImpl extends FragmentFutureEpgListBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 24 slots. Slots 0 to 14 are the root and the views the bindings write to, 15
        // and 16 are the included clock and footer, and 17 to 23 are views found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The footer is included directly under the root (slot 0).
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_tv_guide_footer"},
            new int[] {16},
            new int[] {R.layout.view_ellas_tv_guide_footer});
        // The clock is included inside the info panel, which is slot 2.
        sIncludes.setIncludes(2, 
            new String[] {"view_ellas_clock"},
            new int[] {15},
            new int[] {R.layout.view_ellas_clock});
        sViewsWithIds = new android.util.SparseIntArray();
        // None of these views is written by executeBindings. Slots 17 to 23 are only handed to the
        // superclass fields, and the channels grid is later used as the focus target of the
        // button.
        sViewsWithIds.put(R.id.barrier, 17);
        sViewsWithIds.put(R.id.arrowUpChannels, 18);
        sViewsWithIds.put(R.id.channels, 19);
        sViewsWithIds.put(R.id.arrowDownChannels, 20);
        sViewsWithIds.put(R.id.dates, 21);
        sViewsWithIds.put(R.id.datesList, 22);
        sViewsWithIds.put(R.id.arrowDownPrograms, 23);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.FocusKeeper mboundView0;
    /**
     * The progress bar in slot 8 is shown only when the selected program is current, and its value
     * comes from the progress LiveData.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback37;

    public FragmentFutureEpgListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments must follow the superclass's field order, so each slot index has to match its
     * field. For example, bindings[20] is arrowDownChannels, bindings[1] is player and
     * bindings[15] is the clock binding.
     */
    private FragmentFutureEpgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are six observed local fields: four LiveData slots (0, 2, 3, 5) and the clock and
        // footer bindings (1, 4). These match the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.leanback.widget.VerticalGridView) bindings[19]
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[15]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (androidx.leanback.widget.HorizontalGridView) bindings[22]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[13]
            , (com.belvofen.webtv.client.databinding.ViewEllasTvGuideFooterBinding) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.belvofen.webtv.client.PlayerView) bindings[1]
            , (androidx.leanback.widget.VerticalGridView) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            );
        // Tags on the views that bindings write to are cleared once captured.
        this.channelLogo.setTag(null);
        this.channelName.setTag(null);
        this.channelNumber.setTag(null);
        // Registering the included bindings as contained routes their rebind requests through this
        // binding.
        setContainedBinding(this.clock);
        this.currentProgramDescription.setTag(null);
        this.currentProgramTime.setTag(null);
        this.currentProgramTitle.setTag(null);
        this.currentlyPlaying.setTag(null);
        this.emptyView.setTag(null);
        setContainedBinding(this.footer);
        this.goToChannels.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.player.setTag(null);
        this.programs.setTag(null);
        this.tags.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask tested in executeBindings (for example, 0xc8 is
                // 0x80, 0x40 and 0x08 combined), so after this assignment every block reruns,
                // including attaching the click listener.
                mDirtyFlags = 0x80L;
        }
        clock.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included clock and footer count too, so this stays true until all three have bound.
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
        // Only variable id 9 sets the fragment; any other id is rejected with false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.SimpleEpgFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.SimpleEpgFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x40 is in every mask except the bare 0x80 one. A new fragment therefore
            // re-reads the progress, programs, selected program and selected channel, and
            // reapplies the player's lifecycle owner.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their LiveData follow the same lifecycle.
        clock.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps slot n to dirty bit 1 << n. For example, slot 3, the selected program,
        // sets 0x8. Unknown slots report no change.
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
        // Only fieldId 0, a change of the whole value, marks the bit. Any other id returns false,
        // so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The 0x2 bit keeps hasPendingBindings true. The clock's own views are refreshed by
     * executeBindingsOn(clock) at the end of each pass.
     */
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is matched by the 0xc4 block, which recomputes the empty message, button visibility
     * and grid focusability.
     */
    private boolean onChangeFragmentModelPrograms(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>> FragmentModelPrograms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is matched by the 0xc8 block, which refreshes the program texts and the
     * current-program indicators.
     */
    private boolean onChangeFragmentModelSelectedProgram(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> FragmentModelSelectedProgram, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, like the clock's bit, only marks pending work; the footer is refreshed by
     * executeBindingsOn(footer).
     */
    private boolean onChangeFooter(com.belvofen.webtv.client.databinding.ViewEllasTvGuideFooterBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is matched by the 0xe0 block, which refreshes the logo, name, number, tags and
     * player channel.
     */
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
        // Flags are copied and cleared inside the lock, so a change that arrives during the pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local below starts at null, 0 or false, and that default is what the views receive
        // when the fragment, model or LiveData value is missing.
        com.belvofen.webtv.client.future.ui.fragment.SimpleEpgFragment fragment = mFragment;
        int fragmentSelectedProgramProgressGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.Float> fragmentSelectedProgramProgress = null;
        com.belvofen.webtv.client.future.ui.viewmodel.SimpleEpgViewModel fragmentModel = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>> fragmentModelPrograms = null;
        java.util.List<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> fragmentModelProgramsGetValue = null;
        boolean fragmentModelProgramsIsEmpty = false;
        int fragmentModelProgramsEmptyViewVISIBLEViewINVISIBLE = 0;
        boolean fragmentModelProgramsFocusable = false;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> fragmentModelSelectedProgram = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram fragmentModelSelectedProgramGetValue = null;
        java.lang.String fragmentModelSelectedProgramTitle = null;
        java.lang.String fragmentModelSelectedProgramDescription = null;
        java.lang.String fragmentModelSelectedProgramTimeLabel = null;
        boolean fragmentModelSelectedProgramIsCurrent = false;
        int fragmentModelSelectedProgramCurrentViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> fragmentModelSelectedChannel = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel fragmentModelSelectedChannelGetValue = null;
        java.lang.String fragmentModelSelectedChannelTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture fragmentModelSelectedChannelPoster = null;
        java.lang.String fragmentModelSelectedChannelTags = null;
        java.lang.String fragmentModelSelectedChannelId = null;
        int fragmentModelSelectedChannelNumber = 0;
        java.lang.String channelPosterPath = null;
        java.lang.String channelNumberJavaLangString = null;

        // 0xed is 0xc1 combined with 0xec, so this block is entered only when at least one value
        // below needs re-reading.
        if ((dirtyFlags & 0xedL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (fragment != null) {
                        // read fragment.getSelectedProgramProgress()
                        fragmentSelectedProgramProgress = fragment.getSelectedProgramProgress();
                    }
                    // Registration runs even when the LiveData is null, which clears whatever was
                    // observed in slot 0 before.
                    updateLiveDataRegistration(0, fragmentSelectedProgramProgress);

                    // read (int) (androidx.databinding.ViewDataBinding.safeUnbox(fragment.getSelectedProgramProgress().getValue()) * 100)
                    fragmentSelectedProgramProgressGetValueInt = (int) (androidx.databinding.ViewDataBinding.safeUnbox(fragmentSelectedProgramProgress != null ? fragmentSelectedProgramProgress.getValue() : null) * 100.0F);
            }
            // 0xec is 0xc4, 0xc8 and 0xe0 combined. The model is fetched once here and shared by
            // those three blocks.
            if ((dirtyFlags & 0xecL) != 0) {

                    if (fragment != null) {
                        // read fragment.getModel()
                        fragmentModel = fragment.getModel();
                    }

                if ((dirtyFlags & 0xc4L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.getModel().getPrograms()
                        fragmentModelPrograms = fragmentModel.getPrograms();
                    }
                    updateLiveDataRegistration(2, fragmentModelPrograms);

                    if (fragmentModelPrograms != null) {
                        // read fragment.getModel().getPrograms().getValue()
                        fragmentModelProgramsGetValue = fragmentModelPrograms.getValue();
                    }
                    // A null list leaves isEmpty false, so a missing list hides the empty message
                    // and keeps the program grid focusable.
                    if (fragmentModelProgramsGetValue != null) {
                        // read fragment.getModel().getPrograms().getValue().isEmpty()
                        fragmentModelProgramsIsEmpty = fragmentModelProgramsGetValue.isEmpty();
                    }
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(fragmentModelProgramsIsEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                    // the program list can only take focus when it has entries
                    fragmentModelProgramsFocusable = !fragmentModelProgramsIsEmpty;
                    // read fragment.getModel().getPrograms().getValue().isEmpty() ? View.VISIBLE : View.INVISIBLE
                    fragmentModelProgramsEmptyViewVISIBLEViewINVISIBLE = ((fragmentModelProgramsIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.getModel().getSelectedProgram()
                        fragmentModelSelectedProgram = fragmentModel.getSelectedProgram();
                    }
                    updateLiveDataRegistration(3, fragmentModelSelectedProgram);

                    if (fragmentModelSelectedProgram != null) {
                        // read fragment.getModel().getSelectedProgram().getValue()
                        fragmentModelSelectedProgramGetValue = fragmentModelSelectedProgram.getValue();
                    }

                    // With no selected program, the title and description stay null and isCurrent
                    // stays false, so the texts clear and the current-program indicators hide.
                    if (fragmentModelSelectedProgramGetValue != null) {
                        // read fragment.getModel().getSelectedProgram().getValue().getTitle()
                        fragmentModelSelectedProgramTitle = fragmentModelSelectedProgramGetValue.getTitle();
                        // read fragment.getModel().getSelectedProgram().getValue().getDescription()
                        fragmentModelSelectedProgramDescription = fragmentModelSelectedProgramGetValue.getDescription();
                        // read fragment.getModel().getSelectedProgram().getValue().isCurrent()
                        fragmentModelSelectedProgramIsCurrent = fragmentModelSelectedProgramGetValue.isCurrent();
                    }


                    if((dirtyFlags & 0xc8L) != 0) {
                        if(fragmentModelSelectedProgramIsCurrent) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read fragment.getModel().getSelectedProgram().getValue().getTimeLabel(getRoot().getContext(), false)
                    fragmentModelSelectedProgramTimeLabel = (fragmentModelSelectedProgramGetValue != null ? fragmentModelSelectedProgramGetValue.getTimeLabel(getRoot().getContext(), false) : null);
                    // read fragment.getModel().getSelectedProgram().getValue().isCurrent() ? View.VISIBLE : View.INVISIBLE
                    fragmentModelSelectedProgramCurrentViewVISIBLEViewINVISIBLE = ((fragmentModelSelectedProgramIsCurrent) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.getModel().getSelectedChannel()
                        fragmentModelSelectedChannel = fragmentModel.getSelectedChannel();
                    }
                    updateLiveDataRegistration(5, fragmentModelSelectedChannel);

                    if (fragmentModelSelectedChannel != null) {
                        // read fragment.getModel().getSelectedChannel().getValue()
                        fragmentModelSelectedChannelGetValue = fragmentModelSelectedChannel.getValue();
                    }


                    // With no channel selected, the number stays 0, so the number label reads "0."
                    // rather than going blank.
                    if (fragmentModelSelectedChannelGetValue != null) {
                        // read fragment.getModel().getSelectedChannel().getValue().getTitle()
                        fragmentModelSelectedChannelTitle = fragmentModelSelectedChannelGetValue.getTitle();
                        // read fragment.getModel().getSelectedChannel().getValue().getPoster()
                        fragmentModelSelectedChannelPoster = fragmentModelSelectedChannelGetValue.getPoster();
                        // read fragment.getModel().getSelectedChannel().getValue().tags()
                        fragmentModelSelectedChannelTags = fragmentModelSelectedChannelGetValue.tags();
                        // read fragment.getModel().getSelectedChannel().getValue().getId()
                        fragmentModelSelectedChannelId = fragmentModelSelectedChannelGetValue.getId();
                        // read fragment.getModel().getSelectedChannel().getValue().getNumber()
                        fragmentModelSelectedChannelNumber = fragmentModelSelectedChannelGetValue.getNumber();
                    }



                    // A channel without a poster leaves the path null.
                    if (fragmentModelSelectedChannelPoster != null) {
                        // read fragment.getModel().getSelectedChannel().getValue().getPoster().getPath()
                        channelPosterPath = fragmentModelSelectedChannelPoster.getPath();
                    }

                    // read String.format("%d.", fragment.getModel().getSelectedChannel().getValue().getNumber())
                    channelNumberJavaLangString = java.lang.String.format("%d.", fragmentModelSelectedChannelNumber);
                }
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // setIcon receives the tv_placeholder_card drawable along with the path, which is null
            // when the channel or its poster is missing.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.channelLogo, channelPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.channelLogo.getContext(), R.drawable.tv_placeholder_card));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, fragmentModelSelectedChannelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelNumber, channelNumberJavaLangString);
            // The player receives the channel id directly, which is null when no channel is
            // selected.
            this.player.setChannelId(fragmentModelSelectedChannelId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tags, fragmentModelSelectedChannelTags);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentProgramDescription, fragmentModelSelectedProgramDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentProgramTime, fragmentModelSelectedProgramTimeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentProgramTitle, fragmentModelSelectedProgramTitle);
            this.currentlyPlaying.setVisibility(fragmentModelSelectedProgramCurrentViewVISIBLEViewINVISIBLE);
            // The progress bar shares the currently-playing visibility, while its value is set
            // separately in the 0xc1 block below.
            this.mboundView8.setVisibility(fragmentModelSelectedProgramCurrentViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.emptyView.setVisibility(fragmentModelProgramsEmptyViewVISIBLEViewINVISIBLE);
            this.goToChannels.setVisibility(fragmentModelProgramsEmptyViewVISIBLEViewINVISIBLE);
            // The button and the empty message share one visibility value.
            this.programs.setFocusable(fragmentModelProgramsFocusable);
        }
        // The listener is attached only on an 0x80 pass, because mCallback37 is created once and
        // never changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.goToChannels.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The value was computed in the 0xc1 read block above, so the progress bar is updated
            // only when the progress or the fragment changed.
            this.mboundView8.setProgress(fragmentSelectedProgramProgressGetValueInt);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The fragment itself is the player's lifecycle owner. The 0xc0 mask reapplies it on
            // setup or when the fragment changes, including to null.
            this.player.setLifecycleOwner(fragment);
        }
        // The included bindings run last in the same pass, so the clock and footer update together
        // with this layout.
        executeBindingsOn(clock);
        executeBindingsOn(footer);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every click delivered here moves focus to the channel grid. sourceId is not checked
        // because mCallback37 is the only listener created.
        if (this.channels != null) {
            this.channels.requestFocus();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.getSelectedProgramProgress()
        flag 1 (0x2L): clock
        flag 2 (0x4L): fragment.getModel().getPrograms()
        flag 3 (0x8L): fragment.getModel().getSelectedProgram()
        flag 4 (0x10L): footer
        flag 5 (0x20L): fragment.getModel().getSelectedChannel()
        flag 6 (0x40L): fragment
        flag 7 (0x80L): null
        flag 8 (0x100L): fragment.getModel().getSelectedProgram().getValue().isCurrent() is false
        flag 9 (0x200L): fragment.getModel().getSelectedProgram().getValue().isCurrent() is true
        flag 10 (0x400L): fragment.getModel().getPrograms().getValue().isEmpty() is false
        flag 11 (0x800L): fragment.getModel().getPrograms().getValue().isEmpty() is true
    flag mapping end*/
}
