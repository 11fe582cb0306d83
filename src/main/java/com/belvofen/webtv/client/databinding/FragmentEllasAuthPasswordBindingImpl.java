/*
 * Binds the password sign-in screen to a PasswordAuthFragment and its PasswordAuthViewModel, with
 * two-way text binding for the user name and password. Four LiveData slots (isLoading, isValid,
 * userName, password), setFragment and invalidateAll each own a bit in mDirtyFlags.
 * executeBindings consumes those bits and updates the views that depend on them. Typed text flows
 * back through the inverse listeners into the model's MutableLiveData, and model changes come back
 * through the observers to setText. The authorize button is enabled only when isValid is true and
 * isLoading is not. While loading, the progress bar shows and both fields are disabled. Clicks and
 * the password field's editor action route by source id to support() or authorize().
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment;
import com.belvofen.webtv.client.ellas.viewmodel.auth.PasswordAuthViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.belvofen.webtv.client.generated.callback.OnEditorActionListener;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.google.android.material.button.MaterialButton;

/**
 * Implements both callback listener interfaces so the click and editor-action wrappers can call
 * back with their source id.
 */
public class FragmentEllasAuthPasswordBindingImpl extends FragmentEllasAuthPasswordBinding implements OnClickListener.Listener, OnEditorActionListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static
    {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 6);
        // Logo and title have ids but no expressions; this map places them at slots 6 and 7 of the
        // bindings array.
        sViewsWithIds.put(R.id.title, 7);
    }
    
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final MaterialButton mboundView3;
    /**
     * Slot 3 is the support button; slot 4, below, is the authorize button whose enabled state
     * follows isValid and isLoading.
     */
    @NonNull
    private final MaterialButton mboundView4;
    /**
     * Shown while isLoading is true; otherwise INVISIBLE, which keeps its layout space.
     */
    @NonNull
    private final ContentLoadingProgressBar mboundView5;
    // listeners
    private final View.OnClickListener mCallback136;
    private final DataBindingAdapter.OnEditorActionListener mCallback135;
    /**
     * mCallback135 is source id 1 (editor action), mCallback136 is id 2 (support) and mCallback137
     * is id 3 (authorize).
     */
    private final View.OnClickListener mCallback137;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.password.getValue()
            //         is fragment.model.password.setValue((java.lang.String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            PasswordAuthFragment fragment = mFragment;
            // Each link of the chain is null-checked, so text typed before a fragment or model
            // exists is simply not stored.
            if (fragment != null) {
                PasswordAuthViewModel fragmentModel = fragment.getModel();
                if (fragmentModel != null) {
                    MutableLiveData<String> fragmentModelPassword = fragmentModel.getPassword();
                    if (fragmentModelPassword != null) {
                        // Setting the value triggers the slot-3 observer, and the rebind writes
                        // the same text back. TextViewBindingAdapter.setText leaves the view
                        // unchanged when the text already matches, which keeps this round trip
                        // from looping.
                        fragmentModelPassword.setValue(callbackArg0);
                    }
                }
            }
        }
    };
    private InverseBindingListener userNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.userName.getValue()
            //         is fragment.model.userName.setValue((java.lang.String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(userName);
            // localize variables for thread safety
            PasswordAuthFragment fragment = mFragment;
            if (fragment != null) {
                PasswordAuthViewModel fragmentModel = fragment.getModel();
                if (fragmentModel != null) {
                    MutableLiveData<String> fragmentModelUserName = fragmentModel.getUserName();
                    if (fragmentModelUserName != null) {
                        // Same round trip as the password field, through slot 2.
                        fragmentModelUserName.setValue(callbackArg0);
                    }
                }
            }
        }
    };
    
    // Update Flags
    private long mDirtyFlags = -1L;
    
    public FragmentEllasAuthPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 root, 1 userName, 2 password, 3 and 4 buttons, 5 progress
        // bar, 6 logo, 7 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEllasAuthPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: 0 isLoading, 1 isValid, 2 userName, 3 password.
        super(bindingComponent, root, 4
            , (AppCompatImageView) bindings[6]
            , (EditTextCompat) bindings[2]
            , (SubpixelTextView) bindings[7]
            , (EditTextCompat) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ContentLoadingProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.password.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback136 = new OnClickListener(this, 2);
        mCallback137 = new OnClickListener(this, 3);
        mCallback135 = new OnEditorActionListener(this, 1);
        // Runs after every view and callback field is assigned, so the first pass sees a complete
        // object.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. It is inside every mask tested in executeBindings
                // and alone gates attaching listeners and text watchers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the id of the "fragment" variable
        if (9 == variableId) {
            setFragment((PasswordAuthFragment) variable);
        }
        else {
            // Any id other than 9 is rejected, with false reported to the caller.
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setFragment(@Nullable PasswordAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x10 lies inside all the data masks (0x3f, 0x31, 0x33, 0x34, 0x38), so a new
            // fragment re-reads and re-registers every LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId equals the slot passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsValid((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelUserName((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeFragmentModelPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelIsLoading(MutableLiveData<Boolean> FragmentModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is inside masks 0x31 and 0x33, so a loading change refreshes the
                    // progress bar, field enablement and authorize enablement.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsValid(LiveData<Boolean> FragmentModelIsValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is inside 0x33 only, so a validity change recomputes just the authorize
                    // button's enabled state.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelUserName(MutableLiveData<String> FragmentModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is inside 0x34 only; only the user name text is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelPassword(MutableLiveData<String> FragmentModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 is inside 0x38 only; only the password text is rewritten.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set during this pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> fragmentModelIsValid = null;
        PasswordAuthFragment fragment = mFragment;
        MutableLiveData<Boolean> fragmentModelIsLoading = null;
        Boolean fragmentModelIsLoadingValue = null;
        boolean fragmentModelIsLoadingJavaLangBooleanTrueFragmentModelIsLoading = false;
        int fragmentModelIsLoadingViewVISIBLEViewINVISIBLE = 0;
        boolean fragmentModelIsValidBooleanTrueFragmentModelIsValid = false;
        boolean fragmentModelIsValid369 = false;
        PasswordAuthViewModel fragmentModel = null;
        boolean fragmentModelIsLoading92 = false;
        boolean safeUnboxFragmentModelIsLoading92 = false;
        MutableLiveData<String> fragmentModelUserName = null;
        String fragmentModelUserNameGetValue = null;
        MutableLiveData<String> fragmentModelPassword = null;
        String fragmentModelPasswordGetValue = null;
    
        if ((dirtyFlags & 0x3fL) != 0) {
            if(fragment != null) {
                // read fragment.model
                fragmentModel = fragment.getModel();
            }
    
            // 0x31 covers isLoading (0x1), fragment (0x10) and full rebind (0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                if(fragmentModel != null) {
                    // read fragment.model.isLoading
                    fragmentModelIsLoading = fragmentModel.isLoading();
                }
    
                // Registration moves the slot-0 observer to the current LiveData; null when there
                // is no model.
                updateLiveDataRegistration(0, fragmentModelIsLoading);
    
                // read Boolean.TRUE.equals(fragment.model.isLoading)
                fragmentModelIsLoadingValue = fragmentModelIsLoading != null ? fragmentModelIsLoading.getValue() : null;
                // A null LiveData or null value unboxes to false, which means not loading: fields
                // enabled, progress bar INVISIBLE.
                fragmentModelIsLoadingJavaLangBooleanTrueFragmentModelIsLoading = ViewDataBinding.safeUnbox(fragmentModelIsLoadingValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(fragmentModelIsLoadingJavaLangBooleanTrueFragmentModelIsLoading) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read !Boolean.TRUE.equals(fragment.model.isLoading)
                fragmentModelIsLoading92 = !fragmentModelIsLoadingJavaLangBooleanTrueFragmentModelIsLoading;
                // read Boolean.TRUE.equals(fragment.model.isLoading) ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                fragmentModelIsLoadingViewVISIBLEViewINVISIBLE = fragmentModelIsLoadingJavaLangBooleanTrueFragmentModelIsLoading ? View.VISIBLE : View.INVISIBLE;
                safeUnboxFragmentModelIsLoading92 = ViewDataBinding.safeUnbox(Boolean.valueOf(fragmentModelIsLoading92));
            }
            // 0x33 adds isValid (0x2) to the loading mask, because the authorize button depends on
            // both values.
            if ((dirtyFlags & 0x33L) != 0) {
                if(fragmentModel != null) {
                    // read fragment.model.isValid
                    fragmentModelIsValid = fragmentModel.isValid();
                }
    
                updateLiveDataRegistration(1, fragmentModelIsValid);
    
                // read Boolean.TRUE.equals(fragment.model.isValid)
                fragmentModelIsValidBooleanTrueFragmentModelIsValid = ViewDataBinding.safeUnbox(fragmentModelIsValid != null ? fragmentModelIsValid.getValue() : null);
                if((dirtyFlags & 0x33L) != 0) {
                    if(fragmentModelIsValidBooleanTrueFragmentModelIsValid) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // 0x34 covers userName (0x4), fragment and full rebind.
            if ((dirtyFlags & 0x34L) != 0) {
                if(fragmentModel != null) {
                    // read fragment.model.userName
                    fragmentModelUserName = fragmentModel.getUserName();
                }
    
                updateLiveDataRegistration(2, fragmentModelUserName);
    
                if (fragmentModelUserName != null) {
                    // read fragment.model.userName.getValue()
                    fragmentModelUserNameGetValue = fragmentModelUserName.getValue();
                }
            }
            // 0x38 covers password (0x8), fragment and full rebind.
            if ((dirtyFlags & 0x38L) != 0) {
                if(fragmentModel != null) {
                    // read fragment.model.password
                    fragmentModelPassword = fragmentModel.getPassword();
                }
    
                updateLiveDataRegistration(3, fragmentModelPassword);
    
                if (fragmentModelPassword != null) {
                    // read fragment.model.password.getValue()
                    fragmentModelPasswordGetValue = fragmentModelPassword.getValue();
                }
            }
        }
        // Bit 0x80 is set above when isValid is true. If only isValid changed (flags 0x2), the
        // loading block was skipped and fragmentModelIsLoading92 would still be false. This block
        // re-reads isLoading so the enabled test below uses its real value.
        if ((dirtyFlags & 0x80L) != 0) {
            if (fragmentModel != null) {
                // read fragment.model.isLoading
                fragmentModelIsLoading = fragmentModel.isLoading();
            }
            updateLiveDataRegistration(0, fragmentModelIsLoading);
            // read Boolean.TRUE.equals(fragment.model.isLoading)
            boolean fragmentModelIsLoadingTrue = ViewDataBinding.safeUnbox(fragmentModelIsLoading != null ? fragmentModelIsLoading.getValue() : fragmentModelIsLoadingValue);
            if ((dirtyFlags & 0x31L) != 0) {
                if (fragmentModelIsLoadingTrue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read !Boolean.TRUE.equals(fragment.model.isLoading)
            fragmentModelIsLoading92 = !fragmentModelIsLoadingTrue;
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // read Boolean.TRUE.equals(fragment.model.isValid) ? !Boolean.TRUE.equals(fragment.model.isLoading) : false
            fragmentModelIsValid369 = fragmentModelIsValidBooleanTrueFragmentModelIsValid ? fragmentModelIsLoading92 : false;
        }
        // Listeners and text watchers do not depend on data, so they are installed only on a full
        // rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView3.setOnClickListener(mCallback136);
            this.mboundView4.setOnClickListener(mCallback137);
            DataBindingAdapter.onEditorAction(this.password, mCallback135);
            // The watcher's attribute-changed hook is the inverse listener, so every edit is
            // pushed into the model.
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.mboundView4.setEnabled(fragmentModelIsValid369);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView5.setVisibility(fragmentModelIsLoadingViewVISIBLEViewINVISIBLE);
            // Both fields are disabled while loading, so input cannot change during authorization.
            this.password.setEnabled(safeUnboxFragmentModelIsLoading92);
            this.userName.setEnabled(safeUnboxFragmentModelIsLoading92);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Only a password change, a new fragment or a full rebind rewrites this text.
            TextViewBindingAdapter.setText(this.password, fragmentModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.userName, fragmentModelUserNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source id 2 comes from the support button and id 3 from the authorize button. Id 1 is an
        // editor action and arrives through _internalCallbackOnEditorAction instead.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                PasswordAuthFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.support();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                PasswordAuthFragment fragment = mFragment;
                // A click before a fragment or model is available is ignored.
                if (fragment != null) {
                    PasswordAuthViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        fragmentModel.authorize();
                    }
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnEditorAction(int sourceId , CharSequence callbackArg_0) {
        // localize variables for thread safety
        PasswordAuthFragment fragment = mFragment;
        // The source id and action text are ignored; any call from the password field's
        // editor-action wrapper runs authorize, the same path as the authorize button. This path
        // does not check the button's isValid and loading gate.
        if (fragment != null) {
            PasswordAuthViewModel fragmentModel = fragment.getModel();
            if (fragmentModel != null) {
                fragmentModel.authorize();
            }
        }
    }
}
