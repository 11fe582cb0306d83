/*
 * Binds a SelectorListItem to a card with a title, the item's current value text and two image
 * buttons that step the value backwards and forwards. The title follows the item, while the value
 * text follows the item's displayedValue LiveData through observed slot 0. Clicks arrive at
 * _internalCallbackOnClick carrying a source id: 1 calls item.previous() and 2 calls item.next().
 * Changes only set dirty bits (0x1 value, 0x2 item, 0x4 full); executeBindings then applies the
 * dirty parts.
 */
package com.belvofen.webtv.client.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewEllasSettingsItemSelectorBindingImpl extends ViewEllasSettingsItemSelectorBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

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
    private final androidx.appcompat.widget.AppCompatImageButton mboundView2;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;

    public ViewEllasSettingsItemSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count of 5 fills bindings[0] to bindings[4]: the card, the title, the back button,
        // the value text and the forward button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewEllasSettingsItemSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observed slot, used for the displayedValue LiveData.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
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
        mCallback79 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback80 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Called after the listeners exist, so the 0x4 pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listeners, so they are set only
                // after a full invalidation.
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
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 matches both masks in executeBindings, so the title, the LiveData
            // registration and the value text are all refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered in executeBindings through updateLiveDataRegistration(0,
                // ...).
                return onChangeItemDisplayedValue((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDisplayedValue(androidx.lifecycle.LiveData<java.lang.CharSequence> ItemDisplayedValue, int fieldId) {
        // Only field id 0 marks the value dirty; other ids return false and nothing is rebound.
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
            // Taking and clearing the flags under the lock keeps changes made during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemDisplayedValueGetValue = null;
        java.lang.CharSequence itemTitle = null;
        com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem item = mItem;
        androidx.lifecycle.LiveData<java.lang.CharSequence> itemDisplayedValue = null;

        // Any of the three bits re-reads the displayed value, and a new item re-points the
        // observation to that item's LiveData.
        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.displayedValue
                    itemDisplayedValue = item.getDisplayedValue();
                }
                updateLiveDataRegistration(0, itemDisplayedValue);


                // A null LiveData, or one with no value yet, leaves the text null.
                if (itemDisplayedValue != null) {
                    // read item.displayedValue.getValue()
                    itemDisplayedValueGetValue = itemDisplayedValue.getValue();
                }
        }
        // The title is read only for a new item or a full invalidation, not for a value change.
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
        // Listeners are not re-attached when the item changes, because each click reads mItem at
        // the moment it happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback79);
            this.mboundView4.setOnClickListener(mCallback80);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDisplayedValueGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only source ids 1 and 2 do anything; any other id is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                // With no item bound, a click on the back button does nothing.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // method item.previous()


                        item.previous();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;



                // With no item bound, a click on the forward button does nothing.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // method item.next()


                        item.next();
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
        flag 2 (0x4L): null
    flag mapping end*/
}
