/*
 * Binds one RadioChannel to a single GlowCardView root, setting the card's text to the title and
 * its icon from the logo path. setItem stores the item, marks bit 0x1 and schedules a rebind.
 * invalidateAll marks bit 0x2. The 0x3 mask covers both bits, so either one makes executeBindings
 * rewrite both title and icon. The card's width is not set in this binding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class ViewEllasRadioChannelGridBindingImpl extends ViewEllasRadioChannelGridBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.belvofen.webtv.client.ellas.ui.view.GlowCardView mboundView0;

    public ViewEllasRadioChannelGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects just one bound view, the root card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasRadioChannelGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x2, which the 0x3 mask still catches.
                mDirtyFlags = 0x2L;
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
        // 13 is the id of the "item" variable
        if (13 == variableId) {
            // The cast throws ClassCastException for a value of another type passed under this id.
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel Item) {
        // Only the flag update is inside the lock; the view changes on the scheduled rebind, not
        // in this call.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one lock keeps a concurrent setItem's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLogoPath = null;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item = mItem;
        Picture itemLogo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves title and logo null, so the card gets a null title.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.logo
                    itemLogo = item.getLogo();
                }


                // Without a logo the path stays null, and setIcon is given only the placeholder
                // drawable to work with.
                if (itemLogo != null) {
                    // read item.logo.path
                    itemLogoPath = itemLogo.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setText(itemTitle);
            // The placeholder is looked up from resources again on every pass.
            DataBindingAdapter.setIcon(this.mboundView0, itemLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.radio_placeholder_card));
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
