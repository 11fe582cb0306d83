/*
 * Binds one TV channel to a card: number text, poster image with a placeholder, title text, and
 * the card's selected state. The card is selected when the LiveData's selected id equals the
 * channel id. The LiveData is observed as local field 0, so a new value reaches onFieldChange and
 * sets bit 0x1, just as passing a new LiveData does. executeBindings takes and clears the mask:
 * the selection is recomputed on any bit, while the number, poster and title change only on the
 * item or full-refresh bit.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasEpgChannelBindingImpl extends ViewEllasEpgChannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ViewEllasEpgChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views: the card at index 0, the poster at 1, the number at 2 and the title at
        // 3, as the casts below confirm.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewEllasEpgChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which holds the selected-id LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.number.setTag(null);
        this.poster.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit and lies inside both the 0x7 and 0x6 masks, so
                // every view is updated.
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
        // Id 24 goes to the selected-id setter and id 13 to setItem; any other id returns false.
        if (24 == variableId) {
            setSelectedChannelId((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedChannelId(@Nullable androidx.lifecycle.LiveData<java.lang.String> SelectedChannelId) {
        // Registers the new LiveData in observed slot 0 in place of any earlier one, so later
        // value changes come back through onFieldChange.
        updateLiveDataRegistration(0, SelectedChannelId);
        this.mSelectedChannelId = SelectedChannelId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            // The item bit alone refreshes all three child views and the selection.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field; any other slot returns false and triggers no
            // rebind.
            case 0 :
                return onChangeSelectedChannelId((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedChannelId(androidx.lifecycle.LiveData<java.lang.String> SelectedChannelId, int fieldId) {
        // Only fieldId 0 marks the selection dirty and returns true to request a rebind; any other
        // id is ignored.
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
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        int itemNumber = 0;
        // The LiveData and item are copied to locals, so the pass works on one consistent pair.
        androidx.lifecycle.LiveData<java.lang.String> selectedChannelId = mSelectedChannelId;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel item = mItem;
        java.lang.String selectedChannelIdValue = null;
        boolean selectedChannelIdValueItemId = false;
        java.lang.String itemNumberJavaLangStringValueOfItemNumber = null;
        java.lang.String itemPosterPath = null;
        java.lang.String itemTitle = null;
        java.lang.String itemId = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Mask 0x6 is the item bit plus the full-refresh bit. A change to the selection
                // alone (0x1) skips these reads and leaves the number, poster and title as they
                // are.
                if ((dirtyFlags & 0x6L) != 0) {

                        // With a null item, itemNumber stays 0, so the number text becomes "0",
                        // and the title and poster path stay null.
                        if (item != null) {
                            // read item.title
                            itemTitle = item.getTitle();
                            // read item.number
                            itemNumber = item.getNumber();
                            // read item.poster
                            itemPoster = item.getPoster();
                        }


                        // read String.valueOf(item.number)
                        itemNumberJavaLangStringValueOfItemNumber = java.lang.String.valueOf(itemNumber);
                        // A channel without a poster leaves itemPosterPath null.
                        if (itemPoster != null) {
                            // read item.poster.path
                            itemPosterPath = itemPoster.getPath();
                        }
                }
                // The id is read on any dirty bit, not just the item bit, because a selection-only
                // change still has to compare against it.
                if (item != null) {
                    // read item.id
                    itemId = item.getId();
                }
                // A null LiveData reference gives a null selected value.
                if (selectedChannelId != null) {
                    // read selectedChannelId.getValue()
                    selectedChannelIdValue = selectedChannelId.getValue();
                }


                // read selectedChannelId.getValue() equals item.id (value comparison)
                selectedChannelIdValueItemId = selectedChannelIdValue == null ? itemId == null : selectedChannelIdValue.equals(itemId);
        }
        // Selected means both ids are equal or both are null. For example, value "5" with item id
        // "5" selects, null with "5" does not, and null with null selects.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setSelected(selectedChannelIdValueItemId);
        }
        // These three views depend only on the item, so they are skipped when only the selection
        // changed.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, itemNumberJavaLangStringValueOfItemNumber);
            // The placeholder drawable is resolved again from the poster's context on every pass
            // that updates the poster.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.poster, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.poster.getContext(), R.drawable.ic_tv_channel_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedChannelId
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
