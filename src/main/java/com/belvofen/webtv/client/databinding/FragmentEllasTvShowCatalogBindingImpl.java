/*
 * Binds the TV show catalog layout to a TvShowCatalogViewModel and keeps its header views in step
 * with the view model's current item. The constructor maps the inflated view tree into a
 * seven-slot array, passes the typed views to the superclass and marks every binding as dirty. A
 * new view model, a change in its currentItem LiveData or a change in the included clock binding
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits, reads the item's description, logo path and background path with null checks at each step,
 * and writes them into the title text and the two images. The nested clock binding is invalidated,
 * checked and executed along with this one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentEllasTvShowCatalogBindingImpl extends FragmentEllasTvShowCatalogBinding  {

    /**
     * Marks one included layout in the root view (slot 0): view_ellas_clock, whose binding goes
     * into slot 4. The 7 matches the size of the bindings array built by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped by id to their slots: content to 5
     * and tabs to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {4},
            new int[] {R.layout.view_ellas_clock});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.tabs, 6);
    }
    /**
     * The root ConstraintLayout from slot 0, kept here because the superclass has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEllasTvShowCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot numbers in mapBindings must match the casts in the private constructor; a view
        // placed in the wrong slot fails there with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEllasTvShowCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding uses: 0 for the clock binding and 1 for
        // the currentItem LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[5]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find the views, so those views no longer carry
        // them.
        this.backgroundImage.setTag(null);
        // Registers the included clock binding as a child of this binding.
        setContainedBinding(this.clock);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleImage.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so that a later lookup of the root finds the same
        // binding object.
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills all the views.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 instead of OR-ing into them; 0x8 is inside the 0xe mask in
     * executeBindings, so the whole view-model chain is read again. The clock child is invalidated
     * too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        clock.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has dirty bits or the clock child has work pending, so
     * callers wait for both.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 34 (viewModel) is accepted. Any other id returns false to show the variable does not
     * belong to this layout. A value of the wrong type fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (34 == variableId) {
            setViewModel((com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * ORs in 0x4, which is inside the 0xe mask, so the next pass fetches currentItem from the new
     * view model and moves the slot-1 observation over to it.
     */
    @Override
    public void setViewModel(@Nullable com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the clock so its LiveData observations follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentItem((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.TvShowItemInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        // fieldId 0 means the whole object changed. Bit 0x1 is outside the 0xe mask, so this alone
        // leaves the view-model reads alone; the clock is rebound through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentItem(androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.TvShowItemInfo> ViewModelCurrentItem, int fieldId) {
        // Sets 0x2, which is inside the 0xe mask, so the next pass reads currentItem's new value
        // and refreshes all three header views.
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
        // Copies and clears the flags under the lock. A change that arrives during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentItemDescription = null;
        com.belvofen.webtv.client.api.entities.common.Picture viewModelCurrentItemLogo = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.TvShowItemInfo> viewModelCurrentItem = null;
        java.lang.String viewModelCurrentItemLogoPath = null;
        com.belvofen.webtv.client.api.entities.common.Picture viewModelCurrentItemBackground = null;
        com.belvofen.webtv.client.ellas.model.TvShowItemInfo viewModelCurrentItemValue = null;
        java.lang.String viewModelCurrentItemBackgroundPath = null;
        com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel viewModel = mViewModel;

        // 0xe is currentItem (0x2), viewModel (0x4) and invalidateAll (0x8). For example, if only
        // the clock changed, dirtyFlags is 0x1, and 0x1 & 0xe is 0, so the header views are not
        // touched.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentItem
                    viewModelCurrentItem = viewModel.getCurrentItem();
                }
                // Registers again on every pass, so that after a view model swap slot 1 observes
                // the new LiveData instead of the old one.
                updateLiveDataRegistration(1, viewModelCurrentItem);


                if (viewModelCurrentItem != null) {
                    // read viewModel.currentItem.getValue()
                    viewModelCurrentItemValue = viewModelCurrentItem.getValue();
                }


                // A null current item leaves the description and both paths null, and null is what
                // the views receive.
                if (viewModelCurrentItemValue != null) {
                    // read viewModel.currentItem.getValue().getDescription()
                    viewModelCurrentItemDescription = viewModelCurrentItemValue.getDescription();
                    // read viewModel.currentItem.getValue().getLogo()
                    viewModelCurrentItemLogo = viewModelCurrentItemValue.getLogo();
                    // read viewModel.currentItem.getValue().getBackground()
                    viewModelCurrentItemBackground = viewModelCurrentItemValue.getBackground();
                }


                if (viewModelCurrentItemLogo != null) {
                    // read viewModel.currentItem.getValue().getLogo().getPath()
                    viewModelCurrentItemLogoPath = viewModelCurrentItemLogo.getPath();
                }
                if (viewModelCurrentItemBackground != null) {
                    // read viewModel.currentItem.getValue().getBackground().getPath()
                    viewModelCurrentItemBackgroundPath = viewModelCurrentItemBackground.getPath();
                }
        }
        // Uses the same mask as the read step, so views are written only on a pass in which their
        // values were computed.
        if ((dirtyFlags & 0xeL) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.backgroundImage, viewModelCurrentItemBackgroundPath, null);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.titleImage, viewModelCurrentItemLogoPath, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCurrentItemDescription);
        }
        // Runs on every pass whatever the flags, so the clock's own pending changes are applied
        // even when nothing here changed.
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clock
        flag 1 (0x2L): viewModel.currentItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
