/*
 * Implements the guide footer binding. It maps the inflated layout into six view slots and fills
 * the parent's view fields from them. Pending work is tracked in a single dirty-flag word guarded
 * by the binding's own lock. The fragment variable is stored, but executeBindings reads nothing
 * from it and only clears the flag that invalidateAll sets.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewFutureTvPlaybackActionsGuideFooterBindingImpl extends ViewFutureTvPlaybackActionsGuideFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each hint's view id to its slot in the bindings array; slot 0 holds the root
        // container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.optionsHint, 1);
        sViewsWithIds.put(R.id.playHint, 2);
        sViewsWithIds.put(R.id.switchHint, 3);
        sViewsWithIds.put(R.id.listHint, 4);
        sViewsWithIds.put(R.id.closeHint, 5);
    }

    public ViewFutureTvPlaybackActionsGuideFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the five hints listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewFutureTvPlaybackActionsGuideFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's argument order, so closeHint comes from
        // slot 5, the root from slot 0 and optionsHint from slot 1.
        super(bindingComponent, root, 0
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            );
        // Clears the tag the layout put on the root, then setRootTag records this binding on the
        // root view.
        this.guideFooter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag ever set; after the constructor calls this,
                // hasPendingBindings returns true until executeBindings writes 0.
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
        // 9 is the fragment variable's id; any other id returns false, telling the caller that
        // this layout has no such variable.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment Fragment) {
        // Only stores the reference: no flag is set and no rebind is requested.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
