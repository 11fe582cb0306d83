/*
 * Connects the settings screen layout to its binding: the constructor maps the root, an included
 * logo layout and four id-tagged views into six slots, then hands four of them to the base class.
 * The screen has no variables of its own, so the single dirty bit only triggers rebinding of the
 * included logo binding. Invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to that child.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFutureSettingsBindingImpl extends FragmentFutureSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the six binding slots; slot 0, the root, contains the include, whose binding
        // lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_future_main_logo"},
            new int[] {1},
            new int[] {com.belvofen.webtv.client.R.layout.view_future_main_logo});
        // These ids map to slots 2 to 5, which the private constructor casts to the base class's
        // view types.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.title, 2);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.options, 3);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.title2, 4);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.settings, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView01;

    public FragmentFutureSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFutureSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order (options, settings, title, title2),
        // hence 3, 5, 2, 4; 0 local fields because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.leanback.widget.VerticalGridView) bindings[3]
            , (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag below then ties this
        // binding to root.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Must run after mboundView01 is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the included logo binding dirty as well, so both rebind on the next pass.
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
        // Pending work in the child counts even when this binding's own bit is clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings within this same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
