/*
 * Fills a scheduled-recording row from a TvChannelProgramRecording: the program's title, the
 * channel's title and logo path, and a time label the program builds with the root view's context.
 * An item change sets bit 0x1 and a full refresh sets 0x2. executeBindings snapshots and clears
 * these bits under the lock and, when either is set, rewrites all four bound views. The info
 * container and cancel button are captured only so the base class can expose them; nothing here
 * binds to them.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewFutureScheduledRecordingTvProgramBindingImpl extends ViewFutureScheduledRecordingTvProgramBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Info and cancel have ids but no expressions, so they take slots 5 and 6 after the bound
        // views in slots 0 to 4; that is why seven slots are mapped.
        sViewsWithIds.put(R.id.info, 5);
        sViewsWithIds.put(R.id.cancel, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewFutureScheduledRecordingTvProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewFutureScheduledRecordingTvProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: cancel comes from slot 6,
        // date from 4, info from 5, logo from 1, parentTitle from 3 and title from 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        this.date.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.parentTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which alone passes the 0x3 check, so the
                // first pass after construction writes every bound view.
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
        // Unknown ids return false and leave the binding unchanged.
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
        // Null is allowed; the next pass then clears the three texts and passes a null path to
        // setIcon.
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
        // Taking and zeroing the flags in one locked step keeps an item set during this pass from
        // being lost, since that item triggers its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording item = mItem;
        java.lang.String itemParentLogoPath = null;
        java.lang.String ItemGetItemPopulatedTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram itemPopulated = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel itemParent = null;
        java.lang.String itemParentTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemParentLogo = null;
        android.content.Context contextItemPopulatedGetTimeLabelTrue = null;
        java.lang.String itemPopulatedGetTimeLabelTrue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.itemPopulated
                    itemPopulated = item.getItemPopulated();
                }


                // The context is fetched only when there is a program, and it must be fetched
                // before the time label below, which receives it.
                if (itemPopulated != null) {
                    // read item.itemPopulated.title
                    ItemGetItemPopulatedTitle = itemPopulated.getTitle();
                    // read context
                    contextItemPopulatedGetTimeLabelTrue = getRoot().getContext();
                }


                // getTimeLabel is called with true as its second argument, and its result becomes
                // the date text.
                if (itemPopulated != null) {
                    // read item.itemPopulated.getTimeLabel(context, true)
                    itemPopulatedGetTimeLabelTrue = itemPopulated.getTimeLabel(contextItemPopulatedGetTimeLabelTrue, true);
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

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemPopulatedGetTimeLabelTrue);
            // The placeholder comes from the logo view's context and is passed with a path that
            // may be null. A missing item, program, channel or logo each leave the path null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.logo, itemParentLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(logo.getContext(), R.drawable.ic_tv_channel_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parentTitle, itemParentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, ItemGetItemPopulatedTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
