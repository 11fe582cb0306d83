/*
 * Binds a playback-finishing layout to two inputs. A LiveData<Boolean> shows or hides the back
 * button, the recommendations list and the related title. A VideoTitle supplies the title text and
 * the poster path for the image. Each setter records its own dirty bit and requests a rebind, and
 * executeBindings refreshes only the views whose mask matches, so changing the item leaves
 * visibility alone and the other way round. The LiveData sits in observed slot 0, so each new
 * value reaches onFieldChange and marks bit 0x1 without the setter being called again.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewMoviePlaybackFinishingEllasBindingImpl extends ViewMoviePlaybackFinishingEllasBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 2);
        sViewsWithIds.put(R.id.barrier2, 3);
        sViewsWithIds.put(R.id.nextEpisode, 4);
        sViewsWithIds.put(R.id.playNextEpisode, 5);
        sViewsWithIds.put(R.id.player, 6);
        // Six views are found by id, at indices 2 to 6 and 10. The other slots of the twelve come
        // from layout tags: root 0, back 1, poster 7, recommended 8, relatedTitle 9 and title 11.
        // The casts in the super call must follow these same indices.
        sViewsWithIds.put(R.id.season, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewMoviePlaybackFinishingEllasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewMoviePlaybackFinishingEllasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, which isCollapsed uses as slot 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.belvofen.webtv.client.PlayerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.back.setTag(null);
        this.poster.setTag(null);
        this.recommended.setTag(null);
        this.relatedTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 makes both masks, 0xb and 0xc, match, so the first pass after
                // construction sets visibility, poster and title.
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
        // Ids 10 and 26 are the only accepted variable ids, and each value is cast to its setter's
        // type. Any other id returns false.
        if (10 == variableId) {
            setIsCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (26 == variableId) {
            setSelectedItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsCollapsed(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsCollapsed) {
        // Registering before storing the field moves the observer from any previous LiveData to
        // the new one, and null stops observing. The LiveData is only observed while a lifecycle
        // owner is set on the binding.
        updateLiveDataRegistration(0, IsCollapsed);
        this.mIsCollapsed = IsCollapsed;
        synchronized(this) {
            // Bit 0x2 marks a replaced LiveData reference. Bit 0x1 marks a new value inside the
            // same LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setSelectedItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle SelectedItem) {
        this.mSelectedItem = SelectedItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsCollapsed(androidx.lifecycle.LiveData<java.lang.Boolean> IsCollapsed, int fieldId) {
        // Only a change reported as BR._all counts. It sets bit 0x1 and returns true so the base
        // class schedules a rebind; any other field id is ignored.
        if (fieldId == com.belvofen.webtv.client.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> isCollapsed = mIsCollapsed;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle selectedItem = mSelectedItem;
        java.lang.Boolean isCollapsedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsCollapsedGetValue = false;
        int isCollapsedViewVISIBLEViewINVISIBLE = 0;
        java.lang.String selectedItemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture selectedItemPoster = null;
        java.lang.String selectedItemPosterPath = null;

        // Mask 0xb is 0x1 | 0x2 | 0x8: the two LiveData bits plus invalidateAll. A null LiveData
        // or a null value unboxes to false and gives INVISIBLE, so the three views keep their
        // layout space. Only true gives VISIBLE.
        if ((dirtyFlags & 0xbL) != 0) {

                if (isCollapsed != null) {
                    // read isCollapsed.getValue()
                    isCollapsedGetValue = isCollapsed.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(isCollapsed.getValue())
                androidxDatabindingViewDataBindingSafeUnboxIsCollapsedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isCollapsedGetValue);
                // read isCollapsed ? View.VISIBLE : View.INVISIBLE
                isCollapsedViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsCollapsedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0xc is 0x4 | 0x8. For example, setSelectedItem alone leaves 0x4: 0x4 & 0xb is 0, so
        // visibility is skipped, while 0x4 & 0xc is 4, so title and poster are refreshed.
        if ((dirtyFlags & 0xcL) != 0) {

                if (selectedItem != null) {
                    // read selectedItem.title
                    selectedItemTitle = selectedItem.getTitle();
                    // read selectedItem.poster
                    selectedItemPoster = selectedItem.getPoster();
                }
                // A null item and a null poster both leave the path null, and setIcon receives it
                // as it is.
                if (selectedItemPoster != null) {
                    // read selectedItem.poster.path
                    selectedItemPosterPath = selectedItemPoster.getPath();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            this.back.setVisibility(isCollapsedViewVISIBLEViewINVISIBLE);
            this.recommended.setVisibility(isCollapsedViewVISIBLEViewINVISIBLE);
            this.relatedTitle.setVisibility(isCollapsedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.poster, selectedItemPosterPath, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, selectedItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
