/*
 * Binds one settings subtitles row to a SubtitlesListItem: a card, a title text view and a second
 * text view. Setters and LiveData callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock and updates just the views they
 * affect. The title and the second line's visibility follow the item, the second line's text
 * follows the item's displayedValue LiveData, and a tap on the card is passed to the item's
 * performClick.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewEllasSettingsSubtitlesItemBindingImpl extends ViewEllasSettingsSubtitlesItemBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no views looked up by id.
     */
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
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ViewEllasSettingsSubtitlesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the bindings array for the card at index 0 and the text views at 1 and 2;
        // the private constructor casts by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEllasSettingsSubtitlesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, slot 0, which executeBindings points at displayedValue
        // and onFieldChange reports on.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // The click listener is built before this call, so it already exists when the first bind
        // attaches it under flag 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones start value is dropped and only
                // 0x4 remains. 0x4 lies inside both the 0x6 and 0x7 masks, so the next bind
                // rereads everything and reattaches the click listener.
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
        // Only variable id 13 is handled; any other id returns false.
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
        this.mItem = Item;
        synchronized(this) {
            // Flag 0x2 makes the next bind reread the title, subtitle and displayedValue; the
            // click listener is not reattached because 0x4 stays clear.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemDisplayedValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDisplayedValue(androidx.lifecycle.LiveData<java.lang.String> ItemDisplayedValue, int fieldId) {
        // Only field id 0 sets flag 0x1 and returns true; any other id changes no flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are swapped out in one locked step, so a change that arrives mid-bind sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTitle = null;
        com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem item = mItem;
        androidx.lifecycle.LiveData<java.lang.String> itemDisplayedValue = null;
        java.lang.String itemDisplayedValueGetValue = null;
        java.lang.CharSequence itemSubTitle = null;
        int javaLangStringItemSubTitleIsEmptyItemSubTitle3Vi = 0;
        boolean itemSubTitleJavaLangObjectNull = false;
        boolean javaLangStringItemSubTitleNull2 = false;

        if ((dirtyFlags & 0x7L) != 0) {

                    // A displayedValue change alone (0x1) skips this block, so the title and the
                    // second line's visibility are left as they are.
                    if ((dirtyFlags & 0x6L) != 0) {
                        if (item != null) {
                            // read item.title
                            itemTitle = item.getTitle();
                            // read item.subTitle
                            itemSubTitle = item.getSubTitle();
                        }
                        // read item.subTitle == null
                        itemSubTitleJavaLangObjectNull = (itemSubTitle) == (null);
                        if ((dirtyFlags & 0x6L) != 0) {
                            if (itemSubTitleJavaLangObjectNull) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }
                    }

                if (item != null) {
                    // read item.displayedValue
                    itemDisplayedValue = item.getDisplayedValue();
                }

            // Runs on every pass and points slot 0 at the current item's displayedValue, or at
            // null when there is no item.
            updateLiveDataRegistration(0, itemDisplayedValue);

                if (itemDisplayedValue != null) {
                    // read item.displayedValue.getValue()
                    itemDisplayedValueGetValue = itemDisplayedValue.getValue();
                }
        }

                // Only a non-null subtitle gets here: "  Auto " trims to "Auto" and gives false,
                // while "   " trims to "" and gives true.
                if ((dirtyFlags & 0x8L) != 0) {
                        java.lang.String itemSubTitleToString = (itemSubTitle != null) ? (itemSubTitle.toString()) : (null);
                        // read (itemSubTitle.toString()).trim()
                        java.lang.String itemSubTitleToStringTrim = (itemSubTitleToString != null) ? (itemSubTitleToString.trim()) : (null);
                        javaLangStringItemSubTitleNull2 = (itemSubTitleToStringTrim != null) && (itemSubTitleToStringTrim.isEmpty());
                }

            // A null subtitle counts as blank, so null, "" and "   " all give 8 (View.GONE), while
            // "Auto" gives 0 (View.VISIBLE).
            if ((dirtyFlags & 0x6L) != 0) {
                        if (itemSubTitleJavaLangObjectNull) {
                            javaLangStringItemSubTitleNull2 = true;
                        }
                        if ((dirtyFlags & 0x6L) != 0) {
                            if (javaLangStringItemSubTitleNull2) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }

                        // read item.subTitle == null ? 8 : ( (itemSubTitle.toString()).trim().isEmpty() ? 8 : 0)
                        javaLangStringItemSubTitleIsEmptyItemSubTitle3Vi = (javaLangStringItemSubTitleNull2) ? (8) : (0);
            }
        // Flag 0x4 comes only from invalidateAll, so the listener is attached on the first bind
        // and after a full invalidation, not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            // This view takes its visibility from the subtitle but its text from displayedValue,
            // set below.
            this.mboundView2.setVisibility(javaLangStringItemSubTitleIsEmptyItemSubTitle3Vi);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the 0x7 mask because a new item or a new LiveData value can each change the
            // text; with no item or no value the text becomes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDisplayedValueGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // mItem is read once into a local, so the null test and performClick use the same item;
        // with no item, a tap does nothing.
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
        flag 2 (0x4L): null
        flag 3 (0x8L): item.subTitle == null is false
        flag 4 (0x10L): item.subTitle == null is true
        flag 5 (0x20L): subtitle line shown
        flag 6 (0x40L): subtitle line hidden
    flag mapping end*/
}
