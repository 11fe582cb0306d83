/*
 * Fills a subscription card from a Subscription item and an ItemInfo: the title, created date,
 * expiry or renewal date, description, and whether the manage button shows. setItem and
 * setItemInfo set bits 0x1 and 0x2 and request a rebind. executeBindings takes and clears those
 * bits, derives extra local bits that record which dates are null, and formats only the strings
 * those bits select. No field is observed, so values change only through the two setters or
 * invalidateAll. The expiry line's visibility comes from a boolean resource and is applied on the
 * initial pass only.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFutureSubscriptionBindingImpl extends ViewFutureSubscriptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView2;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView4;

    public ViewFutureSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are mapped: the card and four text views at indexes 0 to 4, and the
        // button at index 5, which is passed up to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewFutureSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        this.manageSubscription.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.belvofen.webtv.client.SubpixelTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts with only the initial bit 0x4, which passes every 0x5, 0x6 and 0x4 guard, so all
        // views get a first value even while item and itemInfo are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 13 is the subscription and id 14 is the ItemInfo; any other id is rejected with
        // false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.customer.Subscription) variable);
        }
        else if (14 == variableId) {
            setItemInfo((com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.customer.Subscription Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 covers all four text views, so any change to the item redoes every date
            // string.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItemInfo(@Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo ItemInfo) {
        this.mItemInfo = ItemInfo;
        synchronized(this) {
            // Bit 0x2 affects only the button's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever arrives through this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock lets a setter that runs mid-pass set new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date itemCreated = null;
        java.lang.String mboundView2AndroidStringCreatedOnXItemCreated = null;
        java.lang.String itemTitle = null;
        boolean itemInfoItemCountInt1 = false;
        int itemInfoItemCount = 0;
        com.belvofen.webtv.client.api.entities.customer.Subscription item = mItem;
        java.util.Date itemExpiresDate = null;
        com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo itemInfo = mItemInfo;
        java.lang.String itemDescription = null;
        java.util.Date itemRenewsDate = null;
        boolean itemRenewsDateNotNull = false;
        int itemInfoItemCountInt1ViewGONEViewVISIBLE = 0;
        java.lang.String mboundView3AndroidStringExpiresItemRenewsDate = null;
        java.lang.String mboundView3AndroidStringExpiresItemExpiresDate = null;
        java.lang.String itemExpiresDateItemRenewsDate = null;
        boolean itemExpiresDateNotNull = false;
        boolean itemCreatedNotNull = false;

        if ((dirtyFlags & 0x5L) != 0) {


                    // A null item leaves all four values null, which clears the texts and counts
                    // both dates as missing.
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                        // read item.description
                        itemDescription = item.getDescription();
                        // read item.created
                        itemCreated = item.getCreated();
                        // read item.expiresDate
                        itemExpiresDate = item.getExpiresDate();
                    }


                    // read item.created != null
                    itemCreatedNotNull = (itemCreated) != (null);
                    // read item.expiresDate != null
                    itemExpiresDateNotNull = (itemExpiresDate) != (null);
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemCreatedNotNull) {
                            // Bit 0x10 (created date present) or 0x8 (absent) lives only in the
                            // local copy and decides whether the created string is formatted.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemExpiresDateNotNull) {
                            // Bit 0x100 means the expiry date gets formatted; bit 0x80 means there
                            // is no expiry date, and that is the only case in which the renewal
                            // date is read.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        // read mboundView3.getResources().getBoolean(R.bool.ui_show_subscription_expire_date)
        if ((dirtyFlags & 0x4L) != 0) {
                    // read mboundView3.getResources()
            android.content.res.Resources mboundView3Resources = mboundView3.getResources();
                    // read mboundView3.getResources().getBoolean(R.bool.ui_show_subscription_expire_date)
            boolean mboundView3ResourcesGetBoolean = mboundView3Resources.getBoolean(com.belvofen.webtv.client.R.bool.ui_show_subscription_expire_date);
            if((dirtyFlags & 0x4L) != 0) {
                if(mboundView3ResourcesGetBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // A null itemInfo leaves the count at 0, which is not 1, so the button stays
                // visible.
                if (itemInfo != null) {
                    // read itemInfo.itemCount
                    itemInfoItemCount = itemInfo.getItemCount();
                }


                // read itemInfo.itemCount == 1
                itemInfoItemCountInt1 = (itemInfoItemCount) == (1);
            // For example, a count of 1 hides manageSubscription, while a count of 0 or 3 shows
            // it.
            if((dirtyFlags & 0x6L) != 0) {
                if(itemInfoItemCountInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (itemInfo.itemCount == 1) ? View.GONE : View.VISIBLE
                itemInfoItemCountInt1ViewGONEViewVISIBLE = itemInfoItemCountInt1 ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Formats the date in the default locale's date style and inserts the result into
        // @string/expires.
        if ((dirtyFlags & 0x100L) != 0) {

                    // read @string/expires with item.expiresDate
                    mboundView3AndroidStringExpiresItemExpiresDate = mboundView3.getResources().getString(com.belvofen.webtv.client.R.string.expires, java.text.SimpleDateFormat.getDateInstance().format(itemExpiresDate));
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // Reached only when expiresDate is null, so renewsDate never replaces an existing
                // expiry date.
                if(item != null) {
                    // read item.renewsDate
                    itemRenewsDate = item.getRenewsDate();
                }


                // read item.renewsDate != null
                itemRenewsDateNotNull = (itemRenewsDate) != (null);
            if((dirtyFlags & 0x80L) != 0) {
                if(itemRenewsDateNotNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                    // read @string/created_on_x with item.created
                    mboundView2AndroidStringCreatedOnXItemCreated = mboundView2.getResources().getString(com.belvofen.webtv.client.R.string.created_on_x, java.text.SimpleDateFormat.getDateInstance().format(itemCreated));
        }
        // read item.created != null ? @string/created_on_x : null
        if ((dirtyFlags & 0x5L) == 0 || !itemCreatedNotNull) {
                // Forces null when the item was not read again in this pass or had no created
                // date, so a stale or missing date never shows text.
                mboundView2AndroidStringCreatedOnXItemCreated = null;
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                    // read @string/expires with item.renewsDate
                    mboundView3AndroidStringExpiresItemRenewsDate = mboundView3.getResources().getString(com.belvofen.webtv.client.R.string.expires, java.text.SimpleDateFormat.getDateInstance().format(itemRenewsDate));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.expiresDate != null ? @string/expires : (item.renewsDate != null ? @string/expires : null)
                itemExpiresDateItemRenewsDate = itemExpiresDateNotNull ? mboundView3AndroidStringExpiresItemExpiresDate : (((dirtyFlags & 0x80L) != 0 && itemRenewsDateNotNull) ? mboundView3AndroidStringExpiresItemRenewsDate : null);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Updated under 0x6, so a change to the item alone does not touch the button.
            this.manageSubscription.setVisibility(itemInfoItemCountInt1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All four texts are set together under 0x5 because they all come from the item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringCreatedOnXItemCreated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemExpiresDateItemRenewsDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDescription);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Applied only on the initial pass: true shows the expiry line and false hides it,
            // whatever date text the line holds.
            this.mboundView3.setVisibility(this.mboundView3.getResources().getBoolean(com.belvofen.webtv.client.R.bool.ui_show_subscription_expire_date) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemInfo
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
