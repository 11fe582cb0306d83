/*
 * Binds the TV show list screen, whose layout includes a clock layout with its own binding. This
 * binding has no variables of its own and mostly forwards work to that child. The clock binding is
 * registered as contained, and onFieldChange treats slot 0 as the clock, so its changes come back
 * there and set bit 0x1. invalidateAll and hasPendingBindings also reach into the clock.
 * executeBindings clears this binding's flags and then runs the clock's pending bindings.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasTvShowListBindingImpl extends FragmentEllasTvShowListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has four slots. The include of view_ellas_clock sits under the root
        // (index 0) and its binding lands in slot 1, while content and titleView are found by view
        // id into slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {1},
            new int[] { com.belvofen.webtv.client.R.layout.view_ellas_clock});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.titleView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEllasTvShowListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEllasTvShowListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: only the clock binding, which
        // setContainedBinding on the next line attaches and which onFieldChange handles as slot 0.
        super(bindingComponent, root, 1
            , (ViewEllasClockBinding) bindings[1]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.clock);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones start value of mDirtyFlags. The clock is
                // invalidated too, so both layouts bind on the next pass.
                mDirtyFlags = 0x2L;
        }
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
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included clock binding uses the same lifecycle as
        // this screen.
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClock((ViewEllasClockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClock(ViewEllasClockBinding Clock, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change reported by the clock with fieldId 0 marks bit 0x1, so
                        // hasPendingBindings reports true until the next executeBindings clears
                        // it.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions of its own to evaluate, so clearing the flags and running
            // the clock's bindings is the whole pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clock
        flag 1 (0x2L): null
    flag mapping end*/
}
