/*
 * Fills the movie card: mapBindings collects four views (the root layout at index 0, the card at
 * 1, the poster image at 2 and the title at 3), and setItem supplies the VideoTitle shown. Two
 * dirty bits drive executeBindings: 0x1 marks a new item and 0x2, set by invalidateAll, marks a
 * full pass. Each pass snapshots and clears the bits under the lock and reads the title and poster
 * path with null checks. It applies the fixed layout and focus adapters only on 0x2, and sets the
 * poster and title when either bit is set.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.google.android.material.card.MaterialCardView;

public class ViewFutureMovieBindingImpl extends ViewFutureMovieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The poster image view has no field in the base class, so it is held only here.
     */
    @NonNull
    private final AppCompatImageView mboundView2;

    private long mDirtyFlags = -1L;

    public ViewFutureMovieBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewFutureMovieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[1]
                , (SubpixelTextView) bindings[3]
                , (ConstraintLayout) bindings[0]
        );
        this.background.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, but a pending item change is still bound: 0x2 & 0x3 is
            // nonzero, so both item blocks in executeBindings run.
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
        // 13 is the property id of item. Any other id returns false, and a value for 13 that is
        // not a VideoTitle throws ClassCastException at the cast.
        if (13 == variableId) {
            setItem((VideoTitle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable VideoTitle Item) {
        // The field is written before the flag is set, so a pass triggered by this flag reads the
        // new item.
        this.mItem = Item;
        synchronized (this) {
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
        synchronized (this) {
            // Copying and clearing under the lock means a setItem arriving mid-pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoTitle item = mItem;
        Picture itemPoster = null;
        String itemPosterPath = null;
        String itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item or a null poster leaves the title or path null, and those nulls are
            // still passed to the views below.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.poster
                itemPoster = item.getPoster();
            }


            if (itemPoster != null) {
                // read item.poster.path
                itemPosterPath = itemPoster.getPath();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // These calls take fixed arguments that do not depend on item, so they run only after
            // invalidateAll, which includes the first pass started by the constructor.
            DataBindingAdapter.setLayoutWidthPercent(this.background, 0.15F);
            DataBindingAdapter.selectedIfFocused(this.name, this.rootView);
            DataBindingAdapter.showIfFocused(this.rootView, this.background);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder drawable is loaded from the image view's own context on every item
            // pass and handed to setIcon alongside the path.
            DataBindingAdapter.setIcon(this.mboundView2, itemPosterPath, AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.ic_video_title_placeholder));
            TextViewBindingAdapter.setText(this.name, itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
