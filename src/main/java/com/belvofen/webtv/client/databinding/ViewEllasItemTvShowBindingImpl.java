/*
 * Writes a TvShow's title and poster path into the root GlowCardView, using a series placeholder
 * drawable. Three dirty bits drive it: 0x1 for a useInGrid change, 0x2 for the item and 0x4 for
 * full invalidation. setItem and invalidateAll set their bits and request a rebind, and
 * executeBindings consumes the bits under the lock. useInGrid occupies observable field 0, which
 * onFieldChange routes to onChangeUseInGrid.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewEllasItemTvShowBindingImpl extends ViewEllasItemTvShowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ViewEllasItemTvShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasItemTvShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 gives one observable slot, index 0, which onFieldChange maps to useInGrid.
        // bindings[0] is the root card and becomes cardView in the base.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        // Clears the marker tag used to find the card. setRootTag then ties this binding to the
        // root view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask, so this call in the constructor makes the first
                // pass write the card.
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
        // Any id other than 13 or 33 returns false, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 13: item, 33: useInGrid
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow) variable);
        }
        else if (33 == variableId) {
            setUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow Item) {
        this.mItem = Item;
        synchronized(this) {
            // mItem is stored before bit 0x2 is set, so the pass that bit triggers reads this
            // show.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid) {
        this.mUseInGrid = UseInGrid;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field here; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUseInGrid(androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. A true result tells the base class to
        // request a rebind.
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
        // The flags are copied and cleared in one locked step, so bits set during this pass
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow item = mItem;
        java.lang.String ItemTitleText = null;
        com.belvofen.webtv.client.api.entities.common.Picture ItemPoster = null;
        java.lang.String ItemPosterPath = null;

        // Example: after the constructor and setItem, the flags are 0x4 | 0x2 = 0x6, so the title
        // and poster are read. A lone 0x1 gives 0x1 & 0x6 = 0, so nothing is read or written.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item, or a show with a null poster, leaves the title or path null, and
                // null is what reaches the card.
                if (item != null) {
                    // read item.title
                    ItemTitleText = item.getTitle();
                    // read item.poster
                    ItemPoster = item.getPoster();
                }


                if (ItemPoster != null) {
                    // read item.poster.path
                    ItemPosterPath = ItemPoster.getPath();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.cardView.setText(ItemTitleText);
            // The placeholder is resolved from the card's context on every pass and passed to
            // setIcon alongside the poster path, which may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, ItemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.series_placeholder_poster));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): useInGrid
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
