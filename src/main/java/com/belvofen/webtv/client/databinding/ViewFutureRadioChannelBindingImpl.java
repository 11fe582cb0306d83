/*
 * Binds a RadioChannel to a channel tile, putting the title into a text view and the logo path
 * into an image with a TV channel placeholder. setItem sets dirty bit 0x1 and invalidateAll sets
 * 0x2. executeBindings takes and clears these bits under the lock and refreshes the title and logo
 * when either is set. Only on 0x2 does it size the inner FrameLayout to a 0.15 width fraction and
 * register that layout's focus listener, which then makes the title's selected state follow its
 * focus.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.belvofen.webtv.client.R;

public class ViewFutureRadioChannelBindingImpl extends ViewFutureRadioChannelBinding implements com.belvofen.webtv.client.generated.callback.OnFocusChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so mapBindings finds all four views without id entries here.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // listeners
    private final android.view.View.OnFocusChangeListener mCallback89;

    public ViewFutureRadioChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root layout, 1 inner FrameLayout, 2 logo image, 3 title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewFutureRadioChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        mCallback89 = new com.belvofen.webtv.client.generated.callback.OnFocusChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting rather than ORing is enough, because 0x2 alone passes the 0x3 test
                // and triggers the full pass.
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
        // Only id 13 is handled; for any other id the method returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel Item) {
        // The field is set before the flag, so the scheduled pass reads the new channel.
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
        synchronized(this) {
            // Clearing inside the lock means a setItem made during the pass sets a new bit and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item = mItem;
        com.belvofen.webtv.client.api.entities.common.Picture itemLogo = null;
        java.lang.String itemLogoPath = null;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null channel or logo leaves the logo path and the title null, and both are
                // still pushed to the views below.
                if (item != null) {
                    // read item.logo
                    itemLogo = item.getLogo();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                if (itemLogo != null) {
                    // read item.logo.path
                    itemLogoPath = itemLogo.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView2, itemLogoPath, AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.ic_tv_channel_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only after invalidateAll, so the width fraction and the listener are applied
            // once per full invalidation, not on each setItem.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidthPercent(this.rootView, 0.15f);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.rootView, mCallback89);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // The inner FrameLayout's focus state drives the title's selected state; sourceId is not
        // consulted.
        if (this.name != null) {
            this.name.setSelected(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
