/*
 * Binds a SwitchListItem to a card that holds a title text and a SwitchCompat. Three dirty bits
 * are used: bit 0 for a change in the item's Boolean LiveData, bit 1 for a new item, and bit 2 for
 * the click listener. setItem, invalidateAll and onFieldChange set these bits, and executeBindings
 * applies them and clears them. The click listener sits on the card root, mboundView0, and calls
 * toggle on the current item. The switch's checked state is set from the LiveData on each rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFutureSettingsItemSwitchBindingImpl extends ViewFutureSettingsItemSwitchBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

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
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback36;

    public ViewFutureSettingsItemSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 3 tagged views of the layout into an array indexed 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewFutureSettingsItemSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, slot 0, holds the item's value LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.SwitchCompat) bindings[2];
        // The tags are used only to find the views and are cleared after the mapping.
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // invalidateAll turns the all-ones initial flags into 0x4. The first pass then attaches
        // the card listener, and because 0x4 lies inside 0x6 and 0x7, it also sets the title and
        // the checked state; with no item, these are null and false.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 is the item variable, and other ids return false. A non-SwitchListItem value
        // throws from the cast.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 1 makes the next pass read the title and the value LiveData again.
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
    /**
     * Only fieldId 0, a change in the LiveData's value, sets bit 0; returning true asks the base
     * class to rebind.
     */
    private boolean onChangeItemValue(androidx.lifecycle.LiveData<java.lang.Boolean> ItemValue, int fieldId) {
        switch (fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and reset under the lock, so changes made during this pass set
            // new bits and are applied on the next pass.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence ItemTitle = null;
        com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem Item = mItem;
        boolean ItemValueGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ItemValue = null;
        java.lang.Boolean ItemValueGetValue1 = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (Item != null) {
                // The title is read only for a new item or the first pass. A value-only change
                // (0x1) leaves the title view as it was.
                if ((dirtyFlags & 0x6L) != 0) {
                    // read item.title
                    ItemTitle = Item.getTitle();
                }
                // read item.value
                ItemValue = Item.getValue();
            }
            // Registers the current item's LiveData in slot 0, or unregisters when it is null, so
            // only the bound item's value triggers a rebind.
            updateLiveDataRegistration(0, ItemValue);

            // A null LiveData, or one with no value yet, leaves the boxed value null; safeUnbox
            // turns that into false, so the switch shows unchecked.
            if (ItemValue != null) {
                // read item.value.getValue()
                ItemValueGetValue1 = ItemValue.getValue();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(item.value.getValue())
            ItemValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ItemValueGetValue1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only under bit 2, which comes from invalidateAll, so a new item does not
            // reattach the listener.
            this.mboundView0.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ItemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of bits 0 to 2, so a new item, a value change, or the first pass each
            // update the checked state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, ItemValueGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem Item = mItem;

        // sourceId is not checked because only one listener, with id 1, is created. The local copy
        // of mItem keeps it from turning null between this test and toggle.
        itemJavaLangObjectNull = (Item) != (null);
        if (itemJavaLangObjectNull) {
            Item.toggle();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.value
        flag 1 (0x2L): item
        flag 2 (0x4L): click listeners
    flag mapping end*/
}
