/*
 * Binds one action item to a single Material button: the item's title becomes the button text, and
 * a click runs the item. The setter records what changed as bits in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears that mask under the instance lock, then updates
 * only the properties whose bits are set. The click listener is created once in the constructor
 * and attached only on a full refresh. It reads mItem at click time, so a later setItem changes
 * what a click runs without attaching the listener again.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class ViewEllasActionBindingImpl extends ViewEllasActionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;
    // listeners
    private final View.OnClickListener mCallback78;

    public ViewEllasActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the root at index 0, with no included layouts and no
        // extra view ids to look up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, because the action item is a plain object and nothing here
        // watches it for changes.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new OnClickListener(this, 1);
        // Starts the first binding pass with the full-refresh bit, so both the title and the click
        // listener are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits; 0x2 still passes both 0x3
                // checks in executeBindings, so the title is rebound as well as the listener.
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
        // Only id 13 is handled and goes to setItem; any other id leaves the binding untouched and
        // returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.ui.fragment.State.Action) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.State.Action Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets only the item bit, so the next pass rereads the title but does not attach the
            // listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the mask in one locked step means that a setter running during
            // the pass sets a fresh bit for the following pass, and that bit is not lost.
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.ui.fragment.State.Action item = mItem;
        java.lang.CharSequence itemTitle = null;

        // Mask 0x3 covers the item bit and the full-refresh bit. For example, after setItem
        // dirtyFlags is 0x1: the title is updated, but 0x1 & 0x2 is 0, so the listener is left
        // alone.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemTitle null, and the button text is then set to null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback78);
        }
    }
    /**
     * sourceId is the 1 given when mCallback78 was built and is not checked, since this binding
     * has only one click source; a click while mItem is null does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.belvofen.webtv.client.ellas.ui.fragment.State.Action item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;


        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            item.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
