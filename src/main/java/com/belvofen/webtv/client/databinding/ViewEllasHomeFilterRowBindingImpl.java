/*
 * Keeps a bit mask of what changed and, on each binding pass, recomputes only the outputs that
 * depend on those bits. Setters and LiveData callbacks OR bits into mDirtyFlags under the instance
 * lock and then request a rebind. executeBindings takes and clears the mask, then pushes
 * visibility and list data into the two grids. The filter half and the content half are
 * independent: each reads its own LiveData from the current FilteredRow, re-registers it as an
 * observed slot, and feeds its own adapter and grid.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ViewEllasHomeFilterRowBindingImpl extends ViewEllasHomeFilterRowBinding  {

    /**
     * There are no included layouts and no views mapped by id only, so mapBindings finds every
     * bound view by its binding tag.
     */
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

    public ViewEllasHomeFilterRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 tagged views: index 0 is the root, 1 the filters grid, 2 the
        // content grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEllasHomeFilterRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: slot 0 for item.filterOptions and slot 1 for item.items.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView) bindings[2]
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView) bindings[1]
            );
        this.contentList.setTag(null);
        this.filters.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills both grids even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing: 0x20 alone satisfies every mask tested in
                // executeBindings (0x3f, 0x35, 0x25, 0x2e, 0x26).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all bit, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so the caller can tell that the value was not applied.
        boolean variableSet = true;
        // 13 routes to item, 16 to itemsAdapter and 6 to filtersAdapter; each setter sends the
        // same id through notifyPropertyChanged.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow<java.lang.Object>) variable);
        }
        else if (16 == variableId) {
            setItemsAdapter((com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter) variable);
        }
        else if (6 == variableId) {
            setFiltersAdapter((com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow<java.lang.Object> Item) {
        // The row is stored before its bit is set, so the pass requested below reads it; 0x4 is in
        // both 0x35 and 0x2e, so both halves are recomputed.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItemsAdapter(@Nullable com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter ItemsAdapter) {
        // 0x8 is only in 0x2e, so a new items adapter reruns setItems on contentList without
        // touching filter visibility or the filters grid.
        this.mItemsAdapter = ItemsAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setFiltersAdapter(@Nullable com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter FiltersAdapter) {
        // 0x10 is only in 0x35: the filters grid gets the adapter again, while its visibility
        // (mask 0x25) is left alone.
        this.mFiltersAdapter = FiltersAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; returning true
        // tells the base class that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemFilterOptions((LiveData<List<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption>>) object, fieldId);
            case 1 :
                return onChangeItemItems((LiveData<List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemFilterOptions(LiveData<List<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption>> ItemFilterOptions, int fieldId) {
        // fieldId 0 is what a LiveData listener reports for a value change; any other id is
        // ignored and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemItems(LiveData<List<java.lang.Object>> ItemItems, int fieldId) {
        // Same rule as for the filter options, recorded as bit 0x2 so that only the content half
        // is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the mask in one locked step means a setter that runs during this
        // pass adds its bits to a fresh mask and gets its own pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption>> itemFilterOptions = null;
        java.util.List<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption> itemFilterOptionsValue = null;
        // Fields are copied to locals, so each one is read once per pass even if a setter replaces
        // it meanwhile.
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter itemsAdapter = mItemsAdapter;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> itemItems = null;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter filtersAdapter = mFiltersAdapter;
        java.util.List<java.lang.Object> itemItemsValue = null;
        com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow<java.lang.Object> item = mItem;
        boolean itemFilterOptionsIsEmpty = false;
        int itemItemsVisibility = 0;
        int itemFilterOptionsVisibility = 0;
        boolean itemItemsIsEmpty = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Runs when the options LiveData fired, the row changed, the filters adapter changed
            // or everything is dirty; the adapter bit is here only because the final setItems call
            // needs the current option list.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (item != null) {
                        // read item.filterOptions
                        itemFilterOptions = item.getFilterOptions();
                    }
                    // Re-registering on every pass keeps slot 0 pointed at the current row's
                    // LiveData; with a null row it gets null, and the old row's options stop being
                    // followed.
                    updateLiveDataRegistration(0, itemFilterOptions);


                    // getValue is null while the LiveData holds no value yet.
                    if (itemFilterOptions != null) {
                        // read item.filterOptions.getValue()
                        itemFilterOptionsValue = itemFilterOptions.getValue();
                    }


                // Visibility depends on the list and not on the adapter, so 0x10 is left out of
                // this mask.
                if((dirtyFlags & 0x25L) != 0) {
                    // A null list leaves isEmpty false and the grid VISIBLE; only a non-null empty
                    // list hides it. Example: a row whose filterOptions holds an empty list gives
                    // GONE, and no row at all gives VISIBLE.
                    if(itemFilterOptionsValue != null) {
                        // read item.filterOptions.getValue().isEmpty()
                        itemFilterOptionsIsEmpty = itemFilterOptionsValue.isEmpty();
                    }
                    if((dirtyFlags & 0x25L) != 0) {
                        if(itemFilterOptionsIsEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // read item.filterOptions.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    itemFilterOptionsVisibility = ((itemFilterOptionsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }


            // Mirrors the filter half for item.items in slot 1, with the items adapter bit 0x8 in
            // place of 0x10.
            if ((dirtyFlags & 0x2eL) != 0) {

                    if (item != null) {
                        // read item.items
                        itemItems = item.getItems();
                    }
                    updateLiveDataRegistration(1, itemItems);


                    if (itemItems != null) {
                        // read item.items.getValue()
                        itemItemsValue = itemItems.getValue();
                    }


                // As with the filters, a null items value keeps contentList VISIBLE.
                if((dirtyFlags & 0x26L) != 0) {
                    if(itemItemsValue != null) {
                        // read item.items.getValue().isEmpty()
                        itemItemsIsEmpty = itemItemsValue.isEmpty();
                    }
                    if((dirtyFlags & 0x26L) != 0) {
                        if(itemItemsIsEmpty) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // read item.items.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    itemItemsVisibility = ((itemItemsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
        }
        // Views are written only after both halves are computed, each under the same mask as the
        // value it uses. Example: with only 0x8 set, 0x26, 0x25 and 0x35 all fail, and only the
        // contentList setItems call runs.
        if ((dirtyFlags & 0x26L) != 0) {

            this.contentList.setVisibility(itemItemsVisibility);
        }
        if ((dirtyFlags & 0x2eL) != 0) {

            // Receives the current adapter and list; the list is null when the row or its value is
            // missing.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.contentList, itemsAdapter, itemItemsValue);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.filters.setVisibility(itemFilterOptionsVisibility);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.filters, filtersAdapter, itemFilterOptionsValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.filterOptions
        flag 1 (0x2L): item.items
        flag 2 (0x4L): item
        flag 3 (0x8L): itemsAdapter
        flag 4 (0x10L): filtersAdapter
        flag 5 (0x20L): all (set by invalidateAll)
        flag 6 (0x40L): item.items.getValue() not empty
        flag 7 (0x80L): item.items.getValue() empty
        flag 8 (0x100L): item.filterOptions.getValue() not empty
        flag 9 (0x200L): item.filterOptions.getValue() empty
    flag mapping end*/
}
