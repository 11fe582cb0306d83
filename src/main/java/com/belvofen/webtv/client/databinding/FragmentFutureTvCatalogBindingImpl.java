/*
 * Wires the TV catalog screen's root view, a promos row and a logo header (both included layouts),
 * a tab grid and a content grid into typed fields. The binding holds no values of its own, so a
 * binding pass only clears its flags and runs the two included bindings. The promos include is
 * watched as local field 0. A change to it marks flag 0x1, while invalidateAll marks 0x2. Pending
 * work, invalidation and the lifecycle owner are all passed down to both includes, so the three
 * bindings stay in step.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureTvCatalogBindingImpl extends FragmentFutureTvCatalogBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in all. View 0, the root, holds two included layouts, which go to
        // slots 1 and 2 with their layout resources in matching order.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"future_row_promos", "view_future_main_logo"},
            new int[] {1, 2},
            new int[] {R.layout.future_row_promos, R.layout.view_future_main_logo});
        // Views that only need a typed reference, and are never bound, fill the remaining slots:
        // tabs in 3 and content in 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.content, 4);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView0;

    public FragmentFutureTvCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 5-slot array, indexed as set up in the
        // static block, for the private constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFutureTvCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the promos include, reported through onFieldChange as id 0.
        // Slot 0 is the root FocusKeeper, stored as a typed field.
        super(bindingComponent, root, 1
            , (androidx.leanback.widget.VerticalGridView) bindings[4]
            , (com.belvofen.webtv.client.databinding.FutureRowPromosBinding) bindings[1]
            , (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0]
            , (androidx.leanback.widget.HorizontalGridView) bindings[3]
            );
        this.mboundView0 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[2];
        // Registering both includes as contained bindings ties them to this binding, so they
        // rebind as its children.
        setContainedBinding(this.mboundView0);
        setContainedBinding(this.promosLayout);
        this.rootView.setTag(null);
        setRootTag(root);
        // The field starts as all ones; this replaces it with the full-refresh flag 0x2 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Pending work in either include counts as pending here, so callers that wait on this
        // binding also wait for its children.
        if (promosLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so their LiveData observers follow the same lifecycle
        // as this binding.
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
        // Only a whole-object change (field id 0) of the promos binding sets flag 0x1 and asks for
        // a rebind. Any other id is ignored and returns false.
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
            // There is nothing of its own to bind: clearing the flags and then running each
            // include's pending bindings is the whole pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(promosLayout);
        executeBindingsOn(mboundView0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, although nothing is stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promosLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
