/*
 * Binds the password login screen's views to a PasswordAuthFragment and the PasswordAuthViewModel
 * its getModel() returns. Setting the fragment, or a change in one of three observed LiveData
 * values (user name, password, can-go-next), sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Edits in the two text fields flow the other way, through inverse listeners that write
 * the text back into the model's MutableLiveData, while clicks on back, support and next all go to
 * _internalCallbackOnClick, which dispatches on the id each listener was built with.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureAuthPasswordBindingImpl extends FragmentFutureAuthPasswordBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views looked up by resource id are given fixed slots 6 to 9 in the bindings array; these
        // views take no expressions, while slots 0 to 5 are filled by mapBindings from the
        // layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.credentials, 8);
        sViewsWithIds.put(R.id.forgotPassword, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the password field's text into fragment.model.password after each edit; if the
        // fragment, its model or that LiveData is null, the text is not stored anywhere and the
        // model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of fragment.model.password.getValue()
            //         is fragment.model.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // fragment.model
            com.belvofen.webtv.client.future.ui.viewmodel.PasswordAuthViewModel fragmentModel = null;
            // fragment
            com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
            // fragment.model.password
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelPassword = null;
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment.model.password != null
            boolean fragmentModelPasswordJavaLangObjectNull = false;



            fragmentModelJavaLangObjectNull = (fragment) != (null);
            if (fragmentModelJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelPasswordJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelPasswordJavaLangObjectNull) {




                    fragmentModelPassword = fragmentModel.getPassword();

                    // LiveData.setValue requires the main thread, where the text change is
                    // reported; the new value then sets dirty bit 0x4, and the rebind's setText
                    // leaves the field alone when its text already matches, so the write-back does
                    // not loop.
                    if (fragmentModelPassword != null) {
                        // read fragment.model.password.setValue((java.lang.String) callbackArg_0)
                        fragmentModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Mirror of the password listener for the user-name field: the typed text goes into
     * fragment.model.userName, whose change then sets dirty bit 0x1, and a null fragment, model or
     * LiveData drops the edit.
     */
    private androidx.databinding.InverseBindingListener userNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.userName.getValue()
            //         is fragment.model.userName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
            // localize variables for thread safety
            // fragment.model
            com.belvofen.webtv.client.future.ui.viewmodel.PasswordAuthViewModel fragmentModel = null;
            // fragment
            com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
            // fragment.model.userName
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelUserName = null;
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment.model.userName != null
            boolean fragmentModelUserNameJavaLangObjectNull = false;



            fragmentModelJavaLangObjectNull = (fragment) != (null);
            if (fragmentModelJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelUserNameJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelUserNameJavaLangObjectNull) {




                    fragmentModelUserName = fragmentModel.getUserName();

                    if (fragmentModelUserName != null) {
                        // read fragment.model.userName.setValue((java.lang.String) callbackArg_0)
                        fragmentModelUserName.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Listeners
    private final com.belvofen.webtv.client.generated.callback.OnClickListener mCallback102;
    /**
     * Click listeners are created once in the constructor with source ids 1 (back), 2 (support)
     * and 3 (next), the ids _internalCallbackOnClick switches on.
     */
    private final com.belvofen.webtv.client.generated.callback.OnClickListener mCallback100;
    private final com.belvofen.webtv.client.generated.callback.OnClickListener mCallback101;
    /**
     * Pending-work bits: 0x1 user name, 0x2 can-go-next, 0x4 password, 0x8 fragment, 0x10 full
     * rebind with listener setup. It starts at -1, every bit set, so hasPendingBindings reports
     * true even before the constructor narrows it to 0x10; every later access holds this object's
     * lock.
     */
    private long mDirtyFlags = -1L;
    /**
     * Finds the layout's ten views (slots 0 to 9) and passes that array to the private
     * constructor.
     */
    public FragmentFutureAuthPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of LiveData slots this binding observes, matching the three cases in
     * onFieldChange, and the views follow as slots cast to their types. Tags are cleared once the
     * views are found, and the listeners are created before invalidateAll so the first
     * executeBindings has them to attach.
     */
    private FragmentFutureAuthPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[1]
            );
        this.back.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.password.setTag(null);
        this.support.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback102 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback100 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback101 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x10 is part of every mask executeBindings
                // tests, so this one bit reruns every step, listener setup included.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has not yet reached the views; executeBindings sets
            // the flags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted, the same id setFragment reports through notifyPropertyChanged;
        // any other id returns false and changes nothing. A non-null value of another type fails
        // the cast with ClassCastException.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read the model and re-register all three LiveData,
            // moving the observers off the previous model. With a null fragment they are all
            // unregistered, both text fields are given null text and the next button is hidden.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 user name, 1
        // can-go-next, 2 password. An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelUserName, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, sets bit 0x1; returning true lets the
        // base class schedule the rebind, while false leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
        // Same rule for the can-go-next LiveData, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelPassword, int fieldId) {
        // Same rule for the password LiveData, with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside one lock means a change that arrives during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentModelPasswordGetValue = null;
        com.belvofen.webtv.client.future.ui.viewmodel.PasswordAuthViewModel fragmentModel = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelPassword = null;
        java.lang.String fragmentModelUserNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
        com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelUserName = null;
        int fragmentModelCanGoNextViewVISIBLEViewGONE = 0;
        boolean fragmentModelCanGoNextGetValue = false;

        // 0x1f covers every input bit. Each inner mask is 0x10 plus 0x8 plus that value's own bit,
        // so a full rebind or a new fragment refreshes all three values, while one LiveData change
        // refreshes only its own view. Example: dirty 0x4 passes 0x1f and 0x1c but fails 0x19 and
        // 0x1a, so only the password text is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            if (fragment != null) {
                // read fragment.model
                fragmentModel = fragment.getModel();
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.userName
                        fragmentModelUserName = fragmentModel.getUserName();
                    }
                    // Registering slot 0 replaces the observer left from an earlier model, and
                    // registering null removes it, so an old model stops updating the field.
                    updateLiveDataRegistration(0, fragmentModelUserName);


                    if (fragmentModelUserName != null) {
                        // read fragment.model.userName.getValue()
                        fragmentModelUserNameGetValue = fragmentModelUserName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.canGoNext
                        fragmentModelCanGoNext = fragmentModel.getCanGoNext();
                    }
                    // safeUnbox turns a null LiveData or null value into false, so the next button
                    // is VISIBLE only when can-go-next holds true and GONE otherwise, including
                    // when there is no fragment or model.
                    updateLiveDataRegistration(1, fragmentModelCanGoNext);

                // read Boolean.valueOf(fragment.model.canGoNext.getValue())
                fragmentModelCanGoNextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanGoNext != null ? fragmentModelCanGoNext.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(fragmentModelCanGoNextGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read Boolean.valueOf(fragment.model.canGoNext.getValue()) ? View.VISIBLE : View.GONE
                fragmentModelCanGoNextViewVISIBLEViewGONE = ((fragmentModelCanGoNextGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.password
                        fragmentModelPassword = fragmentModel.getPassword();
                    }
                    updateLiveDataRegistration(2, fragmentModelPassword);


                    if (fragmentModelPassword != null) {
                        // read fragment.model.password.getValue()
                        fragmentModelPasswordGetValue = fragmentModelPassword.getValue();
                    }
            }
        }
        // Bit 0x10 is set only by invalidateAll, so click listeners and text watchers are attached
        // on a full rebind and not on each value change: back gets callback id 1, support 2, next
        // 3. Each text watcher reports only through its inverse listener, all other hooks being
        // null.
        if ((dirtyFlags & 0x10L) != 0) {

            this.back.setOnClickListener(mCallback100);
            this.next.setOnClickListener(mCallback102);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            this.support.setOnClickListener(mCallback101);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.next.setVisibility(fragmentModelCanGoNextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, fragmentModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, fragmentModelUserNameGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mFragment at click time and does nothing if the fragment is null, or if
        // the object it needs from it is null. Case 3 (next) calls the model's logIn, case 1
        // (back) calls the activity's onBackPressed, case 2 (support) calls the fragment's
        // support().
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.PasswordAuthViewModel fragmentModel = null;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    if (fragmentModel != null) {
                        // read fragment.model.logIn()
                        fragmentModel.logIn();
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
                // fragment.activity
                androidx.fragment.app.FragmentActivity fragmentActivity = null;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentActivity = fragment.getActivity();

                    if (fragmentActivity != null) {
                        // read fragment.activity.onBackPressed()
                        fragmentActivity.onBackPressed();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.support();
                }
                break;
            }
        }
    }
}
