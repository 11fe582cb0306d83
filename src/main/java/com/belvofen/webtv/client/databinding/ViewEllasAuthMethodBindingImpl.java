/*
 * Shows one authentication method as a Material button whose text and icon come from the fragment,
 * computed for the item. Each setter sets its own dirty bit and requests a rebind. executeBindings
 * takes and clears the mask, and if the item, fragment or full-refresh bit is set it asks the
 * fragment for both the title and the icon, then applies both to the button. The fragment is only
 * queried here; no click handling is attached.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewEllasAuthMethodBindingImpl extends ViewEllasAuthMethodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;

    public ViewEllasAuthMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, the button at the root, with no included layouts or extra ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasAuthMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full binding pass so the button is filled from whatever item and
        // fragment are set before it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit and lies inside the 0x7 mask, so it forces title
                // and icon to be recomputed.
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
        // Id 13 goes to setItem and id 9 to setFragment; any other id is ignored and reported with
        // false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.auth.AuthMethod) variable);
        }
        else if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.auth.AuthMethod Item) {
        this.mItem = Item;
        synchronized(this) {
            // The item bit alone is enough: title and icon both depend on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The fragment bit triggers the same recompute, because the fragment produces both
            // values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
        // The item and fragment are copied to locals before the reads, so both calls in one pass
        // see the same pair.
        java.lang.CharSequence fragmentGetTitleItem = null;
        com.belvofen.webtv.client.api.entities.auth.AuthMethod item = mItem;
        android.graphics.drawable.Drawable fragmentGetIconItem = null;
        com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment fragment = mFragment;

        // Any of the three bits recomputes both values, because each depends on both the item and
        // the fragment. For example, setFragment alone gives 0x2, and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null fragment, title and icon stay null and the button is given null text; a
            // null item is passed to the fragment unchanged.
            if (fragment != null) {
                // read fragment.getTitle(item)
                fragmentGetTitleItem = fragment.getTitle(item);
                // read fragment.getIcon(item)
                fragmentGetIconItem = fragment.getIcon(item);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, fragmentGetTitleItem);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, fragmentGetIconItem, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
