/*
 * Concrete catalog card binding that copies a show item's title and poster path into the
 * GlowCardView. Setting the item, or invalidating everything, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, reads the
 * title and poster path with null checks, and applies both to the card in the same pass.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class ItemEllasTvShowCatalogBindingImpl extends ItemEllasTvShowCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemEllasTvShowCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array from the tagged views. Slot 0 is the root, which is
        // the card itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEllasTvShowCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in the bit. 0x2 alone is enough, because every view
                // update is gated on the mask 0x3, so the item is re-read as well.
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
        // 13 is the same id that setItem reports through notifyPropertyChanged. Any other id
        // changes nothing and returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.model.TvShowItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.ellas.model.TvShowItemInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item dirty. The lock keeps this update from interleaving with
            // executeBindings, which reads and zeroes the flags.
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
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setItem that arrives while
            // the views are being updated raises a fresh bit and leads to another pass, instead of
            // being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.model.TvShowItemInfo item = mItem;
        java.lang.String title = null;
        Picture poster = null;
        java.lang.String posterPath = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.title
                    title = item.getTitle();
                    // read item.poster
                    poster = item.getPoster();
                }

                // A null item leaves poster null too, so the card receives null for both the title
                // and the path.
                if (poster != null) {
                    // read item.poster.path
                    posterPath = poster.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardView.setText(title);
            DataBindingAdapter.setIcon(this.cardView, posterPath, AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.category_placeholder_card));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
