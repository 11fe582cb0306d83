/*
 * Shows one TV channel as a tile: the channel logo with a placeholder drawable, and the channel
 * title, inside a FrameLayout whose width is set as a percentage and whose focus drives the
 * title's selected state. setItem marks bit 0x1 and requests a rebind. executeBindings reads and
 * clears the bits and refreshes the logo and title when the item bit or initial bit is set. It
 * wires the width and the focus listener only on the initial pass, and focus changes return
 * through _internalCallbackOnFocusChange.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFutureTvChannelBindingImpl extends ViewFutureTvChannelBinding implements com.belvofen.webtv.client.generated.callback.OnFocusChangeListener.Listener {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnFocusChangeListener mCallback141;

    public ViewFutureTvChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views are mapped: the ConstraintLayout root at 0, rootView at 1, the logo
        // image at 2 and name at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFutureTvChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback141 = new com.belvofen.webtv.client.generated.callback.OnFocusChangeListener(this, 1);
        // Only bit 0x2 is set at first, which passes both the 0x3 and 0x2 guards, so the logo and
        // title are bound even for a null item and the focus listener gets installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Only id 13, the channel, is accepted; any other id returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed-field count is 0, so no change is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the bits under the lock lets a setItem that runs during the pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemLogoPath = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel item = mItem;
        com.belvofen.webtv.client.api.entities.common.Picture itemLogo = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.logo
                    itemLogo = item.getLogo();
                }


                // A null item, or a channel without a logo, leaves the path null; setIcon then
                // receives a null path together with the placeholder drawable.
                if (itemLogo != null) {
                    // read item.logo.path
                    itemLogoPath = itemLogo.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // read @drawable/ic_tv_channel_placeholder
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView2, itemLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), com.belvofen.webtv.client.R.drawable.ic_tv_channel_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The constant 0.15 width percentage and the focus listener never change, so they are
            // set only on the initial pass.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidthPercent(this.rootView, (float)0.15);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.rootView, mCallback141);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // name
        com.belvofen.webtv.client.SubpixelTextView name = this.name;
        // name != null
        boolean nameJavaLangObjectNull = false;



        // The field is copied to a local before the null test; name is selected while rootView has
        // focus and deselected when focus leaves.
        nameJavaLangObjectNull = (name) != (null);
        if (nameJavaLangObjectNull) {
            name.setSelected(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
