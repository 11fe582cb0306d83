/*
 * Binds a RadioCatalogFragment to a FocusKeeper root that holds two GridViews and an included
 * clock layout. Setting the fragment, or a change in the model's selectedSection LiveData, marks
 * dirty bits. executeBindings then asks fragment.isGrid about the current section, makes one grid
 * VISIBLE and the other INVISIBLE. The clock is a nested binding: invalidation, pending checks,
 * the lifecycle owner and each pass are forwarded to it, and its own change notifications set bit
 * 0x1 here.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasRadioCatalogBindingImpl extends FragmentEllasRadioCatalogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the four binding slots. setIncludes records that the view_ellas_clock layout
        // included under the root (index 0) lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {3},
            new int[] {R.layout.view_ellas_clock});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.FocusKeeper mboundView0;

    public FragmentEllasRadioCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four entries are: 0 the FocusKeeper root, 1 contentGrid, 2 contentRows and 3 the
        // clock binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEllasRadioCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 is the clock binding and 1 is selectedSection.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[3]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[1]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[2]
            );
        // Makes clock a child of this binding, so its passes are driven from executeBindingsOn
        // below.
        setContainedBinding(this.clock);
        this.contentGrid.setTag(null);
        this.contentRows.setTag(null);
        this.mboundView0 = (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidates the clock too, so a full refresh covers the included layout as well.
        clock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the clock counts as pending.
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the clock's LiveData observers follow the same lifecycle.
        this.clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A clock change sets only bit 0x1. Neither mask in executeBindings (0xe, 0x8)
                // contains it, so a pass triggered by the clock alone just runs
                // executeBindingsOn(clock).
                return onChangeClock((ViewEllasClockBinding) object, fieldId);
            case 1 :
                return onChangeFragmentModelSelectedSection((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.Section<?>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClock(ViewEllasClockBinding Clock, int fieldId) {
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
    private boolean onChangeFragmentModelSelectedSection(androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.Section<?>> FragmentModelSelectedSection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
        int behaviorFragmentIsGridFragmentModelSelectedSectionGetValueContentRowsINVISIBLEContentRowsVISIBLE = 0;
        com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogFragment fragment = mFragment;
        int behaviorFragmentIsGridFragmentModelSelectedSectionGetValueContentGridVISIBLEContentGridINVISIBLE = 0;
        boolean fragmentIsGridFragmentModelSelectedSectionGetValue = false;
        com.belvofen.webtv.client.ellas.model.Section<?> fragmentModelSelectedSectionGetValue = null;
        com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogViewModel fragmentModel = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.Section<?>> fragmentModelSelectedSection = null;

        // 0xe covers bit 1 (selectedSection), bit 2 (fragment) and bit 3 (invalidateAll).
        if ((dirtyFlags & 0xeL) != 0) {



                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                    }

                        // read fragment.model.selectedSection
                        fragmentModelSelectedSection = ((fragmentModel) != null ? fragmentModel.getSelectedSection() : null);
                        // Moves the slot 1 observer to the current model's selectedSection,
                        // dropping any earlier one.
                        updateLiveDataRegistration(1, fragmentModelSelectedSection);


                        // read fragment.model.selectedSection.getValue()
                        fragmentModelSelectedSectionGetValue = ((fragmentModelSelectedSection) != null ? fragmentModelSelectedSection.getValue() : null);

                    // isGrid is asked even when the section value is null. With a null fragment
                    // the flag stays false, so the rows view is shown.
                    if (fragment != null) {
                        // read fragment.isGrid(fragment.model.selectedSection.getValue())
                        fragmentIsGridFragmentModelSelectedSectionGetValue = fragment.isGrid(fragmentModelSelectedSectionGetValue);
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(fragmentIsGridFragmentModelSelectedSectionGetValue) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }


                    // read fragment.isGrid(fragment.model.selectedSection.getValue()) ? View.INVISIBLE : View.VISIBLE
                    behaviorFragmentIsGridFragmentModelSelectedSectionGetValueContentRowsINVISIBLEContentRowsVISIBLE = ((fragmentIsGridFragmentModelSelectedSectionGetValue)?(android.view.View.INVISIBLE):(android.view.View.VISIBLE));
                    // read fragment.isGrid(fragment.model.selectedSection.getValue()) ? View.VISIBLE : View.INVISIBLE
                    behaviorFragmentIsGridFragmentModelSelectedSectionGetValueContentGridVISIBLEContentGridINVISIBLE = ((fragmentIsGridFragmentModelSelectedSectionGetValue)?(android.view.View.VISIBLE):(android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.contentGrid.setVisibility(behaviorFragmentIsGridFragmentModelSelectedSectionGetValueContentGridVISIBLEContentGridINVISIBLE);
            this.contentRows.setVisibility(behaviorFragmentIsGridFragmentModelSelectedSectionGetValueContentRowsINVISIBLEContentRowsVISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // setClipToOutline exists from API 21, so older builds skip it. It is applied only on
            // a full invalidation.
            if (getBuildSdkInt() >= 21) {

                this.contentGrid.setClipToOutline(true);
                this.contentRows.setClipToOutline(true);
            }
        }
        // Runs on every pass and comes last, so the clock is brought up to date after this
        // layout's own views.
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clock
        flag 1 (0x2L): fragment.model.selectedSection
        flag 2 (0x4L): fragment
        flag 3 (0x8L): invalidateAll
        flags 4, 6 (0x50L): fragment.isGrid(fragment.model.selectedSection.getValue()) is false
        flags 5, 7 (0xa0L): fragment.isGrid(fragment.model.selectedSection.getValue()) is true
    flag mapping end*/
}
