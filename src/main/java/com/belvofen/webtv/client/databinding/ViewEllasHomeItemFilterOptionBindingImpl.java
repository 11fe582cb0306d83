/*
 * Binds one filter option button. setItem and setSelectedOption record dirty bits and request a
 * rebind, and value changes in the selection LiveData add the same bit through onFieldChange.
 * executeBindings then sets the button's selected state from whether the selection's value is this
 * very item. It sets the button's text from the item's title string resource. The selection is
 * observed in slot 0 from the moment setSelectedOption runs, not from the next pass.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class ViewEllasHomeItemFilterOptionBindingImpl extends ViewEllasHomeItemFilterOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewEllasHomeItemFilterOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 tagged view: the button, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasHomeItemFilterOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, for the selection LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[0]
            );
        this.option.setTag(null);
        setRootTag(root);
        // Dirty-all, so the first pass sets both the text and the selection.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies masks 0x7 and 0x6, so both outputs are computed; 0x8 or 0x10
                // is decided inside the pass.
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
        // 29 routes to selectedOption and 13 to item; any other id returns false.
        if (29 == variableId) {
            setSelectedOption((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption>) variable);
        }
        else if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedOption(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption> SelectedOption) {
        // Registering here instead of in executeBindings means value changes are followed before
        // the next pass; a null argument leaves nothing observed in slot 0.
        updateLiveDataRegistration(0, SelectedOption);
        this.mSelectedOption = SelectedOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption Item) {
        // 0x2 is in both 0x7 and 0x6: a new item can change its label and whether it is the
        // selected one.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedOption((LiveData<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedOption(LiveData<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption> SelectedOption, int fieldId) {
        // A value change marks only 0x1, which reruns the selection check but not the title
        // lookup, since 0x1 is outside 0x6.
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
        // Taking and clearing the mask under the lock lets calls that arrive during this pass
        // schedule another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption> selectedOption = mSelectedOption;
        int itemTitle = 0;
        boolean selectedOptionBooleanTrueItemBooleanFalse = false;
        boolean selectedOptionGetValueItem = false;
        com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption selectedOptionGetValue = null;
        java.lang.CharSequence optionAndroidStringItemTitleStringItem = null;
        boolean hasTitle = false;
        com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption item = mItem;

        // The selected state depends on both the selection and the item, hence mask 0x7.
        if ((dirtyFlags & 0x7L) != 0) {


            // A missing LiveData and an unset value both compare as null. The test is reference
            // identity, not equals, so a separate FilterOption instance with the same contents is
            // not selected.
            if (selectedOption != null) {
                // read selectedOption.getValue()
                selectedOptionGetValue = selectedOption.getValue();
            }


            // read selectedOption.getValue() == item
            selectedOptionGetValueItem = (selectedOptionGetValue) == (item);
            // read selectedOption.getValue() == item ? true : false
            selectedOptionBooleanTrueItemBooleanFalse = ((selectedOptionGetValueItem) ? (true) : (false));
        }


        // Title work runs only when the item changed or everything is dirty.
        if ((dirtyFlags & 0x6L) != 0) {


            // title is an int string resource id, and 0 is treated as no title.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
            }


            if((dirtyFlags & 0x6L) != 0) {
                // Bit 0x10 on the local mask gates the resource lookup, so getText runs only for a
                // nonzero id. Example: a title of 0 sets 0x8, skips getText, and the button text
                // is set to null; a nonzero id sets 0x10 and the resolved text is shown.
                if(itemTitle != 0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.title != 0
                hasTitle = itemTitle != 0;
        }

        if ((dirtyFlags & 0x10L) != 0) {

                // read the title string resource
                optionAndroidStringItemTitleStringItem = ((getRoot().getContext()).getText(itemTitle));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.option.setSelected(selectedOptionBooleanTrueItemBooleanFalse);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // For a zero id hasTitle picks null; otherwise the CharSequence from getText keeps any
            // styling defined in the resource.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option, hasTitle ? optionAndroidStringItemTitleStringItem : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedOption
        flag 1 (0x2L): item
        flag 2 (0x4L): all (set by invalidateAll)
        flag 3 (0x8L): item.title == 0
        flag 4 (0x10L): item.title != 0
    flag mapping end*/
}
