/*
 * Binds a Subscription to a vertical list of four text views: title, creation date, one dates
 * line, and description. The dates line shows the renewal date when there is one and falls back to
 * the expiry date, reading the expiry only in that case. As in the other implementations, setItem
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings adds branch bits
 * to a local copy of those flags to decide which strings to read and format before writing all
 * four views at once. An ItemInfo can be stored, but nothing here reads it.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasMyAccountSubscriptionBindingImpl extends ViewEllasMyAccountSubscriptionBinding  {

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
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView4;

    public ViewEllasMyAccountSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must match the five view fields taken from bindings indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewEllasMyAccountSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // The first pass runs with no subscription, leaving all four text views empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything; executeBindings tests mask 0x5, which is this
                // bit or the item bit 0x1.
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
            // Id 13 selects the item and id 14 the ItemInfo; a wrong object type throws
            // ClassCastException, and any other id returns false.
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
            // OR keeps a pending invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItemInfo(@Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo ItemInfo) {
        // Only stores the value: no dirty bit, property notification or rebind follows, and
        // executeBindings does not read mItemInfo.
        this.mItemInfo = ItemInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps a setItem call made during the pass
        // from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Item
        com.belvofen.webtv.client.api.entities.customer.Subscription Item = mItem;
        // Item.getTitle()
        java.lang.String ItemGetTitle = null;
        // Item.getDescription()
        java.lang.String ItemGetDescription = null;
        // Item.getRenewsDate()
        java.util.Date ItemGetRenewsDate = null;
        // Item.getCreated()
        java.util.Date ItemGetCreated = null;
        // Item.getExpiresDate()
        java.util.Date ItemGetExpiresDate = null;
        // Item.getRenewsDate() != null
        boolean itemRenewsDateJavaUtilDateNull = false;
        // Item.getCreated() != null
        boolean itemCreatedJavaUtilDateNull = false;
        // Item.getExpiresDate() != null
        boolean itemExpiresDateJavaUtilDateNull = false;
        // created_on_x with the formatted Item.getCreated()
        java.lang.String createdOn = null;
        // renews_on_x with the formatted Item.getRenewsDate()
        java.lang.String renews = null;
        // expires with the formatted Item.getExpiresDate()
        java.lang.String expires = null;
        // renews text if there is a renewal date, otherwise expires text if there is an expiry date
        java.lang.String datesText = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // The expiry date is not read here; it is needed only when there is no renewal
                // date.
                if (Item != null) {
                    // read Item.getTitle()
                    ItemGetTitle = Item.getTitle();
                    // read Item.getDescription()
                    ItemGetDescription = Item.getDescription();
                    // read Item.getRenewsDate()
                    ItemGetRenewsDate = Item.getRenewsDate();
                    // read Item.getCreated()
                    ItemGetCreated = Item.getCreated();
                }


                // read Item.getRenewsDate() != null
                itemRenewsDateJavaUtilDateNull = (ItemGetRenewsDate) != (null);
                // read Item.getCreated() != null
                itemCreatedJavaUtilDateNull = (ItemGetCreated) != (null);
            // A renewal date sets 0x10, so the renews text is formatted; without one, 0x8 is set,
            // so the expiry date is read next.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemRenewsDateJavaUtilDateNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // 0x40 marks a non-null creation date and gates its formatting.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemCreatedJavaUtilDateNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Runs only when the renewal date was null.
        if ((dirtyFlags & 0x8L) != 0) {

                if (Item != null) {
                    // read Item.getExpiresDate()
                    ItemGetExpiresDate = Item.getExpiresDate();
                }


                // read Item.getExpiresDate() != null
                itemExpiresDateJavaUtilDateNull = (ItemGetExpiresDate) != (null);
            // 0x100 marks a non-null expiry date, so format never receives null.
            if((dirtyFlags & 0x8L) != 0) {
                if(itemExpiresDateJavaUtilDateNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

        }

        if ((dirtyFlags & 0x40L) != 0) {

                // Uses the default locale's default date style.
                createdOn = mboundView2.getResources().getString(R.string.created_on_x, java.text.SimpleDateFormat.getDateInstance().format(ItemGetCreated));

        }

        if ((dirtyFlags & 0x10L) != 0) {

                renews = mboundView3.getResources().getString(R.string.renews_on_x, java.text.SimpleDateFormat.getDateInstance().format(ItemGetRenewsDate));

        }

        // Keeps view 2 empty when there is no creation date.
        if ((dirtyFlags & 0x5L) == 0 || !itemCreatedJavaUtilDateNull) {
            createdOn = null;
        }

        if ((dirtyFlags & 0x100L) != 0) {

                expires = mboundView3.getResources().getString(R.string.expires, java.text.SimpleDateFormat.getDateInstance().format(ItemGetExpiresDate));

        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Example: renewal and expiry both set gives the renews text; renewal null and expiry
            // set gives the expires text; both null gives null. The 0x8 test makes sure the expiry
            // branch is taken only when the expiry was read.
            datesText = itemRenewsDateJavaUtilDateNull ? renews : (((dirtyFlags & 0x8L) != 0 && itemExpiresDateJavaUtilDateNull) ? expires : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All four views are written together whenever the item or invalidate-all bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ItemGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, createdOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, datesText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ItemGetDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
