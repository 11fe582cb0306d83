/*
 * Shows a TvShow on one GlowCardView at the layout root: its title becomes the card text and its
 * poster path becomes the icon, with a series placeholder drawable. setItem sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings applies the item whenever either bit is in the snapshot
 * it takes and clears.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ItemEllasTvShowBindingImpl extends ItemEllasTvShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemEllasTvShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one bound view, while the base class receives zero local fields
        // because nothing is observed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEllasTvShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill the text and icon even if setItem never runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 13 matches setItem's notifyPropertyChanged call. Other ids return false, and a
        // non-TvShow value throws ClassCastException.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields there is nothing to route, so no field change ever
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means bits set during this pass survive for the next one.
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow item = mItem;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.String itemPosterPath = null;

        // 0x3 is item bit 0x1 plus invalidate bit 0x2. For example, a snapshot of 0x1 gives 0x1 &
        // 0x3 = 1, so the show is read.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                if (itemPoster != null) {
                    // read item.poster.path
                    itemPosterPath = itemPoster.getPath();
                }
        }
        // Text and path are applied even when null, so setting a null item passes null text and a
        // null path on to the card.
        if ((dirtyFlags & 0x3L) != 0) {

                this.cardView.setText(itemTitle);
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.series_placeholder_poster));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
