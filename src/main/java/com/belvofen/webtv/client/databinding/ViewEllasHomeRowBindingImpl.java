/*
 * Binds a plain home row. The setters store the Row, title or adapter, set a dirty bit and request
 * a rebind. executeBindings pushes the title into the heading text view and hands the row's items,
 * with the adapter, to the grid. Nothing is observed, so changing the list inside a Row has no
 * effect until setItem, setAdapter or invalidateAll runs again.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewEllasHomeRowBindingImpl extends ViewEllasHomeRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root layout, kept only so that its binding tag can be cleared.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Heading text view, bound to title but not exposed publicly.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;

    public ViewEllasHomeRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 tagged views: index 0 is the root, 1 the heading, 2 the grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEllasHomeRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.leanback.widget.HorizontalGridView) bindings[2]
            );
        this.items.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both 0xd and 0xa, so the first pass sets the grid and the
                // title.
                mDirtyFlags = 0x8L;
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
        // 13 routes to item, 32 to title and 2 to adapter; any other id returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.Row<java.lang.Object>) variable);
        }
        else if (32 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.Row<java.lang.Object> Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 is only in 0xd: a new row resets the grid but not the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // 0x2 is only in 0xa: a new title does not touch the grid.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x4 shares mask 0xd with the item, because setItems needs the adapter and the list
            // together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty: with no observed slots, every change report is ignored and no
        // rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock lets calls that arrive during this pass
        // schedule a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.Row<java.lang.Object> item = mItem;
        java.lang.String title = mTitle;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter adapter = mAdapter;
        java.util.List<java.lang.Object> itemItems = null;

        if ((dirtyFlags & 0xdL) != 0) {



                // With a null row, itemItems stays null and the grid receives a null list.
                if (item != null) {
                    // read item.items
                    itemItems = item.getItems();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.items, adapter, itemItems);
        }
        // Example: setTitle alone leaves 0x2; 0x2 & 0xd is 0, so only the text is written.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): title
        flag 2 (0x4L): adapter
        flag 3 (0x8L): all (set by invalidateAll)
    flag mapping end*/
}
