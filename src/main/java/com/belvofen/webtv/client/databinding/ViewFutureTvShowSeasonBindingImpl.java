/*
 * Binds a TvShowSeason to a layout whose root is a FrameLayout, writing the season's title into
 * the title text view. setItem stores the season, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2 and also requests a rebind. executeBindings later takes and clears
 * the flags under the object lock and updates the text only when either bit is set. The focus card
 * is handed to the base class but never written here.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewFutureTvShowSeasonBindingImpl extends ViewFutureTvShowSeasonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the focus card is looked up by id, at index 1 of the bindings array. The root
        // (index 0) and the title (index 2) are found through their layout tags, which the
        // constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.focus, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewFutureTvShowSeasonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array: root, focus card and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewFutureTvShowSeasonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 0 means nothing here is observed, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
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
        // Id 13 is the only accepted variable id, the same id passed to notifyPropertyChanged in
        // setItem. Its value is cast to TvShowSeason, so a value of another type throws
        // ClassCastException. Any other id leaves the binding untouched and returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setItem that arrives during
        // binding sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason item = mItem;
        java.lang.CharSequence itemTitle = null;

        // Mask 0x3 joins the item bit 0x1 and the invalidateAll bit 0x2. A null item leaves
        // itemTitle null, so the text view is given null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
