/*
 * Binds the TV playback footer layout to a TvPlaybackFragment and the TvPlaybackViewModel it
 * returns from getModel(). It fills the channel title, logo and number, the current program's
 * title, description, time label and progress, and the play/pause and my-list labels and icons,
 * and it shows or hides the clock, progress bar, restart and record buttons. Seven LiveData
 * sources are observed in slots 0 to 6, and each change sets one bit in mDirtyFlags, as do
 * setFragment (0x80) and invalidateAll (0x100). requestRebind later runs executeBindings, which
 * recomputes and writes only the sections whose masks overlap those bits. Button clicks pass
 * through listener objects that each carry a numeric source id into _internalCallbackOnClick,
 * which calls the fragment or its model, and nothing is shown or triggered until a fragment is
 * set.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.belvofen.webtv.client.api.entities.customer.Customer;
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment;
import com.belvofen.webtv.client.future.ui.viewmodel.TvPlaybackViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

/**
 * Implements the click Listener interface so each shared click listener object can route its
 * click, tagged with its source id, back into _internalCallbackOnClick.
 */
public class ViewFutureTvPlaybackFooterBindingImpl extends ViewFutureTvPlaybackFooterBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout pulls in no nested bound layouts that would need their own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no binding expressions, so mapBindings still places them in
     * the bindings array at fixed slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each listener wraps this binding together with a source id, and the field suffixes do not
     * follow those ids: mCallback4, for example, carries 7, the restart button.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Views taking expressions but not handed to the base class constructor are kept privately
     * here, each cast from a fixed index of the bindings array.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView channelNumberView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView logoView;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView programDescriptionView;
    /**
     * Index 12 in the bindings array, and the only button here that is wired to the subtitle
     * settings callback.
     */
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton subtitleButton;
    // data binding flag field
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot 16 to 19, above the 0 to 15 used by bound views, which is
        // why mapBindings is asked for 20 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.posterCard, 16);
        sViewsWithIds.put(R.id.options, 17);
        sViewsWithIds.put(R.id.buttons, 18);
        sViewsWithIds.put(R.id.switchHint, 19);
    }

    public ViewFutureTvPlaybackFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 20-element array, with tagged bound
        // views at their tag index and the ids from sViewsWithIds at their mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ViewFutureTvPlaybackFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching localFieldId 0 to 6 in onFieldChange, and
        // the views that follow fill the base class fields in its parameter order.
        super(bindingComponent, root, 7
                , (android.widget.LinearLayout) bindings[18]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
                , (android.widget.TextClock) bindings[5]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
                , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[10]
                , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[11]
                , (android.widget.HorizontalScrollView) bindings[17]
                , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[9]
                , (com.google.android.material.card.MaterialCardView) bindings[16]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
                , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[14]
                , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[15]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[19]
                , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[13]
        );
        // Clears the tag that mapBindings used to locate each bound view, so the views carry no
        // binding marker after construction.
        this.channelTitle.setTag(null);
        this.clock.setTag(null);
        this.currentProgramTitle.setTag(null);
        this.epg.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.logoView.setTag(null);
        this.subtitleButton = (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[12];
        this.subtitleButton.setTag(null);
        this.channelNumberView = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.channelNumberView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.programDescriptionView = (com.belvofen.webtv.client.SubpixelTextView) bindings[8];
        this.programDescriptionView.setTag(null);
        this.myList.setTag(null);
        this.playPause.setTag(null);
        this.programTime.setTag(null);
        this.record.setTag(null);
        this.restart.setTag(null);
        this.tvList.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 7);
        // Source ids that _internalCallbackOnClick switches on: 1 play/pause, 2 EPG, 3 my list, 4
        // subtitles, 5 TV list, 6 record, 7 restart.
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask executeBindings tests, so this one bit forces a full
            // pass, and it is also the only bit that gates the listener setup, so assignment
            // rather than OR is enough.
            mDirtyFlags = 0x100L;
        }
        // Only schedules executeBindings; views are not updated inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a change has not yet been consumed by executeBindings, since
            // this layout has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The fragment is the only variable this binding accepts; returning false for any other id
        // tells the caller the variable does not belong to this layout.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment Fragment) {
        // Written outside the lock, but executeBindings and the click handler copy mFragment into
        // a local before using it.
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x80 appears in every section mask, so the next pass re-reads all values from the
            // new fragment and re-points each LiveData slot it reaches.
            mDirtyFlags |= 0x80L;
        }
        // Tells property listeners of this binding that variable 9, the fragment, changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each slot maps to one
        // bit, so slot 2 (progress) sets 0x4 and slot 6 (footer visibility) sets 0x40.
        switch (localFieldId) {
            case 0:
                return onChangeFragmentModelCurrentChannel((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
            case 1:
                return onChangeFragmentModelIsCurrentChannelFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeFragmentModelCurrentProgramProgress((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 3:
                return onChangeFragmentModelCustomer((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.customer.Customer>) object, fieldId);
            case 4:
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeFragmentModelCurrentProgram((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>) object, fieldId);
            case 6:
                return onChangeFragmentIsFooterViewVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentModelCurrentChannel(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> FragmentModelCurrentChannel, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed; returning true asks for a rebind,
        // while any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentModelIsCurrentChannelFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsCurrentChannelFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentModelCurrentProgramProgress(androidx.lifecycle.LiveData<java.lang.Float> FragmentModelCurrentProgramProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentModelCustomer(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.customer.Customer> FragmentModelCustomer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentModelCurrentProgram(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> FragmentModelCurrentProgram, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentIsFooterViewVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsFooterViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // pass runs sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TvPlaybackFragment Fragment = mFragment;
        TvPlaybackViewModel FragmentModel = null;
        LiveData<TvChannel> FragmentModelCurrentChannel = null;
        TvChannel FragmentModelCurrentChannelValue = null;
        boolean FragmentModelCurrentChannelValueIsNull = false;
        String FragmentModelCurrentChannelValueTitle = null;
        String FragmentModelCurrentChannelValueLogoPath = null;
        String channelNumberText = null;
        Drawable playPauseIcon = null;
        String playPauseText = null;
        Drawable myListIcon = null;
        String myListText = null;
        int currentProgramProgress = 0;
        boolean FragmentModelCurrentProgramValueIsNotNull = false;
        int progressVisibility = 0;
        String FragmentModelCurrentProgramValueTitle = null;
        String FragmentModelCurrentProgramValueDescription = null;
        String FragmentModelCurrentProgramValueTimeLabel = null;
        int clockVisibility = 0;
        boolean catchupAvailable = false;
        int restartVisibility = 0;
        boolean npvrAvailable = false;
        int recordVisibility = 0;

        // 0x1ff covers all nine input bits, and bits above 0x100 are only set during this pass to
        // record which branch each value took.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x190 is invalidate-all, fragment, or the playing slot 4.
            if ((dirtyFlags & 0x190L) != 0) {
                // read Fragment.isPlayingLiveData
                LiveData<Boolean> FragmentIsPlayingLiveData;
                if (Fragment != null) {
                    FragmentIsPlayingLiveData = Fragment.isPlayingLiveData();
                } else {
                    FragmentIsPlayingLiveData = null;
                }
                // Registering in slot 4 routes later changes to bit 0x10, and registering null
                // stops observing whatever was in that slot before.
                updateLiveDataRegistration(4, FragmentIsPlayingLiveData);

                // safeUnbox turns a null Boolean into false, so with no fragment or no value yet
                // the button shows the play icon and play text.
                boolean FragmentIsPlayingLiveDataValue = ViewDataBinding.safeUnbox(FragmentIsPlayingLiveData != null ? FragmentIsPlayingLiveData.getValue() : null);
                dirtyFlags |= FragmentIsPlayingLiveDataValue ? 0x10001000L : 0x8000800L;

                playPauseIcon = AppCompatResources.getDrawable(playPause.getContext(), FragmentIsPlayingLiveDataValue ? R.drawable.ic_pause_solid : R.drawable.ic_play_solid);
                playPauseText = FragmentIsPlayingLiveDataValue ? playPause.getResources().getString(R.string.pause) : playPause.getResources().getString(R.string.play);
            }

            // 0x1af covers the model-backed slots (channel, favorite, progress, customer, program)
            // plus fragment and invalidate-all; playing and footer visibility come from the
            // fragment itself.
            if ((dirtyFlags & 0x1afL) != 0) {
                // read Fragment.getModel()
                if (Fragment != null) {
                    FragmentModel = Fragment.getModel();
                } else {
                    FragmentModel = null;
                }

                // 0x181 is the current channel slot 0 plus fragment and invalidate-all.
                if ((dirtyFlags & 0x181L) != 0) {
                    // read Fragment.getModel().getCurrentChannel()
                    if (FragmentModel != null) {
                        FragmentModelCurrentChannel = FragmentModel.getCurrentChannel();
                    } else {
                        FragmentModelCurrentChannel = null;
                    }
                    updateLiveDataRegistration(0, FragmentModelCurrentChannel);

                    if (FragmentModelCurrentChannel != null) {
                        FragmentModelCurrentChannelValue = FragmentModelCurrentChannel.getValue();
                    }

                    Picture FragmentModelCurrentChannelValueLogo = null;
                    if (FragmentModelCurrentChannelValue != null) {
                        FragmentModelCurrentChannelValueTitle = FragmentModelCurrentChannelValue.getTitle();
                        FragmentModelCurrentChannelValueLogo = FragmentModelCurrentChannelValue.getLogo();
                    }

                    // 0x2000000 marks that a channel is present and later gates the channel number
                    // text.
                    FragmentModelCurrentChannelValueIsNull = FragmentModelCurrentChannelValue == null;
                    if (FragmentModelCurrentChannelValueIsNull) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }

                    // The path stays null when there is no channel or no logo, and the placeholder
                    // drawable is passed alongside it when the logo is written.
                    if (FragmentModelCurrentChannelValueLogo != null) {
                        FragmentModelCurrentChannelValueLogoPath = FragmentModelCurrentChannelValueLogo.getPath();
                    }
                }

                if ((dirtyFlags & 0x182L) != 0) {
                    // read Fragment.getModel().isCurrentChannelFavorite()
                    LiveData<Boolean> FragmentModelIsCurrentChannelFavorite;
                    if (FragmentModel != null) {
                        FragmentModelIsCurrentChannelFavorite = FragmentModel.isCurrentChannelFavorite();
                    } else {
                        FragmentModelIsCurrentChannelFavorite = null;
                    }
                    updateLiveDataRegistration(1, FragmentModelIsCurrentChannelFavorite);

                    boolean FragmentModelIsCurrentChannelFavoriteValue = ViewDataBinding.safeUnbox(FragmentModelIsCurrentChannelFavorite != null ? FragmentModelIsCurrentChannelFavorite.getValue() : null);
                    dirtyFlags |= FragmentModelIsCurrentChannelFavoriteValue ? 0x40040000L : 0x20020000L;

                    // A favorite channel shows the remove label and icon; false, including a null
                    // value, shows the add label and icon.
                    myListText = FragmentModelIsCurrentChannelFavoriteValue ? myList.getResources().getString(R.string.remove_from_my_list) : myList.getResources().getString(R.string.add_to_my_list);
                    myListIcon = AppCompatResources.getDrawable(myList.getContext(), FragmentModelIsCurrentChannelFavoriteValue ? R.drawable.ic_remove_from_my_list_24_dp : R.drawable.ic_add_to_my_list_24_dp);
                }

                if ((dirtyFlags & 0x184L) != 0) {
                    // read Fragment.getModel().getCurrentProgramProgress()
                    LiveData<Float> FragmentModelCurrentProgramProgress;
                    if (FragmentModel != null) {
                        FragmentModelCurrentProgramProgress = FragmentModel.getCurrentProgramProgress();
                    } else {
                        FragmentModelCurrentProgramProgress = null;
                    }
                    // The float is scaled and truncated, so 0.426f becomes 42.6 and then 42; a
                    // null value unboxes to 0f and gives 0.
                    updateLiveDataRegistration(2, FragmentModelCurrentProgramProgress);

                    // progress is a fraction, the bar expects percent
                    currentProgramProgress = (int) (ViewDataBinding.safeUnbox(FragmentModelCurrentProgramProgress != null ? FragmentModelCurrentProgramProgress.getValue() : null) * 100.0F);
                }

                // The program is read when the program, channel or customer changes, because
                // restart and record visibility below depend on all three.
                if ((dirtyFlags & 0x1a9L) != 0) {
                    // read Fragment.getModel().getCurrentProgram()
                    LiveData<TvChannelProgram> FragmentModelCurrentProgram;
                    if (FragmentModel != null) {
                        FragmentModelCurrentProgram = FragmentModel.getCurrentProgram();
                    } else {
                        FragmentModelCurrentProgram = null;
                    }
                    updateLiveDataRegistration(5, FragmentModelCurrentProgram);

                    TvChannelProgram FragmentModelCurrentProgramValue = null;
                    if (FragmentModelCurrentProgram != null) {
                        FragmentModelCurrentProgramValue = FragmentModelCurrentProgram.getValue();
                    }

                    // 0x1000000 marks that a program is present, and it is the only way catchup is
                    // later read from the channel.
                    FragmentModelCurrentProgramValueIsNotNull = FragmentModelCurrentProgramValue != null;
                    if (FragmentModelCurrentProgramValueIsNotNull) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }

                    // Texts and progress-bar visibility are recomputed only for program, fragment
                    // or invalidate-all bits, not when just the channel or customer changed.
                    if ((dirtyFlags & 0x1a0L) != 0) {
                        boolean FragmentModelCurrentProgramValueIsNull = FragmentModelCurrentProgramValue == null;
                        if (FragmentModelCurrentProgramValueIsNull) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }

                        if (FragmentModelCurrentProgramValue != null) {
                            FragmentModelCurrentProgramValueDescription = FragmentModelCurrentProgramValue.getDescription();
                            FragmentModelCurrentProgramValueTimeLabel = FragmentModelCurrentProgramValue.getTimeLabel(getRoot().getContext(), false);
                            FragmentModelCurrentProgramValueTitle = FragmentModelCurrentProgramValue.getTitle();
                        }

                        // INVISIBLE keeps the bar's layout space when there is no program, so the
                        // footer does not shift the way GONE would make it.
                        progressVisibility = FragmentModelCurrentProgramValueIsNull ? View.INVISIBLE : View.VISIBLE;
                    }
                }
            }

            // 0x1c0 is footer visibility slot 6 plus fragment and invalidate-all.
            if ((dirtyFlags & 0x1c0L) != 0) {
                // read Fragment.isFooterViewVisible()
                LiveData<Boolean> FragmentIsFooterViewVisible;
                if (Fragment != null) {
                    FragmentIsFooterViewVisible = Fragment.isFooterViewVisible();
                } else {
                    FragmentIsFooterViewVisible = null;
                }
                updateLiveDataRegistration(6, FragmentIsFooterViewVisible);

                boolean FragmentIsFooterViewVisibleValue = ViewDataBinding.safeUnbox(FragmentIsFooterViewVisible != null ? FragmentIsFooterViewVisible.getValue() : null);
                if (FragmentIsFooterViewVisibleValue) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }

                // The footer flag drives only the clock: VISIBLE when true, GONE when false, null
                // or with no fragment.
                clockVisibility = FragmentIsFooterViewVisibleValue ? View.VISIBLE : View.GONE;
            }
        }

        // Runs only if this pass found a current channel (0x2000000) or a current program
        // (0x1000000).
        if ((dirtyFlags & 0x3000000L) != 0) {
            // read Fragment.getModel().getCurrentChannel() again for the number and catchup values
            LiveData<TvChannel> FragmentModelCurrentChannelData = FragmentModel != null ? FragmentModel.getCurrentChannel() : FragmentModelCurrentChannel;
            updateLiveDataRegistration(0, FragmentModelCurrentChannelData);
            if (FragmentModelCurrentChannelData != null) {
                FragmentModelCurrentChannelValue = FragmentModelCurrentChannelData.getValue();
            }

            if ((dirtyFlags & 0x2000000L) != 0) {
                // With a channel present this yields its number as text, for example 12 becomes
                // "12"; the 0 fallback applies only when the value read is null.
                channelNumberText = String.valueOf(FragmentModelCurrentChannelValue != null ? FragmentModelCurrentChannelValue.getNumber() : 0);
            }

            // Catchup is taken from the channel only when a program exists, otherwise it stays
            // false.
            if ((dirtyFlags & 0x1000000L) != 0 && FragmentModelCurrentChannelValue != null) {
                catchupAvailable = FragmentModelCurrentChannelValue.isCatchupAvailable();
            }
        }

        // Restart is visible only when both a program and channel catchup exist: a program plus a
        // catchup channel gives VISIBLE, while no program forces catchup false and gives GONE.
        if ((dirtyFlags & 0x1a9L) != 0) {
            // catchup only counts when there is a current program
            if (!FragmentModelCurrentProgramValueIsNotNull) {
                catchupAvailable = false;
            }
            if (catchupAvailable) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
            if ((dirtyFlags & 0x1a1L) != 0) {
                // 0x1a1 limits this to channel or program changes, so a customer-only change
                // leaves restart untouched.
                dirtyFlags |= catchupAvailable ? 0x100000L : 0x80000L;
                restartVisibility = catchupAvailable ? View.VISIBLE : View.GONE;
            }
        } else {
            // Without program, channel or customer bits, catchup is false, but no restart or
            // record visibility is written because their sections check the same masks.
            catchupAvailable = false;
        }

        // The number text is kept only when the channel section ran and found a channel; otherwise
        // null is written, so the view is emptied rather than showing "0".
        if ((dirtyFlags & 0x181L) == 0 || FragmentModelCurrentChannelValueIsNull) {
            channelNumberText = null;
        }

        // 0x4000 is set only when catchup came out true in this pass, so the customer is read and
        // slot 3 registered only then; otherwise npvrAvailable stays false.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read Fragment.getModel().getCustomer()
            LiveData<Customer> FragmentModelCustomer;
            if (FragmentModel != null) {
                FragmentModelCustomer = FragmentModel.getCustomer();
            } else {
                FragmentModelCustomer = null;
            }
            updateLiveDataRegistration(3, FragmentModelCustomer);

            Customer FragmentModelCustomerValue = null;
            if (FragmentModelCustomer != null) {
                FragmentModelCustomerValue = FragmentModelCustomer.getValue();
            }

            // A missing customer counts as nPVR not available.
            npvrAvailable = FragmentModelCustomerValue != null ? FragmentModelCustomerValue.npvrAvailable() : false;
        }

        // Record is visible only when program, channel catchup and customer nPVR all hold: catchup
        // true with nPVR true gives VISIBLE, while catchup false forces GONE whatever the customer
        // allows.
        if ((dirtyFlags & 0x1a9L) != 0) {
            // recording needs both catchup on the channel and nPVR for the customer
            if (!catchupAvailable) {
                npvrAvailable = false;
            }
            if (npvrAvailable) {
                dirtyFlags |= 0x400000L;
            } else {
                dirtyFlags |= 0x200000L;
            }
            recordVisibility = npvrAvailable ? View.VISIBLE : View.GONE;
        }

        // Only invalidateAll sets 0x100, so title selection and listeners are applied in the first
        // pass; setFragment does not need them again because each click reads mFragment when it
        // happens.
        if ((dirtyFlags & 0x100L) != 0) {
            this.channelTitle.setSelected(true);
            this.currentProgramTitle.setSelected(true);
            this.epg.setOnClickListener(mCallback7);
            this.subtitleButton.setOnClickListener(mCallback5);
            this.myList.setOnClickListener(mCallback2);
            this.playPause.setOnClickListener(mCallback1);
            this.record.setOnClickListener(mCallback6);
            this.restart.setOnClickListener(mCallback4);
            this.tvList.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Title, logo and number are written together whenever the channel, fragment or
            // invalidate-all bits are set, even if only one of them changed.
            TextViewBindingAdapter.setText(this.channelTitle, FragmentModelCurrentChannelValueTitle);
            // The placeholder drawable is resolved from the logo view's context and passed along
            // with the path on every channel update.
            DataBindingAdapter.setIcon(this.logoView, FragmentModelCurrentChannelValueLogoPath, AppCompatResources.getDrawable(logoView.getContext(), R.drawable.ic_tv_channel_placeholder));
            TextViewBindingAdapter.setText(this.channelNumberView, channelNumberText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Only the clock follows the footer visibility flag; the other views are untouched by
            // it.
            this.clock.setVisibility(clockVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.currentProgramTitle, FragmentModelCurrentProgramValueTitle);
            // Visibility follows program presence here, while the progress value has its own
            // section below.
            this.progressBar.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.programDescriptionView, FragmentModelCurrentProgramValueDescription);
            TextViewBindingAdapter.setText(this.programTime, FragmentModelCurrentProgramValueTimeLabel);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // A progress-only change (0x4) reaches just this write, so the texts and other views
            // are not rewritten on each tick.
            this.progressBar.setProgress(currentProgramProgress);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.myList, myListText);
            // Passes the resolved drawable with null as the second icon argument; the favorite
            // state picks which drawable it is.
            DataBindingAdapter.setIcon(this.myList, myListIcon, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.playPause, playPauseText);
            DataBindingAdapter.setIcon(this.playPause, playPauseIcon, null);
        }
        if ((dirtyFlags & 0x1a9L) != 0) {
            // Record visibility uses the same mask as the program read, so it updates on program,
            // channel or customer changes.
            this.record.setVisibility(recordVisibility);
        }
        if ((dirtyFlags & 0x1a1L) != 0) {
            this.restart.setVisibility(restartVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor; every branch reads
        // mFragment once and does nothing if it is null.
        switch(sourceId) {
            // Restart button: asks the fragment to restart the current program.
            case 7: {
                // localize variables for thread safety
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment Fragment = mFragment;
                boolean FragmentJavaLangObjectNull = false;

                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {
                    Fragment.restartCurrentProgram();
                }
                break;
            }
            // My-list button: toggles the favorite through the model, and skips it when getModel()
            // returns null.
            case 3: {
                // localize variables for thread safety
                boolean FragmentJavaLangObjectNull = false;
                com.belvofen.webtv.client.future.ui.viewmodel.TvPlaybackViewModel FragmentModel = null;
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment Fragment = mFragment;

                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {
                    FragmentModel = Fragment.getModel();
                    if (FragmentModel != null) {
                        FragmentModel.toggleChannelFavorite();
                    }
                }
                break;
            }
            // Subtitle button: opens subtitle settings on the fragment.
            case 4: {
                // localize variables for thread safety
                boolean FragmentJavaLangObjectNull = false;
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment Fragment = mFragment;

                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {
                    Fragment.subtitleSettings();
                }
                break;
            }
            // TV list button: calls the fragment's channels().
            case 5: {
                // localize variables for thread safety
                boolean FragmentJavaLangObjectNull = false;
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment Fragment = mFragment;

                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {
                    Fragment.channels();
                }
                break;
            }
            // Play/pause button: the fragment toggles playback, and the label and icon follow once
            // its playing LiveData changes.
            case 1: {
                // localize variables for thread safety
                boolean FragmentJavaLangObjectNull = false;
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment Fragment = mFragment;

                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {
                    Fragment.playPause();
                }
                break;
            }
            // Record button: records through the model and does nothing when there is no model.
            case 6: {
                // localize variables for thread safety
                com.belvofen.webtv.client.future.ui.viewmodel.TvPlaybackViewModel FragmentModel = null;
                boolean FragmentJavaLangObjectNull = false;
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment Fragment = mFragment;

                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {
                    FragmentModel = Fragment.getModel();
                    if (FragmentModel != null) {
                        FragmentModel.recordCurrentProgram();
                    }
                }
                break;
            }
            // EPG button: calls the fragment's epg().
            case 2: {
                // localize variables for thread safety
                boolean FragmentJavaLangObjectNull = false;
                com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment Fragment = mFragment;

                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {
                    Fragment.epg();
                }
                break;
            }
        }
    }
}
