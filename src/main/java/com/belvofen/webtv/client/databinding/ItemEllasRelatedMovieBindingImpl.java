/*
 * Shows a VideoTitle on one GlowCardView at the layout root: its title becomes the card text and
 * its poster path becomes the icon, with a movie placeholder drawable. setItem sets dirty bit 0x2,
 * invalidateAll sets 0x4, and a change reported for local field 0 sets 0x1. executeBindings
 * snapshots and clears the bits, then reads the item and updates the card only when 0x2 or 0x4 is
 * set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ItemEllasRelatedMovieBindingImpl extends ItemEllasRelatedMovieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemEllasRelatedMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One bound view: slot 0 of the returned array is the root GlowCardView passed up as
        // cardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEllasRelatedMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observer slot, index 0, which onFieldChange routes to
        // onChangeUseInGrid.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, so the first pass takes the 0x6 branch even before
                // setItem is called.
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
        // Ids match the ones the setters use. Other ids return false, and a value of the wrong
        // type throws ClassCastException.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle) variable);
        }
        else if (33 == variableId) {
            setUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle Item) {
        this.mItem = Item;
        // Bit 0x2 alone is enough for the next executeBindings to refresh the text and icon.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid) {
        this.mUseInGrid = UseInGrid;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUseInGrid(androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid, int fieldId) {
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
            // Read and reset under the lock, so bits set by a setter during the pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item = mItem;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.String itemPosterPath = null;

        // Example: setItem followed by invalidateAll before a pass leaves 0x4, because
        // invalidateAll assigns. 0x4 & 0x6 is nonzero, so the item is still read and applied.
        if ((dirtyFlags & 0x6L) != 0) {


                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                // A null item or null poster gives a null path, so setIcon receives null together
                // with the placeholder.
                if (itemPoster != null) {
                    // read item.poster.path
                    itemPosterPath = itemPoster.getPath();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.cardView.setText(itemTitle);
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.movie_placeholder_poster));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
