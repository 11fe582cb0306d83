/*
 * Fills the support header card from a HeaderItem: address, description, site and both email
 * fields are copied into their text views, and the two email titles are hidden when their email is
 * blank. The constructor takes eleven slots from mapBindings, three found by id and the rest by
 * the tags it clears, and hands ten of them to the base class. setItem and invalidateAll set dirty
 * bits and request a rebind. executeBindings snapshots those bits and recomputes every bound value
 * whenever an item change or a full invalidate is pending.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFutureSupportHeaderBindingImpl extends FragmentFutureSupportHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These are views with ids that no expression targets; they go to slots 8 to 10 and
        // executeBindings never updates them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.customer_support, 8);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.subtitle, 9);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.supportBarrier, 10);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public FragmentFutureSupportHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFutureSupportHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's parameter order: address 5, customerSupport 8,
        // description 7, infoEmail 4, infoTitle 3, site 6, subtitle 9, barrier 10, supportEmail 2,
        // supportTitle 1. The 0 means no local fields, because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used to locate the seven expression-bound views and the root.
        this.address.setTag(null);
        this.description.setTag(null);
        this.infoEmail.setTag(null);
        this.infoTitle.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.site.setTag(null);
        this.supportEmail.setTag(null);
        this.supportTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; either it or the item bit 0x1 makes
                // executeBindings rewrite all seven bound views.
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

    // Variable id 13 is item
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.HeaderItem) variable);
        }
        else {
            // Any id other than 13 reports false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * HeaderItem is not observed, so later changes inside it show only after another setItem or
     * invalidateAll.
     */
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.HeaderItem Item) {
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
        java.lang.String supportEmailString = null;
        java.lang.CharSequence itemSite = null;
        boolean itemInfoEmailEmpty = false;
        java.lang.CharSequence itemInfoEmail = null;
        int supportTitleVisibility = 0;
        boolean supportEmailTrimStringTrimIsEmpty = false;
        java.lang.CharSequence itemDescription = null;
        int infoTitleVisibility = 0;
        com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.HeaderItem item = mItem;
        java.lang.String itemInfoEmailToString = null;
        java.lang.String itemSupportEmailToString = null;
        java.lang.String itemInfoEmailString = null;
        java.lang.CharSequence itemAddress = null;
        java.lang.CharSequence itemSupportEmail = null;

        // Snapshot and clear under the lock, so a concurrent setItem marks the binding dirty again
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all five texts null, so the text views are cleared. Because
                // the empty checks then stay false, both titles remain VISIBLE.
                if (item != null) {
                    // read Item.infoEmail
                    itemInfoEmail = item.getInfoEmail();
                    // read Item.address
                    itemAddress = item.getAddress();
                    // read Item.description
                    itemDescription = item.getDescription();
                    // read Item.supportEmail
                    itemSupportEmail = item.getSupportEmail();
                    // read Item.site
                    itemSite = item.getSite();
                }


                // The emails are CharSequence, so each is turned into a String, trimmed and tested
                // for emptiness; a null email skips every step and counts as not empty.
                if (itemInfoEmail != null) {
                    // read Item.infoEmail.toString()
                    itemInfoEmailToString = itemInfoEmail.toString();
                }
                if (itemSupportEmail != null) {
                    // read Item.supportEmail.toString()
                    itemSupportEmailToString = itemSupportEmail.toString();
                }


                // read Item.infoEmail.toString().trim()
                itemInfoEmailString = (itemInfoEmailToString) != null ? itemInfoEmailToString.trim() : null;
                // read Item.supportEmail.toString().trim()
                supportEmailString = (itemSupportEmailToString) != null ? itemSupportEmailToString.trim() : null;


                // read (Item.infoEmail.toString().trim()).isEmpty()
                itemInfoEmailEmpty = (itemInfoEmailString != null) ? itemInfoEmailString.isEmpty() : false;
                // read (Item.supportEmail.toString().trim()).isEmpty()
                supportEmailTrimStringTrimIsEmpty = (supportEmailString != null) ? supportEmailString.isEmpty() : false;
            if((dirtyFlags & 0x3L) != 0) {

                if(itemInfoEmailEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: an infoEmail of "  " trims to "", so infoTitle becomes INVISIBLE, while
            // "info" or null keeps it VISIBLE. INVISIBLE still reserves the title's space in the
            // layout.
            if((dirtyFlags & 0x3L) != 0) {

                    // read (Item.infoEmail.toString().trim()).isEmpty() ? View.INVISIBLE : View.VISIBLE
                    infoTitleVisibility = (itemInfoEmailEmpty) ? View.INVISIBLE : View.VISIBLE;
            }
            if((dirtyFlags & 0x3L) != 0) {

                if(supportEmailTrimStringTrimIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // The same rule applies to supportTitle, driven by the trimmed supportEmail.
            if((dirtyFlags & 0x3L) != 0) {

                    // read (Item.supportEmail.toString().trim()).isEmpty() ? View.INVISIBLE : View.VISIBLE
                    supportTitleVisibility = (supportEmailTrimStringTrimIsEmpty) ? View.INVISIBLE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, itemAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemDescription);
            // The view shows the untrimmed email; trimming only decides the title's visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoEmail, itemInfoEmail);
            this.infoTitle.setVisibility(infoTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.site, itemSite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supportEmail, itemSupportEmail);
            this.supportTitle.setVisibility(supportTitleVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
