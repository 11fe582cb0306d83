/*
 * Binds the email registration screen to a RegisterEmailFragment and its RegisterEmailViewModel,
 * in both directions. Model LiveData values flow into the views through executeBindings: text, the
 * city list, the loading flag and the two validity flags decide text, visibility and enabled
 * state. executeBindings recomputes only the parts whose bits are set in mDirtyFlags, and
 * setFragment, invalidateAll and the onChange handlers set those bits and request a pass. Text
 * typed into the three inputs flows back into the model through the InverseBindingListener fields.
 * Clicks and editor actions reach the fragment or the model's authorize() through callback objects
 * tagged with numeric source ids. mDirtyFlags is shared between observer callbacks and the binding
 * pass, so it is read and written only under the instance lock.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.dictionary.City;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment;
import com.belvofen.webtv.client.ellas.viewmodel.auth.RegisterEmailViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

import java.util.List;

/**
 * Implements both callback listener interfaces so that each of the six callback objects built in
 * the constructor can route its event back here, tagged with its own source id.
 */
public class FragmentEllasRegisterEmailBindingImpl extends FragmentEllasRegisterEmailBinding implements com.belvofen.webtv.client.generated.callback.OnEditorActionListener.Listener, com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout declares no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression; the numbers are their slots in the
        // bindings array, after the bound views in slots 0-7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.title, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shown only while model.isLoading is true.
     */
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mboundView5;
    /**
     * A click here calls fragment.support() through source id 5.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView6;
    /**
     * A click here calls model.authorize() through source id 6; it is enabled only when the model
     * is not loading and both the email and the password are valid.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView7;
    // variables
    @Nullable
    private final DataBindingAdapter.OnEditorActionListener mCallback47;
    /**
     * Source ids are fixed in the constructor: 46 is id 1 (email), 47 is id 2 (password), 48 is id
     * 3 (confirmPassword), 49 is id 4 (city), 50 is id 5 (mboundView6) and 51 is id 6
     * (mboundView7).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final DataBindingAdapter.OnEditorActionListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final DataBindingAdapter.OnEditorActionListener mCallback46;
    // listeners
    private InverseBindingListener confirmPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change in confirmPassword and copies the text into
        // model.confirmPassword. If the fragment, the model or the LiveData is null, the text is
        // dropped, so anything typed before setFragment is never stored.
        @Override
        public void onChange() {
            // Inverse of fragment.model.confirmPassword.getValue()
            //         is fragment.model.confirmPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPassword);
            // localize variables for thread safety
            // fragment
            RegisterEmailFragment fragment = mFragment;
            if (fragment != null) {
                // fragment.model
                RegisterEmailViewModel fragmentModel = fragment.getModel();
                if (fragmentModel != null) {
                    // fragment.model.confirmPassword
                    MutableLiveData<String> fragmentModelConfirmPassword = fragmentModel.getConfirmPassword();
                    if (fragmentModelConfirmPassword != null) {
                        // Setting the value notifies the observer in slot 3, which sets bit 0x8
                        // and schedules a pass that writes the same text back;
                        // TextViewBindingAdapter.setText skips text equal to the current text, so
                        // the cursor is not reset.
                        fragmentModelConfirmPassword.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the email field: edits reach model.email, whose observer sets bit 0x1.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.email.getValue()
            //         is fragment.model.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // fragment
            RegisterEmailFragment fragment = mFragment;
            if (fragment != null) {
                // fragment.model
                RegisterEmailViewModel fragmentModel = fragment.getModel();
                if (fragmentModel != null) {
                    // fragment.model.email
                    MutableLiveData<String> fragmentModelEmail = fragmentModel.getEmail();
                    if (fragmentModelEmail != null) {
                        fragmentModelEmail.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the password field: edits reach model.password, whose observer sets bit
     * 0x40.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.password.getValue()
            //         is fragment.model.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // fragment
            RegisterEmailFragment fragment = mFragment;
            if (fragment != null) {
                // fragment.model
                RegisterEmailViewModel fragmentModel = fragment.getModel();
                if (fragmentModel != null) {
                    // fragment.model.password
                    MutableLiveData<String> fragmentModelPassword = fragmentModel.getPassword();
                    if (fragmentModelPassword != null) {
                        fragmentModelPassword.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    // bits 0-7: model LiveData fields, bit 8: fragment, bit 9: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEllasRegisterEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 10-slot array: tagged bound views go into slots
        // 0-7, and the views listed in sViewsWithIds go into slots 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEllasRegisterEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData observer slots, matching localFieldId 0-7 in onFieldChange.
        // The array slots passed here are 4 city, 3 confirmPassword, 1 email, 8 logo, 2 password
        // and 9 title.
        super(bindingComponent, root, 8
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[3]
            , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            );
        // Clears the tag that mapBindings used to find each bound view, so the views' tags are
        // free afterwards.
        this.city.setTag(null);
        this.confirmPassword.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.core.widget.ContentLoadingProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.button.MaterialButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.button.MaterialButton) bindings[7];
        this.mboundView7.setTag(null);
        this.password.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback47 = new com.belvofen.webtv.client.generated.callback.OnEditorActionListener(this, 2);
        mCallback50 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback48 = new com.belvofen.webtv.client.generated.callback.OnEditorActionListener(this, 3);
        mCallback51 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 6);
        mCallback49 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback46 = new com.belvofen.webtv.client.generated.callback.OnEditorActionListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with just the full-rebind bit and
        // schedules the first pass, which attaches the listeners and computes every view value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is bit 9; every mask tested in executeBindings includes it, so this bit
                // alone recomputes everything.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the fragment variable, the same one passed to notifyPropertyChanged in
        // setFragment. Any other id returns false and changes nothing.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Every model mask in executeBindings, from 0x301 to 0x380, includes 0x100. A new
            // fragment therefore re-reads all eight LiveData fields and moves observation of slots
            // 0-7 to the new model's objects.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        // Schedules a pass instead of binding at once, so several changes made before it runs are
        // applied together.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n sets bit 1<<n.
        // For example, slot 4 (isLoading) sets 0x10, and slot 7 (isEmailValid) sets 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsPasswordValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCities((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.dictionary.City>>) object, fieldId);
            case 3 :
                return onChangeFragmentModelConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeFragmentModelCity((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.dictionary.City>) object, fieldId);
            case 6 :
                return onChangeFragmentModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeFragmentModelIsEmailValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so no pass is requested.
        return false;
    }
    private boolean onChangeFragmentModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelEmail, int fieldId) {
        // A LiveData observer reports fieldId 0 for any value change; returning true asks the base
        // class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsPasswordValid(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCities(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.dictionary.City>> FragmentModelCities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCity(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.dictionary.City> FragmentModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsEmailValid(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsEmailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits under the lock, so a change that arrives during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fragment
        RegisterEmailFragment fragment = mFragment;
        // fragment.model
        RegisterEmailViewModel fragmentModel = null;
        // fragment.model.email
        MutableLiveData<String> fragmentModelEmail = null;
        // fragment.model.email.value
        String fragmentModelEmailValue = null;
        // fragment.model.cities
        MutableLiveData<List<City>> fragmentModelCities = null;
        // fragment.model.cities.value
        List<City> fragmentModelCitiesValue = null;
        // fragment.model.cities.value.isEmpty()
        boolean fragmentModelCitiesValueEmpty = false;
        // city visibility
        int fragmentModelCitiesIsVisibleViewGONEViewVISIBLE = 0;
        // fragment.model.confirmPassword
        MutableLiveData<String> fragmentModelConfirmPassword = null;
        // fragment.model.confirmPassword.value
        String fragmentModelConfirmPasswordValue = null;
        // fragment.model.isLoading
        MutableLiveData<Boolean> fragmentModelIsLoading = null;
        // fragment.model.isLoading.value
        boolean fragmentModelIsLoadingValue = false;
        // !fragment.model.isLoading.value
        boolean fragmentModelIsNotLoading = false;
        // whether the input fields are editable
        boolean fragmentModelIsNotLoadingEditable = false;
        // progress bar visibility
        int fragmentModelIsLoadingIsVisibleViewGONEViewVISIBLE = 0;
        // fragment.model.city
        MutableLiveData<City> fragmentModelCity = null;
        // fragment.model.city.value
        City fragmentModelCityValue = null;
        // fragment.model.city.value.name
        String fragmentModelCityName = null;
        // fragment.model.password
        MutableLiveData<String> fragmentModelPassword1 = null;
        // fragment.model.password.value
        String fragmentModelPasswordValue = null;
        // fragment.model.isEmailValid
        LiveData<Boolean> fragmentModelIsEmailValid = null;
        // fragment.model.isEmailValid.value
        Boolean fragmentModelIsEmailValidValue = null;
        // unboxed fragment.model.isEmailValid.value
        boolean fragmentModelIsEmailValidUnboxed = false;
        // password fields visibility
        int fragmentModelIsEmailValidIsVisibleValueViewVISIBLEViewGONE = 0;
        // fragment.model.isPasswordValid
        LiveData<Boolean> fragmentModelIsPasswordValid = null;
        // unboxed fragment.model.isPasswordValid.value
        boolean fragmentModelIsPasswordValidUnboxed = false;
        // whether the authorize button is enabled
        boolean fragmentModelAuthorizeEnabled = false;

        // 0x3ff covers bits 0-9. Higher bits are set only on the local copy during this pass and
        // record which side of each condition was taken: 0x400/0x800 for loading false/true,
        // 0x1000/0x2000 for cities non-empty/empty, 0x4000/0x8000 for authorize-enabled
        // false/true, 0x10000/0x20000 for not-loading false/true, and 0x40000/0x80000 for
        // email-valid false/true.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // With a null fragment the model stays null and every value keeps its default. The
            // texts become null, the city view is VISIBLE, the inputs are editable, the progress
            // bar is GONE, the password fields are GONE and the authorize button is disabled.
            if (fragment != null) {
                // read fragment.model
                fragmentModel = fragment.getModel();
            }
            if (((dirtyFlags & 0x301L) != 0)) {

                    if (fragmentModel != null) {
                        // read fragment.model.email
                        fragmentModelEmail = fragmentModel.getEmail();
                    }
                    // Registering a null LiveData drops the old observer in slot 0, and
                    // registering a different one moves observation to it, so an old model stops
                    // causing rebinds.
                    updateLiveDataRegistration(0, fragmentModelEmail);


                    if (fragmentModelEmail != null) {
                        // read fragment.model.email.value
                        fragmentModelEmailValue = fragmentModelEmail.getValue();
                    }
            }
            if (((dirtyFlags & 0x304L) != 0)) {

                    if (fragmentModel != null) {
                        // read fragment.model.cities
                        fragmentModelCities = fragmentModel.getCities();
                    }
                    // Slot 2 observes the city list, which sets bit 0x4.
                    updateLiveDataRegistration(2, fragmentModelCities);


                    if (fragmentModelCities != null) {
                        // read fragment.model.cities.value
                        fragmentModelCitiesValue = fragmentModelCities.getValue();
                    }


                    // A null list counts as non-empty, so the city view stays VISIBLE until an
                    // empty list arrives.
                    if (fragmentModelCitiesValue != null) {
                        // read fragment.model.cities.value.isEmpty()
                        fragmentModelCitiesValueEmpty = fragmentModelCitiesValue.isEmpty();
                    }
                if ((dirtyFlags & 0x304L) != 0) {
                    if(fragmentModelCitiesValueEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // hide the city picker when the city list is empty
                    fragmentModelCitiesIsVisibleViewGONEViewVISIBLE = ((fragmentModelCitiesValueEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if (((dirtyFlags & 0x308L) != 0)) {

                    if (fragmentModel != null) {
                        // read fragment.model.confirmPassword
                        fragmentModelConfirmPassword = fragmentModel.getConfirmPassword();
                    }
                    // Slot 3 observes the confirmation text, which sets bit 0x8.
                    updateLiveDataRegistration(3, fragmentModelConfirmPassword);


                    if (fragmentModelConfirmPassword != null) {
                        // read fragment.model.confirmPassword.value
                        fragmentModelConfirmPasswordValue = fragmentModelConfirmPassword.getValue();
                    }
            }
            // Mask 0x392 reads isLoading not only when it changes (0x10) but also when
            // isEmailValid (0x80) or isPasswordValid (0x2) changes, because the authorize button's
            // enabled state needs !isLoading.
            if (((dirtyFlags & 0x392L) != 0)) {

                    if (fragmentModel != null) {
                        // read fragment.model.isLoading
                        fragmentModelIsLoading = fragmentModel.isLoading();
                    }
                    updateLiveDataRegistration(4, fragmentModelIsLoading);


                    // read fragment.model.isLoading.value
                    fragmentModelIsLoadingValue = ViewDataBinding.safeUnbox(fragmentModelIsLoading != null ? fragmentModelIsLoading.getValue() : null);
                // Mask 0x310 limits the editable and progress values to changes of isLoading, the
                // fragment or a full rebind. A validity change alone leaves those views untouched.
                if ((dirtyFlags & 0x310L) != 0) {
                    if(fragmentModelIsLoadingValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read !fragment.model.isLoading.value
                    fragmentModelIsNotLoading = !fragmentModelIsLoadingValue;
                // A not-loading result sets 0x20000, which makes the isEmailValid read after this
                // block run even when isEmailValid itself did not change.
                if ((dirtyFlags & 0x392L) != 0) {
                    if(fragmentModelIsNotLoading) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                    // read isEditable
                    fragmentModelIsNotLoadingEditable = ViewDataBinding.safeUnbox(Boolean.valueOf(fragmentModelIsNotLoading));


                    // read isLoading ? View.VISIBLE : View.GONE
                    fragmentModelIsLoadingIsVisibleViewGONEViewVISIBLE = ((fragmentModelIsLoadingValue) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // A null city or city value leaves the name null, which clears the city text.
            if (((dirtyFlags & 0x320L) != 0)) {

                    if (fragmentModel != null) {
                        // read fragment.model.city
                        fragmentModelCity = fragmentModel.getCity();
                    }
                    updateLiveDataRegistration(5, fragmentModelCity);


                    if (fragmentModelCity != null) {
                        // read fragment.model.city.value
                        fragmentModelCityValue = fragmentModelCity.getValue();
                    }


                    if (fragmentModelCityValue != null) {
                        // read fragment.model.city.value.name
                        fragmentModelCityName = fragmentModelCityValue.getName();
                    }
            }
            if (((dirtyFlags & 0x340L) != 0)) {

                    if (fragmentModel != null) {
                        // read fragment.model.password
                        fragmentModelPassword1 = fragmentModel.getPassword();
                    }
                    // Slot 6 observes the password text, which sets bit 0x40.
                    updateLiveDataRegistration(6, fragmentModelPassword1);


                    if (fragmentModelPassword1 != null) {
                        // read fragment.model.password.value
                        fragmentModelPasswordValue = fragmentModelPassword1.getValue();
                    }
            }
            if (((dirtyFlags & 0x380L) != 0)) {

                    if (fragmentModel != null) {
                        // read fragment.model.isEmailValid
                        fragmentModelIsEmailValid = fragmentModel.isEmailValid();
                    }
                    updateLiveDataRegistration(7, fragmentModelIsEmailValid);


                    if (fragmentModelIsEmailValid != null) {
                        // read fragment.model.isEmailValid.value
                        fragmentModelIsEmailValidValue = fragmentModelIsEmailValid.getValue();
                    }


                    // A null validity value unboxes to false, which hides both password inputs.
                    fragmentModelIsEmailValidUnboxed = ViewDataBinding.safeUnbox(fragmentModelIsEmailValidValue);
                if ((dirtyFlags & 0x380L) != 0) {
                    if(fragmentModelIsEmailValidUnboxed) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read isEmailValid ? View.VISIBLE : View.GONE
                    fragmentModelIsEmailValidIsVisibleValueViewVISIBLEViewGONE = ((fragmentModelIsEmailValidUnboxed) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // Reads isEmailValid when the model is not loading, which covers passes where only
        // isLoading or isPasswordValid changed and the earlier isEmailValid block was skipped.
        // Example: isLoading goes from true to false with a valid email. Only bit 0x10 is set, the
        // earlier block is skipped, and 0x20000 brings the email flag in here as true.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.isEmailValid
                    fragmentModelIsEmailValid = fragmentModel.isEmailValid();
                }
                updateLiveDataRegistration(7, fragmentModelIsEmailValid);


                if (fragmentModelIsEmailValid != null) {
                    // read fragment.model.isEmailValid.value
                    fragmentModelIsEmailValidValue = fragmentModelIsEmailValid.getValue();
                }


                fragmentModelIsEmailValidUnboxed = ViewDataBinding.safeUnbox(fragmentModelIsEmailValidValue);
            if ((dirtyFlags & 0x380L) != 0) {
                if(fragmentModelIsEmailValidUnboxed) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }

        // Evaluates !isLoading && isEmailValid && isPasswordValid in two steps, so that
        // isPasswordValid is read only when the first two hold. Example: not loading with an
        // invalid email gives false here, and 0x4000 is set.
        if ((dirtyFlags & 0x392L) != 0) {

                // read !isLoading && isEmailValid
                fragmentModelAuthorizeEnabled = fragmentModelIsNotLoading ? fragmentModelIsEmailValidUnboxed : false;
            if ((dirtyFlags & 0x392L) != 0) {
                if(fragmentModelAuthorizeEnabled) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // Reached only when the model is not loading and the email is valid. Otherwise
        // isPasswordValid keeps its default false and slot 1 is not registered in this pass.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.isPasswordValid
                    fragmentModelIsPasswordValid = fragmentModel.isPasswordValid();
                }
                updateLiveDataRegistration(1, fragmentModelIsPasswordValid);


                // read fragment.model.isPasswordValid.value
                fragmentModelIsPasswordValidUnboxed = ViewDataBinding.safeUnbox(fragmentModelIsPasswordValid != null ? fragmentModelIsPasswordValid.getValue() : null);
        }

        if ((dirtyFlags & 0x392L) != 0) {

                // read !isLoading && isEmailValid && isPasswordValid
                fragmentModelAuthorizeEnabled = fragmentModelAuthorizeEnabled ? fragmentModelIsPasswordValidUnboxed : false;
        }
        // Listeners and text watchers do not depend on model values, so they are attached only on
        // a full rebind. The inverse listeners read mFragment at event time, so a new fragment
        // needs no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.city.setOnClickListener(mCallback49);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onEditorAction(this.confirmPassword, mCallback48);
            // Only the after-change slot is given, so each edit calls
            // confirmPasswordandroidTextAttrChanged.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPassword, null, null, null, confirmPasswordandroidTextAttrChanged);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onEditorAction(this.email, mCallback46);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailandroidTextAttrChanged);
            this.mboundView6.setOnClickListener(mCallback50);
            this.mboundView7.setOnClickListener(mCallback51);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onEditorAction(this.password, mCallback47);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, null, null, null, passwordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Mask 0x320 updates the city text when the selected city, the fragment or the
            // full-rebind bit changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.city, fragmentModelCityName);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The city picker is hidden only when the city list is non-null and empty.
            this.city.setVisibility(fragmentModelCitiesIsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // One boolean drives all three inputs, so they are all disabled while loading and all
            // re-enabled together.
            this.confirmPassword.setEnabled(fragmentModelIsNotLoadingEditable);
            this.email.setEnabled(fragmentModelIsNotLoadingEditable);
            this.mboundView5.setVisibility(fragmentModelIsLoadingIsVisibleViewGONEViewVISIBLE);
            this.password.setEnabled(fragmentModelIsNotLoadingEditable);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Writes the model's confirmation text into the field; an equal text is left as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPassword, fragmentModelConfirmPasswordValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Both password inputs share the email-valid visibility, so neither can be shown while
            // the email is invalid or unknown.
            this.confirmPassword.setVisibility(fragmentModelIsEmailValidIsVisibleValueViewVISIBLEViewGONE);
            this.password.setVisibility(fragmentModelIsEmailValidIsVisibleValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, fragmentModelEmailValue);
        }
        if ((dirtyFlags & 0x392L) != 0) {

            // Mask 0x392 matches the branch that computed the value, so the button is updated
            // whenever loading or either validity flag changes.
            this.mboundView7.setEnabled(fragmentModelAuthorizeEnabled);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, fragmentModelPasswordValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnEditorAction(int sourceId , CharSequence callbackArg_0) {
        // localize variables for thread safety
        // fragment
        RegisterEmailFragment fragment = mFragment;
        // fragment.model
        RegisterEmailViewModel fragmentModel = null;



        // Ids 1-3 are editor actions on email, password and confirmPassword. All three call
        // authorize(), so finishing any field acts like the authorize button, and the action text
        // argument is not used.
        switch(sourceId) {
            case 1: {
                // A null fragment or model turns the action into a no-op.
                if (fragment != null) {

                    // fragment.model
                    fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {

                        fragmentModel.authorize();
                    }
                }
                break;
            }
            case 2: {
                if (fragment != null) {

                    // fragment.model
                    fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {

                        fragmentModel.authorize();
                    }
                }
                break;
            }
            case 3: {
                if (fragment != null) {

                    // fragment.model
                    fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {

                        fragmentModel.authorize();
                    }
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        RegisterEmailFragment fragment = mFragment;
        // fragment.model
        RegisterEmailViewModel fragmentModel = null;



        // Id 4 comes from the city view, id 5 from mboundView6 and id 6 from mboundView7. Each
        // case checks the fragment for null, so a click made before setFragment does nothing.
        switch(sourceId) {
            case 4: {
                if (fragment != null) {


                    fragment.pickCity();
                }
                break;
            }
            case 5: {
                if (fragment != null) {


                    fragment.support();
                }
                break;
            }
            // Id 6 calls authorize() through the model, like the editor actions. The button's
            // enabled state from executeBindings is what normally keeps this from running while
            // the model is loading or invalid.
            case 6: {
                if (fragment != null) {

                    // fragment.model
                    fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {

                        fragmentModel.authorize();
                    }
                }
                break;
            }
        }
    }
}
