/*
 * Binds a RadioChannel and a LiveData<Boolean> grid flag to a single GlowCardView root that shows
 * the title and logo and has its width set. setItem marks bit 0x2. setUseInGrid registers the
 * LiveData as observed slot 0 and marks bit 0x1, and a later change in that LiveData comes back
 * through onFieldChange and marks 0x1 again. executeBindings splits its work by mask: 0x6 rewrites
 * the title and icon, while 0x5 recomputes the width. A grid toggle therefore leaves text and icon
 * alone, and invalidateAll's 0x4 triggers both.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class ViewEllasRadioChannelBindingImpl extends ViewEllasRadioChannelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.belvofen.webtv.client.ellas.ui.view.GlowCardView mboundView0;

    public ViewEllasRadioChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one bound view, the root card, is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasRadioChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is reserved for the useInGrid LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to both the 0x6 and 0x5 masks, so a full invalidate reruns both
                // halves of executeBindings.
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
        // 13 is the id of "item", 33 the id of "useInGrid"
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel) variable);
        }
        else if (33 == variableId) {
            // An unchecked cast; a LiveData holding non-Boolean values fails only when its value
            // is read as a Boolean during binding.
            setUseInGrid((LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setUseInGrid(@Nullable LiveData<Boolean> UseInGrid) {
        // Registers the new LiveData in slot 0 before the field is stored, so its changes reach
        // onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, (LiveData<?>) UseInGrid);
        this.mUseInGrid = UseInGrid;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one filled by setUseInGrid; other slots report no change.
                return onChangeUseInGrid((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUseInGrid(LiveData<Boolean> UseInGrid, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the width as dirty; returning true tells the caller that a
            // rebind is needed.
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
        // Taking and clearing the flags in one lock keeps any change made during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLogoPath = null;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item = mItem;
        androidx.lifecycle.LiveData<Boolean> useInGrid = mUseInGrid;
        int layoutWidth = 0;
        java.lang.Boolean useInGridGetValue = null;
        Picture itemLogo = null;

        // 0x6 combines the item bit 0x2 and the invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.logo
                    itemLogo = item.getLogo();
                }


                // A null item or a null logo leaves the path null, and setIcon then works from the
                // placeholder drawable alone.
                if (itemLogo != null) {
                    // read item.logo.path
                    itemLogoPath = itemLogo.getPath();
                }
        }
        // 0x5 combines the useInGrid bit 0x1 and the invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {




                // A null LiveData, or one with no value yet, leaves the Boolean null, and
                // safeUnbox turns that null into false.
                if (useInGrid != null) {
                    // read useInGrid.getValue()
                    useInGridGetValue = useInGrid.getValue();
                }


                // read safeUnbox(useInGrid.getValue())
                boolean useInGridGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(useInGridGetValue);
            if((dirtyFlags & 0x5L) != 0) {
                // When true, the width is -1. When false, it is item_card_width_ellas in pixels,
                // truncated by the int cast, so 180.75 becomes 180.
                if(useInGridGetValueBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read safeUnbox(useInGrid.getValue()) ? -1 : R.dimen.item_card_width_ellas
                layoutWidth = ((useInGridGetValueBoolean) ? (-1) : ((int)(mboundView0.getResources().getDimension(R.dimen.item_card_width_ellas))));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs only for grid or invalidate changes, so setting a new item does not reset the
            // width.
            DataBindingAdapter.setLayoutWidth(this.mboundView0, layoutWidth);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The title and icon go onto the root card itself, since this layout has no child
            // views bound.
            this.mboundView0.setText(itemTitle);
            DataBindingAdapter.setIcon(this.mboundView0, itemLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.radio_placeholder_card));
        }
    }
    /**
     * Starts as all ones, and the constructor's invalidateAll then replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): useInGrid
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(useInGrid.getValue()) ? -1 : item_card_width_ellas, false
        flag 4 (0x10L): safeUnbox(useInGrid.getValue()) ? -1 : item_card_width_ellas, true
    flag mapping end*/
}
