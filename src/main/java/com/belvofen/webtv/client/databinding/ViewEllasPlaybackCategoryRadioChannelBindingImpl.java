/*
 * Binds one RadioChannel to a card of four views: a logo image and three text views for number,
 * tags and title. setItem stores the item, sets dirty bit 0x1 and asks for a rebind. The later
 * executeBindings pass takes and clears the dirty flags under the lock, reads the item's fields
 * and writes them into the views. invalidateAll sets bit 0x2 instead, and because both bits fall
 * under the single 0x3 mask, any pending change rewrites all four views together.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class ViewEllasPlaybackCategoryRadioChannelBindingImpl extends ViewEllasPlaybackCategoryRadioChannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewEllasPlaybackCategoryRadioChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects 5 views into an array. The null include and id
        // tables mean every entry comes from the layout's own bound views, with the root at index
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewEllasPlaybackCategoryRadioChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        // Each view's tag is cleared once the view is held in a field.
        this.logo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.number.setTag(null);
        this.tags.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Queues the first full bind, so the views are filled even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are replaced by 0x2. That bit
                // is inside the 0x3 mask, so the next pass still rewrites every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a change was recorded that executeBindings has not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        // 13 is the id of the "item" variable
        if (13 == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under this
            // id.
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change now, but the views only change on the scheduled rebind, not
        // within this call.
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
        // Copying and clearing under one lock means a setItem that arrives during binding sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item = mItem;
        java.lang.String itemTags = null;
        java.lang.String javaLangStringItemNumber = null;
        java.lang.String itemTitleString = null;
        java.lang.String itemLogoPath = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemLogo = null;
        int itemNumber = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, title, tags and logo stay null and itemNumber stays 0, so the
                // number view shows "0". An item with number 7 shows "7".
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.number
                    itemNumber = item.getNumber();
                    // read item.logo
                    itemLogo = item.getLogo();
                    // read item.tags()
                    itemTags = item.tags();
                }


                // read String.valueOf(item.number)
                javaLangStringItemNumber = java.lang.String.valueOf(itemNumber);
                // read item.title.toString()
                itemTitleString = (itemTitle) != null ? itemTitle.toString() : null;


                // The path stays null when there is no item or no logo; setIcon then gets a null
                // path together with the placeholder drawable.
                if (itemLogo != null) {
                    // read item.logo.path
                    itemLogoPath = itemLogo.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapter.setIcon(this.logo, itemLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(logo.getContext(), R.drawable.radio_placeholder_card));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, javaLangStringItemNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tags, itemTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitleString);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll then overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
