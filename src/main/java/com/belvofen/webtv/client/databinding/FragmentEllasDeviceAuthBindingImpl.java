/*
 * Connects the device-auth layout to four LiveData values exposed by the fragment's model, and
 * routes two button clicks back to the fragment. A long of dirty flags records which inputs
 * changed. setFragment, onFieldChange and invalidateAll set bits under the instance lock and then
 * ask for a rebind. executeBindings copies and clears the flags, re-reads only the affected
 * sources, re-registers their observers and writes the values into views. Click listeners are
 * created once in the constructor and dispatch by source id through _internalCallbackOnClick.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class FragmentEllasDeviceAuthBindingImpl extends FragmentEllasDeviceAuthBinding implements OnClickListener.Listener {

    /**
     * The layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts views that have ids but no bound expressions into array slots 7 to 12. Slots 0 to 6
     * hold views located by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.label1, 9);
        sViewsWithIds.put(R.id.label2, 10);
        sViewsWithIds.put(R.id.timer, 11);
        sViewsWithIds.put(R.id.qrCode, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 3 and 4 have no ids, so these fields are the only handles on them: slot 3 shows the
     * seconds left and slot 4 shows the QR bitmap.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback132;
    /**
     * mCallback131 serves back (source id 1) and mCallback132 serves support (source id 2).
     */
    private final android.view.View.OnClickListener mCallback131;

    public FragmentEllasDeviceAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to fill a 13-slot array, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentEllasDeviceAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 matches the LiveData slots 0 to 3 handled in onFieldChange. The array indices pick
        // each view, for example 5 for back, 2 for code and 1 for link.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            );
        // Clears the tags that located these views once the views have been captured.
        this.back.setTag(null);
        this.code.setTag(null);
        this.link.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.support.setTag(null);
        // Stores this binding on the root so that a later bind(view) finds it.
        setRootTag(root);
        // listeners
        mCallback132 = new OnClickListener(this, 2);
        mCallback131 = new OnClickListener(this, 1);
        // Forces the first binding pass, which attaches the click listeners and reads every
        // source.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. 0x20 is contained in every mask in
                // executeBindings, so this one bit makes the pass refresh everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for id 9. Any other id returns false and changes nothing, while a
        // non-DeviceAuthFragment value for id 9 throws ClassCastException.
        boolean variableSet = true;
        // 9 is the id of the "fragment" variable
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x10 appears in every source mask, so the model and all four LiveData values are
            // fetched again from the new fragment.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 code, 1 secondsLeft, 2
        // qrCode, 3 authorizationUrl. Returning true reports a change, which leads to a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCode((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.auth.AuthorizationCode>) object, fieldId);
            case 1 :
                return onChangeFragmentModelSecondsLeft((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeFragmentModelQrCode((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 3 :
                return onChangeFragmentModelAuthorizationUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCode(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.auth.AuthorizationCode> FragmentModelCode, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the slot dirty; any other field id is
        // ignored. The three handlers below work the same way with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSecondsLeft(androidx.lifecycle.LiveData<java.lang.Long> FragmentModelSecondsLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelQrCode(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> FragmentModelQrCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelAuthorizationUrl(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelAuthorizationUrl, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentModelCodeUserCode = null;
        com.belvofen.webtv.client.api.entities.auth.AuthorizationCode fragmentModelCodeGetValue = null;
        com.belvofen.webtv.client.ellas.viewmodel.auth.DeviceAuthViewModel fragmentModel = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentModelSecondsLeft = null;
        java.lang.String fragmentModelSecondsLeftGetValueToString = null;
        java.lang.Long fragmentModelSecondsLeftGetValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> fragmentModelQrCode = null;
        android.graphics.Bitmap fragmentModelQrCodeGetValue = null;
        java.lang.String fragmentModelAuthorizationUrlGetValue = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.auth.AuthorizationCode> fragmentModelCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelAuthorizationUrl = null;
        com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment fragment = mFragment;

        // 0x3f covers all six bits. With a null fragment, fragmentModel stays null and every view
        // below receives null.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }
        }
        // 0x31 is the code bit 0x1 plus 0x10 and 0x20. When only secondsLeft changes (0x2), this
        // block is skipped.
        if ((dirtyFlags & 0x31L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.code
                    fragmentModelCode = fragmentModel.getCode();
                }
            // Points observer slot 0 at the current LiveData, or removes it when the value is
            // null, so later changes come back through onFieldChange.
            updateLiveDataRegistration(0, fragmentModelCode);


            if (fragmentModelCode != null) {
                // read fragment.model.code.getValue()
                fragmentModelCodeGetValue = fragmentModelCode.getValue();
            }


                // A missing AuthorizationCode leaves the code text null.
                if (fragmentModelCodeGetValue != null) {
                    // read fragment.model.code.getValue().userCode
                    fragmentModelCodeUserCode = fragmentModelCodeGetValue.getUserCode();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.secondsLeft
                    fragmentModelSecondsLeft = fragmentModel.getSecondsLeft();
                }
            updateLiveDataRegistration(1, fragmentModelSecondsLeft);


            // safeUnbox turns a null value into 0, so a countdown with no value shows "0". For
            // example, 42L becomes the text "42".
            if (fragmentModelSecondsLeft != null) {
                // read fragment.model.secondsLeft.getValue()
                fragmentModelSecondsLeftGetValue = fragmentModelSecondsLeft.getValue();
            }


                // read String.valueOf(fragment.model.secondsLeft.getValue())
                fragmentModelSecondsLeftGetValueToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelSecondsLeftGetValue));
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.qrCode
                    fragmentModelQrCode = fragmentModel.getQrCode();
                }
            // Slot 2 observes the QR bitmap.
            updateLiveDataRegistration(2, fragmentModelQrCode);


            if (fragmentModelQrCode != null) {
                // read fragment.model.qrCode.getValue()
                fragmentModelQrCodeGetValue = fragmentModelQrCode.getValue();
            }
        }
        // 0x38 is the authorizationUrl bit 0x8 plus 0x10 and 0x20.
        if ((dirtyFlags & 0x38L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.authorizationUrl
                    fragmentModelAuthorizationUrl = fragmentModel.getAuthorizationUrl();
                }
            updateLiveDataRegistration(3, fragmentModelAuthorizationUrl);


            if (fragmentModelAuthorizationUrl != null) {
                // read fragment.model.authorizationUrl.getValue()
                fragmentModelAuthorizationUrlGetValue = fragmentModelAuthorizationUrl.getValue();
            }
        }
        // Listeners are set only on a full invalidation. They read mFragment when clicked, so a
        // new fragment needs no new listener.
        if ((dirtyFlags & 0x20L) != 0) {

            this.back.setOnClickListener(mCallback131);
            this.support.setOnClickListener(mCallback132);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The code view shows the userCode field of the current AuthorizationCode.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.code, fragmentModelCodeUserCode);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link, fragmentModelAuthorizationUrlGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // mboundView3 shows the countdown as text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fragmentModelSecondsLeftGetValueToString);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Passes the bitmap, which is null until the LiveData holds one, with null as the
            // third argument.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView4, fragmentModelQrCodeGetValue, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is back and 2 is support; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment fragment = mFragment;
                // fragment.getActivity()
                androidx.fragment.app.FragmentActivity fragmentActivity = null;

                // Both checks make a click do nothing when there is no fragment or the fragment
                // has no host activity.
                if (fragment != null) {
                    // read fragment.getActivity()
                    fragmentActivity = fragment.getActivity();


                    if (fragmentActivity != null) {
                        // Back delegates to the host activity's back handling.
                        fragmentActivity.onBackPressed();
                    }
                }
                break;
            }
            case 2: {
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Support goes straight to the fragment, and only when one is set.
                    fragment.support();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.code
        flag 1 (0x2L): fragment.model.secondsLeft
        flag 2 (0x4L): fragment.model.qrCode
        flag 3 (0x8L): fragment.model.authorizationUrl
        flag 4 (0x10L): fragment
        flag 5 (0x20L): null
    flag mapping end*/
}
