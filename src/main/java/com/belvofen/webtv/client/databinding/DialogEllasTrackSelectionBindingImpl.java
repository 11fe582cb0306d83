/*
 * Concrete binding for the track-selection dialog. It maps the layout's views into a 9-slot array
 * and passes them to the parent in constructor order. On each full pass it pairs each of the
 * close, subtitles and audio buttons with its label through DataBindingAdapter.showIfFocused.
 * There are no variables or observed fields, so only invalidateAll produces work for
 * executeBindings.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class DialogEllasTrackSelectionBindingImpl extends DialogEllasTrackSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the id-bearing views to their array slots. Slots 0 to 3 (the root and the close,
        // subtitles and audio buttons) are absent here, and their tags are cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeLabel, 4);
        sViewsWithIds.put(R.id.subtitlesLabel, 5);
        sViewsWithIds.put(R.id.audioLabel, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.items, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogEllasTrackSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 8 before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogEllasTrackSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The slots follow the parent's
        // parameter order: audio 3, audioLabel 6, close 1, closeLabel 4, items 8, subtitles 2,
        // subtitlesLabel 5, title 7.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.leanback.widget.VerticalGridView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            );
        this.audio.setTag(null);
        this.close.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitles.setTag(null);
        // Stores this binding on the root view so the binding can be found from that view.
        setRootTag(root);
        // Sets flag 0x1 so the first pass links the buttons to their labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so this sets up exactly one full pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass is still due, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, so no field change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock so a request arriving mid-pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll, since nothing else sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {

            // Each call pairs a button with its own label, and the pairs must stay matched.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.audio, this.audioLabel);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.close, this.closeLabel);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.subtitles, this.subtitlesLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
