/*
 * Draws a section title whose background shows whether it is the selected section. setItem and
 * setSelectedSection store their inputs and set bits in mDirtyFlags under synchronized(this): 0x2
 * item, 0x1 selection, 0x4 full rebind. executeBindings then reads and clears those bits. The
 * selection LiveData is observed in slot 0, so a change of its value goes through onFieldChange,
 * raises 0x1 and recomputes only the background. The title text is refreshed only when the item
 * changes or on a full rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.future.ui.Section;

public class ViewFutureSectionBindingImpl extends ViewFutureSectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts or extra view IDs: the only view is the root itself, held in slot 0
        // of the one-slot bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView titleView;

    public ViewFutureSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 is the observer slot that setSelectedSection uses for the LiveData.
     */
    private ViewFutureSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.titleView = (com.belvofen.webtv.client.SubpixelTextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the title and background are set before any input arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.Section) variable);
        }
        else if (30 == variableId) {
            setSelectedSection((androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.Section Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelectedSection(@Nullable LiveData<Section<Object>> SelectedSection) {
        // Registration happens before the field is stored; it moves observer slot 0 from the old
        // LiveData to the new one, or to none for null, so only the current selection reaches
        // onFieldChange.
        updateLiveDataRegistration(0, SelectedSection);
        this.mSelectedSection = SelectedSection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedSection((androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedSection(LiveData<Section<Object>> SelectedSection, int fieldId) {
        // Only fieldId 0 counts as a change; it raises 0x1, which recomputes the background but
        // not the text.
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
        // Copying and clearing under the lock means a change during the rest of the pass sets new
        // bits and causes another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>> selectedSection = mSelectedSection;
        int itemTitleResId = 0;
        android.graphics.drawable.Drawable itemTitleResIdDrawableIcDividerPrimarySelectorTitleResIdComTitle = null;
        com.belvofen.webtv.client.future.ui.Section<java.lang.Object> selectedSectionValue = null;
        java.lang.CharSequence itemTitleText = null;
        boolean itemSelectedSection = false;
        com.belvofen.webtv.client.future.ui.Section item = mItem;
        boolean itemTitleResIdNonZero = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // A title resource id of 0 means no title; only a nonzero id sets 0x40, which guards
            // the getText call below so it never receives 0.
            if ((dirtyFlags & 0x6L) != 0) {
                if(item != null) {
                    // read item.titleResId
                    itemTitleResId = item.getTitleResId();
                }
                // read item.titleResId != 0
                itemTitleResIdNonZero = itemTitleResId != 0;
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemTitleResIdNonZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
                // Read whenever any bit is set, because a change to either input can change
                // whether this section is the selected one.
                if(selectedSection != null) {
                    // read selectedSection.value
                    selectedSectionValue = selectedSection.getValue();
                }


                // read item == selectedSection.value
                itemSelectedSection = (item) == (selectedSectionValue);
            // The comparison above uses ==, so the title is highlighted only when the LiveData
            // holds this same Section instance, not an equal copy; a null item with a null or
            // missing value also counts as selected.
            if((dirtyFlags & 0x7L) != 0) {
                if(itemSelectedSection) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read item == selectedSection.value ? @drawable/ic_divider_primary_selector : @drawable/ic_divider_primary_selector_transparent
            itemTitleResIdDrawableIcDividerPrimarySelectorTitleResIdComTitle = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleView.getContext(), itemSelectedSection ? com.belvofen.webtv.client.R.drawable.ic_divider_primary_selector : com.belvofen.webtv.client.R.drawable.ic_divider_primary_selector_transparent);

        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

                    // read context.getText(item.titleResId)
                    itemTitleText = getRoot().getContext().getText(itemTitleResId);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, if the LiveData switches from this section A to section B,
            // onChangeSelectedSection sets 0x1, this call switches to the transparent divider, and
            // the text below is skipped because 0x6 is clear.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, itemTitleResIdDrawableIcDividerPrimarySelectorTitleResIdComTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With an id of 0, itemTitleText was never read, so the ternary passes null and clears
            // the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitleResIdNonZero ? itemTitleText : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedSection
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
