/*
 * Concrete binding for the auth error screen: it maps the inflated views into fields, wires the
 * support button to a click callback and forwards clicks to the bound AuthErrorFragment.
 * Construction runs mapBindings over five slots, passes the views to the base constructor, clears
 * their tags, creates the callback and calls invalidateAll, so the first executeBindings installs
 * the listener. A dirty-flag mask, guarded by synchronized(this), records what changed between
 * setFragment or invalidateAll and the next executeBindings.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureAuthErrorBindingImpl extends FragmentFutureAuthErrorBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are found by view id. Slot 0, the FrameLayout root, and slot 1, the support
        // button, have no id entry here.
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.back, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    public FragmentFutureAuthErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFutureAuthErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // returns false. The arguments follow the base order: back, logo, support, title.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.support.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the only flag executeBindings acts on, and it
                // replaces the all-ones value the field initializer set before this constructor
                // body ran.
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
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.AuthErrorFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.AuthErrorFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x1 only schedules a pass; executeBindings does not test it. A new fragment
            // takes effect on the next click, which reads mFragment at that moment.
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
            // Copies and resets under the lock, so bits set while this pass runs stay in
            // mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.auth.AuthErrorFragment fragment = mFragment;
        if ((dirtyFlags & 0x2L) != 0) {
            this.support.setOnClickListener(mCallback45);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.belvofen.webtv.client.future.ui.fragment.auth.AuthErrorFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // With no fragment bound, a click on support does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.support();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
