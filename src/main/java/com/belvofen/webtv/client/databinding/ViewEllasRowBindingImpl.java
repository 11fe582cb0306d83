/*
 * Binds a ListFragment.Row to a layout with a title text view and a horizontal grid. The row's
 * title drives the text view, which is hidden when the title is null. The row's items LiveData,
 * together with an adapter, feeds the grid through DataBindingAdapter.setItems. Bits in
 * mDirtyFlags record what changed: 0x1 for the items LiveData's value, 0x2 for the row, 0x4 for
 * the adapter and 0x8 for a full refresh. Setters and the LiveData callback only set bits and
 * request a rebind; executeBindings reads and clears them and pushes values to the views in one
 * pass.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewEllasRowBindingImpl extends ViewEllasRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private long mDirtyFlags = -1L;

    public ViewEllasRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root LinearLayout, slot 1 the title and slot 2 the grid, which is why
     * mapBindings was asked for 3 slots. One local field slot is kept for the row's items
     * LiveData.
     */
    private ViewEllasRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.leanback.widget.HorizontalGridView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
        );
        this.items.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // 13 selects the row and 2 the adapter. An unknown id is rejected with false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.ui.fragment.ListFragment.Row) variable);
        } else if (2 == variableId) {
            setAdapter((com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.ListFragment.Row<java.lang.Object> Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemItems((androidx.lifecycle.LiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    /**
     * Reached through onFieldChange when the row's items LiveData reports a change. fieldId 0
     * marks the items dirty so the grid receives the new list.
     */
    private boolean onChangeItemItems(androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> ItemItems, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.ui.fragment.ListFragment.Row<java.lang.Object> item = mItem;
        java.lang.CharSequence itemTitle = null;
        java.util.List<java.lang.Object> itemItemsGetValue = null;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter adapter = mAdapter;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> itemItems = null;
        boolean itemTitleIsNull = false;
        int itemGoneTitleEmpty = 0;

        // Mask 0xf: the grid depends on the row, its items value and the adapter, so any change
        // rereads item.items and its current value.
        if ((dirtyFlags & 0xfL) != 0) {


                if (item != null) {
                    // read item.items
                    itemItems = item.getItems();
                }
                // This runs even when item or its items are null, so observation slot 0 is pointed
                // at whatever LiveData the current row exposes before that LiveData's value is
                // read.
                updateLiveDataRegistration(0, itemItems);


                if (itemItems != null) {
                    // read item.items.getValue()
                    itemItemsGetValue = itemItems.getValue();
                }
        }
        // Mask 0xa: only a new row or a full refresh can change the title, so adapter or list
        // updates skip this block.
        if ((dirtyFlags & 0xaL) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read item.title == null
                itemTitleIsNull = itemTitle == null;
            if((dirtyFlags & 0xaL) != 0) {
                if(itemTitleIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read item.title == null ? View.GONE : View.VISIBLE
                itemGoneTitleEmpty = ((itemTitleIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The adapter and the current list are both passed through, and either may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.items, adapter, itemItemsGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: a null title hides the text view with GONE. An empty string is not null, so
            // the view stays VISIBLE with no text.
            this.title.setVisibility(itemGoneTitleEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }

}
