/*
 * Binds a tutorial playback footer to a TutorialPlaybackFragment. It shows the current tutorial's
 * title and description, the play position, buffered position and total duration, a play or pause
 * icon, and previous and next buttons that appear only when those tutorials exist. setFragment and
 * LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings then reads the
 * fragment's player view and view model, registers observers in slots 0 to 6, and updates only the
 * views whose bits are set. The six button clicks arrive through _internalCallbackOnClick, tagged
 * by source id, and act on the fragment current at click time.
 */
package com.belvofen.webtv.client.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial;
import com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment;
import com.belvofen.webtv.client.ellas.viewmodel.TutorialPlaybackViewModel;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the Listener for all six button callbacks, so each click comes back here carrying the
 * source id its callback was built with.
 */
public class TutorialPlaybackFooterViewBindingImpl extends TutorialPlaybackFooterViewBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null because the layout has no included layouts and no views found only by
     * id, so mapBindings collects just the tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.FocusKeeper focusKeeper;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallbackPlayPause;
    /**
     * Each callback is a separate listener instance that forwards to _internalCallbackOnClick with
     * its own source id; they are built once in the constructor and reused across rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackFastForward;
    @Nullable
    private final android.view.View.OnClickListener mCallbackNext;
    @Nullable
    private final android.view.View.OnClickListener mCallbackPrevious;
    @Nullable
    private final android.view.View.OnClickListener mCallbackSubtitles;
    @Nullable
    private final android.view.View.OnClickListener mCallbackRewind;

    /**
     * mapBindings walks the root and fills a 12-slot array; the private constructor then takes
     * each view from its fixed index.
     */
    public TutorialPlaybackFooterViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TutorialPlaybackFooterViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots this binding can track, matching cases 0 to 6 in
        // onFieldChange and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Clearing each tag removes the layout's binding marker, so the views do not carry it once
        // they are mapped.
        this.cc.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        // The view at index 0 is held here rather than in the base class, and it gets the same tag
        // clearing.
        this.focusKeeper = (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0];
        this.focusKeeper.setTag(null);
        this.next.setTag(null);
        this.playPause.setTag(null);
        this.position.setTag(null);
        this.prev.setTag(null);
        this.progress.setTag(null);
        this.rev.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding object, so the binding can be found again from the
        // root view.
        setRootTag(root);
        // listeners
        mCallbackPlayPause = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        // The source ids choose the case in _internalCallbackOnClick: 1 is previous, 2 rewind, 3
        // play/pause, 4 fast forward, 5 next and 6 subtitles.
        mCallbackFastForward = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallbackNext = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallbackPrevious = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallbackSubtitles = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 6);
        mCallbackRewind = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // This must run last so that the first executeBindings does a full pass, including
        // attaching the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x100 is part of every mask tested in
                // executeBindings, so this one bit is enough to make the next pass recompute every
                // view and attach the listeners.
                mDirtyFlags = 0x100L;
        }
        // Only schedules the bind; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit 0x100, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the fragment; it is the same id setFragment announces. Any other id is
        // rejected by returning false, so the caller knows this binding does not hold it.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment Fragment) {
        // The field is written outside the lock, and only the dirty bit is guarded.
        this.mFragment = Fragment;
        synchronized(this) {
            // Every mask in executeBindings includes 0x80, so a new fragment makes all seven
            // LiveData sources be read again and re-registered against that fragment's player view
            // and model.
            mDirtyFlags |= 0x80L;
        }
        // Tells anything observing this binding's fragment variable that it changed, before the
        // rebind request.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument of updateLiveDataRegistration. For example, slot 4
        // was registered with the current-position LiveData, so its changes arrive here as case 4.
        // Unknown slots return false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelNextTutorial((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial>) object, fieldId);
            case 1 :
                return onChangeFragmentModelPreviousTutorial((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial>) object, fieldId);
            case 2 :
                return onChangeFragmentPlayerViewLiveDataTotalDuration((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 3 :
                return onChangeFragmentPlayerViewLiveDataBufferedPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeFragmentPlayerViewLiveDataCurrentPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 5 :
                return onChangeFragmentModelCurrentTutorial((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial>) object, fieldId);
            case 6 :
                return onChangeFragmentPlayerViewLiveDataPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelNextTutorial(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial> FragmentModelNextTutorial, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true, which requests a rebind. Any
        // other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is picked up by mask 0x1a3, which reads the model, and by mask
                    // 0x181, which sets the next button's visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelPreviousTutorial(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial> FragmentModelPreviousTutorial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls under mask 0x182, which sets both the enabled state and the
                    // visibility of the previous button.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataTotalDuration(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataTotalDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls under mask 0x184, so a duration change rewrites the duration
                    // text and the seek bar's maximum together.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataBufferedPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataBufferedPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 falls under mask 0x188 and touches only the seek bar's secondary
                    // progress.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataCurrentPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataCurrentPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a new position of 65000 ms sets 0x10. The next pass skips every
                    // block except the one under 0x190, which sets the position text from
                    // formatTime(65000) and the seek bar progress to 65000.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentTutorial(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial> FragmentModelCurrentTutorial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 falls under mask 0x1a0, which refreshes the title and description
                    // text together.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentPlayerViewLiveDataPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 falls under mask 0x1c0, which re-reads the playing flag and swaps
                    // the play/pause icon.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A LiveData change that lands during
        // this pass sets a fresh bit and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fragment is read once, so every branch below works from the same fragment even if
        // setFragment runs meanwhile.
        TutorialPlaybackFragment fragment = mFragment;
        java.lang.String title = null;
        java.lang.String description = null;
        // These defaults are used only when their compute block is skipped. Each view write below
        // tests the same mask as the block that computes its value, so a default is never written
        // over a live value.
        java.lang.String fragmentPlayerViewLiveDataCurrentPositionInt = null;
        int fragmentPlayerViewLiveDataBufferedPositionInt = 0;
        java.lang.String fragmentPlayerViewLiveDataTotalDurationInt = null;
        int fragmentPlayerViewLiveDataTotalDurationValueInt = 0;
        int fragmentPlayerViewLiveDataCurrentPositionValueInt = 0;
        Drawable playPauseIcon = null;
        boolean previousTutorialPresent = false;
        int nextVisibility = 0;
        int prevVisibility = 0;

        // 0x1ff is the union of all nine tracked bits.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // 0x1dc covers the four player bits, the fragment bit and the full-refresh bit, so
                // the player view is looked up only when one of those changed.
                if ((dirtyFlags & 0x1dcL) != 0) {
                    PlayerView playerView = null;
                    PlayerView.PlayerLiveData fragmentPlayerViewLiveData = null;

                    // A missing fragment or player view leaves the LiveData references null. The
                    // blocks below then unregister their slots and show zero or empty values.
                    if (fragment != null) {
                        // read fragment.playerView
                        playerView = fragment.getPlayerView();
                    }
                    if (playerView != null) {
                        // read fragment.playerView.liveData
                        fragmentPlayerViewLiveData = playerView.getLiveData();
                    }

                    if ((dirtyFlags & 0x184L) != 0) {
                        LiveData<Long> fragmentPlayerViewLiveDataTotalDuration = null;
                        if (fragmentPlayerViewLiveData != null) {
                            fragmentPlayerViewLiveDataTotalDuration = fragmentPlayerViewLiveData.getTotalDuration();
                        }
                        // Points slot 2 at the current duration LiveData, or clears the slot when
                        // it is null, so the observer follows whichever player view is bound.
                        updateLiveDataRegistration(2, fragmentPlayerViewLiveDataTotalDuration);
                        // safeUnbox turns a null value into 0, so a duration that is not yet known
                        // shows as 0 rather than throwing.
                        long totalDurationValue = ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataTotalDuration != null ? fragmentPlayerViewLiveDataTotalDuration.getValue() : null);
                        if (fragment != null) {
                            // Without a fragment the duration text stays null, because the
                            // formatting comes from the fragment.
                            fragmentPlayerViewLiveDataTotalDurationInt = fragment.formatTime(totalDurationValue);
                        }
                        // The cast keeps the low 32 bits, so the seek bar scale holds for
                        // millisecond values up to Integer.MAX_VALUE, about 24.8 days.
                        fragmentPlayerViewLiveDataTotalDurationValueInt = (int) totalDurationValue;
                    }
                    if ((dirtyFlags & 0x188L) != 0) {
                        LiveData<Long> fragmentPlayerViewLiveDataBufferedPosition = null;
                        if (fragmentPlayerViewLiveData != null) {
                            fragmentPlayerViewLiveDataBufferedPosition = fragmentPlayerViewLiveData.getBufferedPosition();
                        }
                        updateLiveDataRegistration(3, fragmentPlayerViewLiveDataBufferedPosition);
                        // The buffered position is unboxed and narrowed the same way, and is used
                        // only as the seek bar's secondary progress.
                        fragmentPlayerViewLiveDataBufferedPositionInt = (int) ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataBufferedPosition != null ? fragmentPlayerViewLiveDataBufferedPosition.getValue() : null);
                    }
                    if ((dirtyFlags & 0x190L) != 0) {
                        LiveData<Long> fragmentPlayerViewLiveDataCurrentPosition = null;
                        if (fragmentPlayerViewLiveData != null) {
                            fragmentPlayerViewLiveDataCurrentPosition = fragmentPlayerViewLiveData.getCurrentPosition();
                        }
                        updateLiveDataRegistration(4, fragmentPlayerViewLiveDataCurrentPosition);
                        // Both the position text and the seek bar progress come from this one
                        // unboxed value, so the two always agree.
                        long currentPositionValue = ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataCurrentPosition != null ? fragmentPlayerViewLiveDataCurrentPosition.getValue() : null);
                        if (fragment != null) {
                            fragmentPlayerViewLiveDataCurrentPositionInt = fragment.formatTime(currentPositionValue);
                        }
                        fragmentPlayerViewLiveDataCurrentPositionValueInt = (int) currentPositionValue;
                    }
                    if ((dirtyFlags & 0x1c0L) != 0) {
                        LiveData<Boolean> fragmentPlayerViewLiveDataPlaying = null;
                        if (fragmentPlayerViewLiveData != null) {
                            fragmentPlayerViewLiveDataPlaying = fragmentPlayerViewLiveData.isPlaying();
                        }
                        updateLiveDataRegistration(6, fragmentPlayerViewLiveDataPlaying);
                        boolean playingValue = ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataPlaying != null ? fragmentPlayerViewLiveDataPlaying.getValue() : null);
                        dirtyFlags |= playingValue ? 0x400L : 0x200L;
                        Context context = playPause.getContext();
                        // When playing is true, the button shows the pause icon, the action a
                        // press would take. A null playing value unboxes to false and shows play.
                        // The drawable is loaded through the button's own context.
                        playPauseIcon = AppCompatResources.getDrawable(context, playingValue ? R.drawable.lb_ic_pause : R.drawable.lb_ic_play);
                    }
                }
                // 0x1a3 covers the three model bits, the fragment bit and the full-refresh bit, so
                // the model is fetched only when one of those changed.
                if ((dirtyFlags & 0x1a3L) != 0) {
                    TutorialPlaybackViewModel model = null;

                    if (fragment != null) {
                        // read fragment.model
                        model = fragment.getModel();
                    }

                    if ((dirtyFlags & 0x181L) != 0) {
                        LiveData<Tutorial> fragmentModelNextTutorial = null;
                        if (model != null) {
                            fragmentModelNextTutorial = model.getNextTutorial();
                        }
                        // Registers slot 0 on the model's next-tutorial LiveData, so later changes
                        // come back through onFieldChange case 0.
                        updateLiveDataRegistration(0, fragmentModelNextTutorial);
                        // The button counts as present only when both the LiveData and its value
                        // are non-null; otherwise it is GONE and takes no space in the layout.
                        boolean nextTutorialPresent = (fragmentModelNextTutorial != null ? fragmentModelNextTutorial.getValue() : null) != null;
                        dirtyFlags |= nextTutorialPresent ? 0x1000L : 0x800L;
                        nextVisibility = nextTutorialPresent ? View.VISIBLE : View.GONE;
                    }
                    if ((dirtyFlags & 0x182L) != 0) {
                        LiveData<Tutorial> fragmentModelPreviousTutorial = null;
                        if (model != null) {
                            fragmentModelPreviousTutorial = model.getPreviousTutorial();
                        }
                        updateLiveDataRegistration(1, fragmentModelPreviousTutorial);
                        // The same presence test is kept in a wider-scoped variable because the
                        // previous button also uses it for setEnabled.
                        previousTutorialPresent = (fragmentModelPreviousTutorial != null ? fragmentModelPreviousTutorial.getValue() : null) != null;
                        dirtyFlags |= previousTutorialPresent ? 0x4000L : 0x2000L;
                        prevVisibility = previousTutorialPresent ? View.VISIBLE : View.GONE;
                    }
                    if ((dirtyFlags & 0x1a0L) != 0) {
                        LiveData<Tutorial> fragmentModelCurrentTutorial = null;
                        if (model != null) {
                            fragmentModelCurrentTutorial = model.getCurrentTutorial();
                        }
                        updateLiveDataRegistration(5, fragmentModelCurrentTutorial);
                        // When there is no current tutorial, title and description stay null and
                        // both text views are given null.
                        Tutorial currentTutorial = fragmentModelCurrentTutorial != null ? fragmentModelCurrentTutorial.getValue() : null;
                        if (currentTutorial != null) {
                            description = currentTutorial.getDescription();
                            title = currentTutorial.getTitle();
                        }
                    }
                }
            }
        // Listeners are attached only on the full refresh. A later setFragment does not need them
        // attached again, because each click reads mFragment at the moment it happens.
        if ((dirtyFlags & 0x100L) != 0) {

            this.cc.setOnClickListener(mCallbackSubtitles);
            this.ff.setOnClickListener(mCallbackFastForward);
            this.next.setOnClickListener(mCallbackNext);
            this.playPause.setOnClickListener(mCallbackPlayPause);
            this.prev.setOnClickListener(mCallbackPrevious);
            this.rev.setOnClickListener(mCallbackRewind);
        }
        // Title and description share one mask, so they always refresh together.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentPlayerViewLiveDataTotalDurationInt);
            // The maximum is set before the progress further down. When both change in one pass,
            // the new position is then checked against the new maximum rather than the old one.
            this.progress.setMax(fragmentPlayerViewLiveDataTotalDurationValueInt);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The previous button is disabled as well as hidden when there is no previous
            // tutorial.
            this.prev.setEnabled(previousTutorialPresent);
            this.prev.setVisibility(prevVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The next button only changes visibility; its enabled state is never touched here.
            this.next.setVisibility(nextVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The icon chosen above is handed to the app's setIcon adapter, with null as its last
            // argument.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, playPauseIcon, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentPlayerViewLiveDataCurrentPositionInt);
            // Progress goes through the seek bar binding adapter, using the same narrowed position
            // value as the text beside it.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.progress, fragmentPlayerViewLiveDataCurrentPositionValueInt);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The secondary progress shows the buffered position on the same scale as the primary
            // progress.
            this.progress.setSecondaryProgress(fragmentPlayerViewLiveDataBufferedPositionInt);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id given to each callback in the constructor. An id outside 1 to 6 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;
                // fragment.model.getPreviousTutorial() != null
                boolean fragmentModelPreviousTutorialJavaLangObjectNull = false;
                // fragment.model.getPreviousTutorial().getValue() != null
                boolean fragmentModelPreviousTutorialValueJavaLangObjectNull = false;
                // fragment.model.getPreviousTutorial().getValue().getId()
                java.lang.String fragmentModelPreviousTutorialValueGetIdInt = null;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.model
                com.belvofen.webtv.client.ellas.viewmodel.TutorialPlaybackViewModel fragmentModel = null;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment fragment = mFragment;
                // fragment.model.getPreviousTutorial()
                androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial> fragmentModelPreviousTutorial = null;
                // fragment.model.getPreviousTutorial().getValue()
                com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial fragmentModelPreviousTutorialValue = null;



                // Each link in the fragment, model, LiveData and value chain is checked in turn.
                // When there is no previous tutorial the click does nothing; otherwise the model
                // is pointed at that tutorial's id.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {




                        fragmentModelPreviousTutorial = fragmentModel.getPreviousTutorial();

                        fragmentModelPreviousTutorialJavaLangObjectNull = (fragmentModelPreviousTutorial) != (null);
                        if (fragmentModelPreviousTutorialJavaLangObjectNull) {


                            fragmentModelPreviousTutorialValue = fragmentModelPreviousTutorial.getValue();

                            fragmentModelPreviousTutorialValueJavaLangObjectNull = (fragmentModelPreviousTutorialValue) != (null);
                            if (fragmentModelPreviousTutorialValueJavaLangObjectNull) {


                                fragmentModelPreviousTutorialValueGetIdInt = fragmentModelPreviousTutorialValue.getId();

                                // The view model changes the tutorial through its id; the footer
                                // itself does not load anything.
                                fragmentModel.setTutorialId(fragmentModelPreviousTutorialValueGetIdInt);
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment.playerView
                com.belvofen.webtv.client.PlayerView fragmentPlayerView = null;
                // fragment.playerView.getCurrentPosition()
                long fragmentPlayerViewGetCurrentPosition = 0;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment fragment = mFragment;
                // seek step unit
                TimeUnit seekInterval = TimeUnit.SECONDS;
                // fragment.playerView != null
                boolean fragmentPlayerViewJavaLangObjectNull = false;
                // seekInterval.toMillis(10)
                long seekIntervalToMillisSeekStepMs = 0;



                // The position comes straight from the player view at click time, not from the
                // observed LiveData. Without a fragment or a player view the click does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // read fragment.playerView
                    fragmentPlayerView = fragment.getPlayerView();



                    fragmentPlayerViewJavaLangObjectNull = (fragmentPlayerView) != (null);
                    if (fragmentPlayerViewJavaLangObjectNull) {


                        // read fragment.playerView.getCurrentPosition()
                        fragmentPlayerViewGetCurrentPosition = fragmentPlayerView.getCurrentPosition();

                        if (seekInterval != null) {
                            // toMillis(10) gives 10000, so the rewind step is ten seconds in
                            // milliseconds.
                            seekIntervalToMillisSeekStepMs = seekInterval.toMillis(10L);
                            // For example, at 42000 ms this seeks to 32000. At 4000 ms it passes
                            // -6000, since no lower bound is applied here.
                            fragment.seekTo((fragmentPlayerViewGetCurrentPosition) - (seekIntervalToMillisSeekStepMs));
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Play and pause go entirely through the fragment; the icon changes later,
                    // when the playing LiveData updates.
                    fragment.togglePlayPause();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment.playerView
                com.belvofen.webtv.client.PlayerView fragmentPlayerView = null;
                // fragment.playerView.getCurrentPosition()
                long fragmentPlayerViewGetCurrentPosition = 0;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment fragment = mFragment;
                // seek step unit
                TimeUnit seekInterval = TimeUnit.SECONDS;
                // fragment.playerView != null
                boolean fragmentPlayerViewJavaLangObjectNull = false;
                // seekInterval.toMillis(10)
                long seekIntervalToMillisSeekStepMs = 0;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // read fragment.playerView
                    fragmentPlayerView = fragment.getPlayerView();



                    fragmentPlayerViewJavaLangObjectNull = (fragmentPlayerView) != (null);
                    if (fragmentPlayerViewJavaLangObjectNull) {


                        // read fragment.playerView.getCurrentPosition()
                        fragmentPlayerViewGetCurrentPosition = fragmentPlayerView.getCurrentPosition();

                        if (seekInterval != null) {
                            seekIntervalToMillisSeekStepMs = seekInterval.toMillis(10L);
                            // For example, at 42000 ms this seeks to 52000. No upper bound is
                            // applied here against the total duration.
                            fragment.seekTo((fragmentPlayerViewGetCurrentPosition) + (seekIntervalToMillisSeekStepMs));
                        }
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.model
                com.belvofen.webtv.client.ellas.viewmodel.TutorialPlaybackViewModel fragmentModel = null;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment fragment = mFragment;
                // fragment.model.getNextTutorial()
                androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial> fragmentModelNextTutorial = null;
                // fragment.model.getNextTutorial().getValue()
                com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial fragmentModelNextTutorialValue = null;
                // fragment.model.getNextTutorial() != null
                boolean fragmentModelNextTutorialJavaLangObjectNull = false;
                // fragment.model.getNextTutorial().getValue() != null
                boolean fragmentModelNextTutorialValueJavaLangObjectNull = false;
                // fragment.model.getNextTutorial().getValue().getId()
                java.lang.String fragmentModelNextTutorialValueGetIdInt = null;



                // This mirrors the previous-tutorial case. A click with no next tutorial value is
                // ignored; otherwise the model moves to that tutorial's id.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {




                        fragmentModelNextTutorial = fragmentModel.getNextTutorial();

                        fragmentModelNextTutorialJavaLangObjectNull = (fragmentModelNextTutorial) != (null);
                        if (fragmentModelNextTutorialJavaLangObjectNull) {


                            fragmentModelNextTutorialValue = fragmentModelNextTutorial.getValue();

                            fragmentModelNextTutorialValueJavaLangObjectNull = (fragmentModelNextTutorialValue) != (null);
                            if (fragmentModelNextTutorialValueJavaLangObjectNull) {


                                fragmentModelNextTutorialValueGetIdInt = fragmentModelNextTutorialValue.getId();

                                fragmentModel.setTutorialId(fragmentModelNextTutorialValueGetIdInt);
                            }
                        }
                    }
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment fragment = mFragment;
                // fragment.playerView != null
                boolean fragmentPlayerViewJavaLangObjectNull = false;
                // fragment.playerView
                com.belvofen.webtv.client.PlayerView fragmentPlayerView = null;



                // The subtitle settings are reached through the player view and are skipped when
                // the fragment or the player view is null.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // read fragment.playerView
                    fragmentPlayerView = fragment.getPlayerView();



                    fragmentPlayerViewJavaLangObjectNull = (fragmentPlayerView) != (null);
                    if (fragmentPlayerViewJavaLangObjectNull) {


                        // This is the only button whose action runs directly on the player view
                        // rather than on the fragment or the model.
                        fragmentPlayerView.subtitleSettings();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.nextTutorial
        flag 1 (0x2L): fragment.model.previousTutorial
        flag 2 (0x4L): fragment.playerView.liveData.totalDuration
        flag 3 (0x8L): fragment.playerView.liveData.bufferedPosition
        flag 4 (0x10L): fragment.playerView.liveData.currentPosition
        flag 5 (0x20L): fragment.model.currentTutorial
        flag 6 (0x40L): fragment.playerView.liveData.playing
        flag 7 (0x80L): fragment
        flag 8 (0x100L): null
    flag mapping end*/
}
