/*
 * Binds the sign-in / sign-up screen to an AuthFragment and its AuthViewModel. LiveData values
 * become title, prompt and switch-button text, the switch-button icon, and the visibility of the
 * prompt and switch button. Each change source sets its own bit in mDirtyFlags: the two LiveData
 * observers, setFragment and invalidateAll. executeBindings takes those bits under the lock and
 * refreshes only the views that depend on them. Clicks return through OnClickListener wrappers
 * into _internalCallbackOnClick, which routes by source id to the fragment or its model. With no
 * fragment set, the views show the not-signed-in strings and stay visible.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment;
import com.belvofen.webtv.client.ellas.viewmodel.auth.AuthViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.google.android.material.button.MaterialButton;

import java.util.List;

/**
 * Implements OnClickListener.Listener so the click wrappers built in the constructor can call back
 * into this binding with their source id.
 */
public class FragmentEllasAuthBindingImpl extends FragmentEllasAuthBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static
    {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slots in the bindings
        // array, so mapBindings puts logo at 5 and options at 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.options, 6);
    }
    
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slot 2 of the bindings array; its click reaches fragment.support() through source id 1.
     */
    @NonNull
    private final MaterialButton mboundView2;
    /**
     * Slot 3 of the bindings array; its text swaps between the two account prompts, and it hides
     * together with switchMode when the sign-up method list is empty.
     */
    @NonNull
    private final SubpixelTextView mboundView3;
    // listeners
    private final View.OnClickListener mCallback184;
    /**
     * mCallback183 carries source id 1 (support) and mCallback184 carries source id 2
     * (toggleMode); both are attached only on a full rebind.
     */
    private final View.OnClickListener mCallback183;
    
    // Update Flags
    private long mDirtyFlags = -1L;
    
    /**
     * mapBindings walks the inflated tree into a 7-slot array: 0 is the root, 1 is title, 2 to 4
     * are the tagged views, and 5 and 6 come from sViewsWithIds.
     */
    public FragmentEllasAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEllasAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 is the number of LiveData slots observed: 0 for signUpMethods
        // and 1 for isSignIn. updateLiveDataRegistration and onFieldChange use the same indexes.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[5]
            , (RecyclerView) bindings[6]
            , (MaterialButton) bindings[4]
            , (SubpixelTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves the tags free for
        // other uses.
        this.mboundView0.setTag(null);
        this.mboundView2 = (MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.switchMode.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback184 = new OnClickListener(this, 2);
        mCallback183 = new OnClickListener(this, 1);
        // Called last, so the first binding pass runs only after every field above has been
        // assigned.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It lies inside every mask that executeBindings tests
                // (0xf, 0xd, 0xe) and alone gates listener attachment, so one pass refreshes
                // everything. mDirtyFlags starts at -1, so bindings count as pending even before
                // this.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial all-ones value, which is replaced once
            // invalidateAll runs.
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
            setFragment((AuthFragment) variable);
        }
        else {
            // Returning false tells the caller the variable id does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setFragment(@Nullable AuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 lies inside both 0xd and 0xe, so a new fragment re-reads and re-registers both
            // LiveData values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so 0 is signUpMethods and
        // 1 is isSignIn.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSignUpMethods((LiveData<List<SignUpMethod>>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsSignIn((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSignUpMethods(LiveData<List<SignUpMethod>> FragmentModelSignUpMethods, int fieldId) {
        // fieldId 0 is a plain LiveData value change. The 0x1 bit falls only inside mask 0xd, so
        // only the visibility of mboundView3 and switchMode is recomputed. Returning true lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsSignIn(MutableLiveData<Boolean> FragmentModelIsSignIn, int fieldId) {
        // The 0x2 bit falls only inside mask 0xe, so only the texts and icon are recomputed.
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
        // Snapshot and clear under the lock. A change that arrives while bindings run sets fresh
        // bits and is handled in a later pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable roidAppCompatResourcesGetDrawableSwitchModeContextIcSignIn = null;
        AuthFragment fragment = mFragment;
        int fragmentModelSignUpMethodsGetValueIsEmptyViewGONEViewVISIBLE = 0;
        AuthViewModel fragmentModel = null;
        LiveData<List<SignUpMethod>> fragmentModelSignUpMethods = null;
        List<SignUpMethod> fragmentModelSignUpMethodsGetValue = null;
        boolean fragmentModelSignUpMethodsGetValueIsEmpty = false;
        MutableLiveData<Boolean> fragmentModelIsSignIn = null;
        boolean safeUnboxFragmentModelIsSignIn = false;
        String fragmentModelIsSignInBooleanTrueAndroidStringViewCreateYourAccountAndroidStringSignInToYourAccount = null;
        String fragmentModelIsSignInBooleanTrueAndroidStringMboundView3AlreadyHaveAccountAndroidStringMboundView3DonTHaveAnAccount = null;
        String fragmentModelIsSignInBooleanTrueAndroidStringSwitchModeSignUpNowAndroidStringSignInNow = null;
    
        // 0xf covers all four change bits.
        if ((dirtyFlags & 0xfL) != 0) {
            if (fragment != null) {
                // read fragment.model
                fragmentModel = fragment.getModel();
            }
    
            // 0xd covers signUpMethods (0x1), fragment (0x4) and full rebind (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (fragmentModel != null) {
                    // read fragment.model.signUpMethods
                    fragmentModelSignUpMethods = fragmentModel.getSignUpMethods();
                }
    
                // Moves the slot-0 observer to the current LiveData. When the model or fragment is
                // gone this receives null.
                updateLiveDataRegistration(0, fragmentModelSignUpMethods);
    
                if (fragmentModelSignUpMethods != null) {
                    // read fragment.model.signUpMethods.getValue()
                    fragmentModelSignUpMethodsGetValue = fragmentModelSignUpMethods.getValue();
                }
                // A null LiveData or null list leaves isEmpty false, so the views stay VISIBLE.
                // Only a non-null empty list yields GONE.
                if (fragmentModelSignUpMethodsGetValue != null) {
                    // read fragment.model.signUpMethods.getValue().isEmpty()
                    fragmentModelSignUpMethodsGetValueIsEmpty = fragmentModelSignUpMethodsGetValue.isEmpty();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(fragmentModelSignUpMethodsGetValueIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                fragmentModelSignUpMethodsGetValueIsEmptyViewGONEViewVISIBLE = fragmentModelSignUpMethodsGetValueIsEmpty ? View.GONE : View.VISIBLE;
            }
            // 0xe covers isSignIn (0x2), fragment (0x4) and full rebind (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                if(fragmentModel != null) {
                    // read fragment.model.isSignIn
                    fragmentModelIsSignIn = fragmentModel.isSignIn();
                }
    
                updateLiveDataRegistration(1, fragmentModelIsSignIn);
    
                // read Boolean.TRUE.equals(fragment.model.isSignIn.getValue())
                safeUnboxFragmentModelIsSignIn = ViewDataBinding.safeUnbox(fragmentModelIsSignIn != null ? fragmentModelIsSignIn.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(safeUnboxFragmentModelIsSignIn) {
                            dirtyFlags |= 0x2a20L;
                    }
                    else {
                            dirtyFlags |= 0x1510L;
                    }
                }
                // Example: isSignIn true gives icon ic_person_add, button sign_up_now, title
                // sign_in_to_your_account and prompt don_t_have_an_account. False, a null value or
                // a null LiveData (safeUnbox yields false) gives ic_sign_in, sign_in_now,
                // create_your_account and already_have_account. The drawable is resolved with
                // switchMode's context, so that view's theme applies.
                roidAppCompatResourcesGetDrawableSwitchModeContextIcSignIn = AppCompatResources.getDrawable(this.switchMode.getContext(), safeUnboxFragmentModelIsSignIn ? R.drawable.ic_person_add : R.drawable.ic_sign_in);
                fragmentModelIsSignInBooleanTrueAndroidStringSwitchModeSignUpNowAndroidStringSignInNow = this.switchMode.getResources().getString(safeUnboxFragmentModelIsSignIn ? R.string.sign_up_now : R.string.sign_in_now);
                fragmentModelIsSignInBooleanTrueAndroidStringViewCreateYourAccountAndroidStringSignInToYourAccount = this.title.getResources().getString(safeUnboxFragmentModelIsSignIn ? R.string.sign_in_to_your_account : R.string.create_your_account);
                fragmentModelIsSignInBooleanTrueAndroidStringMboundView3AlreadyHaveAccountAndroidStringMboundView3DonTHaveAnAccount = this.mboundView3.getResources().getString(safeUnboxFragmentModelIsSignIn ? R.string.don_t_have_an_account : R.string.already_have_account);
            }
        }
        // Listeners do not depend on data, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback183);
            this.switchMode.setOnClickListener(mCallback184);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, fragmentModelIsSignInBooleanTrueAndroidStringMboundView3AlreadyHaveAccountAndroidStringMboundView3DonTHaveAnAccount);
            TextViewBindingAdapter.setText(this.switchMode, fragmentModelIsSignInBooleanTrueAndroidStringSwitchModeSignUpNowAndroidStringSignInNow);
            DataBindingAdapter.setIcon(this.switchMode, roidAppCompatResourcesGetDrawableSwitchModeContextIcSignIn, (Drawable) null);
            TextViewBindingAdapter.setText(this.title, fragmentModelIsSignInBooleanTrueAndroidStringViewCreateYourAccountAndroidStringSignInToYourAccount);
        }
        // Both views share one visibility, so the prompt and the mode switch are hidden or shown
        // together.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView3.setVisibility(fragmentModelSignUpMethodsGetValueIsEmptyViewGONEViewVISIBLE);
            this.switchMode.setVisibility(fragmentModelSignUpMethodsGetValueIsEmptyViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source id 2 comes from switchMode and toggles the model's mode; source id 1 comes from
        // mboundView2 and calls support().
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                AuthFragment fragment = mFragment;
                // A click that arrives before a fragment is set, or while it has no model, is
                // ignored.
                if (fragment != null) {
                    AuthViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        fragmentModel.toggleMode();
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                AuthFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.support();
                }
                break;
            }
        }
    }
}
