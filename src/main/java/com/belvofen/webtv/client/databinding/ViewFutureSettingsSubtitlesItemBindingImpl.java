/*
 * Binds one subtitle-settings list item to a card that holds a title and a second text line, and
 * passes card clicks on to the item. Calling setItem, or a change in the item's displayedValue
 * LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings later reads and clears
 * those bits and pushes only the affected values into the views. The second text view shows
 * displayedValue, but its visibility comes from subTitle, so the two are refreshed under different
 * bits. The click listener is attached once, on the first pass after construction.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFutureSettingsSubtitlesItemBindingImpl extends ViewFutureSettingsSubtitlesItemBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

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
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback177;

    public ViewFutureSettingsSubtitlesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three tagged views into bindings[0..2], and the
        // private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewFutureSettingsSubtitlesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which is used as local field 0 for the
        // displayedValue LiveData.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // The tags only identified the views for mapBindings, so each one is cleared once its view
        // has been cast; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback177 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Sets only the initial-binding bit, so the first executeBindings attaches the click
        // listener and reads the item, even a null one, to give the texts and visibility their
        // starting values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x4 on its own passes every guard in
                // executeBindings (0x4, 0x6 and 0x7), so every value is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending work, including the all-ones starting value that
            // exists before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 13 is the only id this binding accepts; any other id returns false and
        // leaves the state unchanged.
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem Item) {
        // The field is written before the lock is taken; bit 0x2 then marks every value derived
        // from the item as stale, and notifyPropertyChanged(13) tells observers of this binding
        // that the item changed.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered by updateLiveDataRegistration in
                // executeBindings; any other slot reports no change.
                return onChangeItemDisplayedValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDisplayedValue(androidx.lifecycle.LiveData<java.lang.String> ItemDisplayedValue, int fieldId) {
        switch (fieldId) {
            // Returning true for fieldId 0 marks bit 0x1 and lets the base class schedule a
            // rebind; any other fieldId is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a change that arrives mid-pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDisplayedValueGetValue = null;
        java.lang.CharSequence itemTitle = null;
        java.lang.CharSequence itemSubTitle = null;
        int itemSubTitleEmptyViewGONEViewVISIBLE = 0;
        com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem item = mItem;
        androidx.lifecycle.LiveData<java.lang.String> itemDisplayedValue = null;
        boolean itemSubTitleEmptyItemSubTitleTrimIsEmpty = false;
        boolean itemSubTitleNull = false;
        java.lang.String itemSubTitleToString = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // On an item change or the initial pass, the title and subtitle are read again; a null
            // item leaves both null, which hides the second line.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                        // read item.subTitle
                        itemSubTitle = item.getSubTitle();
                    }


                    // read item.subTitle == null
                    itemSubTitleNull = (itemSubTitle) == (null);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (itemSubTitleNull) {
                            // Bits 0x10 and 0x8 exist only in the local copy; they decide whether
                            // the subtitle text has to be inspected below.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }

                // This runs on any dirty bit, so the LiveData is fetched and registered again even
                // when only its value changed; a null item registers null, which drops the
                // previous observation.
                if (item != null) {
                    // read item.displayedValue
                    itemDisplayedValue = item.getDisplayedValue();
                }
                updateLiveDataRegistration(0, itemDisplayedValue);


                //  read item.displayedValue.getValue()
                itemDisplayedValueGetValue = itemDisplayedValue != null ? itemDisplayedValue.getValue() : null;
        }
        // read item.subTitle.toString().trim().isEmpty() when item.subTitle != null
        if ((dirtyFlags & 0x8L) != 0) {

                // Reached only for a non-null subtitle; whitespace is stripped, so "  " becomes ""
                // and counts as empty.
                if ((itemSubTitle) != (null)) {
                    // read item.subTitle.toString()
                    itemSubTitleToString = itemSubTitle.toString();
                }
                if ((itemSubTitleToString) != (null)) {
                    // read item.subTitle.toString().trim()
                    itemSubTitleToString = itemSubTitleToString.trim();
                }
                if ((itemSubTitleToString) != (null)) {
                    // read item.subTitle.toString().trim().isEmpty()
                    itemSubTitleEmptyItemSubTitleTrimIsEmpty = itemSubTitleToString.isEmpty();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read (item.subTitle == null) ? true : item.subTitle.toString().trim().isEmpty()
                itemSubTitleEmptyItemSubTitleTrimIsEmpty = itemSubTitleNull ? true : itemSubTitleEmptyItemSubTitleTrimIsEmpty;
            if((dirtyFlags & 0x6L) != 0) {
                if(itemSubTitleEmptyItemSubTitleTrimIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ((item.subTitle == null) ? true : item.subTitle.toString().trim().isEmpty()) ? View.GONE : View.VISIBLE
                itemSubTitleEmptyViewGONEViewVISIBLE = ((itemSubTitleEmptyItemSubTitleTrimIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the initial pass, because the listener object never changes.
            this.mboundView0.setOnClickListener(mCallback177);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            // When only bit 0x1 is set, this block is skipped, so a new displayedValue updates the
            // text without touching the visibility.
            this.mboundView2.setVisibility(itemSubTitleEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the value read in this pass; a null LiveData, or one with no value set, shows
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDisplayedValueGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // mItem is read once into a local, so a concurrent setItem cannot turn it null between the
        // check and performClick; with no item, a click does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.performClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.displayedValue
        flag 1 (0x2L): item
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
