/*
 * Binds the episode playback footer's views to a TvShowEpisodePlaybackFragment. Titles, text
 * labels, the favorite and play/pause icons, the next-episode visibility and the seek bar's max,
 * progress and buffered progress all come from LiveData reached through the fragment, its model or
 * its player view. Each LiveData change or fragment swap sets one bit in mDirtyFlags;
 * executeBindings takes and clears those bits under the lock, recomputes only the values whose
 * masks match, re-registers the LiveData it read, and writes the results into the views. Clicks on
 * the eight buttons go through numbered OnClickListener callbacks into _internalCallbackOnClick,
 * which forwards each one to the fragment current at click time. The fragment is the only
 * variable, installed by setFragment or by setVariable with id 9.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowEpisodePlaybackFragment;
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowEpisodePlaybackViewModel;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

/**
 * Implements the callback listener so the eight click listeners built in the constructor can call
 * back into this binding with their source ids.
 */
public class ViewEllasEpisodePlaybackFooterBindingImpl extends ViewEllasEpisodePlaybackFooterBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the barrier is looked up by id, at slot 15. Slots 0 to 14 are views the layout tags
        // for binding; the barrier has no expression, so executeBindings never writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 15);
    }

    /**
     * One bit per source: 0x1 hasNextEpisode, 0x2 total duration, 0x4 episode tags, 0x8 buffered
     * position, 0x10 current position, 0x20 position label, 0x40 favorite, 0x80 duration label,
     * 0x100 episode, 0x200 playing, 0x400 fragment, 0x800 full rebind. Bits 0x1 to 0x200 match the
     * local field ids 0 to 9 in onFieldChange. Access is guarded by synchronizing on this, and the
     * starting -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on; the listeners
     * are attached to the buttons only when the full-rebind bit is set.
     */
    @NonNull
    private final View.OnClickListener nextEpisodeCallback;
    @NonNull
    private final View.OnClickListener episodesListCallback;
    @NonNull
    private final View.OnClickListener settingsCallback;
    @NonNull
    private final View.OnClickListener favoriteCallback;
    @NonNull
    private final View.OnClickListener subtitlesCallback;
    @NonNull
    private final View.OnClickListener playPauseCallback;
    @NonNull
    private final View.OnClickListener rewindCallback;
    @NonNull
    private final View.OnClickListener fastForwardCallback;

    public ViewEllasEpisodePlaybackFooterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the number of binding slots, indexes 0 to 15, that mapBindings fills from the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }


    private ViewEllasEpisodePlaybackFooterBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 10 is the number of local observable slots, ids 0 to 9, that updateLiveDataRegistration
        // and onFieldChange share. The array indexes pick each view out of the mapped layout, with
        // the FocusKeeper root at index 0.
        super(bindingComponent, root, 10
                , (androidx.constraintlayout.widget.Barrier) bindings[15], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12], (SubpixelTextView) bindings[4]
                , (SubpixelTextView) bindings[3], (SubpixelTextView) bindings[6], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9], (FocusKeeper) bindings[0], (SubpixelTextView) bindings[2]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
                , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
                , (SubpixelTextView) bindings[1]);
        // Clears the binding tags the layout placed on these views once they have been mapped.
        this.cc.setTag(null);
        this.currentPosition.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.favorite.setTag(null);
        this.ff.setTag(null);
        this.footer.setTag(null);
        this.info.setTag(null);
        this.list.setTag(null);
        this.nextEpisode.setTag(null);
        this.playPause.setTag(null);
        this.progress.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        nextEpisodeCallback = new OnClickListener(this, 4);
        episodesListCallback = new OnClickListener(this, 7);
        settingsCallback = new OnClickListener(this, 5);
        favoriteCallback = new OnClickListener(this, 8);
        subtitlesCallback = new OnClickListener(this, 6);
        playPauseCallback = new OnClickListener(this, 2);
        rewindCallback = new OnClickListener(this, 1);
        fastForwardCallback = new OnClickListener(this, 3);
        // Runs after all listeners exist, because the first executeBindings attaches them.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 on its own is enough, because every mask tested in executeBindings includes
            // it. All values are therefore recomputed and the click listeners are attached.
            mDirtyFlags = 2048;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including bits added by LiveData changes, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the fragment variable's id; any other id is reported as unknown by returning false.
        if (9 == variableId) {
            setFragment((TvShowEpisodePlaybackFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable TvShowEpisodePlaybackFragment Fragment) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x400 is in every value mask, so a new fragment recomputes every bound value. It
            // does not reattach the listeners, which read mFragment at click time.
            mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings, and each
        // case maps it to the dirty bit with the same number.
        switch (localFieldId) {
            case 0:
                return onChangeFragmentModelHasNextEpisode((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeFragmentPlayerViewLiveDataTotalDuration((LiveData<Long>) object, fieldId);
            case 2:
                return onChangeFragmentEpisodeTags((LiveData<String>) object, fieldId);
            case 3:
                return onChangeFragmentPlayerViewLiveDataBufferedPosition((LiveData<Long>) object, fieldId);
            case 4:
                return onChangeFragmentPlayerViewLiveDataCurrentPosition((LiveData<Long>) object, fieldId);
            case 5:
                return onChangeFragmentPositionLabel((LiveData<String>) object, fieldId);
            case 6:
                return onChangeFragmentModelIsFavorite((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeFragmentDurationLabel((LiveData<String>) object, fieldId);
            case 8:
                return onChangeFragmentModelEpisode((LiveData<TvShowEpisode>) object, fieldId);
            case 9:
                return onChangeFragmentPlayerViewLiveDataPlaying((LiveData<Boolean>) object, fieldId);
        }
        // Slots other than 0 to 9 are ignored.
        return false;
    }

    private boolean onChangeFragmentModelHasNextEpisode(LiveData<Boolean> FragmentModelHasNextEpisode, int fieldId) {
        // Only fieldId 0, a change to the LiveData's whole value, marks the bit. Returning true
        // lets the base class schedule a rebind; every handler below follows the same rule with
        // its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentPlayerViewLiveDataTotalDuration(LiveData<Long> FragmentPlayerViewLiveDataTotalDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentEpisodeTags(LiveData<String> FragmentEpisodeTags, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentPlayerViewLiveDataBufferedPosition(LiveData<Long> FragmentPlayerViewLiveDataBufferedPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentPlayerViewLiveDataCurrentPosition(LiveData<Long> FragmentPlayerViewLiveDataCurrentPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentPositionLabel(LiveData<String> FragmentPositionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentModelIsFavorite(LiveData<Boolean> FragmentModelIsFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentDurationLabel(LiveData<String> FragmentDurationLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentModelEpisode(LiveData<TvShowEpisode> FragmentModelEpisode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentPlayerViewLiveDataPlaying(LiveData<Boolean> FragmentPlayerViewLiveDataPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a change that arrives during
        // this pass sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once. Every lookup below goes through this local, so a null fragment, model, player
        // view or LiveData leaves the default value of 0, false or null.
        TvShowEpisodePlaybackFragment fragment = mFragment;
        String fragmentEpisodeTagsValue = null;
        int currentPositionValue = 0;
        Drawable playPauseIcon = null;
        String positionLabel = null;
        TvShowEpisode fragmentModelEpisodeValue = null;
        String episodeTitle = null;
        String durationLabel = null;
        int nextEpisodeVisibility = 0;
        String plotSimple = null;
        Drawable favoriteIcon = null;
        int totalDurationValue = 0;
        boolean plotSimpleIsNull = false;
        int bufferedPositionValue = 0;

        // 0xfff covers all twelve source bits; the bits above it are only set inside this method.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0xc04 is the tags bit plus the fragment and full-rebind bits. Each later value mask
            // follows the same pattern with its own source bit.
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData<String> fragmentEpisodeTags = null;
                if (fragment != null) {
                    fragmentEpisodeTags = fragment.getEpisodeTags();
                }
                // Registers under slot 2 even when the LiveData is null. This replaces whatever
                // slot 2 observed before, so after a fragment swap the old fragment's LiveData no
                // longer triggers rebinds.
                updateLiveDataRegistration(2, fragmentEpisodeTags);
                if (fragmentEpisodeTags != null) {
                    fragmentEpisodeTagsValue = fragmentEpisodeTags.getValue();
                }
            }
            // 0xe1a joins the four player-view bits (0x2, 0x8, 0x10, 0x200) with 0xc00, so the
            // player view and its live data are fetched once for all four.
            if ((dirtyFlags & 0xe1aL) != 0) {
                PlayerView fragmentPlayerView = null;
                if (fragment != null) {
                    fragmentPlayerView = fragment.getPlayerView();
                }
                PlayerView.PlayerLiveData fragmentPlayerViewLiveData = null;
                if (fragmentPlayerView != null) {
                    fragmentPlayerViewLiveData = fragmentPlayerView.getLiveData();
                }

                if ((dirtyFlags & 0xc02L) != 0) {
                    LiveData<Long> fragmentPlayerViewLiveDataTotalDuration = null;
                    if (fragmentPlayerViewLiveData != null) {
                        fragmentPlayerViewLiveDataTotalDuration = fragmentPlayerViewLiveData.getTotalDuration();
                    }
                    updateLiveDataRegistration(1, fragmentPlayerViewLiveDataTotalDuration);
                    // safeUnbox turns a missing LiveData or a null value into 0, and the long is
                    // narrowed to int for the seek bar.
                    totalDurationValue = (int) ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataTotalDuration != null
                            ? fragmentPlayerViewLiveDataTotalDuration.getValue() : null);
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                    LiveData<Long> fragmentPlayerViewLiveDataBufferedPosition = null;
                    if (fragmentPlayerViewLiveData != null) {
                        fragmentPlayerViewLiveDataBufferedPosition = fragmentPlayerViewLiveData.getBufferedPosition();
                    }
                    updateLiveDataRegistration(3, fragmentPlayerViewLiveDataBufferedPosition);
                    bufferedPositionValue = (int) ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataBufferedPosition != null
                            ? fragmentPlayerViewLiveDataBufferedPosition.getValue() : null);
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                    LiveData<Long> fragmentPlayerViewLiveDataCurrentPosition = null;
                    if (fragmentPlayerViewLiveData != null) {
                        fragmentPlayerViewLiveDataCurrentPosition = fragmentPlayerViewLiveData.getCurrentPosition();
                    }
                    updateLiveDataRegistration(4, fragmentPlayerViewLiveDataCurrentPosition);
                    currentPositionValue = (int) ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataCurrentPosition != null
                            ? fragmentPlayerViewLiveDataCurrentPosition.getValue() : null);
                }
                if ((dirtyFlags & 0xe00L) != 0) {
                    LiveData<Boolean> fragmentPlayerViewLiveDataPlaying = null;
                    if (fragmentPlayerViewLiveData != null) {
                        fragmentPlayerViewLiveDataPlaying = fragmentPlayerViewLiveData.isPlaying();
                    }
                    updateLiveDataRegistration(9, fragmentPlayerViewLiveDataPlaying);
                    boolean fragmentPlayerViewLiveDataPlayingValue = ViewDataBinding.safeUnbox(
                            fragmentPlayerViewLiveDataPlaying != null ? fragmentPlayerViewLiveDataPlaying.getValue() : null);
                    // Bits 0x4000 and 0x8000 record which branch was taken; nothing later reads
                    // them.
                    if (fragmentPlayerViewLiveDataPlayingValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                    // Shows the pause icon while playing and the play icon otherwise. For example,
                    // playing true gives lb_ic_pause, while null or false gives lb_ic_play.
                    playPauseIcon = AppCompatResources.getDrawable(playPause.getContext(),
                            fragmentPlayerViewLiveDataPlayingValue ? R.drawable.lb_ic_pause : R.drawable.lb_ic_play);
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData<String> fragmentPositionLabel = null;
                if (fragment != null) {
                    fragmentPositionLabel = fragment.getPositionLabel();
                }
                updateLiveDataRegistration(5, fragmentPositionLabel);
                if (fragmentPositionLabel != null) {
                    positionLabel = fragmentPositionLabel.getValue();
                }
            }
            // 0xd41 joins the three model bits (0x1, 0x40, 0x100) with 0xc00, so the model is
            // fetched once for all three.
            if ((dirtyFlags & 0xd41L) != 0) {
                TvShowEpisodePlaybackViewModel fragmentModel = null;
                if (fragment != null) {
                    fragmentModel = fragment.getModel();
                }

                if ((dirtyFlags & 0xc01L) != 0) {
                    LiveData<Boolean> fragmentModelHasNextEpisode = null;
                    if (fragmentModel != null) {
                        fragmentModelHasNextEpisode = fragmentModel.getHasNextEpisode();
                    }
                    updateLiveDataRegistration(0, fragmentModelHasNextEpisode);
                    boolean fragmentModelHasNextEpisodeValue = ViewDataBinding.safeUnbox(
                            fragmentModelHasNextEpisode != null ? fragmentModelHasNextEpisode.getValue() : null);
                    if (fragmentModelHasNextEpisodeValue) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                    // INVISIBLE rather than GONE keeps the button's space in the layout. A null
                    // hasNextEpisode counts as false and hides the button.
                    nextEpisodeVisibility = fragmentModelHasNextEpisodeValue ? View.VISIBLE : View.INVISIBLE;
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                    LiveData<Boolean> fragmentModelIsFavorite = null;
                    if (fragmentModel != null) {
                        fragmentModelIsFavorite = fragmentModel.isFavorite();
                    }
                    updateLiveDataRegistration(6, fragmentModelIsFavorite);
                    boolean fragmentModelIsFavoriteValue = ViewDataBinding.safeUnbox(
                            fragmentModelIsFavorite != null ? fragmentModelIsFavorite.getValue() : null);
                    if (fragmentModelIsFavoriteValue) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                    // A favorite episode shows the remove-from-list icon; any other case,
                    // including null, shows the add icon.
                    favoriteIcon = AppCompatResources.getDrawable(this.favorite.getContext(),
                            fragmentModelIsFavoriteValue ? R.drawable.ic_remove_from_my_list_40 : R.drawable.ic_add_to_my_list_40);
                }
                if ((dirtyFlags & 0xd00L) != 0) {
                    LiveData<TvShowEpisode> fragmentModelEpisode = null;
                    if (fragmentModel != null) {
                        fragmentModelEpisode = fragmentModel.getEpisode();
                    }
                    updateLiveDataRegistration(8, fragmentModelEpisode);
                    if (fragmentModelEpisode != null) {
                        fragmentModelEpisodeValue = fragmentModelEpisode.getValue();
                    }
                    // With no episode, both strings stay null, so the title and description are
                    // cleared.
                    if (fragmentModelEpisodeValue != null) {
                        plotSimple = fragmentModelEpisodeValue.getPlotSimple();
                        episodeTitle = fragmentModelEpisodeValue.getTitle();
                    }
                    plotSimpleIsNull = plotSimple == null;
                    // 0x20000 marks a missing short plot and tells the step after this block to
                    // read the full plot; 0x10000 is never read.
                    if (plotSimpleIsNull) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData<String> fragmentDurationLabel = null;
                if (fragment != null) {
                    fragmentDurationLabel = fragment.getDurationLabel();
                }
                updateLiveDataRegistration(7, fragmentDurationLabel);
                if (fragmentDurationLabel != null) {
                    durationLabel = fragmentDurationLabel.getValue();
                }
            }
        }

        // the full plot is only read when there is no short plot
        String plot = null;
        if ((dirtyFlags & 0x20000L) != 0 && fragmentModelEpisodeValue != null) {
            plot = fragmentModelEpisodeValue.getPlot();
        }
        String descriptionText = null;
        if ((dirtyFlags & 0xd00L) != 0) {
            // Example: plotSimple "A" gives "A"; plotSimple null with plot "B" gives "B"; both
            // null gives null, which clears the text.
            descriptionText = plotSimpleIsNull ? plot : plotSimple;
        }

        // Only the full-rebind bit attaches listeners, so setFragment on its own never re-attaches
        // them.
        if ((dirtyFlags & 0x800L) != 0) {
            this.cc.setOnClickListener(subtitlesCallback);
            this.favorite.setOnClickListener(favoriteCallback);
            this.ff.setOnClickListener(fastForwardCallback);
            this.list.setOnClickListener(episodesListCallback);
            this.nextEpisode.setOnClickListener(nextEpisodeCallback);
            this.playPause.setOnClickListener(playPauseCallback);
            this.rev.setOnClickListener(rewindCallback);
            this.settings.setOnClickListener(settingsCallback);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // Each view write repeats the mask its value was computed under, so a view is only
            // touched when its source or the fragment changed.
            TextViewBindingAdapter.setText(this.currentPosition, positionLabel);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.description, descriptionText);
            TextViewBindingAdapter.setText(this.title, episodeTitle);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.duration, durationLabel);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            DataBindingAdapter.setIcon(this.favorite, favoriteIcon, null);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.info, fragmentEpisodeTagsValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.nextEpisode.setVisibility(nextEpisodeVisibility);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            DataBindingAdapter.setIcon(this.playPause, playPauseIcon, null);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // A null total duration gives a max of 0.
            this.progress.setMax(totalDurationValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // SeekBar clamps progress to its max, which is why the max is written first in this
            // pass.
            SeekBarBindingAdapter.setProgress(this.progress, currentPositionValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // The buffered position is drawn as secondary progress on the same scale as the max.
            this.progress.setSecondaryProgress(bufferedPositionValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. The fragment is
        // read at click time, so a click while no fragment is set does nothing.
        switch(sourceId) {
            case 1:
            {
                TvShowEpisodePlaybackFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    fragment.rev();
                }
                break;
            }
            case 2:
            {
                TvShowEpisodePlaybackFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    fragment.togglePlayPause();
                }
                break;
            }
            case 3:
            {
                TvShowEpisodePlaybackFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    fragment.ff();
                }
                break;
            }
            case 4:
            {
                TvShowEpisodePlaybackFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    // Next episode goes to the view model and is skipped when the fragment has no
                    // model.
                    TvShowEpisodePlaybackViewModel fragmentModel = fragment.getModel();
                    if ((fragmentModel) != (null)) {
                        fragmentModel.nextEpisode();
                    }
                }
                break;
            }
            case 5:
            {
                TvShowEpisodePlaybackFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    fragment.settings();
                }
                break;
            }
            case 6:
            {
                TvShowEpisodePlaybackFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    fragment.subtitles();
                }
                break;
            }
            case 7:
            {
                TvShowEpisodePlaybackFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    fragment.episodesList();
                }
                break;
            }
            case 8:
            {
                TvShowEpisodePlaybackFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    // Favorite is the only action that receives the clicked view.
                    fragment.toggleFavorite(callbackArg_0);
                }
                break;
            }
        }
    }
}
