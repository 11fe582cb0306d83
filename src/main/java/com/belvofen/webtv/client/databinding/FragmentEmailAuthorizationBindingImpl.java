/*
 * Binds the email sign-in screen's views to an EmailAuthorizationFragment and its view model.
 * setFragment or a LiveData change sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under a lock, reads the model's canGoNext and email LiveData,
 * re-registers observers on them, and updates only the views whose bits are set. Text typed into
 * the email field flows back into the model's email LiveData through an inverse listener. The two
 * buttons route clicks through _internalCallbackOnClick by source id. Until a fragment is set,
 * reads yield null or false and clicks do nothing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentEmailAuthorizationBindingImpl extends FragmentEmailAuthorizationBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts. sViewsWithIds maps the ids of views that have no binding expression to
     * slots 4–6 of the bindings array, so mapBindings can find them by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_in, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.support, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback76;
    /**
     * Each click listener forwards to _internalCallbackOnClick with the source id given in the
     * constructor: 1 for back and 2 for send.
     */
    private final View.OnClickListener mCallback77;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the email field's text changes and copies the current text into the model's
        // email LiveData. Each link of fragment, model and LiveData is null-checked, so text typed
        // before setFragment, or while the model has no email LiveData, is dropped.
        @Override
        public void onChange() {
            // Inverse of fragment.model.email.value
            java.lang.String fragmentModelEmail = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // fragment
            com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment fragment = mFragment;
            // fragment.model
            com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationViewModel fragmentModel = null;
            // fragment.model.email
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelEmail1 = null;

            if ((fragment) != (null)) {
                fragmentModel = fragment.getModel();


                if ((fragmentModel) != (null)) {
                    fragmentModelEmail1 = fragmentModel.getEmail();

                    if ((fragmentModelEmail1) != (null)) {
                        // setValue makes the observer in slot 1 set bit 0x2, so the next pass
                        // writes the same text back. The adapter's setText skips text that already
                        // matches, which ends the round trip.
                        fragmentModelEmail1.setValue(fragmentModelEmail);
                    }
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentEmailAuthorizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of view slots: slots 0–3 are tagged in the layout and slots 4–6 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEmailAuthorizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed LiveData fields, matching local ids 0 and 1 in
        // updateLiveDataRegistration and onFieldChange. The casts hand each slot to the base
        // class's view fields in its parameter order.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, which leaves
        // each tag free for other use.
        this.back.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.send.setTag(null);
        setRootTag(root);
        // listeners
        mCallback76 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback77 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Starts the first full pass, so the listeners and initial values are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone satisfies every mask tested in
                // executeBindings (0xf, 0xd, 0xe and 0x8).
                mDirtyFlags = 0x8L;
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
        // false, so the caller knows this layout has no such variable. A non-null object of
        // another type throws ClassCastException.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new fragment re-reads canGoNext and email and
            // moves both observers to the new model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for canGoNext and 1 for
        // email. Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
        // fieldId 0 means the LiveData value changed. Bit 0x1 selects only the canGoNext branch
        // and leaves the email text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelEmail, int fieldId) {
        // Bit 0x2 selects only the email branch, so the send button's visibility is not
        // recomputed.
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
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentModelEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelEmail = null;
        int fragmentModelCanGoNextViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
        java.lang.Boolean fragmentModelCanGoNextGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue = false;
        com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment fragment = mFragment;
        com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationViewModel fragmentModel = null;

        // 0xf covers every input bit, so the model is read only when some branch below needs it.
        if ((dirtyFlags & 0xfL) != 0) {



                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


                if ((dirtyFlags & 0xdL) != 0) {


                    if (fragmentModel != null) {
                        // read fragment.model.canGoNext
                        fragmentModelCanGoNext = fragmentModel.getCanGoNext();
                    }
                    // Moves the slot-0 observer to the current LiveData. A null argument drops the
                    // previous observer, so a replaced model stops driving this view.
                    updateLiveDataRegistration(0, fragmentModelCanGoNext);


                    // A missing LiveData or a null value unboxes to false, so send stays GONE
                    // until canGoNext holds true: null gives false and GONE, while true gives
                    // VISIBLE.
                    if (fragmentModelCanGoNext != null) {
                        // read fragment.model.canGoNext.getValue()
                        fragmentModelCanGoNextGetValue = fragmentModelCanGoNext.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanGoNextGetValue);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue()) ? View.VISIBLE : View.GONE
                    fragmentModelCanGoNextViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNextGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xeL) != 0) {


                    if (fragmentModel != null) {
                        // read fragment.model.email
                        fragmentModelEmail = fragmentModel.getEmail();
                    }
                    // Same for slot 1, so edits to the model's email reach the text field through
                    // onChangeFragmentModelEmail.
                    updateLiveDataRegistration(1, fragmentModelEmail);


                    // With no fragment, model or LiveData, the text stays null and the field is
                    // given null text.
                    if (fragmentModelEmail != null) {
                        // read fragment.model.email.getValue()
                        fragmentModelEmailGetValue = fragmentModelEmail.getValue();
                    }
                }
        }
        // Only invalidateAll sets bit 0x8. The listeners and text watcher, which never change, are
        // therefore attached on full passes and not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.back.setOnClickListener(mCallback76);
            // Only the after-change listener is passed; the null callbacks mean no other text
            // hooks run.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.send.setOnClickListener(mCallback77);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for an email change, a new fragment or a full pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, fragmentModelEmailGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for a canGoNext change, a new fragment or a full pass.
            this.send.setVisibility(fragmentModelCanGoNextViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 is back and 2 is send.
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment fragment = mFragment;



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
                com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // fragment.model.logIn()
                    // fragment.model
                    com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationViewModel fragmentModel = null;

                    fragmentModel = fragment.getModel();

                    if ((fragmentModel) != (null)) {
                        // The email typed so far has already been copied into the model by the
                        // inverse listener, so logIn sees the current text.
                        fragmentModel.logIn();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
