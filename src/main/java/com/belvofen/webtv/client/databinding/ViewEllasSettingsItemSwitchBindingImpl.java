/*
 * Binds a SwitchListItem to a card that has a title and a SwitchCompat. The title follows the
 * item, and the checked state follows the item's value LiveData through observed slot 0. A click
 * anywhere on the card calls item.toggle() through a single listener with source id 1. The
 * switch's checked state is written here only from item.value. Dirty bits 0x1 (value), 0x2 (item)
 * and 0x4 (full) decide which parts executeBindings refreshes.
 */
package com.belvofen.webtv.client.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewEllasSettingsItemSwitchBindingImpl extends ViewEllasSettingsItemSwitchBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    public ViewEllasSettingsItemSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count of 3 fills bindings[0] to bindings[2]: the card, the title and the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEllasSettingsItemSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observed slot, index 0, for the item's value LiveData.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        // listeners
        mCallback39 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 value covers every mask in executeBindings, so all properties and the
                // listener are applied.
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
        // 13: id of the "item" variable
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 refreshes the title and re-points observation slot 0 to the new item's value
            // LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemValue((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemValue(androidx.lifecycle.LiveData<java.lang.Boolean> ItemValue, int fieldId) {
        // Only field id 0 marks the checked state dirty; other ids are ignored.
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
            // The flags are cleared under the lock, so updates that arrive during binding are kept
            // for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTitle = null;
        com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem item = mItem;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemValue = null;
        java.lang.Boolean itemValueGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemValueGetValue = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                }
                // Ties slot 0 to the current item's value LiveData, so a replaced item's LiveData
                // no longer triggers rebinds.
                updateLiveDataRegistration(0, itemValue);


                if (itemValue != null) {
                    // read item.value.getValue()
                    itemValueGetValue = itemValue.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.value.getValue())
                androidxDatabindingViewDataBindingSafeUnboxItemValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemValueGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // The card listener is attached only on a full invalidation; it reads mItem at click time,
        // so a new item needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any of the three bits, so a value change alone updates the switch without
            // touching the title.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxItemValueGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Only one listener exists here, so sourceId is not checked, and a click with no item
        // bound does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            // method item.toggle()


                item.toggle();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.value
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
