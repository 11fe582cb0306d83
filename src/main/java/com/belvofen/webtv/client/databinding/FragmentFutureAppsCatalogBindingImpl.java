/*
 * Builds the apps catalog binding from an inflated view tree. mapBindings walks the root and fills
 * a four-slot array, using sIncludes for the included logo layout and sViewsWithIds for the two
 * views found by id; the constructor then casts those slots into fields. This layout declares no
 * variables, so its one dirty bit only triggers rebinding of the included logo binding.
 * executeBindings hands that work on to the logo binding.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentFutureAppsCatalogBindingImpl extends FragmentFutureAppsCatalogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout and slot 1 the included view_future_main_logo; slots
        // 2 and 3 are the label and grid found by id. The size 4 must match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_future_main_logo"},
            new int[] {1},
            new int[] {R.layout.view_future_main_logo});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appsLabel, 2);
        sViewsWithIds.put(R.id.appsList, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView01;

    public FragmentFutureAppsCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so the fields can be final and filled
        // from the finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFutureAppsCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (androidx.leanback.widget.VerticalGridView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[1];
        // Registering the included binding ties it to this one, so its pending work runs when this
        // binding executes.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs before the view is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing resets any pending state to the single full-refresh
                // bit; the included logo binding is then invalidated too, so both refresh
                // together.
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included logo binding counts as pending here, so callers that wait
        // for bindings also wait for the logo.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets LiveData bound inside the included layout observe the same
        // lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no observable is ever registered and no field change
        // can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, because the layout declares no
        // variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No view of this layout gets a value of its own; clearing the flag and running the
        // included binding is the whole pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
