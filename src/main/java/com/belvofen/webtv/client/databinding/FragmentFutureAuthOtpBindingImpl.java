/*
 * Keeps the next button's visibility in step with the model's canGoNext LiveData. It shows resend
 * only while the OTP is expired and fewer than three resend attempts were made, and it routes
 * resend, back and support clicks. State flows through mDirtyFlags. setFragment and invalidateAll
 * set bits and request a rebind themselves, and an observer that returns true from onFieldChange
 * lets ViewDataBinding schedule one. executeBindings snapshots the mask, recomputes only the
 * expressions whose bits are set and applies the results. Observers are registered from inside
 * executeBindings, so a LiveData is watched only after a pass has read it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureAuthOtpBindingImpl extends FragmentFutureAuthOtpBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 5 to 10 are found by view id. Slots 0 to 4 (root FrameLayout, resend, back,
        // support, next) have no id entry here.
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.credentials, 8);
        sViewsWithIds.put(R.id.code, 9);
        sViewsWithIds.put(R.id.countdown, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback168;
    @Nullable
    private final android.view.View.OnClickListener mCallback169;
    @Nullable
    private final android.view.View.OnClickListener mCallback167;

    public FragmentFutureAuthOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten views passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFutureAuthOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 is canGoNext, slot 1 is otpExpired and slot 2 is
        // resendAttemptsNumber. These match the updateLiveDataRegistration indices and the
        // onFieldChange switch.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            );
        this.back.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.resend.setTag(null);
        this.support.setTag(null);
        setRootTag(root);
        // listeners
        mCallback168 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback169 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback167 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 4 (0x10) is set, but every mask tested first in executeBindings (0x1f,
                // 0x19, 0x1e, 0x10) contains it. One call therefore recomputes every expression
                // and reattaches the click listeners.
                mDirtyFlags = 0x10L;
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
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x19 and 0x1e both contain 0x8, so a new fragment makes the next pass reload its
            // model and re-register all three observed LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. Each handler turns it
        // into its own dirty bit and returns true so the change leads to a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelOtpExpired((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelResendAttemptsNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the LiveData's value change. Any other id is ignored and returns false.
            case 0: {
                synchronized(this) {
                        // 0x1 lies inside 0x19 but not 0x1e, so a canGoNext change recomputes only
                        // the next button's visibility.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentModelOtpExpired(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelOtpExpired, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 lies in 0x1e but not 0x19, so an otpExpired change recomputes resend
                        // availability and leaves next alone.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentModelResendAttemptsNumber(androidx.lifecycle.LiveData<java.lang.Integer> FragmentModelResendAttemptsNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x4 also lies in 0x1e. otpExpired is re-read, and if it is true, flag
                        // 0x40 leads to a fresh read of the attempt count.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so bits that observers set while this pass runs
            // stay for the next pass.
            mDirtyFlags = 0;
        }
        int fragmentModelCanGoNextViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelOtpExpired = null;
        com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment fragment = mFragment;
        boolean fragmentModelResendAttemptsNumberLessThan3 = false;
        com.belvofen.webtv.client.future.ui.viewmodel.EmailOTPAuthViewModel fragmentModel = null;
        boolean fragmentModelCanGoNextGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
        int fragmentResend_patchVISIBLEViewGONEFragmentModelOtpExpired = 0;
        boolean fragmentModelOtpExpiredGetValueUnboximplBoolean = false;
        boolean fragmentResendAvailable = false;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentModelResendAttemptsNumber = null;

        // 0x1f covers flags 0 to 4. fragment.model is read once here and shared by both branches
        // below.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.canGoNext
                        fragmentModelCanGoNext = fragmentModel.getCanGoNext();
                    }
                    // Runs on every matching pass, so a new model's LiveData replaces the earlier
                    // observer in slot 0. safeUnbox below turns a null LiveData or a null value
                    // into false, so with no fragment or model the next button is GONE.
                    updateLiveDataRegistration(0, fragmentModelCanGoNext);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue())
                    fragmentModelCanGoNextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanGoNext != null ? fragmentModelCanGoNext.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    // 0x400 and 0x200 record which branch of the visibility choice was taken; only
                    // the chosen value reaches next at the end.
                    if(fragmentModelCanGoNextGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                    fragmentModelCanGoNextViewVISIBLEViewGONE = ((fragmentModelCanGoNextGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1e covers flags 1 to 4, everything resend visibility depends on. Flag 0
            // (canGoNext) is left out.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.otpExpired
                        fragmentModelOtpExpired = fragmentModel.getOtpExpired();
                    }
                    updateLiveDataRegistration(1, fragmentModelOtpExpired);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue())
                    fragmentModelOtpExpiredGetValueUnboximplBoolean = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelOtpExpired != null ? fragmentModelOtpExpired.getValue() : null);
                // 0x40 marks the expired case, which needs the attempt count. 0x20 marks not
                // expired, where resend is hidden without reading the count.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(fragmentModelOtpExpiredGetValueUnboximplBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // resendAttemptsNumber is only observed while the OTP is expired
        if ((dirtyFlags & 0x40L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.resendAttemptsNumber
                    fragmentModelResendAttemptsNumber = fragmentModel.getResendAttemptsNumber();
                }
                // safeUnbox of a null count gives 0, and 0 < 3 is true. For example, a count of 2
                // gives true, while a count of 3 or more gives false.
                updateLiveDataRegistration(2, fragmentModelResendAttemptsNumber);


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3
                fragmentModelResendAttemptsNumberLessThan3 = (androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelResendAttemptsNumber != null ? fragmentModelResendAttemptsNumber.getValue() : null)) < (3);
        }

        // Example: expired with count 2 gives VISIBLE; expired with count 3 gives GONE. Not
        // expired gives GONE whatever the count, because the count was not read and the flag stays
        // false.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3 : false
                fragmentResendAvailable = ((fragmentModelOtpExpiredGetValueUnboximplBoolean) ? (fragmentModelResendAttemptsNumberLessThan3) : (false));
            if((dirtyFlags & 0x1eL) != 0) {
                if(fragmentResendAvailable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                fragmentResend_patchVISIBLEViewGONEFragmentModelOtpExpired = ((fragmentResendAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are set only when flag 0x10 is present. The callbacks look up mFragment at
        // click time, so a later setFragment needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.back.setOnClickListener(mCallback168);
            this.resend.setOnClickListener(mCallback167);
            this.support.setOnClickListener(mCallback169);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.next.setVisibility(fragmentModelCanGoNextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            this.resend.setVisibility(fragmentResend_patchVISIBLEViewGONEFragmentModelOtpExpired);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener wrapper was built with in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment fragment = mFragment;
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.EmailOTPAuthViewModel fragmentModel = null;



                fragmentJavaLangObjectNull = (fragment) != (null);
                // Resend goes to the model, not the fragment; with no fragment or no model the
                // click does nothing.
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    if (fragmentModel != null) {
                        // read fragment.model.resend()
                        fragmentModel.resend();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.activity != null
                boolean fragmentActivityJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment fragment = mFragment;
                // fragment.activity
                androidx.fragment.app.FragmentActivity fragmentActivity = null;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Back is handed to the host activity's onBackPressed. getActivity returns
                    // null for a fragment not attached to an activity, and then the click is
                    // dropped.
                    fragmentActivity = fragment.getActivity();

                    fragmentActivityJavaLangObjectNull = (fragmentActivity) != (null);
                    if (fragmentActivityJavaLangObjectNull) {


                        fragmentActivity.onBackPressed();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                // With no fragment bound, the support click is ignored.
                if (fragmentJavaLangObjectNull) {


                    fragment.support();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.canGoNext
        flag 1 (0x2L): fragment.model.otpExpired
        flag 2 (0x4L): fragment.model.resendAttemptsNumber
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): fragment.model.otpExpired.getValue() ? fragment.model.resendAttemptsNumber.getValue() < 3 : false
        flag 6 (0x40L): fragment.model.otpExpired.getValue() ? fragment.model.resendAttemptsNumber.getValue() < 3 : false
        flag 7 (0x80L): resend available ? android.view.View.VISIBLE : android.view.View.GONE
        flag 8 (0x100L): resend available ? android.view.View.VISIBLE : android.view.View.GONE
        flag 9 (0x200L): fragment.model.canGoNext.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 10 (0x400L): fragment.model.canGoNext.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
