/*
 * Binds a tutorial language button to one TutorialLanguage and to a LiveData of the selected
 * language. The button shows the language's title and is marked selected when its id matches the
 * selected one. setItem, setSelectedItem and the LiveData callback only set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears the bits under the lock and updates the
 * button. The selection test depends on both inputs, so it reruns on any change, while the title
 * is reread only for a new item or a full refresh.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewEllasTutorialLanguageBindingImpl extends ViewEllasTutorialLanguageBinding {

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

    public ViewEllasTutorialLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasTutorialLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, which setSelectedItem points at the selectedItem LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x6 and 0x7 masks, so a full refresh sets both the
                // title and the selected state.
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
            setItem((com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage) variable);
        }
        else if (26 == variableId) {
            setSelectedItem((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelectedItem(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage> SelectedItem) {
        // Registering moves slot 0 to the new LiveData, so later value changes arrive through
        // onFieldChange as flag 0x1.
        updateLiveDataRegistration(0, SelectedItem);
        this.mSelectedItem = SelectedItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedItem((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedItem(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage> SelectedItem, int fieldId) {
        // Only field id 0 marks the selection dirty; any other id returns false and no rebind
        // follows.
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
            dirtyFlags = mDirtyFlags;
            // The bits are swapped out under the lock, so a change during binding sets fresh bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean selectedItemGetValueItemIdJavaLangObjectItemIdReference2 = false;
        java.lang.String itemId = null;
        java.lang.String selectedItemGetValueItemId = null;
        com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage item = mItem;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage> selectedItem = mSelectedItem;
        com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage selectedItemGetValue = null;


        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
                }

                // The id is read on every pass, even when only the selection changed, because the
                // comparison below needs it.
                if (item != null) {
                    // read item.id
                    itemId = item.getId();
                }

                if (selectedItem != null) {
                    // read selectedItem.getValue()
                    selectedItemGetValue = selectedItem.getValue();
                }

                // A null LiveData or an empty one leaves the selected id null. For example, item
                // id "en" with selected id "en" gives true and "de" gives false. A null item id
                // gives false even when the selected id is null too.
                if (selectedItemGetValue != null) {
                    // read selectedItem.getValue().id
                    selectedItemGetValueItemId = selectedItemGetValue.getId();
                }

                    // read (itemId).equals(selectedItem.getValue().getId())
                    selectedItemGetValueItemIdJavaLangObjectItemIdReference2 = itemId != null && itemId.equals(selectedItemGetValueItemId);
        }
        // A selection change alone (0x1) skips this, so the text is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
        // Uses the 0x7 mask because a new item or a new selected value can each flip the result.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setSelected(selectedItemGetValueItemIdJavaLangObjectItemIdReference2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedItem
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
