/*
 * Keeps the radio playback footer in step with a RadioPlaybackFragment: the current channel's
 * logo, number, title and description, the favourite and play/pause buttons, and the clock's
 * visibility. setFragment and four LiveData observers each set a dirty bit and request a rebind.
 * executeBindings then snapshots the bits, re-reads only the values whose bits are set, registers
 * observers on the LiveData it finds, and pushes the results into the views. Clicks on the three
 * buttons go through _internalCallbackOnClick back to the fragment or its model, which are read at
 * click time. A missing channel gives null texts, and a missing Boolean value counts as false.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.belvofen.webtv.client.R;

public class ViewFutureRadioPlaybackFooterBindingImpl extends ViewFutureRadioPlaybackFooterBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions take mapBindings slots 9 to 12, after the
     * nine bound views in slots 0 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.posterCard, 9);
        sViewsWithIds.put(R.id.options, 10);
        sViewsWithIds.put(R.id.buttons, 11);
        sViewsWithIds.put(R.id.switchHint, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1, 2 and 5 are bound views without ids, held only in these fields: the logo image,
     * the channel number text and the description text.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView2;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ViewFutureRadioPlaybackFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewFutureRadioPlaybackFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here is the number of LiveData slots, matching cases 0 to 3 in
        // onFieldChange; each cast index must match the slot plan of the layout.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextClock) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[12]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.clock.setTag(null);
        this.currentChannelTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.belvofen.webtv.client.SubpixelTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.myList.setTag(null);
        this.playPause.setTag(null);
        this.tvList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Together with mCallback1, these wrap this binding with source ids 1, 2 and 3, which
        // _internalCallbackOnClick maps to play/pause, favourite and channel list; they are built
        // before invalidateAll so the first executeBindings can attach them.
        mCallback3 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x20, the full-refresh bit. It lies
                // inside every group mask in executeBindings, so every view is rebound and the
                // one-time setup block runs.
                mDirtyFlags = 0x20L;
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
        // Only variable id 9 is accepted, and setFragment reports that same id to
        // notifyPropertyChanged; any other id returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x10 is in every group mask, so a new fragment makes executeBindings re-read and
            // re-register all four LiveData instead of keeping the old fragment's observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 current channel, 1
        // favourite state, 2 playing state, 3 footer visibility. Each handler turns its slot into
        // dirty bit 0x1, 0x2, 0x4 or 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCurrentChannel((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsCurrentChannelFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentIsFooterViewVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentChannel(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel> FragmentModelCurrentChannel, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed; returning true tells the base class
        // a rebind is needed, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsCurrentChannelFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsCurrentChannelFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsFooterViewVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsFooterViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so an update that lands while views are
            // being set raises new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment fragment = mFragment;
        boolean fragmentModelCurrentChannelNull = false;
        java.lang.String favoriteButtonText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelIsCurrentChannelFavorite = null;
        java.lang.String fragmentModelCurrentChannelTitle = null;
        java.lang.Boolean fragmentIsPlayingLiveDataGetValue = null;
        boolean fragmentIsPlayingLiveDataGetValue1 = false;
        java.lang.String fragmentModelCurrentChannelDescription = null;
        android.graphics.drawable.Drawable favoriteButtonDrawable = null;
        java.lang.String playPauseButtonText = null;
        java.lang.Boolean fragmentIsFooterViewVisibleGetValue = null;
        boolean fragmentIsFooterViewVisibleGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        java.lang.String fragmentModelCurrentChannelLogoPath = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel fragmentModelCurrentChannel = null;
        java.lang.Boolean fragmentModelIsCurrentChannelFavoriteGetValue = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel> fragmentModelCurrentChannel1 = null;
        android.graphics.drawable.Drawable playPauseButtonDrawable = null;
        com.belvofen.webtv.client.api.entities.common.Picture fragmentModelCurrentChannelLogo = null;
        com.belvofen.webtv.client.future.ui.viewmodel.RadioPlaybackViewModel fragmentModel = null;
        boolean fragmentModelIsCurrentChannelFavoriteGetValue1 = false;
        java.lang.String fragmentModelCurrentChannelNumberJavaLangString = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsFooterViewVisible = null;
        int fragmentIsFooterViewVisibleVISIBLEGONE = 0;

        // Bit plan: 0x1 to 0x8 are LiveData slots 0 to 3, 0x10 is a new fragment and 0x20 is a
        // full refresh. Higher bits are set only on this local copy, to record which branch each
        // value took.
        if ((dirtyFlags & 0x3fL) != 0) {
                // Mask 0x34 means a full refresh, a new fragment or a playing-state change; only
                // then is the play/pause button recomputed.
                if((dirtyFlags & 0x34L) != 0) {
                        if (fragment != null) {
                            // read fragment.isPlayingLiveData()
                            fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                        }
                    // Ties slot 2 to this LiveData so its later updates reach onFieldChange, and
                    // drops the observer on whatever LiveData held the slot before; null just
                    // empties the slot.
                    updateLiveDataRegistration(2, fragmentIsPlayingLiveData);


                    if (fragmentIsPlayingLiveData != null) {
                        // read fragment.isPlayingLiveData().getValue()
                        fragmentIsPlayingLiveDataGetValue = fragmentIsPlayingLiveData.getValue();
                    }


                    // read safeUnbox(fragment.isPlayingLiveData().getValue())
                    fragmentIsPlayingLiveDataGetValue1 = safeUnbox(fragmentIsPlayingLiveDataGetValue);
                    // safeUnbox has already turned a missing value into false. Example: when not
                    // playing, 0x4100 is set and the button gets ic_play_solid with the play
                    // string; when playing, 0x8200 and the pause pair.
                    if((dirtyFlags & 0x34L) != 0) {
                        if(fragmentIsPlayingLiveDataGetValue1) {
                                dirtyFlags |= 0x8200L;
                        }
                        else {
                                dirtyFlags |= 0x4100L;
                        }
                    }
                        playPauseButtonDrawable = AppCompatResources.getDrawable(playPause.getContext(), fragmentIsPlayingLiveDataGetValue1 ? R.drawable.ic_pause_solid : R.drawable.ic_play_solid);
                        // read fragment.isPlayingLiveData().getValue() ? @string/pause : @string/play
                        playPauseButtonText = ((fragmentIsPlayingLiveDataGetValue1) ? (playPause.getResources().getString(R.string.pause)) : (playPause.getResources().getString(R.string.play)));
                }
                // The channel and favourite groups both go through the model, so it is fetched
                // once whenever either group is dirty (mask 0x33).
                if((dirtyFlags & 0x33L) != 0) {
                        if (fragment != null) {
                            // read fragment.model
                            fragmentModel = fragment.getModel();
                        }
                    if((dirtyFlags & 0x31L) != 0) {
                            if (fragmentModel != null) {
                                // read fragment.model.currentChannel
                                fragmentModelCurrentChannel1 = fragmentModel.getCurrentChannel();
                            }
                        // Slot 0 follows the model's current-channel LiveData; a null fragment or
                        // model leaves it null, which empties the slot.
                        updateLiveDataRegistration(0, fragmentModelCurrentChannel1);


                        if (fragmentModelCurrentChannel1 != null) {
                            // read fragment.model.currentChannel.getValue()
                            fragmentModelCurrentChannel = fragmentModelCurrentChannel1.getValue();
                        }
                            // With no channel, title, logo and description stay null, so the title
                            // and description views are cleared.
                            if (fragmentModelCurrentChannel != null) {
                                // read fragment.model.currentChannel.getValue().title
                                fragmentModelCurrentChannelTitle = fragmentModelCurrentChannel.getTitle();
                                // read fragment.model.currentChannel.getValue().logo
                                fragmentModelCurrentChannelLogo = fragmentModelCurrentChannel.getLogo();
                                // read fragment.model.currentChannel.getValue().description
                                fragmentModelCurrentChannelDescription = fragmentModelCurrentChannel.getDescription();
                            }


                        // read fragment.model.currentChannel.getValue() == null
                        fragmentModelCurrentChannelNull = (fragmentModelCurrentChannel) == (null);
                        if((dirtyFlags & 0x31L) != 0) {
                            // 0x1000 means a channel is present and its number is formatted below;
                            // 0x2000 means there is none.
                            if(fragmentModelCurrentChannelNull) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }
                            // A channel without a logo passes a null path to setIcon, together
                            // with the placeholder drawable.
                            if (fragmentModelCurrentChannelLogo != null) {
                                // read fragment.model.currentChannel.getValue().logo.path
                                fragmentModelCurrentChannelLogoPath = fragmentModelCurrentChannelLogo.getPath();
                            }
                    }
                    // The favourite group (mask 0x32) runs on a full refresh, a new fragment or a
                    // favourite-state change.
                    if((dirtyFlags & 0x32L) != 0) {
                            if (fragmentModel != null) {
                                // read fragment.model.isCurrentChannelFavorite
                                fragmentModelIsCurrentChannelFavorite = fragmentModel.isCurrentChannelFavorite();
                            }
                        updateLiveDataRegistration(1, fragmentModelIsCurrentChannelFavorite);


                        if (fragmentModelIsCurrentChannelFavorite != null) {
                            // read fragment.model.isCurrentChannelFavorite.getValue()
                            fragmentModelIsCurrentChannelFavoriteGetValue = fragmentModelIsCurrentChannelFavorite.getValue();
                        }


                        // read safeUnbox(fragment.model.isCurrentChannelFavorite.getValue())
                        fragmentModelIsCurrentChannelFavoriteGetValue1 = safeUnbox(fragmentModelIsCurrentChannelFavoriteGetValue);
                        if((dirtyFlags & 0x32L) != 0) {
                            // Example: true sets 0x20800 and picks the remove_from_my_list text
                            // and icon; false or no value sets 0x10400 and picks the
                            // add_to_my_list pair.
                            if(fragmentModelIsCurrentChannelFavoriteGetValue1) {
                                    dirtyFlags |= 0x20800L;
                            }
                            else {
                                    dirtyFlags |= 0x10400L;
                            }
                        }
                            // read fragment.model.isCurrentChannelFavorite.getValue() ? @string/remove_from_my_list : @string/add_to_my_list
                            favoriteButtonText = ((fragmentModelIsCurrentChannelFavoriteGetValue1) ? (myList.getResources().getString(R.string.remove_from_my_list)) : (myList.getResources().getString(R.string.add_to_my_list)));
                            favoriteButtonDrawable = AppCompatResources.getDrawable(myList.getContext(), fragmentModelIsCurrentChannelFavoriteGetValue1 ? R.drawable.ic_remove_from_my_list_24_dp : R.drawable.ic_add_to_my_list_24_dp);
                    }
                }
                // The visibility group (mask 0x38) shows the clock for true and uses GONE for
                // false or no value, so the clock then takes no space.
                if((dirtyFlags & 0x38L) != 0) {
                        if (fragment != null) {
                            // read fragment.isFooterViewVisible
                            fragmentIsFooterViewVisible = fragment.isFooterViewVisible();
                        }
                    updateLiveDataRegistration(3, fragmentIsFooterViewVisible);


                    if (fragmentIsFooterViewVisible != null) {
                        // read fragment.isFooterViewVisible.getValue()
                        fragmentIsFooterViewVisibleGetValue = fragmentIsFooterViewVisible.getValue();
                    }


                    // read safeUnbox(fragment.isFooterViewVisible.getValue())
                    fragmentIsFooterViewVisibleGetValue1 = safeUnbox(fragmentIsFooterViewVisibleGetValue);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(fragmentIsFooterViewVisibleGetValue1) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read fragment.isFooterViewVisible.getValue() ? VISIBLE : GONE
                        fragmentIsFooterViewVisibleVISIBLEGONE = (fragmentIsFooterViewVisibleGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
        }

        // Example: a current channel whose getNumber() returns 7 yields the text 7; the null check
        // only guards the read.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read String.valueOf(fragment.model.currentChannel.getValue().number)
                fragmentModelCurrentChannelNumberJavaLangString = String.valueOf(fragmentModelCurrentChannel != null ? fragmentModelCurrentChannel.getNumber() : 0);
        }
        // the channel number is only shown while a channel is selected
        if ((dirtyFlags & 0x31L) == 0 || fragmentModelCurrentChannelNull) {
                // When the channel group is clean this value is unused, because the number text is
                // only set under mask 0x31.
                fragmentModelCurrentChannelNumberJavaLangString = null;
        }

        if ((dirtyFlags & 0x38L) != 0) {
            this.clock.setVisibility(fragmentIsFooterViewVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full refresh: the title is marked selected and the three click
            // forwarders are attached once, because each one looks up the fragment when clicked.
            this.currentChannelTitle.setSelected(true);
            this.myList.setOnClickListener(mCallback2);
            this.playPause.setOnClickListener(mCallback1);
            this.tvList.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentChannelTitle, fragmentModelCurrentChannelTitle);
            // The placeholder drawable is fetched again on every channel rebind and passed
            // together with the logo path.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, fragmentModelCurrentChannelLogoPath, AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_tv_channel_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fragmentModelCurrentChannelNumberJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fragmentModelCurrentChannelDescription);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Text and icon come from the same favourite value and are set under the same mask, so
            // they change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myList, favoriteButtonText);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.myList, favoriteButtonDrawable, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playPause, playPauseButtonText);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, playPauseButtonDrawable, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each forwarder was built with; a null fragment or model at click time
        // makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // fragment.model.toggleChannelFavorite()
                com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.RadioPlaybackViewModel fragmentModel = null;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    if (fragmentModel != null) {
                        // The footer is not touched here; its favourite text and icon follow the
                        // isCurrentChannelFavorite LiveData through slot 1.
                        fragmentModel.toggleChannelFavorite();
                    }
                }
                break;
            }
            case 1: {
                // fragment.playPause()
                com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // The button's text and icon follow isPlayingLiveData through slot 2, not this
                    // call.
                    fragment.playPause();
                }
                break;
            }
            case 3: {
                // fragment.channels()
                com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.channels();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
