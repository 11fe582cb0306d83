/*
 * Binds a TV catalog layout to a TvCatalogFragment by choosing which of two content containers is
 * visible. On a relevant change, executeBindings re-reads fragment → model → currentSection →
 * value, asks fragment.isGrid about that section, and shows contentGrid or contentRows while
 * making the other INVISIBLE. Setters and change callbacks set bits in mDirtyFlags under the lock
 * and request rebinds. The invalidate-all pass also turns on outline clipping for both containers,
 * and the included clock binding is invalidated, given the lifecycle owner and executed alongside.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentEllasTvCatalogBindingImpl extends FragmentEllasTvCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots; the clock include sits in the root ConstraintLayout (slot 0) and its binding
        // lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {3},
            new int[] {R.layout.view_ellas_clock});
        sViewsWithIds = new android.util.SparseIntArray();
        // tabs is found by id into slot 4; mapBindings fills slots 1 and 2 with contentGrid and
        // contentRows.
        sViewsWithIds.put(R.id.tabs, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEllasTvCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEllasTvCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, matching the two cases in onFieldChange: 0 for the
        // current-section LiveData and 1 for the clock.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[3]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[1]
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView) bindings[2]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[4]
            );
        setContainedBinding(this.clock);
        this.contentGrid.setTag(null);
        this.contentRows.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone means invalidate all; it falls inside both the 0xd visibility mask and
                // the 0x8 outline check, so the next pass does both.
                mDirtyFlags = 0x8L;
        }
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
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id for fragment; other ids return false without changing state.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.tv.TvCatalogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.TvCatalogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 lies within mask 0xd, so a new fragment re-evaluates the visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCurrentSection((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.future.ui.Section<?>>) object, fieldId);
            case 1 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentSection(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.future.ui.Section<?>> FragmentModelCurrentSection, int fieldId) {
        // A LiveData value change sets bit 0x1, also inside mask 0xd.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        // Bit 0x2 is outside masks 0xd and 0x8, so a clock change leads to a pass that only runs
        // executeBindingsOn(clock).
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
        // Snapshot and clear under the lock so changes arriving mid-pass set new bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.future.ui.Section<?>> fragmentModelCurrentSection = null;
        com.belvofen.webtv.client.ellas.ui.fragment.tv.TvCatalogFragment fragment = mFragment;
        int contentRowsVisibility = 0;
        boolean fragmentIsGridFragmentModelCurrentSectionGetValue = false;
        com.belvofen.webtv.client.ellas.viewmodel.tv.TvCatalogViewModel fragmentModel = null;
        com.belvofen.webtv.client.future.ui.Section<?> fragmentModelCurrentSectionGetValue = null;
        int contentGridVisibility = 0;

        // 0xd is bits 0x1, 0x4 and 0x8: section change, fragment change or invalidate all. A null
        // fragment leaves isGrid false, so the rows become visible and the grid invisible.
        if ((dirtyFlags & 0xdL) != 0) {



                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


                if (fragmentModel != null) {
                    // read fragment.model.currentSection
                    fragmentModelCurrentSection = fragmentModel.getCurrentSection();
                }
            // Moves observation to whichever LiveData the model now returns, or stops observing
            // when it is null.
            updateLiveDataRegistration(0, fragmentModelCurrentSection);


                if (fragmentModelCurrentSection != null) {
                    // read fragment.model.currentSection.getValue()
                    fragmentModelCurrentSectionGetValue = fragmentModelCurrentSection.getValue();
                }


                // isGrid is called even when the section value is null; only fragment is
                // null-checked here.
                if (fragment != null) {
                    // read fragment.isGrid(fragment.model.currentSection.getValue())
                    fragmentIsGridFragmentModelCurrentSectionGetValue = fragment.isGrid(fragmentModelCurrentSectionGetValue);
                }
            // Records the isGrid branch in the local flags: 0xa0 (bits 0x20 and 0x80) when true,
            // 0x50 (0x10 and 0x40) when false.
            if((dirtyFlags & 0xdL) != 0) {
                if(fragmentIsGridFragmentModelCurrentSectionGetValue) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
               // Example: isGrid true gives contentGrid VISIBLE and contentRows INVISIBLE, false
               // the reverse; INVISIBLE keeps the hidden container's layout space.
               contentRowsVisibility = (fragmentIsGridFragmentModelCurrentSectionGetValue) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                contentGridVisibility = (fragmentIsGridFragmentModelCurrentSectionGetValue) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.contentGrid.setVisibility(contentGridVisibility);
            this.contentRows.setVisibility(contentRowsVisibility);
        }
        // Outline clipping is set only on the invalidate-all pass and only on API 21 or later,
        // where setClipToOutline exists.
        if ((dirtyFlags & 0x8L) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                this.contentGrid.setClipToOutline(true);
                    this.contentRows.setClipToOutline(true);
            }
        }
        // The clock's pending bindings run on every pass, after this layout's own.
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.currentSection
        flag 1 (0x2L): clock
        flag 2 (0x4L): fragment
        flag 3 (0x8L): invalidate all
        flags 4-7 (0x10L-0x80L): branches of fragment.isGrid(fragment.model.currentSection.getValue())
    flag mapping end*/
}
