/*
 * Concrete binding for the main fragment layout. The constructor locates the root frame, the
 * navigation host and the sidebar through the id map, then schedules a first rebind. Two dirty
 * bits live in mDirtyFlags, both guarded by the instance lock: 0x1 is set when a fragment is
 * assigned and 0x2 by invalidateAll. There are no observable fields and executeBindings writes
 * nothing to the views, so a rebind only clears the pending flags.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentFutureMainBindingImpl extends FragmentFutureMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the navigation host and slot 2 the sidebar. Slot 0 is the root, so
        // mapBindings below needs an array of 3.
        sViewsWithIds.put(R.id.nav_host_fragment, 1);
        sViewsWithIds.put(R.id.sidebar, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentFutureMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFutureMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (com.belvofen.webtv.client.future.ui.veiw.NavBar) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have run by this point, so this overwrites the all-ones starting
        // value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 9 is taken. The value is cast to MainFragment, so an object of another type
        // throws ClassCastException.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.MainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.MainFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll alongside the new fragment bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the pending bits under the lock. hasPendingBindings then reports false until
            // the next setFragment or invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
