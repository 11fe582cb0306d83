/*
 * Binds the playback footer of a TV channel screen to a playback fragment and its view model. It
 * shows the channel title, number and logo, the current program's title, time, description and
 * progress, and the labels and visibility of the action buttons. Setting the fragment, or a change
 * in any of seven observed LiveData values, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and recomputes only the view properties whose
 * mask overlaps them. Bits 0x1–0x40 stand for observed slots 0–6, 0x80 for the fragment and 0x100
 * for a full invalidation, while higher bits are derived during a pass from the values read. Ten
 * click listeners are attached only on a full rebind and route through one callback that reads the
 * current fragment at click time.
 */
package com.belvofen.webtv.client.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.belvofen.webtv.client.api.entities.customer.Customer;
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment;
import com.belvofen.webtv.client.ellas.ui.view.Clock;
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.google.android.material.card.MaterialCardView;

/**
 * One dirty-bit word is shared by the fragment setter, the LiveData change handlers and
 * executeBindings. Every read or write of it after construction happens inside synchronized(this).
 */
public class ViewEllasTvPlaybackFooterBindingImpl extends ViewEllasTvPlaybackFooterBinding implements OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array handed to the private constructor. Slots
     * 18–24 are the views located by id, and slots 0–17 are filled by mapBindings without this
     * table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer, 18);
        sViewsWithIds.put(R.id.posterCard, 19);
        sViewsWithIds.put(R.id.channelTitleWrapper, 20);
        sViewsWithIds.put(R.id.clock, 21);
        sViewsWithIds.put(R.id.options, 22);
        sViewsWithIds.put(R.id.buttons, 23);
        sViewsWithIds.put(R.id.switchHint, 24);
    }
    // views
    private final PersistentFocusWrapper focusWrapper;
    /**
     * These views are not exposed by the base class, so this binding keeps its own references to
     * write into them.
     */
    private final AppCompatImageView channelLogo;
    private final SubpixelTextView channelNumber;
    private final ProgressBar progressBar;
    private final SubpixelTextView programDescription;
    /**
     * One listener per action button, each carrying a source id that _internalCallbackOnClick
     * switches on. They are created once in the constructor and reattached on every full rebind.
     */
    private final View.OnClickListener restartClickListener;
    private final View.OnClickListener tvListClickListener;
    private final View.OnClickListener epgListClickListener;
    private final View.OnClickListener playPauseClickListener;
    private final View.OnClickListener multiscreenClickListener;
    private final View.OnClickListener epgClickListener;
    private final View.OnClickListener infoClickListener;
    private final View.OnClickListener recordClickListener;
    private final View.OnClickListener subsClickListener;
    private final View.OnClickListener myListClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ViewEllasTvPlaybackFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 is the size of the bindings array, which covers slots 0–24 as used in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ViewEllasTvPlaybackFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots (0–6) that updateLiveDataRegistration and
        // onFieldChange use. The array slots cast here are handed to the base class in its
        // constructor's parameter order.
        super(bindingComponent, root, 7
                , (LinearLayout) bindings[23]
                , (SubpixelTextView) bindings[2]
                , (PersistentFocusWrapper) bindings[20]
                , (Clock) bindings[21]
                , (SubpixelTextView) bindings[4]
                , (ExtendedFocusedButton) bindings[8]
                , (ExtendedFocusedButton) bindings[10]
                , (ConstraintLayout) bindings[18]
                , (ExtendedFocusedButton) bindings[9]
                , (ExtendedFocusedButton) bindings[17]
                , (ExtendedFocusedButton) bindings[15]
                , (HorizontalScrollView) bindings[22]
                , (ExtendedFocusedButton) bindings[11]
                , (MaterialCardView) bindings[19]
                , (SubpixelTextView) bindings[5]
                , (ExtendedFocusedButton) bindings[14]
                , (ExtendedFocusedButton) bindings[12]
                , (ExtendedFocusedButton) bindings[16]
                , (SubpixelTextView) bindings[24]
                , (ExtendedFocusedButton) bindings[13]
        );
        // Each bound view's tag is cleared once mapBindings has located it.
        this.channelTitle.setTag(null);
        this.currentProgramTitle.setTag(null);
        this.epg.setTag(null);
        this.epgList.setTag(null);
        this.info.setTag(null);
        // Slot 0 is the root view of the layout, held here as the focus wrapper.
        this.focusWrapper = (PersistentFocusWrapper) bindings[0];
        this.focusWrapper.setTag(null);
        this.channelLogo = (AppCompatImageView) bindings[1];
        this.channelLogo.setTag(null);
        this.channelNumber = (SubpixelTextView) bindings[3];
        this.channelNumber.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.programDescription = (SubpixelTextView) bindings[7];
        this.programDescription.setTag(null);
        this.multiscreen.setTag(null);
        this.myList.setTag(null);
        this.playPause.setTag(null);
        this.programTime.setTag(null);
        this.record.setTag(null);
        this.restart.setTag(null);
        this.subs.setTag(null);
        this.tvList.setTag(null);
        // Tags the root so the binding can later be found from it.
        setRootTag(root);
        // listeners
        restartClickListener = new OnClickListener(this, 5);
        tvListClickListener = new OnClickListener(this, 6);
        epgListClickListener = new OnClickListener(this, 3);
        playPauseClickListener = new OnClickListener(this, 4);
        multiscreenClickListener = new OnClickListener(this, 10);
        epgClickListener = new OnClickListener(this, 1);
        infoClickListener = new OnClickListener(this, 2);
        recordClickListener = new OnClickListener(this, 7);
        subsClickListener = new OnClickListener(this, 9);
        myListClickListener = new OnClickListener(this, 8);
        // Sets the full-invalidation bit, so the first executeBindings attaches the listeners and
        // fills every view, even before a fragment has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The word is replaced rather than ORed because every section mask in executeBindings
            // that is keyed on the observed bits also tests 0x100, so this bit alone recomputes
            // them all.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from a change notification until the next executeBindings pass clears the
            // word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 9 is accepted. Any other id returns false and changes nothing, and a
        // non-fragment object passed under id 9 fails the cast.
        boolean variableSet = true;
        // 9 is the id of the "fragment" variable
        if (9 == variableId) {
            setFragment((TvChannelPlaybackFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(TvChannelPlaybackFragment Fragment) {
        // The field is assigned outside the lock. Bit 0x80 belongs to every fragment-dependent
        // mask, so the next pass re-reads the player state, the multiscreen flag, the model and
        // the info flag from the new fragment. Passing null is allowed and yields default values
        // everywhere.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Observers of this binding learn that the fragment variable changed before the rebind is
        // requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Each slot sets one dirty
        // bit: 0→0x1 favorite, 1→0x2 customer, 2→0x4 channel, 3→0x8 progress, 4→0x10 program,
        // 5→0x20 playing, 6→0x40 info. Any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelIsCurrentChannelFavorite((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelCustomer((LiveData<Customer>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCurrentChannel((LiveData<TvChannel>) object, fieldId);
            case 3 :
                return onChangeFragmentModelCurrentProgramProgress((LiveData<Float>) object, fieldId);
            case 4 :
                return onChangeFragmentModelCurrentProgram((LiveData<TvChannelProgram>) object, fieldId);
            case 5 :
                return onChangeFragmentPlayerViewLiveDataPlaying((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeFragmentIsInfoAvailable((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that a LiveData reports, sets the bit. Returning true
     * asks the base class to schedule a rebind, and false ignores the notification.
     */
    private boolean onChangeFragmentModelIsCurrentChannelFavorite(LiveData<Boolean> ModelIsCurrentChannelFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The customer bit appears only in mask 0x196, which governs the record button. The customer
     * value itself is read only when the recording checks reach bit 0x400.
     */
    private boolean onChangeFragmentModelCustomer(LiveData<Customer> ModelCustomer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The channel bit is in masks 0x184 and 0x196. A channel change therefore refreshes the title,
     * logo, number and catch-up list button, and also the record button.
     */
    private boolean onChangeFragmentModelCurrentChannel(LiveData<TvChannel> ModelCurrentChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The progress bit appears only in mask 0x188, so it updates nothing but the progress bar's
     * value.
     */
    private boolean onChangeFragmentModelCurrentProgramProgress(LiveData<Float> ModelCurrentProgramProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The program bit is in masks 0x190 and 0x196, covering the program texts, the progress bar's
     * visibility, the restart button and the record button.
     */
    private boolean onChangeFragmentModelCurrentProgram(LiveData<TvChannelProgram> ModelCurrentProgram, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The playing bit feeds mask 0x1a0, which governs only the play/pause button's text and icon.
     */
    private boolean onChangeFragmentPlayerViewLiveDataPlaying(LiveData<Boolean> PlayerViewLiveDataPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The info bit feeds mask 0x1c0, which governs only the info button's visibility.
     */
    private boolean onChangeFragmentIsInfoAvailable(LiveData<Boolean> IsInfoAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each section recomputes only when its mask meets the snapshot, and views are written under
     * those same masks. A skipped section leaves its views untouched, even though its locals hold
     * default values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock. A change that arrives while this
            // pass runs sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TvChannelPlaybackFragment fragment = mFragment;
        TvChannelPlaybackViewModel model;
        TvChannel currentChannelValue;
        boolean currentChannelMissing;
        String programTimeLabel;
        boolean currentProgramPresent;
        int restartVisibility;
        int infoVisibility;
        String programTitle;
        LiveData<TvChannel> currentChannel;
        String channelTitleText;
        Drawable playPauseIcon;
        int epgListVisibility;
        String playPauseText;
        String logoPath;
        Drawable myListIcon;
        String programDescriptionText;
        String myListText;
        int progressBarVisibility;
        int multiscreenVisibility;
        int progress;

        // 0x1ff covers every observed slot, the fragment and full invalidation. When none of these
        // is set, all locals take defaults and no view below is written.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // Play/pause is re-evaluated on a fragment change, a playing change or a full
            // invalidation. Each step of the chain from fragment to player view to player live
            // data to isPlaying tolerates null, ending with null passed for slot 5.
            if ((dirtyFlags & 0x1a0L) != 0L) {
                PlayerView playerView;
                if (fragment != null) {
                    playerView = fragment.getPlayerView();
                } else {
                    playerView = null;
                }
                PlayerView.PlayerLiveData playerLiveData;
                if (playerView != null) {
                    playerLiveData = playerView.getLiveData();
                } else {
                    playerLiveData = null;
                }
                LiveData<Boolean> playing;
                if (playerLiveData != null) {
                    playing = playerLiveData.isPlaying();
                } else {
                    playing = null;
                }
                // Ties slot 5 to the current playing LiveData, so its later changes return through
                // onFieldChange as bit 0x20.
                updateLiveDataRegistration(5, playing);
                // safeUnbox turns a null or absent value into false, so an unknown player state
                // shows the play icon and the play text.
                boolean isPlaying = ViewDataBinding.safeUnbox(playing != null ? playing.getValue() : null);
                if ((dirtyFlags & 0x1a0L) != 0L) {
                    dirtyFlags |= isPlaying ? 0x10010000L : 0x8008000L;
                }
                playPauseIcon = AppCompatResources.getDrawable(playPause.getContext(),
                        isPlaying ? R.drawable.ic_pause_solid : R.drawable.ic_play_solid);
                Resources resources;
                int textId;
                if (isPlaying) {
                    resources = playPause.getResources();
                    textId = R.string.pause;
                } else {
                    resources = playPause.getResources();
                    textId = R.string.play;
                }
                playPauseText = resources.getString(textId);
            } else {
                playPauseText = null;
                playPauseIcon = null;
            }

            if ((dirtyFlags & 0x180L) != 0L) {
                boolean fragmentMultiscreenAvailable;
                if (fragment != null) {
                    fragmentMultiscreenAvailable = fragment.isMultiscreenAvailable();
                } else {
                    fragmentMultiscreenAvailable = false;
                }
                if ((dirtyFlags & 0x180L) != 0L) {
                    if (fragmentMultiscreenAvailable) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. With no fragment, or with multiscreen
                // unavailable, the button is removed from the layout.
                multiscreenVisibility = fragmentMultiscreenAvailable ? 0 : 8;
            } else {
                multiscreenVisibility = 0;
            }

            // Every value that comes from the view model is computed inside this block. The model
            // is fetched once per pass and is null when the fragment is null, which sends each
            // value below to its default.
            if ((dirtyFlags & 0x19fL) != 0L) {
                if (fragment != null) {
                    model = fragment.getModel();
                } else {
                    model = null;
                }

                if ((dirtyFlags & 0x181L) != 0L) {
                    LiveData<Boolean> currentChannelFavorite;
                    if (model != null) {
                        currentChannelFavorite = model.isCurrentChannelFavorite();
                    } else {
                        currentChannelFavorite = null;
                    }
                    updateLiveDataRegistration(0, currentChannelFavorite);
                    // A null or unset favorite value counts as not favorite, which gives the add
                    // icon and the add text.
                    boolean isFavorite = ViewDataBinding.safeUnbox(currentChannelFavorite != null
                            ? currentChannelFavorite.getValue() : null);
                    if ((dirtyFlags & 0x181L) != 0L) {
                        dirtyFlags |= isFavorite ? 0x4040000L : 0x2020000L;
                    }
                    myListIcon = AppCompatResources.getDrawable(myList.getContext(),
                            isFavorite ? R.drawable.ic_remove_from_my_list_24_dp : R.drawable.ic_add_to_my_list_24_dp);
                    Resources resources;
                    int textId;
                    if (isFavorite) {
                        resources = myList.getResources();
                        textId = R.string.remove_from_my_list;
                    } else {
                        resources = myList.getResources();
                        textId = R.string.add_to_my_list;
                    }
                    myListText = resources.getString(textId);
                } else {
                    myListText = null;
                    myListIcon = null;
                }

                // Reads the channel's title, catch-up flag and logo. With no channel value, the
                // title and logo path are null and the catch-up list button becomes GONE.
                if ((dirtyFlags & 0x184L) != 0L) {
                    if (model != null) {
                        currentChannel = model.getCurrentChannel();
                    } else {
                        currentChannel = null;
                    }
                    updateLiveDataRegistration(2, currentChannel);
                    if (currentChannel != null) {
                        currentChannelValue = currentChannel.getValue();
                    } else {
                        currentChannelValue = null;
                    }
                    boolean channelCatchupAvailable;
                    Picture logo;
                    if (currentChannelValue != null) {
                        channelTitleText = currentChannelValue.getTitle();
                        channelCatchupAvailable = currentChannelValue.isCatchupAvailable();
                        logo = currentChannelValue.getLogo();
                    } else {
                        channelTitleText = null;
                        channelCatchupAvailable = false;
                        logo = null;
                    }
                    if ((dirtyFlags & 0x184L) != 0L) {
                        dirtyFlags |= channelCatchupAvailable ? 0x1000L : 0x800L;
                    }
                    // Bits 0x4000 and 0x2000 record whether a channel value exists. 0x2000,
                    // meaning a channel is present, later decides whether the channel number text
                    // is built.
                    currentChannelMissing = currentChannelValue == null;
                    if ((dirtyFlags & 0x184L) != 0L) {
                        if (currentChannelMissing) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    // The EPG list button is shown only for channels that report catch-up.
                    epgListVisibility = channelCatchupAvailable ? 0 : 8;
                    if (logo != null) {
                        logoPath = logo.getPath();
                    } else {
                        logoPath = null;
                    }
                } else {
                    currentChannel = null;
                    currentChannelMissing = false;
                    currentChannelValue = null;
                    channelTitleText = null;
                    epgListVisibility = 0;
                    logoPath = null;
                }

                if ((dirtyFlags & 0x188L) != 0L) {
                    LiveData<Float> currentProgramProgress;
                    if (model != null) {
                        currentProgramProgress = model.getCurrentProgramProgress();
                    } else {
                        currentProgramProgress = null;
                    }
                    updateLiveDataRegistration(3, currentProgramProgress);
                    // The progress fraction is scaled by 100 and truncated toward zero. For
                    // example, 0.456 gives 45, and a null value gives 0.
                    progress = (int) (ViewDataBinding.safeUnbox(currentProgramProgress != null
                            ? currentProgramProgress.getValue() : null) * 100.0F);
                } else {
                    progress = 0;
                }

                // Mask 0x196 also covers the channel and customer bits, because
                // currentProgramPresent computed here feeds the record button. The program's
                // display fields inside are recomputed only under the narrower mask 0x190.
                if ((dirtyFlags & 0x196L) != 0L) {
                    LiveData<TvChannelProgram> currentProgram;
                    if (model != null) {
                        currentProgram = model.getCurrentProgram();
                    } else {
                        currentProgram = null;
                    }
                    updateLiveDataRegistration(4, currentProgram);
                    TvChannelProgram currentProgramValue;
                    if (currentProgram != null) {
                        currentProgramValue = currentProgram.getValue();
                    } else {
                        currentProgramValue = null;
                    }
                    if ((dirtyFlags & 0x190L) != 0L) {
                        boolean programMissing = currentProgramValue == null;
                        if ((dirtyFlags & 0x190L) != 0L) {
                            dirtyFlags |= programMissing ? 0x1000000L : 0x800000L;
                        }
                        boolean programCatchupAvailable;
                        if (currentProgramValue != null) {
                            programDescriptionText = currentProgramValue.getDescription();
                            programTimeLabel = currentProgramValue.getTimeLabel(getRoot().getContext(), false);
                            programCatchupAvailable = currentProgramValue.isCatchupAvailable();
                            programTitle = currentProgramValue.getTitle();
                        } else {
                            programTimeLabel = null;
                            programCatchupAvailable = false;
                            programTitle = null;
                            programDescriptionText = null;
                        }
                        // 4 is View.INVISIBLE, so with no program the bar hides but keeps its
                        // space. The restart button instead uses GONE (8) unless the program
                        // offers catch-up.
                        progressBarVisibility = programMissing ? 4 : 0;
                        if ((dirtyFlags & 0x190L) != 0L) {
                            dirtyFlags |= programCatchupAvailable ? 0x100000L : 0x80000L;
                        }
                        restartVisibility = programCatchupAvailable ? 0 : 8;
                    } else {
                        restartVisibility = 0;
                        programTimeLabel = null;
                        programTitle = null;
                        programDescriptionText = null;
                        progressBarVisibility = 0;
                    }
                    // Bit 0x100000000 marks a present program and is tested again below when the
                    // channel's catch-up is taken into account for recording.
                    currentProgramPresent = currentProgramValue != null;
                    if ((dirtyFlags & 0x196L) != 0L) {
                        if (currentProgramPresent) {
                            dirtyFlags |= 0x100000000L;
                        } else {
                            dirtyFlags |= 0x80000000L;
                        }
                    }
                } else {
                    restartVisibility = 0;
                    programTimeLabel = null;
                    currentProgramPresent = false;
                    programTitle = null;
                    programDescriptionText = null;
                    progressBarVisibility = 0;
                }
            } else {
                restartVisibility = 0;
                programTimeLabel = null;
                progress = 0;
                currentProgramPresent = false;
                myListText = null;
                myListIcon = null;
                currentChannel = null;
                currentChannelMissing = false;
                model = null;
                programTitle = null;
                currentChannelValue = null;
                channelTitleText = null;
                epgListVisibility = 0;
                logoPath = null;
                programDescriptionText = null;
                progressBarVisibility = 0;
            }

            if ((dirtyFlags & 0x1c0L) != 0L) {
                LiveData<Boolean> infoAvailable;
                if (fragment != null) {
                    infoAvailable = fragment.isInfoAvailable();
                } else {
                    infoAvailable = null;
                }
                updateLiveDataRegistration(6, infoAvailable);
                // A null info flag counts as false, so the info button becomes GONE.
                boolean isInfoAvailable = ViewDataBinding.safeUnbox(infoAvailable != null ? infoAvailable.getValue() : null);
                if ((dirtyFlags & 0x1c0L) != 0L) {
                    dirtyFlags |= isInfoAvailable ? 0x400000000L : 0x200000000L;
                }
                infoVisibility = isInfoAvailable ? 0 : 8;
            } else {
                infoVisibility = 0;
            }
        } else {
            infoVisibility = 0;
            restartVisibility = 0;
            programTimeLabel = null;
            logoPath = null;
            epgListVisibility = 0;
            progress = 0;
            currentProgramPresent = false;
            progressBarVisibility = 0;
            programDescriptionText = null;
            multiscreenVisibility = 0;
            channelTitleText = null;
            programTitle = null;
            currentChannelMissing = false;
            model = null;
            currentChannel = null;
            currentChannelValue = null;
            playPauseIcon = null;
            playPauseText = null;
            myListIcon = null;
            myListText = null;
        }

        // The second stage resolves values that combine channel and program state. It runs when a
        // channel is present (0x2000) or a program is present (0x100000000).
        String channelNumberText;
        boolean catchupAvailable;
        if ((dirtyFlags & 0x100002000L) != 0L) {
            // The channel LiveData is fetched from the model again and re-registered in slot 2.
            // This lets the channel's catch-up flag be read even when only the program changed and
            // the channel section above was skipped. When model is null, currentChannel is null
            // too.
            LiveData<TvChannel> channelData = model != null ? model.getCurrentChannel() : currentChannel;
            updateLiveDataRegistration(2, channelData);
            if (channelData != null) {
                currentChannelValue = channelData.getValue();
            }
            // The number text is built only when bit 0x2000 shows a present channel. For example,
            // a channel numbered 7 gives "7", and the text is otherwise null.
            channelNumberText = (dirtyFlags & 0x2000L) != 0L
                    ? String.valueOf(currentChannelValue != null ? currentChannelValue.getNumber() : 0) : null;
            if ((dirtyFlags & 0x100000000L) != 0L && currentChannelValue != null) {
                catchupAvailable = currentChannelValue.isCatchupAvailable();
            } else {
                catchupAvailable = false;
            }
        } else {
            channelNumberText = null;
            catchupAvailable = false;
        }
        // The number is cleared whenever the channel section did not run or no channel exists, so
        // the channel number view is only ever given text alongside a present channel.
        if ((dirtyFlags & 0x184L) == 0L || currentChannelMissing) {
            channelNumberText = null;
        }

        // recording needs a current program on a catch-up channel and an nPVR-enabled customer
        if ((dirtyFlags & 0x196L) != 0L) {
            // A channel's catch-up flag counts only when a program is present. Bit 0x400 then
            // gates reading the customer.
            if (!currentProgramPresent) {
                catchupAvailable = false;
            }
            if ((dirtyFlags & 0x196L) != 0L) {
                if (catchupAvailable) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            catchupAvailable = false;
        }
        boolean npvrAvailable;
        if ((dirtyFlags & 0x400L) != 0L) {
            LiveData<Customer> customer;
            if (model != null) {
                customer = model.getCustomer();
            } else {
                customer = null;
            }
            // Slot 1 is registered only when this path runs. A null customer LiveData or customer
            // value counts as having no nPVR.
            updateLiveDataRegistration(1, customer);
            Customer customerValue;
            if (customer != null) {
                customerValue = customer.getValue();
            } else {
                customerValue = null;
            }
            npvrAvailable = customerValue != null ? customerValue.npvrAvailable() : false;
        } else {
            npvrAvailable = false;
        }
        int recordVisibility;
        if ((dirtyFlags & 0x196L) != 0L) {
            // For example, a present program on a catch-up channel with an nPVR-enabled customer
            // gives VISIBLE (0). If any one of the three is missing, the button is GONE (8).
            if (!catchupAvailable) {
                npvrAvailable = false;
            }
            if ((dirtyFlags & 0x196L) != 0L) {
                dirtyFlags |= npvrAvailable ? 0x40000000L : 0x20000000L;
            }
            recordVisibility = npvrAvailable ? 0 : 8;
        } else {
            recordVisibility = 0;
        }

        if ((dirtyFlags & 0x184L) != 0L) {
            // The channel views are written together under the channel mask. The logo adapter
            // receives the logo path and a placeholder drawable, and the path is null when there
            // is no channel or logo.
            TextViewBindingAdapter.setText(channelTitle, channelTitleText);
            epgList.setVisibility(epgListVisibility);
            DataBindingAdapter.setIcon(channelLogo, logoPath,
                    AppCompatResources.getDrawable(channelLogo.getContext(), R.drawable.tv_placeholder_card));
            TextViewBindingAdapter.setText(channelNumber, channelNumberText);
        }
        // This runs only on full invalidation (0x100). Listeners are therefore attached after
        // construction or invalidateAll, not on each data change.
        if ((dirtyFlags & 0x100L) != 0L) {
            // A TextView only runs marquee scrolling while it is selected, so the program title is
            // marked selected on each full rebind.
            currentProgramTitle.setSelected(true);
            epg.setOnClickListener(epgClickListener);
            epgList.setOnClickListener(epgListClickListener);
            info.setOnClickListener(infoClickListener);
            multiscreen.setOnClickListener(multiscreenClickListener);
            myList.setOnClickListener(myListClickListener);
            playPause.setOnClickListener(playPauseClickListener);
            record.setOnClickListener(recordClickListener);
            restart.setOnClickListener(restartClickListener);
            subs.setOnClickListener(subsClickListener);
            tvList.setOnClickListener(tvListClickListener);
        }
        // The program texts, the progress bar's visibility and the restart button are written
        // together. With no program, the texts are null, the bar is INVISIBLE and restart is GONE.
        if ((dirtyFlags & 0x190L) != 0L) {
            TextViewBindingAdapter.setText(currentProgramTitle, programTitle);
            progressBar.setVisibility(progressBarVisibility);
            TextViewBindingAdapter.setText(programDescription, programDescriptionText);
            TextViewBindingAdapter.setText(programTime, programTimeLabel);
            restart.setVisibility(restartVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            info.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            // The progress value is written separately from the bar's visibility, so a progress
            // tick does not touch the program texts.
            progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            multiscreen.setVisibility(multiscreenVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            // The favorite text and icon switch together between the add and remove variants.
            TextViewBindingAdapter.setText(myList, myListText);
            DataBindingAdapter.setIcon(myList, myListIcon, null);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            // The play/pause text and icon both follow the same isPlaying value read in the first
            // stage.
            TextViewBindingAdapter.setText(playPause, playPauseText);
            DataBindingAdapter.setIcon(playPause, playPauseIcon, null);
        }
        if ((dirtyFlags & 0x196L) != 0L) {
            // The record visibility is written whenever the program, channel, customer, fragment
            // or full-invalidation bit is set.
            record.setVisibility(recordVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Dispatches the shared click listeners by the source id given in the constructor. Each
        // case reads mFragment at click time, so a click before a fragment is set, or after it is
        // cleared, does nothing.
        switch(sourceId) {
            case 1: {
                TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.epg();
                }
                break;
            }
            case 2: {
                TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.info();
                }
                break;
            }
            case 3: {
                TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.epgList();
                }
                break;
            }
            case 4: {
                TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.togglePlayPause();
                }
                break;
            }
            case 5: {
                TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.restartProgram();
                }
                break;
            }
            case 6: {
                TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.channels();
                }
                break;
            }
            // Record is sent to the fragment's view model rather than to the fragment itself, and
            // a null model is ignored.
            case 7: {
                TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    TvChannelPlaybackViewModel model = fragment.getModel();
                    if (model != null) {
                        model.recordCurrentProgram();
                    }
                }
                break;
            }
            case 8: {
                TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.toggleChannelFavorite();
                }
                break;
            }
            case 9: {
                TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.subtitleSettings();
                }
                break;
            }
            case 10: {
                TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.goToMultiscreen();
                }
                break;
            }
            // Ids outside 1–10 are ignored.
            default:
                break;
        }
    }

}
