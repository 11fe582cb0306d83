/*
 * Binds the voucher login screen's views to a VoucherAuthFragment and the VoucherAuthViewModel
 * from its getModel(). Two LiveData values are observed, can-go-next in slot 0 and voucher in slot
 * 1; their changes, like a new fragment, set bits in mDirtyFlags and request a rebind, and
 * executeBindings refreshes only what those bits select. Text typed into the voucher field is
 * written back to the model through an inverse listener, and the three buttons share one click
 * dispatcher keyed by listener id. A full rebind also limits the field's length and applies an
 * input mask, both taken from the voucher_mask string.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureAuthVoucherBindingImpl extends FragmentFutureAuthVoucherBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 hold views located by id that take no expressions; slots 0 to 4 are filled
        // by mapBindings from the layout's binding tags.
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.credentials, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener voucherandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores the voucher field's current text into fragment.model.voucher after each edit;
        // when the fragment, its model or that LiveData is null the text is not stored and the
        // model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of fragment.model.voucher.getValue()
            //         is fragment.model.voucher.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(voucher);
            // localize variables for thread safety
            // fragment.model
            com.belvofen.webtv.client.future.ui.viewmodel.VoucherAuthViewModel fragmentModel = null;
            // fragment
            com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
            // fragment.model.voucher
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelVoucher = null;
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment.model.voucher != null
            boolean fragmentModelVoucherJavaLangObjectNull = false;



            fragmentModelJavaLangObjectNull = (fragment) != (null);
            if (fragmentModelJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelVoucherJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelVoucherJavaLangObjectNull) {




                    fragmentModelVoucher = fragmentModel.getVoucher();

                    // The new value sets dirty bit 0x2 and the next pass writes it back with
                    // setText, which leaves the field untouched when the text already matches, so
                    // typing does not loop.
                    if (fragmentModelVoucher != null) {
                        // read fragment.model.voucher.setValue((java.lang.String) callbackArg_0)
                        fragmentModelVoucher.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Listeners
    private final com.belvofen.webtv.client.generated.callback.OnClickListener mCallback138;
    /**
     * Built in the constructor with source ids 1 (back), 2 (support) and 3 (next), the ids
     * _internalCallbackOnClick switches on.
     */
    private final com.belvofen.webtv.client.generated.callback.OnClickListener mCallback140;
    private final com.belvofen.webtv.client.generated.callback.OnClickListener mCallback139;
    /**
     * Pending-work bits: 0x1 can-go-next, 0x2 voucher, 0x4 fragment, 0x8 full rebind with listener
     * and mask setup. Starting at -1 sets every bit, and invalidateAll in the constructor narrows
     * it to 0x8; every later access holds this object's lock.
     */
    private long mDirtyFlags = -1L;
    public FragmentFutureAuthVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the layout's eight views (slots 0 to 7) for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFutureAuthVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed LiveData slots, matching the two cases in onFieldChange. The
        // listeners are created before invalidateAll so the first pass can attach them.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[1]
            );
        this.back.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.support.setTag(null);
        this.voucher.setTag(null);
        setRootTag(root);
        // listeners
        mCallback138 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback140 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback139 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings, so assigning it alone
                // reruns every step.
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
        // Accepts only id 9, the id setFragment passes to notifyPropertyChanged; other ids return
        // false, and a non-null value of another type fails the cast.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the model and re-register both LiveData; a null
            // fragment unregisters them, gives the voucher field null text and hides the next
            // button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 can-go-next, 1
        // voucher; any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelVoucher((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
        // Only fieldId 0, a change of the value itself, sets bit 0x1 and returns true so a rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelVoucher(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelVoucher, int fieldId) {
        // Same rule for the voucher LiveData, with bit 0x2.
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under one lock lets a change during this pass set a new
            // bit for the following pass rather than being lost.
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.viewmodel.VoucherAuthViewModel fragmentModel = null;
        java.lang.String fragmentModelVoucherGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
        com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelVoucher = null;
        int fragmentModelCanGoNextViewVISIBLEViewGONE = 0;
        boolean fragmentModelCanGoNextGetValue = false;

        // 0xf is every input bit; 0xd adds can-go-next (0x1) to 0x8 and 0x4, and 0xe adds voucher
        // (0x2). Example: dirty 0x1 passes 0xf and 0xd but fails 0xe, so only the next button's
        // visibility is reset, while dirty 0x4 updates both.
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
                    // The registration swaps the observer to the current LiveData or drops it for
                    // null; safeUnbox then treats a missing LiveData or value as false, giving
                    // View.GONE unless the value is true.
                    updateLiveDataRegistration(0, fragmentModelCanGoNext);

                // read Boolean.valueOf(fragment.model.canGoNext.getValue())
                fragmentModelCanGoNextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanGoNext != null ? fragmentModelCanGoNext.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(fragmentModelCanGoNextGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read Boolean.valueOf(fragment.model.canGoNext.getValue()) ? View.VISIBLE : View.GONE
                fragmentModelCanGoNextViewVISIBLEViewGONE = ((fragmentModelCanGoNextGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.voucher
                        fragmentModelVoucher = fragmentModel.getVoucher();
                    }
                    // Registering slot 1 moves the observer to the current voucher LiveData, and a
                    // null one stops updates from an older model.
                    updateLiveDataRegistration(1, fragmentModelVoucher);


                    if (fragmentModelVoucher != null) {
                        // read fragment.model.voucher.getValue()
                        fragmentModelVoucherGetValue = fragmentModelVoucher.getValue();
                    }
            }
        }
        // Bit 0x8 comes only from invalidateAll, so listeners, the length limit, the mask and the
        // text watcher are installed on a full rebind and not on each value change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.back.setOnClickListener(mCallback138);
            this.next.setOnClickListener(mCallback140);
            this.support.setOnClickListener(mCallback139);
            // The limit is the character count of the voucher_mask string; for example a
            // 9-character string caps the field at 9 characters.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.voucher, this.voucher.getResources().getString(R.string.voucher_mask).length());
            // The same string and the character 'X' go to DataBindingAdapter.setMask; neither
            // depends on a model value.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setMask(this.voucher, this.voucher.getResources().getString(R.string.voucher_mask), 'X');
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.voucher, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, voucherandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.next.setVisibility(fragmentModelCanGoNextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucher, fragmentModelVoucherGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mFragment at click time and does nothing when the fragment, or the model
        // or activity taken from it, is null. Next (3) calls logIn on the model, support (2) calls
        // the fragment's support(), back (1) calls the activity's onBackPressed.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.VoucherAuthViewModel fragmentModel = null;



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
            case 2: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.support();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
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
        }
    }
}
