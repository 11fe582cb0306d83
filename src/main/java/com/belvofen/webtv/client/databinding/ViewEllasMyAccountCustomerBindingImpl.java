/*
 * Binds a Customer to a layout of a linear layout and three text views. Views 1 and 2 form an
 * email row that shows only when the customer has an email. View 3 shows a localized "created on"
 * line with the creation date formatted in the default locale's date style. setItem and
 * invalidateAll record work as bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, reads the customer once and pushes text and
 * visibility to the views, so the views always reflect the most recent item.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasMyAccountCustomerBindingImpl extends ViewEllasMyAccountCustomerBinding  {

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

    public ViewEllasMyAccountCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must match the view fields read below from bindings indexes 0 to 3; the
        // layout has no included layouts and no id-mapped views, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewEllasMyAccountCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been mapped into bindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so a binding with no customer yet starts with the email row
        // GONE and view 3 holding null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; executeBindings tests mask 0x3, so this bit or
                // the item bit 0x1 refreshes all three text views. Assigning rather than OR-ing
                // replaces any bits already pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; the field starts at all ones, so it reads
            // pending even before the constructor's invalidateAll resets it to 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 13 is the item variable, the same id announced by notifyPropertyChanged in
            // setItem. Passing an object that is not a Customer throws ClassCastException. Any
            // other id returns false, telling the caller this layout has no such variable.
            if (13 == variableId) {
                setItem((com.belvofen.webtv.client.api.entities.customer.Customer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.customer.Customer Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 bit from invalidateAll instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local observable fields, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setItem call during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Item
        com.belvofen.webtv.client.api.entities.customer.Customer Item = mItem;
        // Item.getCreated()
        java.util.Date ItemGetCreated = null;
        // Item.getEmail()
        java.lang.String ItemGetEmail = null;
        // Item.getEmail() == null
        boolean itemEmailNull = false;
        // Item.getCreated() != null
        boolean itemCreatedJavaUtilDateNull = false;
        // created_on_x with the formatted Item.getCreated()
        java.lang.String itemCreatedOnText = null;
        // (Item.getCreated() != null) ? created text : null
        java.lang.String createdText = null;
        // (Item.getEmail() == null) ? View.GONE : View.VISIBLE
        int viewGONEViewVISIBLE = 0;

        // Mask 0x3 is the item bit 0x1 or the invalidate-all bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null customer leaves email and date null, which hides the email row and clears
                // view 3.
                if (Item != null) {
                    // read Item.getEmail()
                    ItemGetEmail = Item.getEmail();
                    // read Item.getCreated()
                    ItemGetCreated = Item.getCreated();
                }


                // read Item.getEmail() == null
                itemEmailNull = (ItemGetEmail) == (null);
                // read Item.getCreated() != null
                itemCreatedJavaUtilDateNull = (ItemGetCreated) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemEmailNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Branch bits from 0x4 up exist only in this local copy; 0x8 records that the creation
            // date is non-null and gates the formatting step below.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCreatedJavaUtilDateNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read (Item.getEmail() == null) ? View.GONE : View.VISIBLE
            viewGONEViewVISIBLE = ((itemEmailNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Formatting runs only when 0x8 is set, so format never receives a null date. Example: a
        // customer with a creation date sets 0x8 and gets the created_on_x string filled with that
        // date.
        if ((dirtyFlags & 0x8L) != 0) {

                // read created_on_x with the formatted Item.getCreated()
                itemCreatedOnText = mboundView3.getResources().getString(R.string.created_on_x, java.text.SimpleDateFormat.getDateInstance().format(ItemGetCreated));

        }

        // With no creation date, createdText stays null and view 3's text is cleared.
        if ((dirtyFlags & 0x3L) != 0 && itemCreatedJavaUtilDateNull) {
            createdText = itemCreatedOnText;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views 1 and 2 share one visibility. Example: a null email gives GONE for both and
            // null text in view 2; a non-null email gives VISIBLE and the email text.
            this.mboundView1.setVisibility(viewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemGetEmail);
            this.mboundView2.setVisibility(viewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, createdText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
