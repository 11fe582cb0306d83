/*
 * Binds the catalog back button: the LevelUp item's title is formatted into the back_to_x string
 * and set as the button text. setItem marks bit 0x1 and requests a rebind, and invalidateAll marks
 * 0x2. executeBindings reads the title and rewrites the text whenever either bit is set. Nothing
 * is observed, so the text is refreshed only by setItem or invalidateAll, not when the item's
 * title changes later.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFuturePlaybackCatalogBackBindingImpl extends ViewFuturePlaybackCatalogBackBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;

    public ViewFuturePlaybackCatalogBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has one slot, holding the root MaterialButton at index 0, with no
        // included layouts and no views found by id. The 0 passed to the base constructor below
        // means no observed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewFuturePlaybackCatalogBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value, leaving only the full-rebind bit.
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
        // 13 is the variable id for item, the same id setItem passes to notifyPropertyChanged. Any
        // other id returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no LiveData or observable is registered, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp item = mItem;
        java.lang.CharSequence itemTitle = null;
        java.lang.String mboundView0ResourcesGetStringBackToXItemTitle = null;

        // 0x3 covers both the item bit and the full-rebind bit. With a null item the title stays
        // null, and null is still passed as the format argument, so the text is rewritten in every
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read @string/back_to_x formatted with item.title
                mboundView0ResourcesGetStringBackToXItemTitle = mboundView0.getResources().getString(com.belvofen.webtv.client.R.string.back_to_x, itemTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, mboundView0ResourcesGetStringBackToXItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
