/*
 * Binds a Date item and an observed selected-date LiveData onto one text view. It sets the view's
 * text from the item and marks the view selected when the item is non-null and UtilsKt.isSameDay
 * returns true for the item and the LiveData's current value. Setters and LiveData notifications
 * mark bits in mDirtyFlags under the lock and request a rebind. executeBindings then uses those
 * bits to choose which of the two view updates to run. The text view is the layout's root, so
 * selection and text land on the same view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.ellas.util.UtilsKt;

public class ViewEllasEpgDialogDateBindingImpl extends ViewEllasEpgDialogDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewEllasEpgDialogDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, so the array holds only index 0, which is both the root
        // and the date text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasEpgDialogDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, for the selectedDate LiveData.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[0]
            );
        this.date.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is caught by both masks in executeBindings, 0x7 and 0x6, so full
                // invalidation refreshes both selection and text.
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
        // 13: item, 25: selectedDate
        if (13 == variableId) {
            setItem((java.util.Date) variable);
        }
        else if (25 == variableId) {
            setSelectedDate((LiveData<java.util.Date>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable java.util.Date Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setSelectedDate(@Nullable LiveData<java.util.Date> SelectedDate) {
        // Switches the slot-0 observer to the new LiveData so its value changes later flow into
        // onFieldChange.
        updateLiveDataRegistration(0, (LiveData<?>) SelectedDate);
        this.mSelectedDate = SelectedDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedDate((LiveData<java.util.Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedDate(LiveData<java.util.Date> SelectedDate, int fieldId) {
        // fieldId 0 is what a LiveData change reports; any other id is ignored and no rebind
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
            // Clearing under the lock lets a concurrent setter leave new bits for a later pass
            // instead of having them erased after this read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date item = mItem;
        androidx.lifecycle.LiveData<java.util.Date> selectedDate = mSelectedDate;
        boolean itemNotNull = false;
        boolean isSameDayItemSelectedDate = false;
        boolean selected = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // read item != null
                itemNotNull = item != null;
            // Example: with item null, the 0x8 bit is chosen, isSameDay is never called and
            // selected stays false; with an item, the 0x10 bit makes the next block run.
            if((dirtyFlags & 0x7L) != 0) {
                if(itemNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

                // read isSameDay(item, selectedDate.getValue())
                isSameDayItemSelectedDate = UtilsKt.isSameDay(item, selectedDate != null ? selectedDate.getValue() : null);
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // read item != null ? isSameDay(item, selectedDate.getValue()) : false
                selected = itemNotNull ? isSameDayItemSelectedDate : false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.date.setSelected(selected);
        }
        // Only an item change (0x2) or full invalidation (0x4) reformats the text; a selectedDate
        // change alone leaves it untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setDate(this.date, item, null, null, "EEEE dd/MM/yyyy");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedDate
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item != null ? isSameDay(item, selectedDate.getValue()) : false
        flag 4 (0x10L): item != null ? isSameDay(item, selectedDate.getValue()) : false
    flag mapping end*/
}
