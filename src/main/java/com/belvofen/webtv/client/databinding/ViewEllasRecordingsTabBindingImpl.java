/*
 * Keeps a single MaterialButton tab in step with two inputs: a Tab item, whose title becomes the
 * button text, and a LiveData holding the currently selected Tab, which decides whether the button
 * is selected. Setters and the LiveData change callback only record which input changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the view properties that depend on them. Bit 0x1 stands for the
 * selected-tab LiveData, 0x2 for the item and 0x4 for a full refresh.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewEllasRecordingsTabBindingImpl extends ViewEllasRecordingsTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;
    /**
     * Pending-change bits. The constructor's invalidateAll replaces the initial value with 0x4, so
     * the first bind refreshes both the text and the selection.
     */
    @NonNull
    private long mDirtyFlags = -1L;

    public ViewEllasRecordingsTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * The bindings array holds the inflated views by slot. Slot 0 is the root button, the only
     * bound view, and one local field slot is reserved for observing the selected-tab LiveData.
     */
    private ViewEllasRecordingsTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 and 31 are the variable ids for item and selectedTab. Any other id returns false,
        // which tells the caller this layout has no such variable.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab) variable);
        } else if (31 == variableId) {
            setSelectedTab((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setSelectedTab(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab> SelectedTab) {
        // Observation slot 0 is moved to the new LiveData before the field is stored, so later
        // value changes come back through onFieldChange with local id 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) SelectedTab);
        this.mSelectedTab = SelectedTab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedTab((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the selection dirty, and returning true tells the base class a rebind
     * is needed.
     */
    private boolean onChangeSelectedTab(androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab> SelectedTab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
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
            // Copying and zeroing the flags in one locked step means a change arriving during the
            // bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTitle = null;
        com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab item = mItem;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab> selectedTab = mSelectedTab;
        com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab selectedTabValue = null;
        boolean selectedTabGetValueItem = false;

        // Mask 0x7: the selected state depends on both inputs, so any change, including a full
        // refresh, recomputes it.
        if ((dirtyFlags & 0x7L) != 0) {


                if (selectedTab != null) {
                    // read selectedTab.getValue()
                    selectedTabValue = selectedTab.getValue();
                }

                // The comparison is by reference, not equals, so the button is selected only when
                // the LiveData holds this very Tab instance. A null item with a null LiveData
                // value also yields true.
                selectedTabGetValueItem = (item) == (selectedTabValue);
        }
        // Mask 0x6: the title is reread only when the item changed or everything was invalidated,
        // not when only the selection moved.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: flags of 0x1 after the selected tab changes skip the text update above and
            // only toggle setSelected.
            this.mboundView0.setSelected(selectedTabGetValueItem);
        }
    }

}
