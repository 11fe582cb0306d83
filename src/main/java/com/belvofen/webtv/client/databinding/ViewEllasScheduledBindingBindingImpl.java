/*
 * Fills a scheduled-recording card from a TvChannelProgramRecording. It walks from the item to its
 * populated program, then to that program's channel and the channel's poster, and writes the
 * program title, time label, channel title and channel icon. mDirtyFlags uses 0x1 for a new item
 * and 0x2 for a full refresh. setItem sets a bit and requests a rebind, and executeBindings takes
 * and clears the bits under the lock before it touches the views. No observable fields are
 * watched, so the card changes only when setItem or invalidateAll is called.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasScheduledBindingBindingImpl extends ViewEllasScheduledBindingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.poster, 5);
        sViewsWithIds.put(R.id.cancel, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private long mDirtyFlags = -1L;

    /**
     * Seven slots: root 0, icon 1, title 2, channel 3 and date-time 4, plus poster 5 and cancel 6
     * from sViewsWithIds.
     */
    public ViewEllasScheduledBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewEllasScheduledBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing inside the item is observed for changes.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
        );
        this.channel.setTag(null);
        this.dateTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false because no observable fields were registered, so no field
        // change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording item = mItem;
        java.lang.String parentPosterPath = null;
        java.lang.String parentTitle = null;
        java.lang.String itemPopulatedTimeLabel = null;
        java.lang.String itemPopulatedTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram itemPopulated = null;
        com.belvofen.webtv.client.api.entities.common.Picture parentPoster = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel itemPopulatedParent = null;

        // Mask 0x3: a new item or a full refresh recomputes every value, since all four views
        // depend on the same chain of objects.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.itemPopulated
                    itemPopulated = item.getItemPopulated();
                }



                // Each link is read only when the previous one is not null. A null at any step
                // leaves the later values null, so the views receive null instead of the code
                // throwing.
                if (itemPopulated != null) {
                    // read item.itemPopulated.title
                    itemPopulatedTitle = itemPopulated.getTitle();
                    // read item.itemPopulated.timeLabel
                    itemPopulatedTimeLabel = itemPopulated.getTimeLabel(getRoot().getContext(), true);
                    // read item.itemPopulated.parent
                    itemPopulatedParent = itemPopulated.getParent();
                }



                if (itemPopulatedParent != null) {
                    // read item.itemPopulated.parent.title
                    parentTitle = itemPopulatedParent.getTitle();
                    // read item.itemPopulated.parent.poster
                    parentPoster = itemPopulatedParent.getPoster();
                }


                if (parentPoster != null) {
                    // read item.itemPopulated.parent.poster.path
                    parentPosterPath = parentPoster.getPath();
                }
        }
        // Example: if item.itemPopulated.parent is null, channel gets null text and the icon gets
        // a null path, while the title and time label still come from the program.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channel, parentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTime, itemPopulatedTimeLabel);
            // The placeholder drawable is looked up again on each bind and handed to setIcon
            // together with the poster path, which may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, parentPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_tv_channel_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemPopulatedTitle);
        }
    }

}
