/*
 * Formats one date into the date and day text views of a card and marks the card selected when
 * that date and the selected date's current value fall on the same day as judged by isSameDay. Bit
 * 0x1 marks a change of the selected date, 0x2 a change of the item, and 0x4 a full rebind.
 * executeBindings takes and clears the mask under the lock. It then adds bit 0x10 or 0x8 to its
 * local copy to record whether the item is non-null, and calls isSameDay only in the non-null
 * case.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewFutureEpgDateBindingImpl extends ViewFutureEpgDateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView card;

    public ViewFutureEpgDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views, indexed 0 card, 1 day, 2 date, so the super call passes bindings[2] for
        // date and bindings[1] for day.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewFutureEpgDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        this.date.setTag(null);
        this.day.setTag(null);
        this.card = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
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
        // Id 25 sets the selected-date LiveData and id 13 the item. Other ids return false.
        if (25 == variableId) {
            setSelectedDate((androidx.lifecycle.LiveData<java.util.Date>) variable);
        }
        else if (13 == variableId) {
            setItem((java.util.Date) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedDate(@Nullable androidx.lifecycle.LiveData<java.util.Date> SelectedDate) {
        // Slot 0 now observes this LiveData in place of any earlier one. Its value changes come
        // back through onFieldChange.
        updateLiveDataRegistration(0, SelectedDate); 
        this.mSelectedDate = SelectedDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable java.util.Date Item) {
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
                return onChangeSelectedDate((androidx.lifecycle.LiveData<java.util.Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedDate(androidx.lifecycle.LiveData<java.util.Date> SelectedDate, int fieldId) {
        // A change of the whole value (fieldId 0) sets the same bit as the setter and returns true
        // so a rebind is scheduled.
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
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.Date> selectedDate = mSelectedDate;
        java.util.Date item = mItem;
        java.util.Date selectedDateGet = null;
        boolean itemJavaLangObjectNull = false;
        boolean theCardSelected = false;
        boolean isSameDaySelectedDateGetItem = false;

        // Any change can alter the selection, so the null check on the item runs for all three
        // bits.
        if ((dirtyFlags & 0x7L) != 0) {



                // read item != null
                itemJavaLangObjectNull = (item) != (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(itemJavaLangObjectNull) {
                        // 0x10 records a non-null item, which unlocks the isSameDay call below.
                        // 0x8 records the null case.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {


                // A null LiveData, or one with no value yet, passes null to isSameDay as the
                // selected date.
                if (selectedDate != null) {
                    // read selectedDate.getValue()
                    selectedDateGet = selectedDate.getValue();
                }


                // read com.belvofen.webtv.client.ellas.util.UtilsKt.isSameDay(item, selectedDate.getValue())
                isSameDaySelectedDateGetItem = com.belvofen.webtv.client.ellas.util.UtilsKt.isSameDay(item,selectedDateGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // read (item != null) && com.belvofen.webtv.client.ellas.util.UtilsKt.isSameDay(item, selectedDate.getValue())
            theCardSelected = ((itemJavaLangObjectNull) ? (isSameDaySelectedDateGetItem) : (false));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The text is reformatted only for an item change or a full rebind. A selection change
            // alone updates just the card's selected state.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setDate(this.date, item, null, null, "dd/MM/yyyy");
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setDate(this.day, item, null, null, "EEE");
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.card.setSelected(theCardSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
