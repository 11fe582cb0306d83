/*
 * Data-binding class for the future TV shows catalog layout, tying the root FocusKeeper, the tabs
 * row, the content grid and two included layouts (promos and logo) into one binding. The static
 * tables tell mapBindings how to fill a five-slot array from the view tree. The private
 * constructor then hands four of those slots to the superclass and keeps the logo include itself.
 * A single dirty-flag word records pending work. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both includes, so the whole screen rebinds
 * and follows one lifecycle together.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFutureTvShowsCatalogBindingImpl extends FragmentFutureTvShowsCatalogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots match the count passed to mapBindings. Slot 0 is the root, which hosts both
        // includes: the promos row goes to slot 1 and the logo to slot 2, each paired with its
        // layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"future_row_promos", "view_future_main_logo"},
            new int[] {1, 2},
            new int[] {com.belvofen.webtv.client.R.layout.future_row_promos,
                com.belvofen.webtv.client.R.layout.view_future_main_logo});
        // Views that have ids but no includes get their own slots: tabs goes to 3 and content to
        // 4, after the include slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.tabs, 3);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.content, 4);
    }
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView0;

    public FragmentFutureTvShowsCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the filled slot array that the
        // private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFutureTvShowsCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, id 0, which onFieldChange maps to
        // the promos include. The casts must match the slot table: 4 is the content grid, 1 the
        // promos binding, 0 the root FocusKeeper and 3 the tabs grid.
        super(bindingComponent, root, 1
            , (androidx.leanback.widget.VerticalGridView) bindings[4]
            , (com.belvofen.webtv.client.databinding.FutureRowPromosBinding) bindings[1]
            , (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0]
            , (androidx.leanback.widget.HorizontalGridView) bindings[3]
            );
        this.mboundView0 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[2];
        // Registering both includes as contained bindings makes them children of this binding,
        // which is why the methods below forward to them.
        setContainedBinding(this.mboundView0);
        setContainedBinding(this.promosLayout);
        // The root view's tag is cleared before setRootTag stores this binding against root, so a
        // later lookup of the root finds this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 (0x2) is set, the bit the flag mapping reserves for a full
                // invalidation; the promos bit is set only by onChangePromosLayout.
                mDirtyFlags = 0x2L;
        }
        promosLayout.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (promosLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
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
        promosLayout.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the promos include, is observed; any other id returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePromosLayout((com.belvofen.webtv.client.databinding.FutureRowPromosBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromosLayout(com.belvofen.webtv.client.databinding.FutureRowPromosBinding PromosLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0; a change to a single property of the
        // include returns false here.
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
        synchronized(this) {
            // Flags are cleared under the lock before the includes run, so a change that lands
            // during their execution sets fresh bits instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(promosLayout);
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promosLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
