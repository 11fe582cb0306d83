/*
 * Binds one TvChannel to the GlowCardView at the root of the layout. The card shows the channel
 * title as its text and the logo path as its icon, with a channel placeholder drawable. setItem
 * stores the channel, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and writes the values to the card. The constructor ends
 * with invalidateAll, so the first pass writes the card even before any item is set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewEllasItemTvChannelBindingImpl extends ViewEllasItemTvChannelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.belvofen.webtv.client.ellas.ui.view.GlowCardView mboundView0;

    public ViewEllasItemTvChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With a count of 1 and no includes or id map, mapBindings fills a one-slot array whose
        // slot 0 is the root card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasItemTvChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0];
        // Clears the marker tag that mapBindings used to find the view. setRootTag then ties this
        // binding to root, so later lookups on the root return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because bit 0x2 alone lies inside the 0x3 mask
                // tested in executeBindings.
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
        // Any id other than 13 returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // 13: item
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel Item) {
        // mItem is stored before bit 0x1 is set, so the pass that bit triggers reads this channel.
        // notifyPropertyChanged(13) informs listeners on this binding.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is given a local field count of 0, so no observed field ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so bits a setter sets during this
        // pass survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel item = mItem;
        java.lang.String ItemTitleText = null;
        com.belvofen.webtv.client.api.entities.common.Picture ItemLogo = null;
        java.lang.String ItemLogoPath = null;

        // Example: after the constructor the flags are 0x2, and setItem makes them 0x3. Either
        // value ANDed with 0x3 is non-zero, so the title and logo are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item, or a channel with a null logo, leaves the title or path null, and
                // null is what reaches the card.
                if (item != null) {
                    // read item.title
                    ItemTitleText = item.getTitle();
                    // read item.logo
                    ItemLogo = item.getLogo();
                }


                if (ItemLogo != null) {
                    // read item.logo.path
                    ItemLogoPath = ItemLogo.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setText(ItemTitleText);
            // The placeholder is resolved from the card's context on every pass and passed to
            // setIcon alongside the logo path, which may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, ItemLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.tv_placeholder_card));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
