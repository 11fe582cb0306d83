/*
 * Binds one VideoTitle item and two LiveData values, progress and a grid flag, onto a single
 * GlowCardView that is the root of the layout. Each setter and each LiveData change callback sets
 * one bit in mDirtyFlags and asks for a rebind. executeBindings later takes the bits, clears them
 * under the object lock, and pushes only the affected values to the card. The item bit refreshes
 * title and poster, the progress bit refreshes progress, and the grid bit recomputes the card
 * width. The two LiveData setters register under local slots 0 and 1, which onFieldChange uses to
 * route change events back to the right bit.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewEllasMovieBindingImpl extends ViewEllasMovieBinding {

    /**
     * Both are null: there are no included layouts and no views found by id alone, so mapBindings
     * only has to place the card.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings fills a one-slot array; slot 0 is the root card, which the private constructor
     * hands to the base class as cardView.
     */
    public ViewEllasMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two local observable slots, matching the progress and useInGrid LiveData
        // registered in slots 0 and 1.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        // The tag used to find the card during mapping is cleared once read; setRootTag then
        // records this binding on the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills title, poster, progress and
        // width even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit, and it is part of every mask in executeBindings (0xc,
                // 0x9, 0xa), so this one bit refreshes all three groups. Plain assignment also
                // drops the initial all-ones value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidate bit, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell this layout lacks that variable; an
        // object of the wrong type for a known id fails in the cast with ClassCastException.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle) variable);
        }
        else if (22 == variableId) {
            setProgress((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (33 == variableId) {
            setUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * item is a plain value, not LiveData, so it gets no observer registration; only calling
     * setItem or invalidateAll again marks it dirty.
     */
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> Progress) {
        // Moves the slot 0 observation from any previous LiveData to this one, so only the latest
        // progress source feeds onFieldChange.
        updateLiveDataRegistration(0, Progress);
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid) {
        // Same pattern on slot 1, which onFieldChange maps back to bit 0x2.
        updateLiveDataRegistration(1, UseInGrid);
        this.mUseInGrid = UseInGrid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; returning true tells the
        // base class a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(androidx.lifecycle.LiveData<java.lang.Integer> Progress, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, marks progress dirty; any other id
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUseInGrid(androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter running during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.String itemTitleTitle = null;
        java.lang.String itemPosterPath = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item = mItem;
        androidx.lifecycle.LiveData<java.lang.Integer> progress = mProgress;
        int progressValues = 0;
        boolean useInGridGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> useInGrid = mUseInGrid;
        int useInGridLayoutWidth = 0;

        // 0xc means item (0x4) or invalidate (0x8). A null item or a null poster leaves the title
        // or path null, and those nulls are still pushed to the card below.
        if ((dirtyFlags & 0xcL) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitleTitle = item.getTitle();
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                if (itemPoster != null) {
                    // read item.poster.path
                    itemPosterPath = itemPoster.getPath();
                }
        }
        // 0x9 means progress or invalidate; a null LiveData or a null value unboxes to 0, so the
        // card shows progress 0.
        if ((dirtyFlags & 0x9L) != 0) {



                // read safeUnbox(progress.getValue())
                progressValues = androidx.databinding.ViewDataBinding.safeUnbox(progress != null ? progress.getValue() : null);
        }
        // 0xa means useInGrid or invalidate; a null value unboxes to false. For example, true
        // gives a width of -1, passed on as is, while false gives the pixel size of
        // item_card_width_ellas cast to int, dropping any fraction.
        if ((dirtyFlags & 0xaL) != 0) {



                // read safeUnbox(useInGrid.getValue())
                useInGridGetValue = androidx.databinding.ViewDataBinding.safeUnbox(useInGrid != null ? useInGrid.getValue() : null);
            if((dirtyFlags & 0xaL) != 0) {
                if(useInGridGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read useInGrid.getValue() ? -1 : (int) cardView.getResources().getDimension(R.dimen.item_card_width_ellas)
                useInGridLayoutWidth = ((useInGridGetValue) ? (-1) : ((int) cardView.getResources().getDimension(R.dimen.item_card_width_ellas)));
        }

        // Views are touched only for groups whose bits were set, so a progress tick alone leaves
        // the width, text and poster as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.cardView, useInGridLayoutWidth);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.cardView.setText(itemTitleTitle);
            // The placeholder drawable is looked up on every item refresh and passed to setIcon
            // along with the poster path, which may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), R.drawable.movie_placeholder_poster));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.cardView.setProgress(progressValues);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): useInGrid
        flag 2 (0x4L): item
        flag 3 (0x8L): null
        flag 4 (0x10L): useInGrid.getValue() is false
        flag 5 (0x20L): useInGrid.getValue() is true
    flag mapping end*/
}
