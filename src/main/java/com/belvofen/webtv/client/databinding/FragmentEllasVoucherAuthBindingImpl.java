/*
 * Binds the voucher sign-in screen to the fragment's view model. A text field is two-way bound to
 * model.voucher, a progress bar is shown while model.isLoading() is true, and two buttons call
 * fragment.support() and model.authorize(). setFragment and the three LiveData change handlers
 * only OR bits into mDirtyFlags under synchronized(this). executeBindings then snapshots and
 * clears those bits, re-reads only the model values whose bits are set, re-registers their
 * LiveData observers and pushes the results into the views. The authorize button is enabled only
 * when isValid() is true and isLoading() is false, while the text field is disabled during
 * loading.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

/**
 * The two OnClickListener objects built in the constructor receive this as their Listener; their
 * ids 1 and 2 are the sourceId cases handled in _internalCallbackOnClick.
 */
public class FragmentEllasVoucherAuthBindingImpl extends FragmentEllasVoucherAuthBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. logo and title get the fixed slots 5 and 6 of the
        // bindings array by their view ids.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.title, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 2 button. Its click (callback id 1) runs fragment.support().
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView2;
    /**
     * Slot 3 button. Its click (callback id 2) runs model.authorize(), and executeBindings enables
     * it only when the voucher is valid and nothing is loading.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView3;
    /**
     * Progress bar shown while isLoading() is true. It is set to INVISIBLE otherwise, so it keeps
     * its place in the layout.
     */
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mboundView4;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback148;
    @NonNull
    private final android.view.View.OnClickListener mCallback149;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener voucherandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when the voucher field's text changes, after executeBindings registers this
        // listener through setTextWatcher. It copies the field's current text into
        // fragment.model.voucher.
        @Override
        public void onChange() {
            // Inverse of fragment.model.voucher
            //         is fragment.model.voucher.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(voucher);
            // localize variables for thread safety
            // fragment
            com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.model
            com.belvofen.webtv.client.ellas.viewmodel.auth.VoucherAuthViewModel fragmentModel = null;
            // fragment.model.voucher
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelVoucher = null;
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;



            // Each link of the fragment, model and voucher chain is null-checked. If any link is
            // null, the typed text is dropped and the model keeps its old value.
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {




                    fragmentModelVoucher = fragmentModel.getVoucher();

                    // With this LiveData observed in slot 2, the new value comes back through
                    // onChangeFragmentModelVoucher as bit 0x4, so a later executeBindings writes
                    // the text back into the field.
                    if (fragmentModelVoucher != null) {
                        // read fragment.model.voucher.setValue((java.lang.String) callbackArg_0)
                        fragmentModelVoucher.setValue(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };

    public FragmentEllasVoucherAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root layout, 1 voucher field, 2 and 3 buttons, 4 progress bar, 5 logo, 6
        // title. These indexes must match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEllasVoucherAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: slot 0 isLoading(), slot 1 isValid(), slot 2
        // voucher, as onFieldChange dispatches them.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears each bound view's tag once mapBindings has located it.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.button.MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.core.widget.ContentLoadingProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.voucher.setTag(null);
        setRootTag(root);
        // listeners
        mCallback148 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback149 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Must come after the two callbacks are created. The first executeBindings after this
        // hands mCallback148 and mCallback149 to the buttons, so they have to exist by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 falls in every mask executeBindings tests (0x1f, 0x19, 0x1b, 0x1c), so
                // all values are re-read and the one-time listener setup runs. Assigning instead
                // of OR-ing drops other pending bits, which 0x10 already covers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is no included binding here, so pending work is judged by this binding's own
            // flags alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id that setFragment also passes to notifyPropertyChanged. Any other id is
        // ignored and reported as not set.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1b and 0x1c. A new fragment therefore re-reads all three
            // model values and moves each LiveData registration to the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. A true
        // result means a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelVoucher((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading, int fieldId) {
        switch (fieldId) {
            // Bit 0x1 hits masks 0x19 and 0x1b, refreshing the progress bar, the field's enabled
            // state and the authorize button.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentModelIsValid(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsValid, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 hits only mask 0x1b. The 0x19 block is skipped, so isLoading() has to be
            // read in the 0x40 block instead.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentModelVoucher(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelVoucher, int fieldId) {
        switch (fieldId) {
            // Bit 0x4 hits only mask 0x1c, so a text change re-reads the voucher without touching
            // the buttons or the progress bar.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means changes that arrive while the views are updated
        // set fresh bits for the next pass and are not cleared with this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment.model
        com.belvofen.webtv.client.ellas.viewmodel.auth.VoucherAuthViewModel fragmentModel = null;
        // fragment.model.voucher
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelVoucher = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValidGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue = false;
        // fragment.model.isValid().getValue()
        java.lang.Boolean fragmentModelIsValidGetValue = null;
        // fragment.model.voucher.getValue()
        java.lang.String fragmentModelVoucherGetValue = null;
        // fragment.model != null
        boolean fragmentModelJavaLangObjectNull = false;
        // fragment.model.isValid()
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelIsValid = null;
        // fragment.model.isLoading()
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsLoading = null;
        // fragment.model.isLoading().getValue()
        java.lang.Boolean fragmentModelIsLoadingGetValue = null;
        // These defaults hold when the fragment or model is null. safeUnbox turns a null Boolean
        // into false, so loading reads as false, the progress bar becomes INVISIBLE, the field is
        // enabled and the authorize button is disabled.
        int fragmentModelIsLoadingViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVoucherAndroidEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadin = false;
        boolean voucherAndroidEnabled = false;

        // 0x1f is any of the five source bits. The model is fetched once here and shared by the
        // three sub-blocks below.
        if ((dirtyFlags & 0x1fL) != 0) {


                // read fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                }

                // read fragment.model != null
                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                // Mask 0x19 is isLoading, fragment or full invalidation.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (fragmentModelJavaLangObjectNull) {
                        // read fragment.model.isLoading()
                        fragmentModelIsLoading = fragmentModel.isLoading();
                    }
                    // Points slot 0's observer at the current isLoading LiveData, or drops it when
                    // the model is null, so later changes reach onChangeFragmentModelIsLoading.
                    updateLiveDataRegistration(0, fragmentModelIsLoading);


                    if (fragmentModelIsLoading != null) {
                        // read fragment.model.isLoading().getValue()
                        fragmentModelIsLoadingGetValue = fragmentModelIsLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsLoadingGetValue);
                    if((dirtyFlags & 0x19L) != 0) {
                        // A true loading value adds bit 0x100, and false adds 0x80.
                        if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadin = !androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue()) ? View.VISIBLE : View.INVISIBLE
                    fragmentModelIsLoadingViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue()))
                    androidxDatabindingViewDataBindingSafeUnboxVoucherAndroidEnabled = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadin);
                }
                // Mask 0x1b also contains 0x1 because the authorize button's enabled state below
                // depends on isLoading() as well as isValid().
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (fragmentModelJavaLangObjectNull) {
                            // read fragment.model.isValid()
                            fragmentModelIsValid = fragmentModel.isValid();
                    }
                    updateLiveDataRegistration(1, fragmentModelIsValid);


                    if (fragmentModelIsValid != null) {
                        // read fragment.model.isValid().getValue()
                        fragmentModelIsValidGetValue = fragmentModelIsValid.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isValid().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValidGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsValidGetValue);
                    // A valid voucher adds bit 0x40 and an invalid one adds 0x20. Bit 0x40 then
                    // gates the block that reads isLoading() for the button.
                    if((dirtyFlags & 0x1bL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValidGetValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
                // Mask 0x1c is voucher, fragment or full invalidation.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (fragmentModelJavaLangObjectNull) {
                            // read fragment.model.voucher
                            fragmentModelVoucher = fragmentModel.getVoucher();
                    }
                    // Slot 2 must track the current voucher LiveData so that both model updates
                    // and the inverse listener's writes come back as bit 0x4.
                    updateLiveDataRegistration(2, fragmentModelVoucher);


                    if (fragmentModelVoucher != null) {
                        // read fragment.model.voucher.getValue()
                        fragmentModelVoucherGetValue = fragmentModelVoucher.getValue();
                    }
                }
        }
        // the loading state is only needed for the button when the voucher is valid
        if ((dirtyFlags & 0x40L) != 0) {

            // Example: when only isValid changed (dirty 0x2) and is now true, the 0x19 block was
            // skipped. This read is then the only source of the loading value used for the button.
            if (fragmentModelJavaLangObjectNull) {
                // read fragment.model.isLoading()
                fragmentModelIsLoading = fragmentModel.isLoading();
            }

            updateLiveDataRegistration(0, fragmentModelIsLoading);


            if (fragmentModelIsLoading != null) {
                // read fragment.model.isLoading().getValue()
                fragmentModelIsLoadingGetValue = fragmentModelIsLoading.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue())
            androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsLoadingGetValue);
            if((dirtyFlags & 0x19L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue())
            androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadin = !androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue;
        }

        if ((dirtyFlags & 0x1bL) != 0) {

            // Traced: valid true and loading false gives true; valid true and loading true gives
            // false; valid false gives false whatever loading is.
            voucherAndroidEnabled = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValidGetValue) ? (androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadin) : (false));
        }
        // Runs only after invalidateAll. The button listeners and the text watcher are attached
        // once; the watcher gets null before, on and after callbacks and only the inverse
        // listener.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView2.setOnClickListener(mCallback148);
            this.mboundView3.setOnClickListener(mCallback149);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.voucher, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, voucherandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Enables or disables the authorize button from the valid and loading values combined
            // above.
            this.mboundView3.setEnabled(voucherAndroidEnabled);
        }
        // The progress bar and the text field follow loading only, and the field is disabled while
        // loading is true.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView4.setVisibility(fragmentModelIsLoadingViewVISIBLEViewINVISIBLE);
            this.voucher.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVoucherAndroidEnabled);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Pushes the model's voucher text into the field whenever the voucher slot, the
            // fragment or a full invalidation is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucher, fragmentModelVoucherGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with in the constructor: 1 for the
        // support button and 2 for the authorize button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // With no fragment set, a tap on the support button has no effect.
                    fragment.support();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment.model
                com.belvofen.webtv.client.ellas.viewmodel.auth.VoucherAuthViewModel fragmentModel = null;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {


                        // authorize runs only when both the fragment and its model are present;
                        // otherwise the tap is ignored.
                        fragmentModel.authorize();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.isLoading()
        flag 1 (0x2L): fragment.model.isValid()
        flag 2 (0x4L): fragment.model.voucher
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): fragment.model.isValid().getValue()
        flag 6 (0x40L): fragment.model.isValid().getValue()
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue())
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue())
    flag mapping end*/
}
