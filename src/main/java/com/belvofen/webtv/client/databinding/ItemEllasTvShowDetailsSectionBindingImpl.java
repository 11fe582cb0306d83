/*
 * Concrete season row binding that shows a season title on a MaterialButton and marks the button
 * selected when the view model reports that season as selected. The selection arrives as a
 * LiveData<Boolean> that depends on both the item id and the view model. For that reason, each
 * pass with any bit set looks the LiveData up again and re-registers it in observable slot 0. Four
 * dirty bits cover that LiveData (0x1), the item (0x2), the view model (0x4) and a full refresh
 * (0x8). The title follows only the item and a full refresh, while the selected state follows all
 * four bits.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemEllasTvShowDetailsSectionBindingImpl extends ItemEllasTvShowDetailsSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The button is the layout root, held privately because the base class exposes no views.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;

    public ItemEllasTvShowDetailsSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEllasTvShowDetailsSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason) variable);
        }
        else if (34 == variableId) {
            setViewModel((com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds whichever LiveData was last returned by isSeasonSelected, and
                // changes to its value arrive here.
                return onChangeViewModelIsSeasonSelectedItemId((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSeasonSelectedItemId(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSeasonSelectedItemId, int fieldId) {
        switch (fieldId) {
            // Raising 0x1 makes the next pass recompute the selection. The title is not touched,
            // because its mask 0xa excludes this bit.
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
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason item = mItem;
        boolean viewModelIsSeasonSelectedItemIdGetValue = false;
        java.lang.Boolean viewModelIsSeasonSelectedItemIdValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSeasonSelectedItemId = null;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel viewModel = mViewModel;
        java.lang.String itemId = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // The title is read only when the item or a full refresh is dirty. When only the view
            // model or the selection changed, itemTitle stays null here, but it is never applied,
            // because the setText below uses the same gate.
            if ((dirtyFlags & 0xaL) != 0 && item != null) {
                // read item.title
                itemTitle = item.getTitle();
            }

                if (item != null) {
                    // read item.id
                    itemId = item.getId();
                }

                // With a view model but no item, isSeasonSelected is called with a null id.
                // Without a view model, the LiveData stays null.
                if (viewModel != null) {
                    // read viewModel.isSeasonSelected(itemId)
                    viewModelIsSeasonSelectedItemId = viewModel.isSeasonSelected(itemId);
                }
            // Moves the observer to the LiveData for the current id, or drops it when that
            // LiveData is null. This way a change of item or view model shifts the observation to
            // the matching season.
            updateLiveDataRegistration(0, viewModelIsSeasonSelectedItemId);

                if (viewModelIsSeasonSelectedItemId != null) {
                    // read viewModel.isSeasonSelected(itemId).getValue()
                    viewModelIsSeasonSelectedItemIdValue = viewModelIsSeasonSelectedItemId.getValue();
                }
                // safeUnbox turns a missing LiveData or a null value into false, so the button
                // shows as unselected until a value arrives.
                viewModelIsSeasonSelectedItemIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSeasonSelectedItemIdValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: setting another season raises 0x2, which falls inside 0xf, so the selection
            // is re-read for the new id and applied here.
            this.mboundView0.setSelected(viewModelIsSeasonSelectedItemIdGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSeasonSelected(item.id)
        flag 1 (0x2L): item
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
