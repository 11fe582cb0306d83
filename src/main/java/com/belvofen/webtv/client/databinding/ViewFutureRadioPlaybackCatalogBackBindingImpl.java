/*
 * Shows a back button whose text is the back_to_x string formatted with the LevelUp item's title.
 * The layout's root is itself the MaterialButton, which is the only bound view. setItem sets dirty
 * bit 0x1 and invalidateAll sets 0x2. executeBindings reads and clears these bits under the lock
 * and recomputes the text whenever either is set. No listener is registered and no field of the
 * item is observed.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewFutureRadioPlaybackCatalogBackBindingImpl extends ViewFutureRadioPlaybackCatalogBackBinding {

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
    private final com.google.android.material.button.MaterialButton mboundView0;

    public ViewFutureRadioPlaybackCatalogBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: index 0, the button that is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewFutureRadioPlaybackCatalogBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Replacing a pending 0x1 does no harm, because 0x2 alone passes the 0x3 mask.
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
            setItem((com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.LevelUp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.LevelUp Item) {
        // The item is stored before the flag is set, so the scheduled pass formats the new title.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only setItem and invalidateAll trigger rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change made during
            // the pass schedules a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.LevelUp item = mItem;
        java.lang.CharSequence itemTitle = null;
        java.lang.String mboundView0AndroidStringBackToX0 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the title stays null and is still passed below as the format
                // argument.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read @string/back_to_x
                mboundView0AndroidStringBackToX0 = mboundView0.getResources().getString(R.string.back_to_x, itemTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is set on the same button that getResources was called on, so the string
            // comes from that view's resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, mboundView0AndroidStringBackToX0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
