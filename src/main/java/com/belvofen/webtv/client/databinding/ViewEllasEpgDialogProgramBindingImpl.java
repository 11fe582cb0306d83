/*
 * Binds a TvChannelProgram item onto a row. The start time goes to the time view through
 * DataBindingAdapter.setDate with two time patterns, and the title goes to the title view. No
 * LiveData is observed, so only setItem and invalidateAll set dirty bits. executeBindings
 * refreshes the text on either bit and calls selectedIfFocused with the title and root only on
 * full invalidation.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasEpgDialogProgramBindingImpl extends ViewEllasEpgDialogProgramBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The indicator carries no binding expression, so it is located by its view id and stored
        // at index 3 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 3);
    }

    public ViewEllasEpgDialogProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewEllasEpgDialogProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed for changes.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        this.root.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches both the 0x3 and 0x2 masks in executeBindings, so the first
                // pass sets the text and also calls selectedIfFocused.
                mDirtyFlags = 0x2L;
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
        // 13: item
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields there are no change notifications to turn into
        // dirty bits.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram item = mItem;
        java.lang.String itemTitle = null;
        java.util.Date itemStart = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, both values stay null and are still passed to setDate and
                // setText below rather than skipped.
                if (item != null) {
                    // read item.start
                    itemStart = item.getStart();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setDate(this.time, itemStart, "h:mm a", "HH:mm", null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // Example: setItem sets only 0x1, which misses the 0x2 mask, so selectedIfFocused runs
        // once per invalidateAll rather than on every item change.
        if ((dirtyFlags & 0x2L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.selectedIfFocused(this.title, this.root);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
