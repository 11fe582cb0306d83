/*
 * Keeps a registration screen's email, password and confirm-password inputs in two-way sync with
 * the fragment's RegisterEmailViewModel, and wires its back and next buttons. Model LiveData
 * changes reach the views in two steps. First, onFieldChange sets a bit in mDirtyFlags. Then
 * executeBindings reads and clears those bits and updates only the views whose inputs changed.
 * Typing flows the other way through the three InverseBindingListener fields, which write the view
 * text into the matching MutableLiveData. Clicks arrive in _internalCallbackOnClick and go to the
 * activity or the model. The model is fetched from mFragment on every pass, so setFragment causes
 * every LiveData to be read again.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment;
import com.belvofen.webtv.client.future.ui.viewmodel.RegisterEmailViewModel;

/**
 * Implements the click-callback listener interface so that both buttons share one dispatch method,
 * _internalCallbackOnClick, which tells them apart by the id each OnClickListener was built with.
 */
public class FragmentFutureRegisterEmailBindingImpl extends FragmentFutureRegisterEmailBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that carry an id but no binding expression to their slots in the bindings array,
     * slots 6 to 10, after the bound views in slots 0 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.message, 8);
        sViewsWithIds.put(R.id.credentials, 9);
        sViewsWithIds.put(R.id.support, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Listener for the next button, built with id 2 in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback134;
    /**
     * Listener for the back button, built with id 1 in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback133;
    // Inverse Binding Event Handlers
    private InverseBindingListener confirmPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the confirmPassword input's text changes and copies the text into
        // model.confirmPassword. If mFragment, its model or the LiveData is null, the edit is
        // dropped and the model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of model.confirmPassword.getValue()
            String modelConfirmPasswordGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPassword);
            // mFragment is read once into a local, so the null check and the use see the same
            // fragment even if setFragment runs meanwhile.
            RegisterEmailFragment fragment = mFragment;
            if (fragment != null) {
                // model
                RegisterEmailViewModel model = fragment.getModel();
                if (model != null) {
                    // model.confirmPassword
                    MutableLiveData<String> modelConfirmPassword = model.getConfirmPassword();
                    if (modelConfirmPassword != null) {
                        // setValue notifies this binding, which sets bit 0x2 and rebinds.
                        // TextViewBindingAdapter.setText then finds the view text already equal
                        // and leaves the view alone, so typing does not loop.
                        modelConfirmPassword.setValue(modelConfirmPasswordGetValue);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the email input, writing into model.email; the round trip sets bit 0x1.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.email.getValue()
            String modelEmailGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            RegisterEmailFragment fragment = mFragment;
            if (fragment != null) {
                // model
                RegisterEmailViewModel model = fragment.getModel();
                if (model != null) {
                    // model.email
                    MutableLiveData<String> modelEmail = model.getEmail();
                    if (modelEmail != null) {
                        modelEmail.setValue(modelEmailGetValue);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the password input, writing into model.password; the round trip sets bit
     * 0x8.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password.getValue()
            String modelPasswordGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            RegisterEmailFragment fragment = mFragment;
            if (fragment != null) {
                // model
                RegisterEmailViewModel model = fragment.getModel();
                if (model != null) {
                    // model.password
                    MutableLiveData<String> modelPassword = model.getPassword();
                    if (modelPassword != null) {
                        modelPassword.setValue(modelPasswordGetValue);
                    }
                }
            }
        }
    };

    /**
     * Bit layout used throughout: 0x1 email, 0x2 confirmPassword, 0x4 canGoNext and 0x8 password
     * are set in onFieldChange, 0x10 by setFragment, and 0x20 by invalidateAll. Starting at -1,
     * with all bits set, makes hasPendingBindings report true until the first pass.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root view and fills an 11-slot array, slots 0 to 5 from the bound
     * views and 6 to 10 from sViewsWithIds, then hands the array to the private constructor.
     */
    public FragmentFutureRegisterEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFutureRegisterEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots observed, 0 to 3, matching the four cases in
        // onFieldChange. The remaining arguments pass the array slots on to the superclass fields.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.back.setTag(null);
        this.confirmPassword.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.password.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback134 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Ids 1 and 2 are the sourceId values handled in _internalCallbackOnClick: 1 for back, 2
        // for next.
        mCallback133 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which installs listeners and reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, yet nothing pending is lost. Every mask in
                // executeBindings includes 0x20, so the next pass re-reads all values and
                // reinstalls the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the same variable id that setFragment passes to notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment Fragment) {
        // The field is written before the flag so that the pass triggered here reads the new
        // fragment. Setting 0x10 alone runs all four model branches, because 0x31, 0x32, 0x34 and
        // 0x38 each contain 0x10.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        // requestRebind schedules executeBindings rather than running it immediately.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 email, 1
        // confirmPassword, 2 canGoNext, 3 password. Returning true asks ViewDataBinding for a
        // rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentModelConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelEmail, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, marks email dirty with bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelConfirmPassword, int fieldId) {
        // Same rule, marking confirmPassword with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
        // Same rule, marking canGoNext with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelPassword, int fieldId) {
        // Same rule, marking password with bit 0x8.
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
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> modelEmail = null;
        int androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValueViewVISIBLEViewGONE = 0;
        com.belvofen.webtv.client.future.ui.viewmodel.RegisterEmailViewModel model = null;
        java.lang.String modelConfirmPasswordGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelCanGoNext = null;
        java.lang.Boolean modelCanGoNextGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue = false;
        java.lang.String modelEmailGetValue = null;
        java.lang.String modelPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelConfirmPassword = null;
        com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;

        // 0x3f covers all six flags, so any pending change enters this block and calls
        // fragment.getModel() again.
        if ((dirtyFlags & 0x3fL) != 0) {

            if (fragment != null) {
                // read fragment.model
                model = fragment.getModel();
            }

            // 0x31 means an email change, a new fragment or a full invalidate. For example, a
            // password edit sets only 0x8, and 0x8 & 0x31 is 0, so email is neither re-read nor
            // re-set.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.email
                        modelEmail = model.getEmail();
                    }
                    // This is called even with null, so a slot whose model or LiveData has gone
                    // away stops observing the old LiveData; a different instance replaces the old
                    // one as the observed object.
                    updateLiveDataRegistration(0, modelEmail);


                    if (modelEmail != null) {
                        // read model.email.getValue()
                        modelEmailGetValue = modelEmail.getValue();
                    }
            }
            // 0x32 means a confirmPassword change, a new fragment or a full invalidate.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.confirmPassword
                        modelConfirmPassword = model.getConfirmPassword();
                    }
                    updateLiveDataRegistration(1, modelConfirmPassword);


                    if (modelConfirmPassword != null) {
                        // read model.confirmPassword.getValue()
                        modelConfirmPasswordGetValue = modelConfirmPassword.getValue();
                    }
            }
            // 0x34 means a canGoNext change, a new fragment or a full invalidate.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.canGoNext
                        modelCanGoNext = model.getCanGoNext();
                    }
                    updateLiveDataRegistration(2, modelCanGoNext);


                    // safeUnbox below turns a null Boolean, which also results from a missing
                    // model or LiveData, into false, so next stays GONE until canGoNext holds
                    // true.
                    if (modelCanGoNext != null) {
                        // read model.canGoNext.getValue()
                        modelCanGoNextGetValue = modelCanGoNext.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.canGoNext.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelCanGoNextGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.canGoNext.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x38 means a password change, a new fragment or a full invalidate.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.password
                        modelPassword = model.getPassword();
                    }
                    updateLiveDataRegistration(3, modelPassword);


                    if (modelPassword != null) {
                        // read model.password.getValue()
                        modelPasswordGetValue = modelPassword.getValue();
                    }
            }
        }
        // Click listeners and text watchers are installed only on a 0x20 pass, not on each model
        // change. Each watcher passes null for the three plain callbacks, so only the inverse
        // listener reacts to typing.
        if ((dirtyFlags & 0x20L) != 0) {

            this.back.setOnClickListener(mCallback133);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.next.setOnClickListener(mCallback134);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
        // Each input is written only when its own bit, 0x10 or 0x20 is pending, using the value
        // read above, which is null when the model or LiveData was missing.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPassword, modelConfirmPasswordGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, modelEmailGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // GONE rather than INVISIBLE, so the next button takes no layout space while canGoNext
            // is false or unset.
            this.next.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, modelPasswordGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the OnClickListener was built with in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                RegisterEmailFragment fragment = mFragment;
                if (fragment != null) {
                    // fragment.getActivity()
                    FragmentActivity fragmentGetActivity = fragment.getActivity();
                    if (fragmentGetActivity != null) {
                        // The back button defers to the host activity's back handling. With no
                        // fragment, or a fragment not attached to an activity, the click does
                        // nothing.
                        fragmentGetActivity.onBackPressed();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RegisterEmailFragment fragment = mFragment;
                if (fragment != null) {
                    // model
                    RegisterEmailViewModel model = fragment.getModel();
                    if (model != null) {
                        // The next button asks the model to register; nothing happens if the
                        // fragment or its model is null.
                        model.register();
                    }
                }
                break;
            }
        }
    }
}
