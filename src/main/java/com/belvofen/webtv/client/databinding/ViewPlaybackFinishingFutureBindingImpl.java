/*
 * Binds a playback-finishing layout to one LiveData<Boolean> that shows or hides the back button,
 * the recommended-movies list and the related title together. setIsCollapsed swaps the observed
 * LiveData in slot 0 and marks bit 0x2. Each new value inside that LiveData reaches onFieldChange
 * and marks bit 0x1, and invalidateAll marks bit 0x4. executeBindings takes and clears these bits
 * under the lock and, when any is set, applies one visibility to all three views. The background,
 * plot, surface, title and year-duration views are handed to the base class but not written here.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewPlaybackFinishingFutureBindingImpl extends ViewPlaybackFinishingFutureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.plot, 3);
        sViewsWithIds.put(R.id.surface, 6);
        sViewsWithIds.put(R.id.title, 7);
        // These five views are found by id. The other slots of the nine-element array come from
        // layout tags, which the constructor clears: root 0, back 1, recommendedMovies 4 and
        // relatedTitle 5.
        sViewsWithIds.put(R.id.yearDuration, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewPlaybackFinishingFutureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewPlaybackFinishingFutureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the indices in sViewsWithIds and the tagged views. The
        // 1 reserves the single observed slot for isCollapsed.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (android.view.SurfaceView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.back.setTag(null);
        this.recommendedMovies.setTag(null);
        this.relatedTitle.setTag(null);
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
        // Id 10 is the only accepted variable id; anything else returns false and changes nothing.
        if (10 == variableId) {
            setIsCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsCollapsed(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsCollapsed) {
        // Registering moves the observer to the new LiveData, and null stops observation. Values
        // are only observed while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, IsCollapsed);
        this.mIsCollapsed = IsCollapsed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsCollapsed(androidx.lifecycle.LiveData<java.lang.Boolean> IsCollapsed, int fieldId) {
        // Only a BR._all change marks bit 0x1 and returns true, which makes the base class rebind.
        // Other field ids return false.
        if (fieldId == com.belvofen.webtv.client.BR._all) {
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
        // Clearing the flags in the same locked step keeps a value that arrives during binding for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> isCollapsed = mIsCollapsed;
        java.lang.Boolean isCollapsedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsCollapsedGetValue = false;
        int isCollapsedViewVISIBLEViewINVISIBLE = 0;

        // Mask 0x7 covers every bit, so any change re-evaluates visibility. A null LiveData or a
        // null value unboxes to false and gives INVISIBLE, which keeps the views' layout space;
        // true gives VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

                if (isCollapsed != null) {
                    // read isCollapsed.getValue()
                    isCollapsedGetValue = isCollapsed.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(isCollapsed.getValue())
                androidxDatabindingViewDataBindingSafeUnboxIsCollapsedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isCollapsedGetValue);
                // read isCollapsed ? View.VISIBLE : View.INVISIBLE
                isCollapsedViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsCollapsedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.back.setVisibility(isCollapsedViewVISIBLEViewINVISIBLE);
            this.recommendedMovies.setVisibility(isCollapsedViewVISIBLEViewINVISIBLE);
            this.relatedTitle.setVisibility(isCollapsedViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
