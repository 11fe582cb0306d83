/*
 * Binds a Date and an observed selected-date LiveData onto a card holding date and day text views.
 * The card is marked selected when the item is non-null and UtilsKt.isSameDay returns true for the
 * item and the LiveData's current value. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags under the lock and request a rebind. executeBindings later snapshots and clears
 * those bits and updates only the views whose inputs changed: the text on item change or full
 * invalidation, and the card's selected state on any change.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.ellas.util.UtilsKt;

public class ViewEllasEpgDateBindingImpl extends ViewEllasEpgDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ViewEllasEpgDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the layout's three bound views into an array; the private constructor then
        // casts index 0 to the root card, index 1 to day and index 2 to date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEllasEpgDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the selectedDate LiveData.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        this.date.setTag(null);
        this.day.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x4 falls inside both masks that
                // executeBindings tests, 0x7 and 0x6, so every view is refreshed on the next pass.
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
        // 25: selectedDate, 13: item
        if (25 == variableId) {
            setSelectedDate((LiveData<java.util.Date>) variable);
        }
        else if (13 == variableId) {
            setItem((java.util.Date) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedDate(@Nullable LiveData<java.util.Date> SelectedDate) {
        // Moves the slot-0 observer onto the new LiveData so its later value changes come back
        // through onFieldChange.
        updateLiveDataRegistration(0, (LiveData<?>) SelectedDate);
        this.mSelectedDate = SelectedDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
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
                return onChangeSelectedDate((LiveData<java.util.Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedDate(LiveData<java.util.Date> SelectedDate, int fieldId) {
        // A LiveData change arrives with fieldId 0, which marks selectedDate dirty; any other id
        // returns false and requests no rebind.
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
            // Snapshotting and zeroing under the lock means a setter called during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.Date> selectedDate = mSelectedDate;
        java.util.Date item = mItem;
        boolean itemNotNull = false;
        boolean isSameDayItemSelectedDate = false;
        boolean selected = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // read item != null
                itemNotNull = item != null;
            // Records which side of the ternary is live: 0x10 when item is non-null so isSameDay
            // is evaluated, 0x8 otherwise so the call is skipped and selected stays false.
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
        // Example: a change only to selectedDate sets 0x1, which misses mask 0x6, so the text is
        // left as is while the selected state below is still recomputed; a new item sets 0x2 and
        // refreshes both.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setDate(this.date, item, null, null, "dd/MM/yyyy");
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setDate(this.day, item, null, null, "EEE");
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setSelected(selected);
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
