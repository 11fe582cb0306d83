/*
 * Binds a VideoTitle, a LiveData<Integer> progress and a fixedWidth flag onto one GlowCardView at
 * the layout root. Each setter stores its value, sets its own dirty bit (0x2 item, 0x1 progress,
 * 0x4 fixedWidth) and requests a rebind. Progress is also observed, so its value changes set the
 * same bit through onFieldChange. executeBindings snapshots and clears the bits and updates only
 * the card properties whose inputs changed: text and poster from the item, progress from the
 * LiveData, width from the flag.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ItemEllasMovieBindingImpl extends ItemEllasMovieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemEllasMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one slot per bound view; slot 0 holds the GlowCardView that becomes
        // cardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEllasMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the observer slot that setProgress registers under index 0.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced; 0x8 alone still
                // matches the 0xa, 0x9 and 0xc masks in executeBindings, so every group runs on
                // the next pass.
                mDirtyFlags = 0x8L;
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
        // Each id is the one the matching setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException. A null for id 7
        // throws NullPointerException when it is unboxed for setFixedWidth.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle) variable);
        }
        else if (22 == variableId) {
            setProgress((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (7 == variableId) {
            setFixedWidth((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> Progress) {
        // Registering first moves the observer to the new LiveData under local field 0, so its
        // later value changes reach onFieldChange; with a null argument nothing is observed and
        // the card shows progress 0.
        updateLiveDataRegistration(0, Progress);
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setFixedWidth(boolean FixedWidth) {
        this.mFixedWidth = FixedWidth;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(androidx.lifecycle.LiveData<java.lang.Integer> Progress, int fieldId) {
        // Only fieldId 0 counts as a change; returning true lets the base class schedule a rebind,
        // which sees bit 0x1 and refreshes only the progress.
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
            // Copy and clear under the lock, so a setter running during the pass sets bits for the
            // next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item = mItem;
        androidx.lifecycle.LiveData<java.lang.Integer> progress = mProgress;
        boolean fixedWidth = mFixedWidth;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.Integer progressGetValue = null;
        float cardViewCardWidthCardViewResourcesGetDimensionR_dimen_item_card_width_ellas = 0f;
        java.lang.String itemPosterPath = null;
        int progressGetValueCastProgressGetValue = 0;

        // Example: after only setItem, dirtyFlags is 0x2. 0x2 & 0xa is nonzero, so the title and
        // poster are read, while 0x2 & 0x9 and 0x2 & 0xc are 0, so progress and width are left
        // untouched.
        if ((dirtyFlags & 0xaL) != 0) {


                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                // A null item or a null poster leaves itemPosterPath null, and that null goes to
                // setIcon together with the placeholder drawable.
                if (itemPoster != null) {
                    // read item.poster.path
                    itemPosterPath = itemPoster.getPath();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {



                // safeUnbox below turns a null LiveData or a null value into 0.
                if (progress != null) {
                    // read progress.getValue()
                    progressGetValue = progress.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(progress.getValue())
                progressGetValueCastProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(progressGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if ((dirtyFlags & 0xcL) != 0) {
                    dirtyFlags |= fixedWidth? 0x20L : 0x10L;
                }

                // fixedWidth true yields -1f; false yields the item_card_width_ellas dimension,
                // which getDimension returns in pixels.
                cardViewCardWidthCardViewResourcesGetDimensionR_dimen_item_card_width_ellas = fixedWidth ? -1f : cardView.getResources().getDimension(R.dimen.item_card_width_ellas);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.cardView, cardViewCardWidthCardViewResourcesGetDimensionR_dimen_item_card_width_ellas);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                this.cardView.setText(itemTitle);
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.movie_placeholder_poster));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.cardView.setProgress(progressGetValueCastProgressGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
