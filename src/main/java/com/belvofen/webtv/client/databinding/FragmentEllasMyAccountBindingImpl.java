/*
 * Binds the my-account layout to a MyAccountFragment and routes its three button clicks back to
 * that fragment. The constructor maps the inflated view tree into fields, including two nested
 * bindings: a clock in slot 6 and a log-in-on-other-devices panel in slot 7. executeBindings reads
 * fragment.model's screenNumber and screen LiveData and pushes the results onto the grid and the
 * nested panel. mDirtyFlags is the shared state: setters and change callbacks set bits under the
 * object's lock, and executeBindings takes a copy, clears it, and recomputes only the expressions
 * whose bits are set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing Listener lets each numbered OnClickListener created in the constructor call back
 * into _internalCallbackOnClick with its source id.
 */
public class FragmentEllasMyAccountBindingImpl extends FragmentEllasMyAccountBinding  implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 9 matches the size of the bindings array that mapBindings fills in the
        // public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The clock layout is included under view 0 (the root), and its binding is stored in slot
        // 6 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {6},
            new int[] {com.belvofen.webtv.client.R.layout.view_ellas_clock});
        // The log-in-on-other-devices layout is included under view 4 (the FrameLayout), and its
        // binding goes to slot 7.
        sIncludes.setIncludes(4, 
            new String[] {"fragment_ellas_my_account_log_in_on_other_devices"},
            new int[] {7},
            new int[] {com.belvofen.webtv.client.R.layout.fragment_ellas_my_account_log_in_on_other_devices});
        // The options view is found by its id rather than by a binding tag, and it is placed in
        // slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.options, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView1;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView2;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @Nullable
    private final com.belvofen.webtv.client.databinding.FragmentEllasMyAccountLogInOnOtherDevicesBinding mboundView41;
    // listeners
    private final android.view.View.OnClickListener mCallback186;
    private final android.view.View.OnClickListener mCallback187;
    /**
     * Each callback carries a source id: 1 goes to mboundView1, 2 to mboundView2 and 3 to
     * mboundView3, and these ids are the cases handled in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback185;

    public FragmentEllasMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a 9-slot array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEllasMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 is the number of observed local fields: date, screenNumber and screen,
        // which are cases 0 to 2 in onFieldChange. Slot 6 holds the clock binding, slot 5 the
        // VerticalGridView and slot 8 the options layout.
        super(bindingComponent, root, 3
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[6]
            , (androidx.leanback.widget.VerticalGridView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Registering the clock as a contained binding ties it to this binding, so it is
        // invalidated, executed and given the lifecycle owner along with this one.
        setContainedBinding(this.date);
        // Clears the tag that mapBindings used to find this view, so the tag cannot be misread
        // later.
        this.items.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.button.MaterialButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.button.MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.belvofen.webtv.client.databinding.FragmentEllasMyAccountLogInOnOtherDevicesBinding) bindings[7];
        setContainedBinding(this.mboundView41);
        // Tags the root with this binding, so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback186 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback187 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback185 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field is assigned, so the first pass can compute every
        // expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 0x10 (the whole-binding bit). That bit falls inside
                // the 0x1e, 0x1a and 0x1c masks in executeBindings, so every block reruns, and it
                // alone also reattaches the click listeners.
                mDirtyFlags = 0x10L;
        }
        // Both nested bindings are invalidated as well, so a full invalidation refreshes the clock
        // and the panel.
        date.invalidateAll();
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (date.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, which is routed to setFragment. Any other id leaves the
        // binding unchanged and returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        date.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDate((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 1 :
                return onChangeFragmentModelScreenNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeFragmentModelScreen((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1. No mask in executeBindings tests 0x1 by
     * itself; the clock's own bindings run through executeBindingsOn(date).
     */
    private boolean onChangeDate(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Date, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2. This falls inside 0x1a, so only the visibility block reruns, not the screen
     * block.
     */
    private boolean onChangeFragmentModelScreenNumber(androidx.lifecycle.LiveData<java.lang.Integer> FragmentModelScreenNumber, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4. This falls inside 0x1c, so only the adapter, items and panel-screen block
     * reruns.
     */
    private boolean onChangeFragmentModelScreen(androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen> FragmentModelScreen, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are read and cleared under the lock. A change arriving mid-pass then sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer fragmentModelScreenNumberValue = null;
        com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions screenAsManageSubscriptions = null;
        com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen fragmentModelScreenValue = null;
        boolean screenNumberZero = false;
        int screenNumberZeroViewVISIBLEViewGONE = 0;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter fragmentAdapter = null;
        boolean fragmentModelScreenInstanceOfManageSubscriptions = false;
        com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel fragmentModel = null;
        boolean fragmentModelScreenInstanceOfLogInOnOtherDevices = false;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentModelScreenNumber = null;
        boolean screenNumberOne = false;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen> fragmentModelScreen = null;
        com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment fragment = mFragment;
        java.util.List<java.io.Serializable> fragmentModelScreenAsManageSubscriptionsItems = null;
        java.util.List<java.io.Serializable> screenAsManageSubscriptionsItemsOrEmptyList = null;
        int screenNumberOneViewVISIBLEViewGONE = 0;
        com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices screenAsLogInOnOtherDevices = null;

        // 0x1e covers bits 1 to 4: screenNumber, screen, fragment and full invalidation.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x1eL) != 0) {

                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                    }


                // 0x1a covers screenNumber, fragment and full invalidation. A change to screen
                // alone (0x4) skips this visibility work.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.screenNumber
                            fragmentModelScreenNumber = fragmentModel.getScreenNumber();
                        }
                    // Observes the LiveData in local slot 1, replacing any earlier observed
                    // instance. A null model passes null and drops the observation.
                    updateLiveDataRegistration(1, fragmentModelScreenNumber);


                    if (fragmentModelScreenNumber != null) {
                        // read fragment.model.screenNumber.getValue()
                        fragmentModelScreenNumberValue = fragmentModelScreenNumber.getValue();
                    }
                    // read safeUnbox(fragment.model.screenNumber.getValue())
                    int fragmentModelScreenNumberValue_I = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelScreenNumberValue);

                    // read safeUnbox(fragment.model.screenNumber.getValue()) == 0
                    screenNumberZero = (fragmentModelScreenNumberValue_I) == (0);
                    // read safeUnbox(fragment.model.screenNumber.getValue()) == 1
                    screenNumberOne = (fragmentModelScreenNumberValue_I) == (1);
                // Bits 0x20 to 0x100 record which branch of each visibility conditional applies.
                // Only the two computed ints below are used later.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(screenNumberZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(screenNumberOne) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read safeUnbox(fragment.model.screenNumber.getValue()) == 0 ? View.VISIBLE : View.GONE
                    screenNumberZeroViewVISIBLEViewGONE = ((screenNumberZero) ? (0) : (8));
                    // read safeUnbox(fragment.model.screenNumber.getValue()) == 1 ? View.VISIBLE : View.GONE
                    screenNumberOneViewVISIBLEViewGONE = ((screenNumberOne) ? (0) : (8));
                }


                // 0x1c covers screen, fragment and full invalidation.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.screen
                            fragmentModelScreen = fragmentModel.getScreen();
                        }
                    // Observes the screen LiveData in local slot 2, so a new screen value arrives
                    // through onChangeFragmentModelScreen.
                    updateLiveDataRegistration(2, fragmentModelScreen);


                    if (fragmentModelScreen != null) {
                        // read fragment.model.screen.getValue()
                        fragmentModelScreenValue = fragmentModelScreen.getValue();
                    }


                    // A null screen value leaves both instanceof flags false, so both casts below
                    // yield null.
                    if (fragmentModelScreenValue != null) {
                        // read fragment.model.screen.getValue() instanceof Screen.ManageSubscriptions
                        fragmentModelScreenInstanceOfManageSubscriptions = fragmentModelScreenValue instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions;
                    }
                    // read (fragment.model.screen.getValue() instanceof Screen.ManageSubscriptions) ? (Screen.ManageSubscriptions) fragment.model.screen.getValue() : null
                    screenAsManageSubscriptions = ((fragmentModelScreenInstanceOfManageSubscriptions) ? ((com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions) fragmentModelScreenValue) : (null));


                    if (fragmentModelScreenValue != null) {
                        // read fragment.model.screen.getValue() instanceof Screen.LogInOnOtherDevices
                        fragmentModelScreenInstanceOfLogInOnOtherDevices = fragmentModelScreenValue instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices;
                    }
                    // read (fragment.model.screen.getValue() instanceof Screen.LogInOnOtherDevices) ? (Screen.LogInOnOtherDevices) fragment.model.screen.getValue() : null
                    screenAsLogInOnOtherDevices = ((fragmentModelScreenInstanceOfLogInOnOtherDevices) ? ((com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices) fragmentModelScreenValue) : (null));
                // Bit 0x1000 gates reading the subscription items below, and bit 0x400 gates
                // re-deriving the LogInOnOtherDevices cast.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(fragmentModelScreenInstanceOfManageSubscriptions) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(fragmentModelScreenInstanceOfLogInOnOtherDevices) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                }

                // The adapter is reread whenever the screen, the fragment or everything changes,
                // because setItems below needs it alongside the items.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (fragment != null) {
                            // read fragment.adapter
                            fragmentAdapter = fragment.getAdapter();
                        }
                }
            }
        }
        // Items are read only when the screen is ManageSubscriptions; otherwise the list stays
        // null.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (screenAsManageSubscriptions != null) {
                    // read fragment.model.screen.getValue().items
                    fragmentModelScreenAsManageSubscriptionsItems = screenAsManageSubscriptions.getItems();
                }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                // read (fragment.model.screen.getValue() instanceof Screen.LogInOnOtherDevices) ? (Screen.LogInOnOtherDevices) fragment.model.screen.getValue() : null
                screenAsLogInOnOtherDevices = ((fragmentModelScreenInstanceOfLogInOnOtherDevices) ? ((com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices) fragmentModelScreenValue) : (null));
        }
        // Final values: the item list or null, and the LogInOnOtherDevices screen or null.
        // Example: a LogInOnOtherDevices screen yields a null list and a non-null panel screen.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read fragment.model.screen.getValue() instanceof Screen.ManageSubscriptions ? (Screen.ManageSubscriptions) fragment.model.screen.getValue().items : null
                screenAsManageSubscriptionsItemsOrEmptyList = ((fragmentModelScreenInstanceOfManageSubscriptions) ? ((java.util.List<java.io.Serializable>) fragmentModelScreenAsManageSubscriptionsItems) : (null));
                // read fragment.model.screen.getValue() instanceof Screen.LogInOnOtherDevices ? (Screen.LogInOnOtherDevices) fragment.model.screen.getValue() : null
                screenAsLogInOnOtherDevices = ((fragmentModelScreenInstanceOfLogInOnOtherDevices) ? ((com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices) screenAsLogInOnOtherDevices) : (null));
        }
        // Visibility is rewritten only when screenNumber, the fragment or everything changed.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.items.setVisibility(screenNumberZeroViewVISIBLEViewGONE);
            this.mboundView41.getRoot().setVisibility(screenNumberOneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The grid gets the fragment's adapter together with the items, which are null
            // whenever the screen is not ManageSubscriptions.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.items, fragmentAdapter, screenAsManageSubscriptionsItemsOrEmptyList);
            // Handing null to the panel when the screen is another type clears the panel's screen
            // variable.
            this.mboundView41.setScreen(screenAsLogInOnOtherDevices);
        }
        // The listener objects never change after construction, so they are attached only on a
        // full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback185);
            this.mboundView2.setOnClickListener(mCallback186);
            this.mboundView3.setOnClickListener(mCallback187);
        }
        // The nested bindings run last, so the screen set on the panel just above is applied in
        // this same pass.
        executeBindingsOn(date);
        executeBindingsOn(mboundView41);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mFragment is copied into a local in each case, so a concurrent setFragment cannot change
        // it between the null check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                // A click made while no fragment is bound, or while the fragment has no model,
                // does nothing.
                if (fragmentJavaLangObjectNull) {




                    // read fragment.model
                    com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel fragmentModel = fragment.getModel();
                    // read fragment.model.showManageSubscriptions()
                    // read fragment.model != null
                    boolean fragmentModelJavaLangObjectNull = false;

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {


                        // Button 1 asks the model to switch to the subscription screen, which
                        // reaches the bindings through the observed screen LiveData.
                        fragmentModel.showManageSubscriptions();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // read fragment.model
                    com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel fragmentModel = fragment.getModel();
                    // read fragment.model.showLogInOnOtherDevices()
                    // read fragment.model != null
                    boolean fragmentModelJavaLangObjectNull = false;

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {


                        // Button 2 asks the model to switch to the log-in-on-other-devices screen.
                        fragmentModel.showLogInOnOtherDevices();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                // Button 3 calls logOut on the fragment itself; the model is not involved.
                if (fragmentJavaLangObjectNull) {




                    // read fragment.logOut()
                    fragment.logOut();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): fragment.model.screenNumber
        flag 2 (0x4L): fragment.model.screen
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): fragment.model.screenNumber.getValue() == 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): fragment.model.screenNumber.getValue() == 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): fragment.model.screenNumber.getValue() == 1 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): fragment.model.screenNumber.getValue() == 1 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): (fragment.model.screen.getValue() instanceof Screen.LogInOnOtherDevices) ? (Screen.LogInOnOtherDevices) fragment.model.screen.getValue() : null
        flag 10 (0x400L): (fragment.model.screen.getValue() instanceof Screen.LogInOnOtherDevices) ? (Screen.LogInOnOtherDevices) fragment.model.screen.getValue() : null
        flag 11 (0x800L): (fragment.model.screen.getValue() instanceof Screen.ManageSubscriptions) ? (Screen.ManageSubscriptions) fragment.model.screen.getValue() : null
        flag 12 (0x1000L): (fragment.model.screen.getValue() instanceof Screen.ManageSubscriptions) ? (Screen.ManageSubscriptions) fragment.model.screen.getValue() : null
    flag mapping end*/
}
