/*
 * Binds the email code screen's views to an EmailAuthorizationCodeFragment and its view model,
 * showing or hiding the countdown, next and resend views from four LiveData values. A LiveData
 * change or a new fragment sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the bits under a lock, reads only the inputs whose bits are set, re-registers
 * observers and updates the matching views. The resend button's visibility combines otpExpired
 * with resendAttemptsNumber, and the count is read only when otpExpired is true. Back and resend
 * clicks reach _internalCallbackOnClick by source id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentEmailCodeAuthorizationBindingImpl extends FragmentEmailCodeAuthorizationBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts. sViewsWithIds maps the four views that have no binding expression
     * (sign-in title, description, code layout and code field) to slots 5–8 so mapBindings can
     * find them by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_in, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.otp_code, 7);
        sViewsWithIds.put(R.id.code, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback146;
    /**
     * Each listener forwards to _internalCallbackOnClick with its source id: 1 for back and 2 for
     * resend.
     */
    private final View.OnClickListener mCallback147;

    public FragmentEmailCodeAuthorizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 view slots: slots 0–4 are tagged in the layout and slots 5–8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEmailCodeAuthorizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed LiveData fields, matching local ids 0–3 in updateLiveDataRegistration and
        // onFieldChange. The casts hand each slot to the base constructor in its parameter order.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving each
        // tag free for other use.
        this.back.setTag(null);
        this.countdown.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.resend.setTag(null);
        setRootTag(root);
        // listeners
        mCallback146 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback147 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Starts the first full pass, so the click listeners and initial visibilities are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask tested in executeBindings (0x3f, 0x31, 0x3a, 0x34 and
                // 0x20), so it alone refreshes all views and attaches the click listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one added while a pass runs, means the views lag the
            // data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id for fragment, the same id setFragment reports. Any other id returns
        // false so the caller knows this layout has no such variable.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x10 lies in 0x31, 0x3a and 0x34, so a new fragment re-reads every model value and
            // moves each observer to the new model's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 canGoNext, 1
        // otpExpired, 2 countdown, 3 resendAttemptsNumber. Returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelOtpExpired((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCountdown((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeFragmentModelResendAttemptsNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
        // Bit 0x1 selects only the next button's visibility branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelOtpExpired(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelOtpExpired, int fieldId) {
        // Bit 0x2 selects only the resend visibility branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCountdown(androidx.lifecycle.LiveData<java.lang.Integer> FragmentModelCountdown, int fieldId) {
        // Bit 0x4 selects only the countdown visibility branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelResendAttemptsNumber(androidx.lifecycle.LiveData<java.lang.Integer> FragmentModelResendAttemptsNumber, int fieldId) {
        // 0x8 is part of mask 0x3a, so a change in the attempt count re-runs the otpExpired
        // branch, which re-reads the count only if otpExpired is true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentModelOtpExpiredViewVISIBLEViewGONE = 0;
        int fragmentModelCanGoNextViewVISIBLEViewGONE = 0;
        java.lang.Integer fragmentModelResendAttemptsNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelOtpExpired = null;
        java.lang.Boolean fragmentModelOtpExpiredGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentModelResendAttemptsNumber = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentModelCountdown = null;
        int fragmentModelCountdownViewGONE0ViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
        java.lang.Integer fragmentModelCountdownGetValue = null;
        java.lang.Boolean fragmentModelCanGoNextGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelOtpExpiredGetValue = false;
        boolean fragmentModelCountdownGetValue0 = false;
        boolean fragmentModelResendAttemptsNumberGetValueInt3 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelOtpExpiredGetValueFragmentModelResendAttemptsNumberGetValueInt3 = false;
        com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment fragment = mFragment;
        com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel fragmentModel = null;

        // 0x3f covers every input bit, so the model is read only when some branch below needs it.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


                if ((dirtyFlags & 0x31L) != 0) {


                    if (fragmentModel != null) {
                        // read fragment.model.canGoNext
                        fragmentModelCanGoNext = fragmentModel.getCanGoNext();
                    }
                    // Moves the slot-0 observer to the current LiveData. A null argument drops the
                    // previous observer, so a replaced model stops driving the view.
                    updateLiveDataRegistration(0, fragmentModelCanGoNext);


                    // A missing LiveData or null value unboxes to false, so next is GONE unless
                    // canGoNext holds true.
                    if (fragmentModelCanGoNext != null) {
                        // read fragment.model.canGoNext.getValue()
                        fragmentModelCanGoNextGetValue = fragmentModelCanGoNext.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanGoNextGetValue);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue()) ? View.VISIBLE : View.GONE
                    fragmentModelCanGoNextViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x3aL) != 0) {


                    if (fragmentModel != null) {
                        // read fragment.model.otpExpired
                        fragmentModelOtpExpired = fragmentModel.getOtpExpired();
                    }
                    // Same for slot 1. The observer keeps resend visibility in step with
                    // otpExpired.
                    updateLiveDataRegistration(1, fragmentModelOtpExpired);


                    // A null otpExpired unboxes to false, which hides resend whatever the attempt
                    // count.
                    if (fragmentModelOtpExpired != null) {
                        // read fragment.model.otpExpired.getValue()
                        fragmentModelOtpExpiredGetValue = fragmentModelOtpExpired.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentModelOtpExpiredGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelOtpExpiredGetValue);
                    if((dirtyFlags & 0x3aL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelOtpExpiredGetValue) {
                                // Bit 0x80 on the local copy records otpExpired as true and gates
                                // the block after this branch. The attempt count is read, and its
                                // observer updated, only when it can change the && result.
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {


                    if (fragmentModel != null) {
                        // read fragment.model.countdown
                        fragmentModelCountdown = fragmentModel.getCountdown();
                    }
                    // Slot 2 observer, so each countdown tick sets bit 0x4 and re-evaluates only
                    // the countdown view.
                    updateLiveDataRegistration(2, fragmentModelCountdown);


                    // A null countdown unboxes to 0, so null or 0 gives GONE and a value such as
                    // 15 gives VISIBLE.
                    if (fragmentModelCountdown != null) {
                        // read fragment.model.countdown.getValue()
                        fragmentModelCountdownGetValue = fragmentModelCountdown.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.countdown.getValue()) == 0
                    fragmentModelCountdownGetValue0 = (androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCountdownGetValue) == 0);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(fragmentModelCountdownGetValue0) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.countdown.getValue()) == 0) ? View.GONE : View.VISIBLE
                    fragmentModelCountdownViewGONE0ViewVISIBLE = ((fragmentModelCountdownGetValue0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // Reached only after the otpExpired branch found true, so fragmentModel is already current
        // here. While otpExpired is false, slot 3 keeps whatever observer it had.
        if ((dirtyFlags & 0x80L) != 0) {


                if (fragmentModel != null) {
                    // read fragment.model.resendAttemptsNumber
                    fragmentModelResendAttemptsNumber = fragmentModel.getResendAttemptsNumber();
                }
                updateLiveDataRegistration(3, fragmentModelResendAttemptsNumber);


                // A null count unboxes to 0, which is below 3, so a missing count still allows
                // resend.
                if (fragmentModelResendAttemptsNumber != null) {
                    // read fragment.model.resendAttemptsNumber.getValue()
                    fragmentModelResendAttemptsNumberGetValue = fragmentModelResendAttemptsNumber.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3
                fragmentModelResendAttemptsNumberGetValueInt3 = (androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelResendAttemptsNumberGetValue) < 3);
        }
        // Resend is shown only when the code has expired and fewer than 3 resends have happened.
        // Expired with count 2 gives VISIBLE; count 3 gives GONE; not expired gives GONE whatever
        // the count, since the < 3 result then keeps its false default.
        if ((dirtyFlags & 0x3aL) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue()) && androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3
                    androidxDatabindingViewDataBindingSafeUnboxFragmentModelOtpExpiredGetValueFragmentModelResendAttemptsNumberGetValueInt3 = (androidxDatabindingViewDataBindingSafeUnboxFragmentModelOtpExpiredGetValue) && (fragmentModelResendAttemptsNumberGetValueInt3);
                if((dirtyFlags & 0x3aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelOtpExpiredGetValueFragmentModelResendAttemptsNumberGetValueInt3) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue()) && androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3 ? View.VISIBLE : View.GONE
                    fragmentModelOtpExpiredViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelOtpExpiredGetValueFragmentModelResendAttemptsNumberGetValueInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only invalidateAll sets 0x20, so the unchanging click listeners are attached on full
        // passes, not on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.back.setOnClickListener(mCallback146);
            this.resend.setOnClickListener(mCallback147);
        }
        // Runs for a countdown change, a new fragment or a full pass.
        if ((dirtyFlags & 0x34L) != 0) {

            this.countdown.setVisibility(fragmentModelCountdownViewGONE0ViewVISIBLE);
        }
        // Runs for a canGoNext change, a new fragment or a full pass.
        if ((dirtyFlags & 0x31L) != 0) {

            this.next.setVisibility(fragmentModelCanGoNextViewVISIBLEViewGONE);
        }
        // Runs when otpExpired, the attempt count or the fragment changes, or on a full pass.
        if ((dirtyFlags & 0x3aL) != 0) {

            this.resend.setVisibility(fragmentModelOtpExpiredViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // sourceId is the id given to each listener in the constructor: 1 is back and 2 is
            // resend.
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // fragment.getActivity().onBackPressed()
                    // fragment.getActivity()
                    androidx.fragment.app.FragmentActivity fragmentActivity = null;

                    // getActivity returns null while the fragment is detached, and a click then
                    // does nothing.
                    fragmentActivity = fragment.getActivity();

                    if ((fragmentActivity) != (null)) {
                        fragmentActivity.onBackPressed();
                    }
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // fragment.model.resend()
                    // fragment.model
                    com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel fragmentModel = null;

                    fragmentModel = fragment.getModel();

                    if ((fragmentModel) != (null)) {
                        // The handler checks only that fragment and model are non-null. The expiry
                        // and attempt rule acts solely through the button's visibility.
                        fragmentModel.resend();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
