/*
 * Binds the email one-time-code sign-in layout to an EmailOtpAuthFragment and its view model, in
 * both directions. Six LiveData values of the model (code, isLoading, canAuthorize, email,
 * canInputCode, isEmailValid) are observed through numbered slots. A change sets a bit in
 * mDirtyFlags, and executeBindings later snapshots those bits and updates only the views they
 * affect. Text typed into the email and code fields flows back into the model through two inverse
 * text listeners. Editor actions and button clicks go through numbered callbacks to sendOtp,
 * authorize, next or the fragment's support, and setting the fragment marks every expression dirty
 * so all values are read again from the new model.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

/**
 * Implements both callback listener interfaces so the four listener objects below can forward into
 * _internalCallbackOnClick and _internalCallbackOnEditorAction, tagged with their source id.
 */
public class FragmentEllasEmailOtpAuthBindingImpl extends FragmentEllasEmailOtpAuthBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener, com.belvofen.webtv.client.generated.callback.OnEditorActionListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots after the bound ones:
        // index 6 for the logo and 7 for the title, which the constructor passes to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.title, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Progress bar whose visibility follows the model's isLoading value: VISIBLE while loading,
     * GONE otherwise.
     */
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mboundView3;
    /**
     * Button whose click reaches fragment.support() through callback id 3.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    /**
     * Button whose click calls model.next() (callback id 4) and whose enabled state is computed
     * from four LiveData in executeBindings.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView5;
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Source ids used by the callback switches below: 1 is the email editor action leading to
     * sendOtp, 2 the code editor action leading to authorize, 3 the support click, 4 the next
     * click.
     */
    @NonNull
    private final com.belvofen.webtv.client.future.util.DataBindingAdapter.OnEditorActionListener mCallback13;
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final com.belvofen.webtv.client.future.util.DataBindingAdapter.OnEditorActionListener mCallback12;
    /**
     * Run by the text watcher on the code field after each edit; it copies the current text into
     * model.code with setValue and silently stops if the fragment, its model or the LiveData is
     * null, so edits made before a fragment is set are not stored.
     */
    @androidx.annotation.NonNull
    private androidx.databinding.InverseBindingListener codeTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.code.getValue()
            java.lang.String codeText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentEllasEmailOtpAuthBindingImpl.this.code);
            com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment fragment = mFragment;
            if (fragment != null) {
                com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel model = fragment.getModel();
                if (model != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelCode = model.getCode();
                    if (modelCode != null) {
                        modelCode.setValue(codeText);
                    }
                }
            }
        }
    };
    /**
     * Same write-back for the email field, storing its text into model.email with the same null
     * checks.
     */
    @androidx.annotation.NonNull
    private androidx.databinding.InverseBindingListener emailTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.email.getValue()
            java.lang.String emailText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentEllasEmailOtpAuthBindingImpl.this.email);
            com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment fragment = mFragment;
            if (fragment != null) {
                com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel model = fragment.getModel();
                if (model != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelEmail = model.getEmail();
                    if (modelEmail != null) {
                        modelEmail.setValue(emailText);
                    }
                }
            }
        }
    };
    /**
     * Pending-change bits: 0x1 to 0x20 are the six LiveData slots in the order code, isLoading,
     * canAuthorize, email, canInputCode, isEmailValid; 0x40 is the fragment variable and 0x80 a
     * full invalidation. Higher bits are set only on the local copy in executeBindings to record
     * which branch of a condition was taken. Starting at -1 sets every bit, so a new binding
     * reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentEllasEmailOtpAuthBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eight views are mapped: indices 0 to 5 are tagged views of the layout, and 6 and 7 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEllasEmailOtpAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of LiveData observation slots that onFieldChange dispatches on;
        // bindings[2] is the code field and bindings[1] the email field.
        super(bindingComponent, root, 6
            , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[2]
            , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            );
        // The tags were only needed to locate the views while mapping, so they are reset to null
        // once each view is captured.
        this.code.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.core.widget.ContentLoadingProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.button.MaterialButton) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback13 = new com.belvofen.webtv.client.generated.callback.OnEditorActionListener(this, 2);
        mCallback14 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.belvofen.webtv.client.generated.callback.OnEditorActionListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listeners and pushes
        // every model value into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 is part of every mask tested in executeBindings,
                // so this one bit already forces every view update and the listener setup.
                mDirtyFlags = 0x80L;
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
        // id of the "fragment" variable
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so the next pass reads all LiveData
            // again from the new fragment's model and moves the observers onto them.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that the fragment property changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 code, 1 isLoading, 2
        // canAuthorize, 3 email, 4 canInputCode, 5 isEmailValid. Returning true tells the base
        // class the binding is dirty, so it schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCanAuthorize((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFragmentModelCanInputCode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeFragmentModelIsEmailValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelCode, int fieldId) {
        // fieldId 0 means the LiveData's own value changed; only then is this slot's bit set and
        // true returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCanAuthorize(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanAuthorize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCanInputCode(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanInputCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsEmailValid(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsEmailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and causes another pass, instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment fragment = mFragment;
        // read fragment.model
        com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel fragmentModel = null;
        // read fragment.model.code.getValue()
        java.lang.String fragmentModelCodeGetValue = null;
        // read !fragment.model.isLoading.getValue()
        boolean fragmentModelIsLoadingGetValueNot = false;
        // read fragment.model.email.getValue()
        java.lang.String fragmentModelEmailGetValue = null;
        // read fragment.model.canInputCode
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanInputCode = null;
        // read fragment.model.canInputCode.getValue()
        java.lang.Boolean fragmentModelCanInputCodeGetValue = null;
        boolean fragmentModelCanInputCodeGetValue1 = false;
        // read fragment.model.canInputCode.getValue() ? View.VISIBLE : View.GONE
        int fragmentModelCanInputCodeViewVISIBLEViewGONE = 0;
        // read fragment.model.isLoading.getValue() ? View.VISIBLE : View.GONE
        int fragmentModelIsLoadingViewVISIBLEViewGONE = 0;
        // inputs are enabled while nothing is loading
        boolean inputsEnabled = false;

        // Each nested block runs only when one of its inputs changed; for example 0xc1 is code
        // (0x1), fragment (0x40) or full invalidation (0x80).
        if ((dirtyFlags & 0xffL) != 0) {


            if (fragment != null) {
                // read fragment.model
                fragmentModel = fragment.getModel();
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                // read fragment.model.code
                androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelCode = null;
                if (fragmentModel != null) {
                    fragmentModelCode = fragmentModel.getCode();
                }
                // Points observation slot 0 at the current code LiveData, or clears it when null,
                // so the LiveData of a new model replaces the old one.
                updateLiveDataRegistration(0, fragmentModelCode);


                if (fragmentModelCode != null) {
                    fragmentModelCodeGetValue = fragmentModelCode.getValue();
                }
            }
            // 0xf6 joins isLoading, canAuthorize, canInputCode, isEmailValid, fragment and
            // invalidation, because the next button's enabled state depends on all of them and the
            // loading value must be known first.
            if ((dirtyFlags & 0xf6L) != 0) {
                // read fragment.model.isLoading
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsLoading = null;
                if (fragmentModel != null) {
                    fragmentModelIsLoading = fragmentModel.isLoading();
                }
                updateLiveDataRegistration(1, fragmentModelIsLoading);


                // read fragment.model.isLoading.getValue()
                boolean fragmentModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsLoading != null ? fragmentModelIsLoading.getValue() : null);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(fragmentModelIsLoadingGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        fragmentModelIsLoadingViewVISIBLEViewGONE = fragmentModelIsLoadingGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                fragmentModelIsLoadingGetValueNot = !fragmentModelIsLoadingGetValue;

                // 0x20000 marks the not-loading case and gates the isEmailValid read below;
                // 0x10000 marks loading, where the next button is forced off without reading the
                // other flags.
                if ((dirtyFlags & 0xf6L) != 0) {
                    if(fragmentModelIsLoadingGetValueNot) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // The input fields and the progress bar depend only on loading (mask 0xc2), so
                // their values are only set for that mask.
                if ((dirtyFlags & 0xc2L) != 0) {
                        inputsEnabled = fragmentModelIsLoadingGetValueNot;
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read fragment.model.email
                androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelEmail = null;
                if (fragmentModel != null) {
                    fragmentModelEmail = fragmentModel.getEmail();
                }
                updateLiveDataRegistration(3, fragmentModelEmail);


                if (fragmentModelEmail != null) {
                    fragmentModelEmailGetValue = fragmentModelEmail.getValue();
                }
            }
            // canInputCode drives the code field's visibility: true shows it, while false or null
            // removes it with GONE.
            if ((dirtyFlags & 0xd0L) != 0) {


                if (fragmentModel != null) {
                    // read fragment.model.canInputCode
                    fragmentModelCanInputCode = fragmentModel.getCanInputCode();
                }
                updateLiveDataRegistration(4, fragmentModelCanInputCode);


                if (fragmentModelCanInputCode != null) {
                    // read fragment.model.canInputCode.getValue()
                    fragmentModelCanInputCodeGetValue = fragmentModelCanInputCode.getValue();
                }
                fragmentModelCanInputCodeGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanInputCodeGetValue);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(fragmentModelCanInputCodeGetValue1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                fragmentModelCanInputCodeViewVISIBLEViewGONE = fragmentModelCanInputCodeGetValue1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // read fragment.model.isEmailValid.getValue()
        boolean fragmentModelIsEmailValidGetValue = false;
        // Reached only when not loading; email validity is the first operand of the next button's
        // condition.
        if ((dirtyFlags & 0x20000L) != 0) {


            if (fragment != null) {
                // read fragment.model
                fragmentModel = fragment.getModel();
            }
            // read fragment.model.isEmailValid
            androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelIsEmailValid = null;
            if (fragmentModel != null) {
                fragmentModelIsEmailValid = fragmentModel.isEmailValid();
            }
            // Slot 5 is registered or moved only on this path, so while loading it keeps whatever
            // registration it had before.
            updateLiveDataRegistration(5, fragmentModelIsEmailValid);


            fragmentModelIsEmailValidGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsEmailValid != null ? fragmentModelIsEmailValid.getValue() : null);
            if((dirtyFlags & 0x20000L) != 0) {
                if(fragmentModelIsEmailValidGetValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // When the email is not valid (0x1000), canInputCode is needed as the second operand of
        // the OR, so it is read and registered here even if its own block above was skipped.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (fragmentModel != null) {
                // read fragment.model.canInputCode
                fragmentModelCanInputCode = fragmentModel.getCanInputCode();
            }
            updateLiveDataRegistration(4, fragmentModelCanInputCode);


            if (fragmentModelCanInputCode != null) {
                // read fragment.model.canInputCode.getValue()
                fragmentModelCanInputCodeGetValue = fragmentModelCanInputCode.getValue();
            }
            fragmentModelCanInputCodeGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanInputCodeGetValue);
            if ((dirtyFlags & 0xd0L) != 0) {
                if(fragmentModelCanInputCodeGetValue1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // read fragment.model.isEmailValid.getValue() || fragment.model.canInputCode.getValue()
        boolean fragmentModelIsEmailValidOrCanInputCode = false;
        // Worked case: not loading, isEmailValid false and canInputCode true gives true and sets
        // 0x800, so canAuthorize is never read; with both false, 0x400 is set and canAuthorize
        // decides.
        if ((dirtyFlags & 0x20000L) != 0) {
            fragmentModelIsEmailValidOrCanInputCode = fragmentModelIsEmailValidGetValue || fragmentModelCanInputCodeGetValue1;
            if(fragmentModelIsEmailValidOrCanInputCode) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }

        // read fragment.model.canAuthorize.getValue()
        boolean fragmentModelCanAuthorizeGetValue = false;
        // canAuthorize is read and slot 2 refreshed only when neither earlier operand was true, so
        // while the email is valid its registration is left as it was.
        if ((dirtyFlags & 0x400L) != 0) {
            // read fragment.model.canAuthorize
            androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanAuthorize = null;
            if (fragmentModel != null) {
                fragmentModelCanAuthorize = fragmentModel.getCanAuthorize();
            }
            updateLiveDataRegistration(2, fragmentModelCanAuthorize);


            fragmentModelCanAuthorizeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanAuthorize != null ? fragmentModelCanAuthorize.getValue() : null);
        }
        // the "next" button is enabled when not loading and any step can proceed
        boolean mboundView5Enabled = false;
        if ((dirtyFlags & 0x20000L) != 0) {
            // While not loading, next is enabled if the email is valid, code input is possible or
            // authorization is possible.
            mboundView5Enabled = fragmentModelIsEmailValidOrCanInputCode || fragmentModelCanAuthorizeGetValue;
        }
        // Loading forces the button off, because in that case 0x20000 was not set and the value
        // above was never computed.
        if ((dirtyFlags & 0xf6L) == 0 || !fragmentModelIsLoadingGetValueNot) {
            mboundView5Enabled = false;
        }

        if ((dirtyFlags & 0xc2L) != 0) {
            this.code.setEnabled(inputsEnabled);
            this.email.setEnabled(inputsEnabled);
            this.mboundView3.setVisibility(fragmentModelIsLoadingViewVISIBLEViewGONE);
        }
        // Listeners and text watchers are attached only on a full invalidation, as the constructor
        // requests; passes caused by data changes leave them in place.
        if ((dirtyFlags & 0x80L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onEditorAction(this.code, mCallback13);
            // The watcher calls codeTextAttrChanged after each change, writing the text back to
            // model.code; the setText adapter below leaves the field alone when the text is
            // unchanged, which keeps this round trip from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.code, null, null, null, codeTextAttrChanged);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onEditorAction(this.email, mCallback12);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback14);
            this.mboundView5.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.code, fragmentModelCodeGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.code.setVisibility(fragmentModelCanInputCodeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, fragmentModelEmailGetValue);
        }
        if ((dirtyFlags & 0xf6L) != 0) {
            this.mboundView5.setEnabled(mboundView5Enabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 4 is the next button and 3 the support button; each path does nothing if the
        // fragment, or the model for next, is null at click time.
        switch(sourceId) {
            case 4: {
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment fragment = mFragment;
                if (fragment != null) {
                    com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        fragmentModel.next();
                    }
                }
                break;
            }
            case 3: {
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.support();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnEditorAction(int sourceId , java.lang.CharSequence callbackArg_0) {
        // Source id 2 comes from the code field's editor action and calls authorize; 1 comes from
        // the email field and calls sendOtp. The text in callbackArg_0 is not passed on, because
        // the text watchers have already stored each edit in the model.
        switch(sourceId) {
            case 2: {
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment fragment = mFragment;
                if (fragment != null) {
                    com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        fragmentModel.authorize();
                    }
                }
                break;
            }
            case 1: {
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment fragment = mFragment;
                if (fragment != null) {
                    com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        fragmentModel.sendOtp();
                    }
                }
                break;
            }
        }
    }
}
