/*
 * Fills the track selection dialog binding from a mapped view array and, on each full
 * invalidation, ties each of the three action buttons to its label through
 * DataBindingAdapter.showIfFocused. The constructor maps views, clears their tags, then
 * invalidates, so the first executeBindings call runs the focus wiring. No variables exist, so
 * setVariable and onFieldChange carry no state; mDirtyFlags alone, guarded by synchronized(this),
 * decides whether there is work.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class DialogFutureTrackSelectionBindingImpl extends DialogFutureTrackSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to slots 4 to 8 of the bindings array; slots 0 to 3 are left for
        // the root and the three buttons, which the library finds by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeLabel, 4);
        sViewsWithIds.put(R.id.audioLabel, 5);
        sViewsWithIds.put(R.id.subtitlesLabel, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.items, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFutureTrackSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root, three buttons, three labels, the title and the grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogFutureTrackSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: audio is slot 2, close is slot 1, subtitles is
        // slot 3, and each label sits at the index registered for it above. Zero local fields are
        // passed, since nothing is observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.leanback.widget.VerticalGridView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            );
        // Clearing the tags the layout used for lookup gives the mapped views plain tags again.
        this.audio.setTag(null);
        this.close.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitles.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding reads, so setting it means rebind everything.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set by another thread after this
            // point triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.audio, this.audioLabel);
                com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.close, this.closeLabel);
                com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.subtitles, this.subtitlesLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
