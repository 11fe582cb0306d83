/*
 * Binds a tutorial card, a single GlowCardView, to a Tutorial. The card shows the tutorial's
 * title, and the poster path is handed to DataBindingAdapter.setIcon. setItem and invalidateAll
 * only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits
 * under the lock, and any set bit makes it reread and rebind everything.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewEllasTutorialBindingImpl extends ViewEllasTutorialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.ellas.ui.view.GlowCardView mboundView0;

    public ViewEllasTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds only the root card, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange has nothing to match and always
        // returns false.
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
                // 0x2 marks a full refresh and 0x1 a new item; both lie inside the 0x3 mask that
                // executeBindings tests.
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
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial item = mItem;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.String itemPosterPath = null;

        // Both flags share one mask, so a new item and a full refresh do the same work.
        if ((dirtyFlags & 0x3L) != 0) {





                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                // A null item or a tutorial with no poster leaves the path null. A null item also
                // leaves the title null, and both nulls are still passed to the card.
                if (itemPoster != null) {
                    // read item.poster.path
                    itemPosterPath = itemPoster.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setText(itemTitle);
            // The third argument to setIcon is always null here.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, itemPosterPath, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
