/*
 * Binds one selectable button row. The button text is a capitalised name with " UI" appended, and
 * the end drawable is a check icon only when this row's item is the same object as the current
 * value of a shared LiveData selection. Setters store a value, set a dirty bit and request a
 * rebind. executeBindings later takes and clears those bits and updates only what they cover. Bit
 * 0x1 tracks the selection, 0x2 the item and 0x4 a full invalidation, and LiveData value changes
 * come back through onFieldChange as the selection bit.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;

public class ItemUiTypeSelectorBindingImpl extends ItemUiTypeSelectorBinding  {

    /**
     * No included layouts and no extra id-mapped views, so both tables are null and mapBindings
     * collects only the root button.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The layout's root view, which is both the text target and the check icon target.
     */
    @NonNull
    private final android.widget.Button mboundView0;

    public ItemUiTypeSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 tells mapBindings to collect one bound view; bindings[0] is the root button
        // cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemUiTypeSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.Button) bindings[0];
        // The tag is cleared before setRootTag so that the root can record this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the 0x4 bit so the first binding pass fills both text and drawable even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, because 0x4 alone already falls inside both the 0x6 and
        // 0x7 masks and so selects every branch in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true whenever any bit is set, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged. Any
        // other id leaves the binding untouched and returns false, so the caller knows the
        // variable was not applied.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.repository.PreferencesRepository.UiType) variable);
        }
        else if (26 == variableId) {
            setSelectedItem((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.repository.PreferencesRepository.UiType Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelectedItem(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> SelectedItem) {
        // Registers the new LiveData under local field id 0, replacing any earlier one, so its
        // value changes reach onFieldChange.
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
        // Only local field 0, the selection LiveData, is watched; any other id reports no change
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedItem((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedItem(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> SelectedItem, int fieldId) {
        switch (fieldId) {
            // A change of field 0 marks only the selection bit and returns true so a rebind
            // follows; the item text is not rebuilt.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.repository.PreferencesRepository.UiType item = mItem;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> selectedItem = mSelectedItem;
        java.lang.String itemToStringAndroidXDataBindingBindingAdapterString = null;
        boolean itemEqualsSelectedItemValueItem = false;
        com.belvofen.webtv.client.repository.PreferencesRepository.UiType selectedItemValue = null;
        java.lang.String javaLangStringFormatStringUiStringItemNameItemUi = null;
        java.lang.String itemName = null;
        Drawable itemEqualsSelectedItemValueDrawableIcCheckSolidNull = null;

        // Example: after only setItem the flags are 0x2, which matches both 0x6 and 0x7, so text
        // and icon are rebuilt. After only a LiveData change the flags are 0x1, which misses 0x6,
        // so only the icon is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if(item != null) {
                    // read item.name()
                    itemName = item.name();
                }


                // read StringUtils.capitalise(item.name())
                itemToStringAndroidXDataBindingBindingAdapterString = com.belvofen.webtv.client.future.util.StringUtils.capitalise(itemName);


                // read String.format("%s UI", StringUtils.capitalise(item.name()))
                javaLangStringFormatStringUiStringItemNameItemUi = String.format("%s UI", itemToStringAndroidXDataBindingBindingAdapterString);
            }

                // A null LiveData and a LiveData with no value both leave selectedItemValue null.
                if (selectedItem != null) {
                    // read selectedItem.getValue()
                    selectedItemValue = selectedItem.getValue();
                }


                // read item == selectedItem.getValue()
                itemEqualsSelectedItemValueItem = (item == (selectedItemValue));
            if((dirtyFlags & 0x7L) != 0) {
                // The comparison is by reference. With a null item and a null selection value the
                // two are equal, so the icon is shown.
                if(itemEqualsSelectedItemValueItem) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item == selectedItem.getValue() ? @drawable/ic_check_solid : null
                itemEqualsSelectedItemValueDrawableIcCheckSolidNull = ((itemEqualsSelectedItemValueItem) ? (AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.ic_check_solid)) : (null));

        }
        // Text depends only on the item, so a selection change alone skips this.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, javaLangStringFormatStringUiStringItemNameItemUi);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null drawable removes the end icon, so a row that stops matching the selection
            // loses its check mark.
            TextViewBindingAdapter.setDrawableEnd(this.mboundView0, itemEqualsSelectedItemValueDrawableIcCheckSolidNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
