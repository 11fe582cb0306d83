/*
 * Concrete episode row binding that fills the card's poster and the two text views from a
 * TvShowEpisode, and drives the card's progress display from an observed LiveData<Integer>. Three
 * dirty bits track progress (0x1), item (0x2) and a full refresh (0x4). Setters and LiveData
 * callbacks set these bits and request a rebind, and executeBindings consumes them in one pass.
 * Item-derived views update under mask 0x6 and progress-derived ones under 0x5, so a progress
 * change leaves the poster and the texts untouched.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class ItemEllasTvShowDetailsBindingImpl extends ItemEllasTvShowDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // guideStart and linearLayout carry no binding expressions, so they are located by id and
        // placed in slots 4 and 5 of the mapped array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideStart, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
    }

    public ItemEllasTvShowDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the card, 2 the title and 3 the description, all found by
        // their tags; 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemEllasTvShowDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tagged views have their tags cleared. The two views found by id are left as
        // they are.
        this.cardView.setTag(null);
        this.rootView.setTag(null);
        this.showDescription.setTag(null);
        this.showTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode) variable);
        }
        else if (22 == variableId) {
            setProgress((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> Progress) {
        // Registers the new LiveData in observable slot 0 and drops any observer on the previous
        // one, so later value changes reach onFieldChange with localFieldId 0. The LiveData is
        // only observed once a lifecycle owner has been set on this binding.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.lang.Integer>) Progress);
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
    /**
     * A change in the LiveData's value arrives with field id 0. It raises the same bit as
     * setProgress, so both paths refresh the progress views, and returning true tells the base
     * class a rebind is needed.
     */
    private boolean onChangeProgress(androidx.lifecycle.LiveData<java.lang.Integer> Progress, int fieldId) {
        switch (fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode item = mItem;
        boolean progressNull = false;
        java.lang.Integer progressValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> progress = mProgress;
        boolean showProgress = false;
        java.lang.String plotSimple = null;
        java.lang.String title = null;
        Picture poster = null;
        java.lang.String posterPath = null;
        int progressCallNz = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.plotSimple
                    plotSimple = item.getPlotSimple();
                    // read item.title
                    title = item.getTitle();
                    // read item.poster
                    poster = item.getPoster();
                }

                if (poster != null) {
                    // read item.poster.path
                    posterPath = poster.getPath();
                }
        }
        // The progress views are recomputed when the LiveData has changed or been replaced (0x1),
        // or on a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                if (progress != null) {
                    // read progress.getValue()
                    progressValue = progress.getValue();
                }

                // read progress.getValue() == null
                progressNull = (progressValue) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(progressNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // missing progress counts as 0
                progressCallNz = (progressNull ? 0 : progressValue);
                // showProgress is true only for positive values. A value of 40 gives progress 40,
                // shown. A null LiveData or a null value gives 0, hidden. A value of 0 or -5 is
                // passed to setProgress unchanged, with showProgress false.
                showProgress = progressCallNz > 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both calls run in the same pass, so after a pass the progress value and its
            // visibility always come from the same reading.
            this.cardView.setProgress(progressCallNz);
            this.cardView.setShowProgress(showProgress);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only when the item or a full refresh is dirty. A null episode sends null to all
            // three setters, and the series placeholder is supplied alongside the null path.
            DataBindingAdapter.setIcon(this.cardView, posterPath, AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.series_placeholder_poster));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showDescription, plotSimple);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
