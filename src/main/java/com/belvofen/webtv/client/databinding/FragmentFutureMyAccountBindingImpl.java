/*
 * Binds the my-account layout to a MyAccountFragment's view model by observing three LiveData
 * sources: subscriptions, options and customer. Changes to them, and to the fragment itself, are
 * recorded only as bits in mDirtyFlags, followed by a rebind request. executeBindings later
 * snapshots and clears those bits, re-reads the model, and updates visibility and text only for
 * the views the set bits affect. An included logo layout is held as a child binding; it is
 * invalidated, given the lifecycle owner and executed alongside this one. Bit 0x10 means a full
 * refresh.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureMyAccountBindingImpl extends FragmentFutureMyAccountBinding  {

    /**
     * Declares the single include: inside binding slot 1, the ConstraintLayout, the
     * view_future_main_logo layout fills slot 8; 11 is the total number of binding slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"view_future_main_logo"},
            new int[] {8},
            new int[] {com.belvofen.webtv.client.R.layout.view_future_main_logo});
        // These views are found by id rather than by tag: accountDetailsLabel goes to slot 9 and
        // emailLabel to slot 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.accountDetailsLabel, 9);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.emailLabel, 10);
    }
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Child binding for the included logo; invalidate, lifecycle owner and execute calls on this
     * binding are forwarded to it.
     */
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView81;

    public FragmentFutureMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 11-slot array from view tags, the include table
        // and the id table; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFutureMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots this binding registers: subscriptions 0, options 1,
        // customer 2. The slot order must match the base constructor's parameters: 9
        // accountDetailsLabel, 4 createdOn, 3 email, 10 emailLabel, 6 options, 2 optionsLabel, 5
        // subscriptionDetails, 7 subscriptions.
        super(bindingComponent, root, 3
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            , (androidx.leanback.widget.VerticalGridView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (androidx.leanback.widget.VerticalGridView) bindings[7]
            );
        // Clears the tags that mapBindings used to find the bound views; the two labels located by
        // id are not touched.
        this.createdOn.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView81 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[8];
        // Registers the include as a contained binding, so a rebind that the logo binding requests
        // is scheduled through this one.
        setContainedBinding(this.mboundView81);
        this.options.setTag(null);
        this.optionsLabel.setTag(null);
        this.subscriptionDetails.setTag(null);
        this.subscriptions.setTag(null);
        // Tags the root with this binding so bind and DataBindingUtil.getBinding can find it
        // later; invalidateAll then forces the first complete pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10, the full-refresh bit. Each mask in executeBindings
     * (0x1f, 0x19, 0x1a, 0x1c) contains it, so every view is recomputed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        mboundView81.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set here or while the logo include still has work of
     * its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 9 is accepted and routed to setFragment; any other id returns false,
     * telling the caller the variable was ignored. The cast throws ClassCastException when the
     * value is not a MyAccountFragment.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.MyAccountFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which lies in the subscription, option and customer masks. A new fragment
     * therefore re-reads all three LiveData and moves the observers onto them.
     * notifyPropertyChanged informs listeners of the bindable property before the rebind is
     * requested.
     */
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.MyAccountFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Passes the owner on, so the include observes its LiveData under the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered LiveData emits. The local field id is the slot given to
     * updateLiveDataRegistration, and each handler marks its matching bit. Returning true makes
     * the base class schedule a rebind, while an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSubscriptions((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.customer.Subscription>>) object, fieldId);
            case 1 :
                return onChangeFragmentModelOptions((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel.Option>>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCustomer((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Customer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSubscriptions(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.customer.Subscription>> FragmentModelSubscriptions, int fieldId) {
        // Only a change reported with field id BR._all marks bit 0x1 for the subscriptions list;
        // any other field id leaves the flags alone.
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelOptions(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel.Option>> FragmentModelOptions, int fieldId) {
        // Same rule, marking bit 0x2 for the options list.
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCustomer(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Customer> FragmentModelCustomer, int fieldId) {
        // Same rule, marking bit 0x4 for the customer.
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock. Changes that arrive while the views are being
     * updated then set fresh bits and cause another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.customer.Subscription>> fragmentModelSubscriptions = null;
        java.util.List<com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel.Option> fragmentModelOptionsGetValue = null;
        java.util.List<com.belvofen.webtv.client.api.entities.customer.Subscription> fragmentModelSubscriptionsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel.Option>> fragmentModelOptions = null;
        boolean fragmentModelSubscriptionsGetValueIsEmpty = false;
        com.belvofen.webtv.client.future.ui.fragment.MyAccountFragment fragment = mFragment;
        java.text.DateFormat fragmentModelCustomerCreatedSimpleDateFormatGetDateInstance = null;
        java.util.Date fragmentModelCustomerCreated = null;
        java.lang.String fragmentModelCustomerEmail = null;
        com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel fragmentModel = null;
        com.belvofen.webtv.client.api.entities.customer.Customer fragmentModelCustomerGetValue = null;
        java.lang.String stringFormatCreatedLong = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.customer.Customer> fragmentModelCustomer = null;
        int fragmentModelOptionsGetValueIsEmptyViewGONEViewVISIBLE = 0;
        boolean fragmentModelOptionsGetValueIsEmpty = false;
        java.lang.String fragmentModelCustomerCreatedSimpleDateFormatGetDateInstanceFormatFragmentModelCustomerCreated = null;
        int fragmentModelSubscriptionsGetValueIsEmptyViewInvisibleViewVisible = 0;

        // 0x1f covers all five input bits; when none is set, only the include is executed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // read fragment.model
            fragmentModel = (fragment != null) ? fragment.getModel() : null;


            // 0x19 means a subscriptions change (0x1), a fragment change (0x8) or a full refresh
            // (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    // read fragment.model.subscriptions
                    fragmentModelSubscriptions = (fragmentModel != null) ? fragmentModel.getSubscriptions() : null;
                    // Moves the slot-0 observer onto the current LiveData and drops it from any
                    // previous instance; a null LiveData leaves the slot unobserved.
                    updateLiveDataRegistration(0, fragmentModelSubscriptions);


                    // read fragment.model.subscriptions.getValue()
                    fragmentModelSubscriptionsGetValue = (fragmentModelSubscriptions != null) ? fragmentModelSubscriptions.getValue() : null;


                    // read fragment.model.subscriptions.getValue().isEmpty()
                    fragmentModelSubscriptionsGetValueIsEmpty = (fragmentModelSubscriptionsGetValue != null) ? fragmentModelSubscriptionsGetValue.isEmpty() : false;
                // A null fragment, model, LiveData or list counts as not empty, so
                // subscriptionDetails and subscriptions stay VISIBLE. Only an actually empty list
                // makes them INVISIBLE, and they keep their layout space.
                if((dirtyFlags & 0x19L) != 0) {
                    if(fragmentModelSubscriptionsGetValueIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read fragment.model.subscriptions.getValue().isEmpty() ? View.INVISIBLE : View.VISIBLE
                    fragmentModelSubscriptionsGetValueIsEmptyViewInvisibleViewVisible = ((fragmentModelSubscriptionsGetValueIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // 0x1a means an options change (0x2), a fragment change or a full refresh. An empty
            // list makes options and optionsLabel GONE, so unlike the subscription views they give
            // up their space; a null list again counts as not empty.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read fragment.model.options
                    fragmentModelOptions = (fragmentModel != null) ? fragmentModel.getOptions() : null;
                    updateLiveDataRegistration(1, fragmentModelOptions);


                    // read fragment.model.options.getValue()
                    fragmentModelOptionsGetValue = (fragmentModelOptions != null) ? fragmentModelOptions.getValue() : null;


                    // read fragment.model.options.getValue().isEmpty()
                    fragmentModelOptionsGetValueIsEmpty = (fragmentModelOptionsGetValue != null) ? fragmentModelOptionsGetValue.isEmpty() : false;
                if((dirtyFlags & 0x1aL) != 0) {
                    if(fragmentModelOptionsGetValueIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read fragment.model.options.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    fragmentModelOptionsGetValueIsEmptyViewGONEViewVISIBLE = ((fragmentModelOptionsGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1c means a customer change (0x4), a fragment change or a full refresh; email and
            // createdOn are both rewritten.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read fragment.model.customer
                    fragmentModelCustomer = (fragmentModel != null) ? fragmentModel.getCustomer() : null;
                    updateLiveDataRegistration(2, fragmentModelCustomer);


                    // read fragment.model.customer.getValue()
                    fragmentModelCustomerGetValue = (fragmentModelCustomer != null) ? fragmentModelCustomer.getValue() : null;


                    if ((dirtyFlags & 0x1cL) != 0) {
                        // With no customer, email and created stay null, so both text views end up
                        // cleared.
                        if(fragmentModelCustomerGetValue != null) {
                            // read fragment.model.customer.getValue().email
                            fragmentModelCustomerEmail = fragmentModelCustomerGetValue.getEmail();
                            // read fragment.model.customer.getValue().created
                            fragmentModelCustomerCreated = fragmentModelCustomerGetValue.getCreated();
                        }
                    }


                    if ((dirtyFlags & 0x1cL) != 0) {
                        // The date format is fetched only when a creation date exists; without
                        // one, createdOn ends up with null text.
                        if(fragmentModelCustomerCreated != null) {
                            // read SimpleDateFormat.getDateInstance()
                            fragmentModelCustomerCreatedSimpleDateFormatGetDateInstance = java.text.SimpleDateFormat.getDateInstance();
                        }
                    }


                    if ((dirtyFlags & 0x1cL) != 0) {
                        // Formats the creation date in the default style and locale; the result
                        // fills the placeholder in created_on_x.
                        if(fragmentModelCustomerCreatedSimpleDateFormatGetDateInstance != null) {
                            // read SimpleDateFormat.getDateInstance().format(fragment.model.customer.getValue().created)
                            fragmentModelCustomerCreatedSimpleDateFormatGetDateInstanceFormatFragmentModelCustomerCreated = fragmentModelCustomerCreatedSimpleDateFormatGetDateInstance.format(fragmentModelCustomerCreated);
                        }
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(fragmentModelCustomerCreated != null) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    if ((dirtyFlags & 0x1cL) != 0) {
                        // The format instance gates this step, so the createdOn text stays null
                        // whenever created is null.
                        if(fragmentModelCustomerCreatedSimpleDateFormatGetDateInstance != null) {
                            // read @string/created_on_x
                            stringFormatCreatedLong = createdOn.getResources().getString(R.string.created_on_x, fragmentModelCustomerCreatedSimpleDateFormatGetDateInstanceFormatFragmentModelCustomerCreated);
                        }
                    }
            }
        }
        // TextViewBindingAdapter.setText skips the update when the text is unchanged, so rebinding
        // the same customer leaves the views as they are.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdOn, stringFormatCreatedLong);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, fragmentModelCustomerEmail);
        }
        // Options and its label share one visibility value, so they appear and disappear together.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.options.setVisibility(fragmentModelOptionsGetValueIsEmptyViewGONEViewVISIBLE);
            this.optionsLabel.setVisibility(fragmentModelOptionsGetValueIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.subscriptionDetails.setVisibility(fragmentModelSubscriptionsGetValueIsEmptyViewInvisibleViewVisible);
            this.subscriptions.setVisibility(fragmentModelSubscriptionsGetValueIsEmptyViewInvisibleViewVisible);
        }
        // Runs the logo include's pending bindings after this layout's views, on every pass.
        executeBindingsOn(mboundView81);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.subscriptions
        flag 1 (0x2L): fragment.model.options
        flag 2 (0x4L): fragment.model.customer
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): fragment.model.options.getValue().isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): fragment.model.options.getValue().isEmpty() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): fragment.model.subscriptions.getValue().isEmpty() ? View.INVISIBLE : View.VISIBLE
        flag 8 (0x100L): fragment.model.subscriptions.getValue().isEmpty() ? View.INVISIBLE : View.VISIBLE
        flag 9 (0x200L): fragment.model.customer.getValue().created != null ? @string/created_on_x : null
        flag 10 (0x400L): fragment.model.customer.getValue().created != null ? @string/created_on_x : null
    flag mapping end*/
}
