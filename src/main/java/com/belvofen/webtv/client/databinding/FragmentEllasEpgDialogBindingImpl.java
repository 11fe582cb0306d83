/*
 * Binds the EPG dialog layout to an EpgDialogFragment. The fragment's model supplies two LiveData
 * values. The selected channel drives the title text. The state drives which of the progress bar,
 * the two message texts and the programs grid is visible. Setting the fragment, a LiveData change
 * or invalidateAll sets bits in mDirtyFlags and requests a rebind; executeBindings later takes and
 * clears those bits, re-reads only the chains they select, re-registers both LiveData observers
 * and pushes the results to the views. Input bits are 0x1 channel, 0x2 state, 0x4 fragment and 0x8
 * full refresh; mask 0xd selects the title path and 0xe the state path.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.ellas.ui.fragment.State;
import com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment;
import com.belvofen.webtv.client.ellas.viewmodel.tv.EpgDialogViewModel;

public class FragmentEllasEpgDialogBindingImpl extends FragmentEllasEpgDialogBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression: dates goes to binding slot 6 and divider to
        // slot 7, after the six tagged views in slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dates, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bound views kept only in this class: slot 3 is the progress bar, slots 4 and 5 the two texts
     * set from the state.
     */
    @NonNull
    private final ProgressBar mboundView3;
    @NonNull
    private final SubpixelTextView mboundView4;
    @NonNull
    private final SubpixelTextView mboundView5;

    /**
     * mapBindings walks the root once and fills an array of 8 slots, indexed as described at
     * sViewsWithIds, which the private constructor then casts into typed fields.
     */
    public FragmentEllasEpgDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEllasEpgDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, matching the selectedChannel and state
        // registrations under local ids 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (VerticalGridView) bindings[6]
            , (View) bindings[7]
            , (VerticalGridView) bindings[2]
            , (SubpixelTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so getTag() returns null
        // afterwards.
        this.mboundView0.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SubpixelTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (SubpixelTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.programs.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the title and all
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies inside both 0xd and 0xe, so it alone makes the
                // next pass redo both the title and the state views, which covers any bits it
                // replaces.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, input or otherwise, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the same id setFragment passes to notifyPropertyChanged; any other id leaves the
        // binding unchanged and returns false.
        if (9 == variableId) {
            setFragment((EpgDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable EpgDialogFragment Fragment) {
        // The field is written before the flag so the next executeBindings reads the new fragment.
        // Bit 0x4 lies in both 0xd and 0xe, so a new fragment recomputes both the title and the
        // state paths, since its model may hold different LiveData objects.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 for selectedChannel, 1 for
        // state; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSelectedChannel((MutableLiveData<TvChannel>) object, fieldId);
            case 1 :
                return onChangeFragmentModelState((MutableLiveData<State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSelectedChannel(MutableLiveData<TvChannel> FragmentModelSelectedChannel, int fieldId) {
        // Only fieldId 0 marks 0x1; returning true tells the base class a rebind is needed, while
        // false leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelState(MutableLiveData<State> FragmentModelState, int fieldId) {
        // Same rule as the channel handler, but sets 0x2, so only the state path (mask 0xe)
        // reruns.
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
        // Copies and clears the flags under the lock, so a change arriving while views are being
        // set lands in the cleared field and is seen by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works from a single fragment even if setFragment runs
        // meanwhile.
        EpgDialogFragment fragment = mFragment;
        EpgDialogViewModel fragmentModel = null;
        MutableLiveData<TvChannel> fragmentModelSelectedChannel = null;
        TvChannel fragmentModelSelectedChannelGetValue = null;
        String fragmentModelSelectedChannelGetTitle = null;
        String catchupTvFragmentModelSelectedChannelTitle = null;
        MutableLiveData<State> fragmentModelState = null;
        State fragmentModelStateGetValue = null;
        String fragmentModelStateJavaLangString = null;
        boolean fragmentModelStateIsLoading = false;
        boolean fragmentModelStateIsEmpty = false;
        boolean fragmentModelStateIsError = false;
        boolean fragmentModelStateIsContent = false;
        int fragmentModelStateIsLoadingViewVISIBLEViewINVISIBLE = 0;
        int fragmentModelStateIsEmptyViewVISIBLEViewINVISIBLE = 0;
        int fragmentModelStateIsErrorViewVISIBLEViewINVISIBLE = 0;
        int fragmentModelStateIsContentViewVISIBLEViewINVISIBLE = 0;

        // 0xf covers all four input bits, so the model is re-read on any change; with a null
        // fragment the model stays null and every value below keeps its null or false default.
        if ((dirtyFlags & 0xfL) != 0) {

            if (fragment != null) {
                // read fragment.model
                fragmentModel = fragment.getModel();
            }

            // 0xd is 0x1, 0x4 and 0x8 together; for example a channel change alone (0x1) enters
            // here but skips the state block, because 0x1 & 0xe is 0.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.selectedChannel
                        fragmentModelSelectedChannel = fragmentModel.getSelectedChannel();
                    }
                    // Re-registering every pass moves the observer to whichever LiveData the
                    // current model returns; a null value drops the registration for id 0.
                    updateLiveDataRegistration(0, fragmentModelSelectedChannel);

                    if (fragmentModelSelectedChannel != null) {
                        // read fragment.model.selectedChannel.getValue()
                        fragmentModelSelectedChannelGetValue = fragmentModelSelectedChannel.getValue();
                    }

                    // A null channel or title leaves the title null, and String.format then prints
                    // the literal text null after the separator, giving the catchup_tv text
                    // followed by " | null".
                    if (fragmentModelSelectedChannelGetValue != null) {
                        // read fragment.model.selectedChannel.getValue().getTitle()
                        fragmentModelSelectedChannelGetTitle = fragmentModelSelectedChannelGetValue.getTitle();
                    }

                    // read @string/catchup_tv and the channel title
                    catchupTvFragmentModelSelectedChannelTitle = String.format("%s | %s", title.getResources().getString(R.string.catchup_tv), fragmentModelSelectedChannelGetTitle);
            }
            // 0xe is 0x2, 0x4 and 0x8 together; a state change alone (0x2) recomputes the
            // visibilities but not the title.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.state
                        fragmentModelState = fragmentModel.getState();
                    }
                    // Same re-registration as for the channel, under local id 1, so a state change
                    // comes back through onFieldChange case 1.
                    updateLiveDataRegistration(1, fragmentModelState);

                    if (fragmentModelState != null) {
                        // read fragment.model.state.getValue()
                        fragmentModelStateGetValue = fragmentModelState.getValue();
                    }

                    // A null state value leaves all four checks false, so the progress bar, both
                    // texts and the grid all become INVISIBLE and both texts are set to null.
                    if (fragmentModelStateGetValue != null) {
                        // read fragment.model.state.getValue().isLoading()
                        fragmentModelStateIsLoading = fragmentModelStateGetValue.isLoading();
                        // read fragment.model.state.getValue().isEmpty()
                        fragmentModelStateIsEmpty = fragmentModelStateGetValue.isEmpty();
                        // read fragment.model.state.getValue().toString()
                        fragmentModelStateJavaLangString = fragmentModelStateGetValue.toString();
                        // read fragment.model.state.getValue().isError()
                        fragmentModelStateIsError = fragmentModelStateGetValue.isError();
                        // read fragment.model.state.getValue().isContent()
                        fragmentModelStateIsContent = fragmentModelStateGetValue.isContent();
                    }
                // These four blocks set one bit of each pair in the local copy only, recording the
                // outcome of the four checks as the flag mapping lists (bits 4 to 11).
                if((dirtyFlags & 0xeL) != 0) {
                    if(fragmentModelStateIsLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(fragmentModelStateIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(fragmentModelStateIsError) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(fragmentModelStateIsContent) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read fragment.model.state.getValue().isLoading() ? View.VISIBLE : View.INVISIBLE
                    fragmentModelStateIsLoadingViewVISIBLEViewINVISIBLE = ((fragmentModelStateIsLoading) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read fragment.model.state.getValue().isEmpty() ? View.VISIBLE : View.INVISIBLE
                    fragmentModelStateIsEmptyViewVISIBLEViewINVISIBLE = ((fragmentModelStateIsEmpty) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read fragment.model.state.getValue().isError() ? View.VISIBLE : View.INVISIBLE
                    fragmentModelStateIsErrorViewVISIBLEViewINVISIBLE = ((fragmentModelStateIsError) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read fragment.model.state.getValue().isContent() ? View.VISIBLE : View.INVISIBLE
                    fragmentModelStateIsContentViewVISIBLEViewINVISIBLE = ((fragmentModelStateIsContent) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // Example: a state where only isLoading() is true gives the progress bar VISIBLE and the
        // two texts and the grid INVISIBLE; INVISIBLE still keeps each view's layout space.
        if ((dirtyFlags & 0xeL) != 0) {

                this.mboundView3.setVisibility(fragmentModelStateIsLoadingViewVISIBLEViewINVISIBLE);
                // Both texts receive the same toString() value; only their visibility, error for
                // slot 4 and empty for slot 5, tells which one shows.
                TextViewBindingAdapter.setText(this.mboundView4, fragmentModelStateJavaLangString);
                this.mboundView4.setVisibility(fragmentModelStateIsErrorViewVISIBLEViewINVISIBLE);
                TextViewBindingAdapter.setText(this.mboundView5, fragmentModelStateJavaLangString);
                this.mboundView5.setVisibility(fragmentModelStateIsEmptyViewVISIBLEViewINVISIBLE);
                this.programs.setVisibility(fragmentModelStateIsContentViewVISIBLEViewINVISIBLE);
        }
        // The title is written only when 0xd bits were set, so a state change alone leaves it
        // untouched.
        if ((dirtyFlags & 0xdL) != 0) {

                TextViewBindingAdapter.setText(this.title, catchupTvFragmentModelSelectedChannelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.selectedChannel
        flag 1 (0x2L): fragment.model.state
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
        flag 4 (0x10L): fragment.model.state.getValue().isError() ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): fragment.model.state.getValue().isError() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): fragment.model.state.getValue().isContent() ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): fragment.model.state.getValue().isContent() ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): fragment.model.state.getValue().isEmpty() ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): fragment.model.state.getValue().isEmpty() ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): fragment.model.state.getValue().isLoading() ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): fragment.model.state.getValue().isLoading() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
