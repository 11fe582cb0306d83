/*
 * Shows one Section on a single MaterialButton: the button text comes from the item's title
 * resource and its selected state from the item's isSelected LiveData. setItem and LiveData change
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes a
 * snapshot of those bits and updates just the view properties that depend on them. Bit 0x1 marks
 * an isSelected change, 0x2 a new item and 0x4 a full invalidation; 0x8 and 0x10 are used only
 * inside a single pass.
 */
package com.belvofen.webtv.client.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewEllasSectionBindingImpl extends ViewEllasSectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;

    public ViewEllasSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings with a count of 1 puts the root button into bindings[0]. Both lookup tables
        // are null, so there are no included layouts and no views that are found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 1 gives one observed slot, index 0, which holds the item's
        // isSelected LiveData.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Starts the first bind, so the button's text and selection are set even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the value instead of OR-ing it replaces the starting all-ones value.
                // 0x4 lies inside both the 0x7 and 0x6 masks, so the next pass recomputes every
                // property.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any set bit, including the all-ones value held before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A variable of the wrong type for id 13 makes the cast below throw a ClassCastException.
        // Any other id leaves the binding unchanged and reports false.
        boolean variableSet = true;
        // 13: id of the "item" variable
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.model.Section) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.ellas.model.Section Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 is in both the 0x6 and 0x7 masks, so a new item refreshes both the title and
            // the selection.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the isSelected LiveData that executeBindings registers through
                // updateLiveDataRegistration(0, ...).
                return onChangeItemIsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ItemIsSelected, int fieldId) {
        // Only field id 0 marks the selection dirty. Any other id returns false and schedules
        // nothing.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTitleJavaLangCharSequence = null;
        int itemTitleResId = 0;
        boolean itemTitleResIdJavaLangObjectNullBoolean0 = false;
        java.lang.Boolean itemIsSelectedGetValue = null;
        com.belvofen.webtv.client.ellas.model.Section item = mItem;
        java.lang.CharSequence javaLangStringItemTitleJavaLangInt0 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemIsSelectedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemIsSelected = null;

        // 0x7 covers an isSelected change, a new item or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

            // The title depends only on the item, so an isSelected-only change (0x1) skips it.
            if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.titleResId
                    itemTitleResId = item.getTitleResId();
                }


                // read (item.titleResId) != (0)
                itemTitleResIdJavaLangObjectNullBoolean0 = (itemTitleResId) != (0);
                // The branch is recorded in the local flags so that getText runs only for a
                // non-zero id. For example, titleResId 0 sets 0x8, skips getText and leaves the
                // text null.
                if(itemTitleResIdJavaLangObjectNullBoolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                if (item != null) {
                    // read item.isSelected
                    itemIsSelected = item.isSelected();
                }
                // Moves observation slot 0 to the current item's isSelected LiveData, so a
                // replaced item's LiveData no longer marks this binding dirty.
                updateLiveDataRegistration(0, itemIsSelected);


                if (itemIsSelected != null) {
                    // read item.isSelected.getValue()
                    itemIsSelectedGetValue = itemIsSelected.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.isSelected.getValue())
                androidxDatabindingViewDataBindingSafeUnboxItemIsSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemIsSelectedGetValue);
        }

        if ((dirtyFlags & 0x10L) != 0) {

                // read context.getText(item.titleResId)
                itemTitleJavaLangCharSequence = getRoot().getContext().getText(itemTitleResId);
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // read (item.titleResId) != (0) ? context.getText(item.titleResId) : null
                javaLangStringItemTitleJavaLangInt0 = ((itemTitleResIdJavaLangObjectNullBoolean0) ? (itemTitleJavaLangCharSequence) : (null));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, javaLangStringItemTitleJavaLangInt0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, while the text above runs only on 0x2 or 0x4.
            this.mboundView0.setSelected(androidxDatabindingViewDataBindingSafeUnboxItemIsSelectedGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.isSelected
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.titleResId != 0 ? context.getText(item.titleResId) : null (false)
        flag 4 (0x10L): item.titleResId != 0 ? context.getText(item.titleResId) : null (true)
    flag mapping end*/
}
