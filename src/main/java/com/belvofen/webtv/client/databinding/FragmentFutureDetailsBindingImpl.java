/*
 * Binds a details screen that loads a background image URL into an image view and also hosts an
 * included logo layout and a content grid. The static tables tell mapBindings to collect four
 * views: slot 2 holds the included logo binding and slot 3 holds the content grid, which it finds
 * by id. The constructor casts those slots into fields. setBackgroundUrl marks bit 0x1 dirty and
 * requests a rebind. executeBindings later takes and clears the flags under the lock, pushes the
 * URL through DataBindingAdapter.setIcon and then rebinds the included logo in the same pass.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureDetailsBindingImpl extends FragmentFutureDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots: the root (0), the image view (1), the included logo (2)
        // and the content grid (3). The include is registered under index 0 because its parent is
        // the root view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_future_main_logo"},
            new int[] {2},
            new int[] {R.layout.view_future_main_logo});
        sViewsWithIds = new android.util.SparseIntArray();
        // The content grid is located by its id and stored in slot 3, which the private
        // constructor hands to the superclass.
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView01;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public FragmentFutureDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of four entries indexed by the
        // slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFutureDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; nothing here is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.leanback.widget.VerticalGridView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[2];
        // Registering the included logo as contained links its rebinds and lifecycle to this
        // binding.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the initial URL, which is
        // null until setBackgroundUrl runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits, and the 0x3 mask in executeBindings
                // still matches it, so the image is rebound.
                mDirtyFlags = 0x2L;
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
        // Pending work in the included logo also counts, so the binding is only idle once both
        // have bound.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and changes nothing.
        if (3 == variableId) {
            setBackgroundUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackgroundUrl(@Nullable String BackgroundUrl) {
        // The field is written outside the lock and the flag inside it; executeBindings reads the
        // field only after taking the flags.
        this.mBackgroundUrl = BackgroundUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String backgroundUrl = mBackgroundUrl;
        // The 0x3 mask matches either a new URL (0x1) or a full invalidate (0x2). Example: after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so setIcon runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // read backgroundUrl
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, backgroundUrl, null);
        }
            // The included logo is bound in the same pass, after the image.
            executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backgroundUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
