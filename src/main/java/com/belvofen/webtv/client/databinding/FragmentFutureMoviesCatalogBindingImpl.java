/*
 * Implements the catalog binding, which has no variables to bind. It locates the root, two grids
 * and two included layouts, then forwards invalidation, the lifecycle owner, pending-binding
 * checks and execution to the two child bindings. Its own mask only records that something
 * changed; executeBindings clears it and always runs both children.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureMoviesCatalogBindingImpl extends FragmentFutureMoviesCatalogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five view slots: under the root (slot 0), the promos and logo layouts are
        // included into slots 1 and 2, and the two grids are found by id into slots 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"future_row_promos", "view_future_main_logo"},
            new int[] {1, 2},
            new int[] {com.belvofen.webtv.client.R.layout.future_row_promos,
                com.belvofen.webtv.client.R.layout.view_future_main_logo});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.content, 4);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView0;

    public FragmentFutureMoviesCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFutureMoviesCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, 0, is used for promosLayout so its changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.leanback.widget.VerticalGridView) bindings[4]
            , (com.belvofen.webtv.client.databinding.FutureRowPromosBinding) bindings[1]
            , (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0]
            , (androidx.leanback.widget.HorizontalGridView) bindings[3]
            );
        // The logo binding has no public field, so it is kept privately; setContainedBinding links
        // each child to this parent binding.
        this.mboundView0 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        setContainedBinding(this.promosLayout);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 marks this binding dirty, and the children are invalidated too so
                // the next pass rebinds them.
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
        // Pending work in either child counts as pending here, because this binding's
        // executeBindings is what runs them.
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
        // There are no layout variables, so any id is reported as set and the value is ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children get the same lifecycle owner so their LiveData observation follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        promosLayout.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromosLayout((com.belvofen.webtv.client.databinding.FutureRowPromosBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromosLayout(com.belvofen.webtv.client.databinding.FutureRowPromosBinding PromosLayout, int fieldId) {
        // Only fieldId 0 from the promos binding sets bit 0x1 and asks for a rebind; other ids
        // return false.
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
        // The flags are cleared without being read, since nothing here depends on them;
        // executeBindingsOn then lets each child run its own pending work.
        synchronized(this) {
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
