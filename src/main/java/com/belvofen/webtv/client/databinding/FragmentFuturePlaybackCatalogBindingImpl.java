/*
 * Concrete binding for the playback catalog layout. The constructor resolves the root plus two
 * arrow images, a grid and a title from the id map, hands them to the parent class and schedules a
 * first rebind. Nothing is observed and no variables exist. So setVariable always returns false,
 * and a rebind only clears the one dirty bit, 0x1.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentFuturePlaybackCatalogBindingImpl extends FragmentFuturePlaybackCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrowDown, 1);
        sViewsWithIds.put(R.id.arrowUp, 2);
        sViewsWithIds.put(R.id.items, 3);
        // Slots 1 to 4 follow this map and slot 0 is the root, so the array below needs 5 entries.
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFuturePlaybackCatalogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFuturePlaybackCatalogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the slots: arrowDown 1, arrowUp 2, items 3, title 4. A type
        // mismatch fails the cast, but swapping the two arrows would not, since both are
        // AppCompatImageView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with 0x1 and queues a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No id is accepted.
            variableSet = false;
            return variableSet;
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
            // Only empties the flags; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
