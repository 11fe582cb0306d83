/*
 * Shows a recording as a poster card, with the recorded program's title on the card and its parent
 * channel's poster as the image. setItem sets dirty bit 0x1 and requests a rebind. executeBindings
 * then walks from the item to the populated program, its parent, the poster and the path, stopping
 * at the first null, and writes the title and path to the poster. Nothing is observed, so a change
 * inside an item that is already set shows only after setItem or invalidateAll is called again.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasRecordingItemBindingImpl extends ViewEllasRecordingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The only bound view is the root in slot 0, so no id map is needed.
        sViewsWithIds = null;
    }

    public ViewEllasRecordingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: index 0, the poster root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasRecordingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        this.poster.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings tests 0x3, which is item change 0x1
                // plus 0x2, so either one triggers the same update.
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
        // Only variable id 13 is accepted, the same id setItem passes to notifyPropertyChanged;
        // any other id returns false.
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
        // Only schedules the rebind; the poster is updated later in executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
        java.lang.String itemItemPopulatedParentPosterPath = null;
        java.lang.String itemItemPopulatedTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram itemItemPopulated = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemItemPopulatedParentPoster = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel itemItemPopulatedParent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // For example, an item whose populated program has a title but no parent gives
                // that title and a null path.
                if (item != null) {
                    // read item.itemPopulated
                    itemItemPopulated = item.getItemPopulated();
                }


                if (itemItemPopulated != null) {
                    // read item.itemPopulated.title
                    itemItemPopulatedTitle = itemItemPopulated.getTitle();
                    // read item.itemPopulated.parent
                    itemItemPopulatedParent = itemItemPopulated.getParent();
                }


                if (itemItemPopulatedParent != null) {
                    // read item.itemPopulated.parent.poster
                    itemItemPopulatedParentPoster = itemItemPopulatedParent.getPoster();
                }


                if (itemItemPopulatedParentPoster != null) {
                    // read item.itemPopulated.parent.poster.path
                    itemItemPopulatedParentPosterPath = itemItemPopulatedParentPoster.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.poster.setText(itemItemPopulatedTitle);
            // setIcon is called with the tv_placeholder_card drawable as its fallback even when
            // the path is null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.poster, itemItemPopulatedParentPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(poster.getContext(), R.drawable.tv_placeholder_card));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
