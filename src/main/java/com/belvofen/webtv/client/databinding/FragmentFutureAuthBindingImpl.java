/*
 * Keeps the auth screen's views in step with an AuthFragment's view model and routes two button
 * clicks back to the fragment. setFragment, LiveData change callbacks and invalidateAll each set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock, reads the model's sign-up and sign-in method lists, and shows or hides views depending
 * on whether each list is empty. A DeviceRepository check decides whether the settings button
 * shows, and both buttons reach the fragment through _internalCallbackOnClick.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.repository.DeviceRepository;

public class FragmentFutureAuthBindingImpl extends FragmentFutureAuthBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 9 are resolved by id. Slots 0 to 6 are the root and the views this binding
        // writes to, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.barrier, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    @Nullable
    private final android.view.View.OnClickListener mCallback121;

    public FragmentFutureAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFutureAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves one observer slot per LiveData: slot 0 for
        // signUpMethods and slot 1 for signInMethods, matching updateLiveDataRegistration and
        // onFieldChange. The array indexes follow the base constructor's parameter order; for
        // example, settings is slot 6 and support is slot 5.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settings.setTag(null);
        this.signInMethodTitle.setTag(null);
        this.signInMethods.setTag(null);
        this.signUpMethodTitle.setTag(null);
        this.signUpMethods.setTag(null);
        this.support.setTag(null);
        setRootTag(root);
        // listeners
        mCallback122 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback121 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Ensures the first executeBindings pass reads the launcher check and both lists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 still refreshes everything. 0x8 lies inside the 0xf, 0xd and
                // 0xe masks, so both list branches run along with the launcher check.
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
        // Variable id 9 is the fragment. Any other id is left alone and reported with false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x4 lies in both 0xd and 0xe but not in 0x8. So a new fragment re-reads both lists from
     * its model and moves their LiveData observers, but leaves the settings button and listeners
     * untouched.
     */
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData emits. Slot 0 is the sign-up list and slot 1 the
        // sign-in list; returning true tells the base to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSignUpMethods((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>>) object, fieldId);
            case 1 :
                return onChangeFragmentModelSignInMethods((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSignUpMethods(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>> FragmentModelSignUpMethods, int fieldId) {
        // Bit 0x1 matches the 0xd mask but not 0xe, so a sign-up change updates the sign-up title,
        // the sign-up list and the sign-in list's focus target, and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSignInMethods(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod>> FragmentModelSignInMethods, int fieldId) {
        // Bit 0x2 matches 0xe but not 0xd, so a sign-in change only re-evaluates the sign-in
        // title's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means changes that arrive during the rest of
            // the pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The emptiness checks start false. So a missing fragment, model, LiveData or list value
        // counts as non-empty, and those views become VISIBLE.
        boolean fragmentModelSignUpMethodsIsEmpty = false;
        java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod> fragmentModelSignUpMethodsGetValue = null;
        boolean ViewsLaunchable = false;
        int viewsLaunchableDefault = 0;
        int ViewsLaunchable1 = 0;
        java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod> fragmentModelSignInMethodsGetValue = null;
        com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment fragment = mFragment;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>> fragmentModelSignUpMethods = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod>> fragmentModelSignInMethods = null;
        int fragmentModelSignInMethodsIsEmpty1 = 0;
        boolean fragmentModelSignInMethodsIsEmpty = false;
        int fragmentModelSignUpMethodsIsEmpty1 = 0;
        // Stays null when no fragment is set, which leaves both LiveData references null.
        com.belvofen.webtv.client.future.ui.viewmodel.AuthViewModel fragmentModel = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


                if ((dirtyFlags & 0xdL) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.signUpMethods
                            fragmentModelSignUpMethods = fragmentModel.getSignUpMethods();
                        }
                        // Runs even when the LiveData is null, so observer slot 0 follows
                        // whichever list the current model returns.
                        updateLiveDataRegistration(0, fragmentModelSignUpMethods);


                        if (fragmentModelSignUpMethods != null) {
                            // read fragment.model.signUpMethods.getValue()
                            fragmentModelSignUpMethodsGetValue = fragmentModelSignUpMethods.getValue();
                        }
                        if (fragmentModelSignUpMethodsGetValue != null) {
                            // read fragment.model.signUpMethods.getValue().isEmpty()
                            fragmentModelSignUpMethodsIsEmpty = fragmentModelSignUpMethodsGetValue.isEmpty();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(fragmentModelSignUpMethodsIsEmpty) {
                                dirtyFlags |= 0xa0L;
                        }
                        else {
                                dirtyFlags |= 0x50L;
                        }
                    }
                        // read fragment.model.signUpMethods.getValue().isEmpty() ? View.GONE : View.VISIBLE
                        fragmentModelSignUpMethodsIsEmpty1 = fragmentModelSignUpMethodsIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.signInMethods
                            fragmentModelSignInMethods = fragmentModel.getSignInMethods();
                        }
                        // Same as the sign-up branch, but for observer slot 1 and the sign-in
                        // list.
                        updateLiveDataRegistration(1, fragmentModelSignInMethods);


                        if (fragmentModelSignInMethods != null) {
                            // read fragment.model.signInMethods.getValue()
                            fragmentModelSignInMethodsGetValue = fragmentModelSignInMethods.getValue();
                        }
                        if (fragmentModelSignInMethodsGetValue != null) {
                            // read fragment.model.signInMethods.getValue().isEmpty()
                            fragmentModelSignInMethodsIsEmpty = fragmentModelSignInMethodsGetValue.isEmpty();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(fragmentModelSignInMethodsIsEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // read fragment.model.signInMethods.getValue().isEmpty() ? View.GONE : View.VISIBLE
                        fragmentModelSignInMethodsIsEmpty1 = fragmentModelSignInMethodsIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                }

            // Picks where D-pad down leads from the sign-in list. With no sign-up methods, whose
            // list is then hidden, it goes to the support button; otherwise it goes to the sign-up
            // list.
            if((dirtyFlags & 0xdL) != 0) {
                if(fragmentModelSignUpMethodsIsEmpty) {
                    viewsLaunchableDefault =
                        com.belvofen.webtv.client.R.id.support;
                } else {
                    viewsLaunchableDefault =
                        com.belvofen.webtv.client.R.id.signUpMethods;
                }
            }
        }
        // The launcher check runs only under 0x8, which only invalidateAll sets, so its result
        // holds until the next full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

                // read ViewsLaunchable
                ViewsLaunchable = DeviceRepository.isLauncher();
            if((dirtyFlags & 0x8L) != 0) {
                if(ViewsLaunchable) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // read ViewsLaunchable ? View.VISIBLE : View.GONE
            ViewsLaunchable1 = ViewsLaunchable ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Only the sign-in title's visibility is bound here; the sign-in list keeps the
            // visibility it has in the layout.
            this.signInMethodTitle.setVisibility(fragmentModelSignInMethodsIsEmpty1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Written with the sign-up views so the focus target changes together with the sign-up
            // list's visibility.
            this.signInMethods.setNextFocusDownId(viewsLaunchableDefault);
            this.signUpMethodTitle.setVisibility(fragmentModelSignUpMethodsIsEmpty1);
            this.signUpMethods.setVisibility(fragmentModelSignUpMethodsIsEmpty1);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached once per full invalidation. They read mFragment at click
            // time, so a later setFragment needs no reattachment.
            this.settings.setOnClickListener(mCallback122);
            this.settings.setVisibility(ViewsLaunchable1);
            this.support.setOnClickListener(mCallback121);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Dispatches on the source id given to each listener in the constructor. A click when no
        // fragment is set does nothing, and an unknown id falls through without action.
        switch(sourceId) {
            case 2: {
                // is fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // The local copy of mFragment is the one null-checked here, so a concurrent
                    // setFragment cannot turn it null between the check and the call.
                    fragment.settings();
                }
                break;
            }
            case 1: {
                // is fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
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
        flag 0 (0x1L): fragment.model.signUpMethods
        flag 1 (0x2L): fragment.model.signInMethods
        flag 2 (0x4L): fragment
        flag 3 (0x8L): ViewsLaunchable
    flag mapping end*/
}
