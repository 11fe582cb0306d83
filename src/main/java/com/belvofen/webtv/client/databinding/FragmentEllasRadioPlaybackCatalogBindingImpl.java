/*
 * Binds a radio catalog dialog layout to its fragment's view model. A loading flag switches
 * between a progress bar and a ViewPager, and a current-page LiveData is kept in step with the
 * pager in both directions. Model changes reach the binding through onFieldChange, which sets bits
 * in mDirtyFlags. executeBindings later reads and clears those bits to decide which views to
 * refresh. Page swipes flow back through viewPagerandroidCurrentItemAttrChanged into the same
 * LiveData. Until setFragment supplies a fragment, each model value falls back to false or 0, so
 * the pager shows at page 0.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogDialogFragment;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class FragmentEllasRadioPlaybackCatalogBindingImpl extends FragmentEllasRadioPlaybackCatalogBinding {

    /**
     * Both tables are null, so mapBindings fills its three slots only from the views the layout
     * marks for binding.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // listeners
    private InverseBindingListener viewPagerandroidCurrentItemAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.currentPage
            //         is fragment.model.currentPage.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = DataBindingAdapter.getCurrentItemIndex(viewPager);
            // localize variables for thread safety
            // fragment
            RadioCatalogDialogFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.model.currentPage
            androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentModelCurrentPage = null;
            // fragment.model
            com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel fragmentModel = null;
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment.model.currentPage != null
            boolean fragmentModelCurrentPageJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {


                    fragmentModelCurrentPage = fragmentModel.getCurrentPage();

                    fragmentModelCurrentPageJavaLangObjectNull = (fragmentModelCurrentPage) != (null);
                    if (fragmentModelCurrentPageJavaLangObjectNull) {



                        fragmentModelCurrentPage.setValue((callbackArg_0));
                    }
                }
            }
        }
    };

    public FragmentEllasRadioPlaybackCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's views into three slots: index 0 is the ConstraintLayout root, 1 is the
        // ViewPager handed to the superclass, and 2 is the ProgressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEllasRadioPlaybackCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed LiveData fields: slot 0 holds isLoading and slot 1 holds
        // currentPage. These slots match onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x8, so the first pass binds everything,
        // including the pager listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough because each mask tested in
                // executeBindings (0xd, 0xe, 0xf and 0x8) contains it.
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
        // Only variable id 9 is accepted, the same id that setFragment passes to
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable was
        // not applied.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 lies inside masks 0xd and 0xe but not 0x8. A new fragment therefore rereads both
            // LiveData values without reattaching the pager listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isLoading, 1 for
        // currentPage. Returning true tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelCurrentPage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks bit 0x1; any other id returns false and triggers no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentPage(androidx.lifecycle.MutableLiveData<java.lang.Integer> FragmentModelCurrentPage, int fieldId) {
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
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer fragmentModelCurrentPageGetValue = null;
        int fragmentModelCurrentPageValueUnboxed = 0;
        int fragmentModelIsLoadingViewINVISIBLEViewVISIBLE = 0;
        int fragmentModelIsLoadingViewVISIBLEViewGONE = 0;
        com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogDialogFragment fragment = mFragment;
        com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel fragmentModel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsLoading = null;
        java.lang.Boolean fragmentModelIsLoadingGetValue = null;
        boolean fragmentModelIsLoadingValueUnboxed = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentModelCurrentPage = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // With a null fragment, fragmentModel stays null and every later read stays null.
                // safeUnbox then turns those nulls into false or 0.
                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


                if ((dirtyFlags & 0xdL) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.isLoading
                            fragmentModelIsLoading = fragmentModel.isLoading();
                        }
                        // Registers on every pass, even with null, so the binding observes the
                        // current model's isLoading and stops reacting to a replaced one.
                        updateLiveDataRegistration(0, fragmentModelIsLoading);


                        if (fragmentModelIsLoading != null) {
                            // read fragment.model.isLoading.getValue()
                            fragmentModelIsLoadingGetValue = fragmentModelIsLoading.getValue();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsLoadingGetValue)) {
                                dirtyFlags |= 0xa0L;
                        }
                        else {
                                dirtyFlags |= 0x50L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading.getValue())
                        fragmentModelIsLoadingValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsLoadingGetValue);


                    // When loading is true, the pager becomes INVISIBLE, which keeps its layout
                    // space, and the progress bar becomes VISIBLE. When false, the pager is
                    // VISIBLE and the progress bar GONE. Example: an isLoading holding null
                    // unboxes to false, so the pager shows.
                    fragmentModelIsLoadingViewINVISIBLEViewVISIBLE = ((fragmentModelIsLoadingValueUnboxed) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    fragmentModelIsLoadingViewVISIBLEViewGONE = ((fragmentModelIsLoadingValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0xeL) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.currentPage
                            fragmentModelCurrentPage = fragmentModel.getCurrentPage();
                        }
                        // Same re-registration as slot 0, here for currentPage in slot 1.
                        updateLiveDataRegistration(1, fragmentModelCurrentPage);


                        if (fragmentModelCurrentPage != null) {
                            // read fragment.model.currentPage.getValue()
                            fragmentModelCurrentPageGetValue = fragmentModelCurrentPage.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.currentPage.getValue())
                        fragmentModelCurrentPageValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCurrentPageGetValue);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(fragmentModelIsLoadingViewVISIBLEViewGONE);
            this.viewPager.setVisibility(fragmentModelIsLoadingViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null currentPage unboxes to 0, so the pager is moved to index 0.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setCurrentItemPosition(this.viewPager, fragmentModelCurrentPageValueUnboxed);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only when 0x8 is set, so the listener is installed once per invalidateAll
            // rather than on every model change.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setupCurrentItemPositionListeners(this.viewPager, this.viewPagerandroidCurrentItemAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
