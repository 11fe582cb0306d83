/*
 * Ties the recordings catalog layout to a RecordingsCatalogFragment. It finds the barrier,
 * included clock, pager, two grids and tabs once. On each rebind it feeds the recordings and
 * scheduled lists, read from the fragment's model LiveData, into the two grids through the
 * fragment's adapters. Setters, LiveData callbacks and executeBindings share a dirty-flag mask
 * under a lock, and the mask decides which list is re-read. The included clock binding is
 * invalidated, given the lifecycle owner and rebound along with this one.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentEllasRecordingsCatalogBindingImpl extends FragmentEllasRecordingsCatalogBinding {

    /**
     * The root, in slot 0 of the 7-slot bindings array, includes view_ellas_clock, whose binding
     * lands in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views with no binding expression to their slots in the bindings array: barrier 1, pager
     * 3, recordings 4, scheduled 5, tabs 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {2},
            new int[] {R.layout.view_ellas_clock});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 1);
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.recordings, 4);
        sViewsWithIds.put(R.id.scheduled, 5);
        sViewsWithIds.put(R.id.tabs, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks root once to fill all 7 slots, then hands the array to the private constructor.
     */
    public FragmentEllasRecordingsCatalogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEllasRecordingsCatalogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: 0 is the recordings LiveData, 1 the scheduled
        // LiveData and 2 the clock. The casts must match the slots set in sViewsWithIds and
        // sIncludes.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[2]
            , (com.belvofen.webtv.client.ellas.ui.view.PagerLayout) bindings[3]
            , (androidx.leanback.widget.VerticalGridView) bindings[4]
            , (androidx.leanback.widget.VerticalGridView) bindings[5]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[6]
            );
        // Links the clock binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.clock);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with the full-refresh bit, so the first pass binds
        // both lists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls in both the 0x19 and 0x1a masks, so the next pass re-reads both
                // lists; the clock is invalidated too, since it is rebound at the end of
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        clock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any bit is set here or while the included clock has its own work.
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
        // 9 is the id this binding gives its fragment variable, the same one sent with
        // notifyPropertyChanged; any other id returns false, as it does not belong to this layout.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 lies in both masks, so the model, both adapters and both lists are re-read.
            // Example: with only setFragment called, flags are 0x8; 0x8 & 0x19 = 0x8 and 0x8 &
            // 0x1a = 0x8, so both grids are set.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the clock's LiveData observers follow the same lifecycle as this binding's.
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the LiveData registered in executeBindings and 2 is the clock;
        // true tells the caller a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelRecordings((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 1 :
                return onChangeFragmentModelScheduled((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        switch (localFieldId) {
            case 2 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        // Only a whole-object change counts. Bit 0x4 is in neither list mask, so a clock change
        // rebinds only the clock, through executeBindingsOn.
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelRecordings(androidx.lifecycle.LiveData<?> FragmentModelRecordings, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    // 0x1 lies in 0x19 but not in 0x1a, so a new recordings value rebinds only the
                    // recordings grid.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelScheduled(androidx.lifecycle.LiveData<?> FragmentModelScheduled, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    // 0x2 lies only in 0x1a, so only the scheduled grid is rebound.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragment fragment = mFragment;
        com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel fragmentModel = null;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter fragmentRecordingsAdapter = null;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter fragmentScheduledAdapter = null;
        androidx.lifecycle.LiveData<? extends java.util.List<?>> fragmentModelRecordings = null;
        androidx.lifecycle.LiveData<? extends java.util.List<?>> fragmentModelScheduled = null;
        java.util.List<?> fragmentModelRecordingsGetValue = null;
        java.util.List<?> fragmentModelScheduledGetValue = null;

        // 0x1b is the union of both list masks, so the model is read only when at least one list
        // needs it.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragment != null) {
                        // read fragment.recordingsAdapter
                        fragmentRecordingsAdapter = fragment.getRecordingsAdapter();
                    }
                    if (fragmentModel != null) {
                        // read fragment.model.recordings
                        fragmentModelRecordings = fragmentModel.getRecordings();
                    }
                    // Moves the observer for local field 0 onto the current recordings LiveData;
                    // when the fragment or model is null there is nothing to observe and the grid
                    // gets a null list.
                    updateLiveDataRegistration(0, fragmentModelRecordings);
                    if (fragmentModelRecordings != null) {
                        // read fragment.model.recordings.getValue()
                        fragmentModelRecordingsGetValue = fragmentModelRecordings.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (fragment != null) {
                        // read fragment.scheduledAdapter
                        fragmentScheduledAdapter = fragment.getScheduledAdapter();
                    }
                    if (fragmentModel != null) {
                        // read fragment.model.scheduled
                        fragmentModelScheduled = fragmentModel.getScheduled();
                    }
                    // Same as for recordings, on local field 1, for the scheduled LiveData.
                    updateLiveDataRegistration(1, fragmentModelScheduled);
                    if (fragmentModelScheduled != null) {
                        // read fragment.model.scheduled.getValue()
                        fragmentModelScheduledGetValue = fragmentModelScheduled.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.recordings, fragmentRecordingsAdapter, fragmentModelRecordingsGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.scheduled, fragmentScheduledAdapter, fragmentModelScheduledGetValue);
        }
        // Runs the clock's pending bindings inside this pass, which is where a 0x4 change takes
        // effect.
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
