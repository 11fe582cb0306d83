/*
 * Shows a Genre on one GlowCardView at the layout root: its title becomes the card text and its
 * posterCard path becomes the icon, with a category placeholder drawable. setItem sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings snapshots and clears the
 * bits; when either bit is set, it reads the genre and updates both card properties.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ItemEllasMovieGenreBindingImpl extends ItemEllasMovieGenreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.belvofen.webtv.client.ellas.ui.view.GlowCardView mboundView0;

    public ItemEllasMovieGenreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEllasMovieGenreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by 0x2, which still
                // matches the 0x3 mask.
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
        // Id 13 is the one setItem passes to notifyPropertyChanged. Other ids return false, and a
        // non-Genre value throws ClassCastException.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre Item) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre item = mItem;
        com.belvofen.webtv.client.api.entities.common.Picture itemPosterCard = null;
        java.lang.String itemPosterCardPath = null;
        java.lang.String itemTitle = null;

        // 0x3 covers both the item bit and the invalidateAll bit. A null item or null posterCard
        // leaves the text and path null, and those nulls are still applied.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.posterCard
                    itemPosterCard = item.getPosterCard();
                }


                if (itemPosterCard != null) {
                    // read item.posterCard.path
                    itemPosterCardPath = itemPosterCard.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.mboundView0.setText(itemTitle);
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, itemPosterCardPath, AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.category_placeholder_card));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
