/*
 * Binds one RadioCatalogCategory to a layout whose only bound view is a MaterialButton at its
 * root, showing the category's title string resource as the button text. setItem or invalidateAll
 * records a dirty bit and asks for a rebind. executeBindings later snapshots those bits and, when
 * the item has changed or a full refresh is pending, resolves the resource through the root view's
 * context. A title resource of 0, or a null item, leaves the button text null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBindingImpl extends ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;

    public ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated views into a one-slot array; there are no included layouts and no
        // id-only views, so slot 0 is the root button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewFutureRadioPlaybackCatalogRadioCatalogCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // The constructor calls this too, so the assignment replaces the all-ones start
                // value; bit 0x2 lies inside the 0x3 mask that executeBindings checks, so the text
                // is rebound.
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
        // Only variable id 13 is handled, and any other id returns false so the caller knows
        // nothing was set.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks a new item; the rebind is only requested here, and the text is set
            // later in executeBindings.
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
            // Reads and clears the flags under the lock, so a change that arrives while bindings
            // run sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory item = mItem;
        int itemTitleRes = 0;
        boolean itemTitleResNotNull = false;
        java.lang.CharSequence itemTitleResNotNullItemTitleResNotNullmboundView0ContextItemTitleRes = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.titleRes
                    itemTitleRes = item.getTitleRes();
                }


                // read item.titleRes != 0
                itemTitleResNotNull = (itemTitleRes) != (0);
            // Records the branch taken: 0x8 when a resource is present, 0x4 when not. Example: a
            // titleRes of 0 sets 0x4, getText is skipped and the button text becomes null.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTitleResNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if((dirtyFlags & 0x8L) != 0) {
                    itemTitleResNotNullItemTitleResNotNullmboundView0ContextItemTitleRes = getRoot().getContext().getText(itemTitleRes);
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitleResNotNull ? itemTitleResNotNullItemTitleResNotNullmboundView0ContextItemTitleRes : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
