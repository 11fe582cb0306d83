/*
 * Shows one recording in a card row: it reads the recording's date, its program's title, and that
 * program's channel title and logo path, then writes them into three text views and an image view.
 * setItem and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose inputs are marked
 * dirty. The root layout and the bgCard view go to a focus helper only on a full invalidation, not
 * on item changes.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewFutureRecordedTvProgramBindingImpl extends ViewFutureRecordedTvProgramBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots here; bgCard takes slot 5,
        // after the five bound views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgCard, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ViewFutureRecordedTvProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 through 5, so the count must exceed the largest index read
        // below, 5, or the card cast would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewFutureRecordedTvProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.parentTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces both the initial all-ones value and any
                // pending item bit. The 0x2 bit alone passes the 0x3 checks and the 0x2 check in
                // executeBindings, so every view is written.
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
        // Any other id returns false, so a caller can tell this layout has no such variable; a
        // value of the wrong type for id 13 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 13 is the generated id of the "item" variable
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording Item) {
        // The field is written first, then the bit is set under the lock, so the rebind reads the
        // new value from mItem.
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
        // Copying and zeroing the flags in one locked step means a setItem that arrives during
        // this pass marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording item = mItem;
        java.lang.String itemParentTitle = null;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram itemPopulated = null;
        java.lang.String itemParentLogoPath = null;
        java.lang.String DateGetDateInstanceFormatDate = null;
        java.util.Date date = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemParentLogo = null;
        boolean dateNull = false;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel itemParent = null;

        // Either the 0x1 or the 0x2 bit leads here. A null item leaves every derived value null,
        // which clears the three texts and gives setIcon a null path.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.date
                    date = item.getDate();
                    // read item.itemPopulated
                    itemPopulated = item.getItemPopulated();
                }


                // read item.date == null
                dateNull = (date) == (null);
            // The null check becomes a local bit, 0x4 when there is no date and 0x8 otherwise. For
            // example, a present date yields 0x8 and the text shows SimpleDateFormat's default
            // date format; a missing date yields 0x4 and the text is set to null.
            if((dirtyFlags & 0x3L) != 0) {
                if(dateNull) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                if (itemPopulated != null) {
                    // read item.itemPopulated.title
                    itemTitle = itemPopulated.getTitle();
                    // read item.itemPopulated.parent
                    itemParent = itemPopulated.getParent();
                }


                if (itemParent != null) {
                    // read item.itemPopulated.parent.logo
                    itemParentLogo = itemParent.getLogo();
                    // read item.itemPopulated.parent.title
                    itemParentTitle = itemParent.getTitle();
                }


                if (itemParentLogo != null) {
                    // read item.itemPopulated.parent.logo.path
                    itemParentLogoPath = itemParentLogo.getPath();
                }
        }
        java.lang.String dateGetDateInstanceFormatDate = null;
        // format is reached only with a non-null date, because 0x8 is set only when dateNull is
        // false.
        if ((dirtyFlags & 0x8L) != 0) {

                // read SimpleDateFormat.getDateInstance().format(date)
                dateGetDateInstanceFormatDate = java.text.SimpleDateFormat.getDateInstance().format(date);
        }

        // The capitalised local holds the final text; the lowercase one holds only the formatted
        // string, and the two differ by case alone.
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.date == null ? null : SimpleDateFormat.getDateInstance().format(date)
                DateGetDateInstanceFormatDate = ((dateNull) ? (null) : (dateGetDateInstanceFormatDate));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, DateGetDateInstanceFormatDate);
            // The placeholder drawable is resolved from the image view's context on each pass and
            // passed to setIcon with the logo path, which may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, itemParentLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_tv_channel_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parentTitle, itemParentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // Runs only when bit 0x2 is set, that is after invalidateAll, so a later setItem alone
        // does not call the focus helper again.
        if ((dirtyFlags & 0x2L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.mboundView0, bgCard);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.date == null
        flag 3 (0x8L): item.date != null
    flag mapping end*/
}
