/*
 * Keeps a three-view layout in step with a CatalogFragment's view model, in both directions. The
 * layout holds a ConstraintLayout root, a ViewPager and a ProgressBar. Setting the fragment, or a
 * change in the model's isLoading or currentPage LiveData, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes those bits and refreshes only the views they cover: isLoading
 * switches between the progress bar and the pager, and currentPage sets the pager position. Going
 * the other way, a listener on the pager writes the pager's current index back into currentPage.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class FragmentEllasPlaybackCatalogRootBindingImpl extends FragmentEllasPlaybackCatalogRootBinding {

    /**
     * Both tables are null because this layout includes no other layouts and names no view only by
     * id, so mapBindings finds all three views through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // listeners
    private InverseBindingListener viewPagerandroidCurrentItemAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataBindingAdapter.getCurrentItemIndex(viewPager)
            //         is fragment.getModel().getCurrentPage().setValue(callbackArg_0)
            int callbackArg_0 = DataBindingAdapter.getCurrentItemIndex(viewPager);
            // fragment
            com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment fragment = mFragment;
            // fragment.getModel()
            com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel fragmentModel = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.getModel() != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment.getModel().getCurrentPage()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentModelCurrentPage = null;
            // fragment.getModel().getCurrentPage() != null
            boolean fragmentModelCurrentPageJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {


                    fragmentModelCurrentPage = fragmentModel.getCurrentPage();

                    fragmentModelCurrentPageJavaLangObjectNull = (fragmentModelCurrentPage) != (null);
                    if (fragmentModelCurrentPageJavaLangObjectNull) {




                        // currentPage is observed in local slot 1, so this setValue reaches
                        // onChangeFragmentModelCurrentPage. That sets bit 0x2 and schedules a pass
                        // that hands the value to setCurrentItemPosition.
                        fragmentModelCurrentPage.setValue(((int) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * mapBindings collects three views: index 0 is the ConstraintLayout root, 1 is the ViewPager
     * and 2 is the ProgressBar.
     */
    public FragmentEllasPlaybackCatalogRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEllasPlaybackCatalogRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds isLoading and slot 1 holds
        // currentPage, matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets every view and installs the pager
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet every section of executeBindings runs. Each mask there
                // includes that bit: for example 0x8 & 0xd = 0x8, which is non-zero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or LiveData change until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, and it goes to setFragment. Any other id returns false,
        // so the caller learns this layout has no such variable.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment Fragment) {
        // Bit 0x4 makes the next pass re-read fragment.getModel() and move both LiveData
        // registrations to the new model's objects.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is isLoading and 1 is currentPage. Each handler returns true and sets a
        // bit only for fieldId 0, which is a change of the LiveData value itself; any other
        // combination returns false and causes no rebind.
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
        synchronized(this) {
            // The bits are copied and zeroed under the lock. A change that arrives while views are
            // being set therefore marks new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingSafeUnboxFragmentModelIsLoadingGetValue = false;
        boolean fragmentJavaLangObjectNull = false;
        int fragmentModelIsLoadingViewINVISIBLEViewVISIBLE = 0;
        int fragmentModelIsLoadingViewVISIBLEViewGONE = 0;
        com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment fragment = mFragment;
        int fragmentModelCurrentPageSafeUnboxFragmentModelCurrentPageGetValue = 0;
        com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel fragmentModel = null;

        androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentModelCurrentPage = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsLoading = null;
        // 0xf covers bits 0 to 3, so the model is fetched from the fragment again whenever any
        // input changed.
        if ((dirtyFlags & 0xfL) != 0) {



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                        fragmentModel = fragment.getModel();
                }
            // 0xd covers bit 0 (isLoading), bit 2 (fragment) and bit 3 (invalidateAll).
            // Registering slot 0 again replaces any observer left on an earlier LiveData.
            if ((dirtyFlags & 0xdL) != 0) {

                        fragmentModelIsLoading = ((fragmentModel) != null ? fragmentModel.isLoading() : null);
                        updateLiveDataRegistration(0, fragmentModelIsLoading);


                        // safeUnbox turns a null model, a null LiveData or a null value into
                        // false.
                        androidDatabindingSafeUnboxFragmentModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox((  (fragmentModelIsLoading != null) ? fragmentModelIsLoading.getValue() : null));
                if ((dirtyFlags & 0xdL) != 0) {
                    if (androidDatabindingSafeUnboxFragmentModelIsLoadingGetValue) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }
                        // Example: isLoading true gives the progress bar VISIBLE and the pager
                        // INVISIBLE. False or null gives the progress bar GONE and the pager
                        // VISIBLE.
                        fragmentModelIsLoadingViewINVISIBLEViewVISIBLE = ((androidDatabindingSafeUnboxFragmentModelIsLoadingGetValue)?(android.view.View.INVISIBLE):(android.view.View.VISIBLE));
                        fragmentModelIsLoadingViewVISIBLEViewGONE = ((androidDatabindingSafeUnboxFragmentModelIsLoadingGetValue)?(android.view.View.VISIBLE):(android.view.View.GONE));
            }
            // 0xe covers bits 1, 2 and 3. A null currentPage unboxes to 0, so the pager is sent to
            // item 0.
            if ((dirtyFlags & 0xeL) != 0) {

                    fragmentModelCurrentPage = ((fragmentModel) != null ? fragmentModel.getCurrentPage() : null);
                    updateLiveDataRegistration(1, fragmentModelCurrentPage);


                    fragmentModelCurrentPageSafeUnboxFragmentModelCurrentPageGetValue = androidx.databinding.ViewDataBinding.safeUnbox((  (fragmentModelCurrentPage != null) ? fragmentModelCurrentPage.getValue() : null));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(fragmentModelIsLoadingViewVISIBLEViewGONE);
            this.viewPager.setVisibility(fragmentModelIsLoadingViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setCurrentItemPosition(this.viewPager, fragmentModelCurrentPageSafeUnboxFragmentModelCurrentPageGetValue);
        }
        // Runs only when bit 0x8 is set, that is after invalidateAll. Setting the fragment or a
        // LiveData change never attaches the listener again.
        if ((dirtyFlags & 0x8L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setupCurrentItemPositionListeners(this.viewPager, (androidx.databinding.InverseBindingListener)viewPagerandroidCurrentItemAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.isLoading
        flag 1 (0x2L): fragment.model.currentPage
        flag 2 (0x4L): fragment
        flag 3 (0x8L): invalidateAll
        flags 4, 6 (0x50L): fragment.model.isLoading is false
        flags 5, 7 (0xa0L): fragment.model.isLoading is true
    flag mapping end*/
}
