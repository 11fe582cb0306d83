/*
 * Keeps the radio playback footer in step with the fragment's view model. It shows the current
 * channel's title, number, description and logo, and switches the my-list button between add and
 * remove depending on whether that channel is a favorite. setFragment and changes to the two
 * observed LiveData values only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed. Clicks on the two buttons come back through _internalCallbackOnClick, which calls the
 * fragment or the same view model.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

/**
 * Implementing Listener lets the shared click-listener class call _internalCallbackOnClick with
 * the source id each listener was created with.
 */
public class ViewEllasRadioPlaybackFooterBindingImpl extends ViewEllasRadioPlaybackFooterBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have ids but no expressions to their slots in the bindings array. Slots
        // 0 to 7 belong to the views the layout marks for binding. These slot numbers must match
        // the indices the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.posterCard, 8);
        sViewsWithIds.put(R.id.clock, 9);
        sViewsWithIds.put(R.id.options, 10);
        sViewsWithIds.put(R.id.switchHint, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * Together with mboundView1 above, these views have no id, so they are reachable only through
     * these fields. They show the channel logo (1), number (3) and description (5).
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    public ViewEllasRadioPlaybackFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slots 0 to 11, where switchHint at 11 is the
        // highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewEllasRadioPlaybackFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields. It matches LiveData slots 0 (current channel) and 1
        // (favorite flag), which executeBindings registers and onFieldChange switches on. Slot 0
        // is the root, passed as footer.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (android.widget.TextClock) bindings[9]
            , (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            );
        // Clears the marker tags mapBindings used to find these views, so no binding data remains
        // in their tags.
        this.channelTitle.setTag(null);
        this.footer.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.belvofen.webtv.client.SubpixelTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.myList.setTag(null);
        this.radioList.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root, so bind and getBinding on the same view find this
        // instance.
        setRootTag(root);
        // listeners
        mCallback62 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Source id 1 (mCallback62) goes to radioList and id 2 (mCallback63) to myList in
        // executeBindings. _internalCallbackOnClick switches on these same ids, so the two places
        // must stay in step.
        mCallback63 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings sets the click listeners and binds
        // the views even before setFragment is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is part of both group masks 0xd and 0xe and of
                // the listener test, so every view is rebound. The assignment also replaces the
                // all-ones starting value of mDirtyFlags, which lasts only until the constructor
                // reaches this call.
                mDirtyFlags = 0x8L;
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
        // Only variable id 9 is handled, the same id that setFragment passes to
        // notifyPropertyChanged. Any other id returns false. A value that is not a
        // RadioStationPlaybackFragment makes the cast throw ClassCastException; null passes.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 marks a new fragment. It is in both 0xd and 0xe, so the next pass re-reads
            // the model, re-registers both LiveData slots and refreshes every bound view. Setting
            // the same fragment again still schedules a full pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        // requestRebind only schedules executeBindings; the views are not touched here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCurrentChannel((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsCurrentChannelFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentChannel(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel> FragmentModelCurrentChannel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts. It sets channel bit 0x1, which is in 0xd but not in 0xe, so
            // the favorite button is left as it is.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentModelIsCurrentChannelFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsCurrentChannelFavorite, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 is in 0xe only, so a favorite change redoes the button's text and icon
            // without touching the channel views.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that arrives while the
            // views are being updated therefore sets fresh bits and schedules another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentModelCurrentChannelNumberString = null;
        // mFragment is read once into a local, so the whole pass works from one fragment
        // reference.
        com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment fragment = mFragment;
        com.belvofen.webtv.client.ellas.viewmodel.radio.RadioStationPlaybackViewModel fragmentModel = null;
        java.lang.String fragmentModelCurrentChannelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelIsCurrentChannelFavorite = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel> fragmentModelCurrentChannel = null;
        java.lang.Boolean fragmentModelIsCurrentChannelFavoriteBoolean = false;
        boolean fragmentModelIsCurrentChannelFavoriteSafeUnbox = false;
        java.lang.String fragmentModelIsCurrentChannelFavoriteBooleanMyListAndroidStringRemoveFromMyList = null;
        android.graphics.drawable.Drawable fragmentModelIsCurrentChannelFavoriteBooleanMyListAndroidDrawableIcRemoveFromMyList24DpMyListAndroidDrawableIcAddToMyList24Dp = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel fragmentModelCurrentChannelValue = null;
        com.belvofen.webtv.client.api.entities.common.Picture fragmentModelCurrentChannelLogo = null;
        java.lang.String fragmentModelCurrentChannelLogoPath = null;
        java.lang.String fragmentModelCurrentChannelDescription = null;
        boolean fragmentModelCurrentChannelNull = false;

        // 0xf covers the four input bits 0x1, 0x2, 0x4 and 0x8. All model reads are skipped when
        // none of them is set.
        if ((dirtyFlags & 0xfL) != 0) {

                // With a null fragment, fragmentModel stays null and every value below keeps its
                // default: null texts and a false favorite flag.
                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }

            // 0xd is channel change 0x1 plus new fragment 0x4 plus full refresh 0x8. For example,
            // a favorite change alone gives flags 0x2; 0x2 & 0xd is 0, so this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.currentChannel
                        fragmentModelCurrentChannel = fragmentModel.getCurrentChannel();
                    }
                    // Runs on every pass through this block, so after a fragment or model change
                    // the binding observes the current LiveData. With null there is nothing to
                    // observe in slot 0.
                    updateLiveDataRegistration(0, fragmentModelCurrentChannel);


                    if (fragmentModelCurrentChannel != null) {
                        // read fragment.model.currentChannel.getValue()
                        fragmentModelCurrentChannelValue = fragmentModelCurrentChannel.getValue();
                    }


                    // The null test on the channel value picks derived bit 0x20 (no channel) or
                    // 0x10 (channel present); 0x10 gates the number string below. For example, the
                    // first pass with no fragment gives flags 0x8 | 0x20, and no number is
                    // formatted.
                    fragmentModelCurrentChannelNull = (fragmentModelCurrentChannelValue) == (null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(fragmentModelCurrentChannelNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }



                    // Title, description and logo stay null when there is no channel value, and
                    // setText then leaves those text views empty.
                    if (fragmentModelCurrentChannelValue != null) {
                        // read fragment.model.currentChannel.logo
                        fragmentModelCurrentChannelLogo = fragmentModelCurrentChannelValue.getLogo();
                        // read fragment.model.currentChannel.title
                        fragmentModelCurrentChannelTitle = fragmentModelCurrentChannelValue.getTitle();
                        // read fragment.model.currentChannel.description
                        fragmentModelCurrentChannelDescription = fragmentModelCurrentChannelValue.getDescription();
                    }


                    // A channel with no logo gives a null path. setIcon is still called with the
                    // tv_placeholder_card drawable as its fallback argument.
                    if (fragmentModelCurrentChannelLogo != null) {
                        // read fragment.model.currentChannel.logo.path
                        fragmentModelCurrentChannelLogoPath = fragmentModelCurrentChannelLogo.getPath();
                    }
            }

            // 0xe is favorite change 0x2 plus 0x4 plus 0x8. The button updates on a favorite
            // change, a new fragment or a full refresh, but not on a channel change alone.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (fragmentModel != null) {
                        // read fragment.model.isCurrentChannelFavorite
                        fragmentModelIsCurrentChannelFavorite = fragmentModel.isCurrentChannelFavorite();
                    }
                    // Same re-registration as for slot 0, here for the favorite LiveData in slot
                    // 1.
                    updateLiveDataRegistration(1, fragmentModelIsCurrentChannelFavorite);


                    if (fragmentModelIsCurrentChannelFavorite != null) {
                        // read fragment.model.isCurrentChannelFavorite.getValue()
                        fragmentModelIsCurrentChannelFavoriteBoolean = fragmentModelIsCurrentChannelFavorite.getValue();
                    }


                    // read safeUnbox(fragment.model.isCurrentChannelFavorite)
                    fragmentModelIsCurrentChannelFavoriteSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsCurrentChannelFavoriteBoolean);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset
                // LiveData shows the add state. true picks remove_from_my_list and
                // ic_remove_from_my_list_24_dp; false picks their add counterparts. Both are
                // resolved through myList's resources and context.
                if((dirtyFlags & 0xeL) != 0) {
                    if(fragmentModelIsCurrentChannelFavoriteSafeUnbox) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read fragment.model.isCurrentChannelFavorite ? @string/remove_from_my_list : @string/add_to_my_list
                    fragmentModelIsCurrentChannelFavoriteBooleanMyListAndroidStringRemoveFromMyList = fragmentModelIsCurrentChannelFavoriteSafeUnbox ? myList.getResources().getString(R.string.remove_from_my_list) : myList.getResources().getString(R.string.add_to_my_list);
                    // read fragment.model.isCurrentChannelFavorite ? @drawable/ic_remove_from_my_list_24_dp : @drawable/ic_add_to_my_list_24_dp
                    fragmentModelIsCurrentChannelFavoriteBooleanMyListAndroidDrawableIcRemoveFromMyList24DpMyListAndroidDrawableIcAddToMyList24Dp = fragmentModelIsCurrentChannelFavoriteSafeUnbox ? androidx.appcompat.content.res.AppCompatResources.getDrawable(myList.getContext(), R.drawable.ic_remove_from_my_list_24_dp) : androidx.appcompat.content.res.AppCompatResources.getDrawable(myList.getContext(), R.drawable.ic_add_to_my_list_24_dp);
            }
        }

        // Formats the channel number only when a channel exists (0x10). For example, number 7
        // becomes "7".
        if ((dirtyFlags & 0x10L) != 0) {



                // read String.valueOf(fragment.model.currentChannel.number)
                fragmentModelCurrentChannelNumberString = java.lang.String.valueOf(fragmentModelCurrentChannelValue != null ? fragmentModelCurrentChannelValue.getNumber() : 0);
        }

        // When there is no channel, the number text stays null, so mboundView3 is cleared along
        // with the other channel views.
        if ((dirtyFlags & 0xdL) != 0) {

                // read fragment.model.currentChannel == null ? null : String.valueOf(fragment.model.currentChannel.number)
                fragmentModelCurrentChannelNumberString = fragmentModelCurrentChannelNull ? null : fragmentModelCurrentChannelNumberString;
        }

        // Writes all channel views together; the channel title goes to both channelTitle and
        // title.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelTitle, fragmentModelCurrentChannelTitle);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, fragmentModelCurrentChannelLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.tv_placeholder_card));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fragmentModelCurrentChannelNumberString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fragmentModelCurrentChannelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelCurrentChannelTitle);
        }
        // Listeners are set only on a full refresh (0x8), which the constructor's invalidateAll
        // guarantees. They read mFragment at click time, so a later setFragment needs no rewiring.
        if ((dirtyFlags & 0x8L) != 0) {

            this.myList.setOnClickListener(mCallback63);
            this.radioList.setOnClickListener(mCallback62);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myList, fragmentModelIsCurrentChannelFavoriteBooleanMyListAndroidStringRemoveFromMyList);
            // Unlike the logo call, setIcon gets a null fallback here.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.myList, fragmentModelIsCurrentChannelFavoriteBooleanMyListAndroidDrawableIcRemoveFromMyList24DpMyListAndroidDrawableIcAddToMyList24Dp, (android.graphics.drawable.Drawable)(null));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is radioList, and the click is handed to the fragment's channels().
            case 1: {
                com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    // fragment.channels()
                    fragment.channels();
                }
                break;
            }
            // Source 2 is myList. It reads the favorite flag at click time and calls the opposite
            // action. A null value counts as false, so it adds; a null LiveData does nothing.
            case 2: {
                com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    com.belvofen.webtv.client.ellas.viewmodel.radio.RadioStationPlaybackViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelIsCurrentChannelFavorite = fragmentModel.isCurrentChannelFavorite();
                        if (fragmentModelIsCurrentChannelFavorite != null) {
                            // toggle the current channel in the favorites
                            if (androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsCurrentChannelFavorite.getValue())) {
                                // The button label changes only after isCurrentChannelFavorite
                                // emits a new value and onFieldChange sets 0x2.
                                fragmentModel.removeChannelFromFavorite();
                            } else {
                                fragmentModel.addChannelToFavorite();
                            }
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
