/*
 * Fills the EPG channel card with the channel's number, poster and title and marks the card
 * selected when its channel id equals the current value of the selected-id LiveData. Bit 0x1 means
 * the selected id changed, either a new LiveData or a new value in it. Bit 0x2 means the item
 * changed, and 0x4 forces a full rebind. executeBindings takes and clears the mask under the lock,
 * recomputes the selection for any bit, and redraws text and poster only when the item changed or
 * a full rebind is due.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewFutureEpgChannelBindingImpl extends ViewFutureEpgChannelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView card;

    public ViewFutureEpgChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four views are indexed 0 card, 1 poster, 2 number, 3 title, which is why the super
        // call passes bindings[2], [1] and [3] in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFutureEpgChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the selected-id LiveData that onFieldChange watches.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.card = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.number.setTag(null);
        this.poster.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // Id 13 sets the channel and id 24 the selected-id LiveData. Other ids return false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel) variable);
        }
        else if (24 == variableId) {
            setSelectedChannelId((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelectedChannelId(@Nullable androidx.lifecycle.LiveData<java.lang.String> SelectedChannelId) {
        // Registering in slot 0 replaces any LiveData observed before. Value changes then arrive
        // through onFieldChange with localFieldId 0, as long as a lifecycle owner is set on the
        // binding.
        updateLiveDataRegistration(0, SelectedChannelId); 
        this.mSelectedChannelId = SelectedChannelId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedChannelId((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedChannelId(androidx.lifecycle.LiveData<java.lang.String> SelectedChannelId, int fieldId) {
        // fieldId 0 reports a change of the whole LiveData value. It sets the same bit as the
        // setter, and returning true makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel item = mItem;
        java.lang.String selectedChannelIdGet = null;
        androidx.lifecycle.LiveData<java.lang.String> selectedChannelId = mSelectedChannelId;
        java.lang.String itemId = null;
        int itemNumber = 0;
        java.lang.String itemNumberToString = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.String itemPosterPath = null;
        java.lang.String itemTitle = null;
        boolean theCardSelected = false;
        android.graphics.drawable.Drawable postPosterGetContextGetDrawableIdDrawableIcTvChannelPlaceholder = null;

        // The selection depends on both inputs, so it is recomputed for any of the three bits. The
        // item's title, number and poster are read only under 0x6.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // A null item leaves the title null, the number 0 and the poster null.
                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                    // read item.getNumber()
                    itemNumber = item.getNumber();
                    // read item.getPoster()
                    itemPoster = item.getPoster();
                }


                // read String.valueOf(item.getNumber())
                itemNumberToString = java.lang.String.valueOf(itemNumber);


                if (itemPoster != null) {
                    // read item.getPoster().getPath()
                    itemPosterPath = itemPoster.getPath();
                }
            }

                if (item != null) {
                    // read item.getId()
                    itemId = item.getId();
                }
                // A null LiveData, or one with no value yet, gives a null selected id.
                if (selectedChannelId != null) {
                    // read selectedChannelId.getValue()
                    selectedChannelIdGet = selectedChannelId.getValue();
                }


                // read selectedChannelId.getValue() == item.getId()
                theCardSelected = (selectedChannelIdGet) == null ? (itemId) == null : selectedChannelIdGet.equals(itemId);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Set for any change, because either a new item or a new selected id can flip the
            // state.
            this.card.setSelected(theCardSelected);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, itemNumberToString);

                // The placeholder drawable is loaded from the poster's own context every time the
                // item changes and is passed to setIcon as the fallback for the poster path.
                postPosterGetContextGetDrawableIdDrawableIcTvChannelPlaceholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.poster.getContext(), R.drawable.ic_tv_channel_placeholder);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.poster, itemPosterPath, postPosterGetContextGetDrawableIdDrawableIcTvChannelPlaceholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
