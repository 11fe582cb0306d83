/*
 * Binds a settings row, a LinearLayout with two SubpixelTextViews, to a BasicListItem's title and
 * subtitle. setItem, directly or through setVariable, stores the item and sets a dirty bit. A
 * later binding pass reads the item once and writes title, subtitle and the subtitle's visibility.
 * The dirty-bit long, guarded by synchronizing on the binding, is the state shared between setters
 * and that pass.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasSettingsItemBindingImpl extends ViewEllasSettingsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView2;

    public ViewEllasSettingsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's three tagged views into an array. No includes or
        // id-only views are registered here because both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEllasSettingsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit. Here that is replaced by the single
        // invalidate bit, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale and bit 0x1 is set by setItem; both lie inside
                // the 0x3 mask tested in executeBindings.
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
        // Only id 13, the same id setItem reports, is accepted; any other id returns false and
        // changes nothing.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding registered for property 13 are told the item changed; the
        // views themselves update only on the rebind requested next.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change callbacks never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits in one locked step means a setItem arriving during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem item = mItem;
        java.lang.CharSequence itemTitle = null;
        java.lang.CharSequence itemSubTitle = null;
        int itemSubTitleJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the item is
        // read; with flags 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves title and subtitle null, which clears both texts and hides
                // the subtitle.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }
                // read item.subTitle == null ? View.GONE : View.VISIBLE
                itemSubTitleJavaLangObjectNullViewGONEViewVISIBLE = ((itemSubTitle == null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemSubTitle);
            // The subtitle view is GONE exactly when getSubTitle returned null, or when there is
            // no item, and VISIBLE for any other value.
            this.mboundView2.setVisibility(itemSubTitleJavaLangObjectNullViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
