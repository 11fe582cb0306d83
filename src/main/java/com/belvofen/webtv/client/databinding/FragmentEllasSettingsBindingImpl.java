/*
 * Binds the settings layout, whose only data-bound part is an included clock layout with its own
 * binding. Invalidation, the pending-binding check, the lifecycle owner and the execution pass are
 * all passed on to the clock binding. This binding has no variables or expressions of its own.
 * setVariable accepts any id and stores nothing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasSettingsBindingImpl extends FragmentEllasSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the six views. The entry for index 0 says the root holds a view_ellas_clock
        // include whose binding goes in bindings[1].
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {1},
            new int[] {R.layout.view_ellas_clock});
        // The title, options, title2 and settings views have no expressions and are looked up by
        // id into slots 2–5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.options, 3);
        sViewsWithIds.put(R.id.title2, 4);
        sViewsWithIds.put(R.id.settings, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEllasSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEllasSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which onFieldChange uses for the clock binding.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[1]
            , (androidx.leanback.widget.VerticalGridView) bindings[3]
            , (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            );
        // Makes this binding the parent of the clock binding, so the clock's rebind requests go
        // through this binding and run in its pass.
        setContainedBinding(this.clock);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes the clock.
        clock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The clock binding's pending changes count as pending for this one too.
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that LiveData inside the clock layout is observed against the
        // same lifecycle.
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the clock's pending bindings within this pass, so parent and child update together.
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clock
        flag 1 (0x2L): null
    flag mapping end*/
}
