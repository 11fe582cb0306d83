/*
 * Binds a SelectorListItem to a card that holds a title text, a value text and two image buttons.
 * setItem, invalidateAll, and a change in the item's displayed-value LiveData each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes those bits and clears them, and it
 * updates only the views whose inputs changed. The displayed-value LiveData is watched through
 * local field slot 0, so a new value reaches onFieldChange and sets bit 0. Button clicks come back
 * through _internalCallbackOnClick: source 1 calls previous and source 2 calls next on the current
 * item.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFutureSettingsItemSelectorBindingImpl extends ViewFutureSettingsItemSelectorBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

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
    private final androidx.appcompat.widget.AppCompatImageButton mboundView2;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ViewFutureSettingsItemSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks through the root for 5 tagged views and returns them in an array
        // indexed 0 to 4, the order the private constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewFutureSettingsItemSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves a single observed-field slot, slot 0, for the displayed-value LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // The tag has served for mapping and is cleared afterwards; the other views below are
        // handled the same way.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // By now the field initializer has set every flag bit, and invalidateAll cuts this down to
        // 0x4. The first pass therefore attaches the button listeners, and since 0x4 falls inside
        // 0x7 it also reads the item; with no item set, both texts become null.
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
        // 13 is the id of the item variable, and any other id returns false. A value of the wrong
        // type throws from the cast.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 1 means a new item, so the next pass reads the title and the displayed value
            // again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemDisplayedValue((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change in the LiveData's value, sets bit 0. The true result tells the base
     * class that the change needs a rebind.
     */
    private boolean onChangeItemDisplayedValue(androidx.lifecycle.LiveData<java.lang.CharSequence> ItemDisplayedValue, int fieldId) {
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
            // Bits are read and cleared under the lock, so a change that arrives while bindings
            // run sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence ItemTitle = null;
        com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem Item = mItem;
        androidx.lifecycle.LiveData<java.lang.CharSequence> ItemDisplayedValue = null;
        java.lang.CharSequence ItemDisplayedValueGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (Item != null) {
                // The title is read only when bit 1 or 2 is set. For a LiveData-only change (0x1)
                // this test fails, ItemTitle stays null, and the check below also skips the title
                // view, so it keeps its text.
                if ((dirtyFlags & 0x6L) != 0) {
                    // read item.title
                    ItemTitle = Item.getTitle();
                }
                // read item.displayedValue
                ItemDisplayedValue = Item.getDisplayedValue();
            }
            // Moves the observer to the current item's LiveData, or drops it when the item or its
            // LiveData is null; after that, a replaced item's old LiveData no longer triggers
            // rebinds.
            updateLiveDataRegistration(0, ItemDisplayedValue);

            if (ItemDisplayedValue != null) {
                // read item.displayedValue.getValue()
                ItemDisplayedValueGetValue = ItemDisplayedValue.getValue();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ItemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only bit 2 sets these listeners, and only invalidateAll sets bit 2, so a new item
            // does not reattach them.
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ItemDisplayedValueGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem Item = mItem;
                if (Item != null) {
                    Item.previous();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem Item = mItem;
                if (Item != null) {
                    Item.next();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.displayedValue
        flag 1 (0x2L): item
        flag 2 (0x4L): click listeners
    flag mapping end*/
}
