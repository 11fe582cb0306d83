/*
 * Wires the subscription details layout to a `SubscriptionDetailsFragment` and its view model. It
 * locates views into a 13-slot array, observes two `LiveData` sources and the nested clock
 * binding, and marks changes as bits in `mDirtyFlags`. `executeBindings` reads and clears those
 * bits under a lock, then rereads only the values the bits cover and writes them into the text
 * views. The back and cancel buttons share one click stub, which forwards by source id to
 * `fragment.back()` or `fragment.cancel()`.
 */
package com.belvofen.webtv.client.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasSubscriptionDetailsBindingImpl extends FragmentEllasSubscriptionDetailsBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 13 slots, and slot 0 is the root. The included clock layout goes into slot
        // 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {8},
            new int[] {R.layout.view_ellas_clock});
        // These four views take part in no expressions, so they are found by id and placed in
        // slots 9 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.optionsTitle, 9);
        sViewsWithIds.put(R.id.options, 10);
        sViewsWithIds.put(R.id.subscriptionDetailsTitle, 11);
        sViewsWithIds.put(R.id.planNameTitle, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback110;
    /**
     * `mCallback109` carries source id 1 and is routed to back. `mCallback110` carries source id 2
     * and is routed to cancel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback109;

    public FragmentEllasSubscriptionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the view tree under `root` and fills the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentEllasSubscriptionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observable slots are subscription (0), date (1) and expires label (2), matching
        // the cases in `onFieldChange`.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[8]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
            );
        // The views have now been located, so their tags are cleared.
        this.back.setTag(null);
        this.cancelSubscription.setTag(null);
        this.createdOn.setTag(null);
        // Registers the clock binding as a child so its changes are reported through
        // `onFieldChange` slot 1.
        setContainedBinding(this.date);
        this.description.setTag(null);
        this.expiresAt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.planName.setTag(null);
        this.site.setTag(null);
        setRootTag(root);
        // listeners
        mCallback110 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback109 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, which also installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // `0x10` is flag 4. It intersects every mask in `executeBindings` (`0x1d`, `0x19`,
                // `0x1c`, `0x18`) and is the only bit that installs the listeners, so a full
                // invalidation rebinds everything.
                mDirtyFlags = 0x10L;
        }
        // The clock binding is invalidated as well, so its own views refresh in the same pass.
        date.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has any dirty bit or the nested clock binding
            // has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (date.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id returns false, so the caller knows nothing
        // was set.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Each of the four masks contains `0x8`, so a new fragment rereads the model, both
            // `LiveData` values and the website text. It does not reinstall the click listeners,
            // because `0x10` stays clear.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The clock binding gets the same lifecycle owner, so its `LiveData` observation follows
        // this screen's lifecycle.
        date.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the observation slot index. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSubscription((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Subscription>) object, fieldId);
            case 1 :
                return onChangeDate((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 2 :
                return onChangeFragmentModelSubscriptionExpiresDateLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSubscription(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Subscription> FragmentModelSubscription, int fieldId) {
        // Field id 0 means the observed object itself changed. Any other id returns false and sets
        // no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDate(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Date, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask in `executeBindings` tests `0x2`, so a clock change updates none of
                    // this layout's own text. Only the closing `executeBindingsOn(date)` acts on
                    // it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSubscriptionExpiresDateLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentModelSubscriptionExpiresDateLabel, int fieldId) {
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
            // The flags are copied and cleared in one locked step. A change that arrives mid-pass
            // then sets fresh bits for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableStringBuilder fragmentWebsiteText = null;
        com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment fragment = mFragment;
        java.util.Date modelSubscriptionCreated = null;
        java.lang.String modelSubscriptionTitle = null;
        java.lang.String modelSubscriptionExpiresDateLabelGetValue = null;
        java.lang.String modelSubscriptionDescription = null;
        com.belvofen.webtv.client.api.entities.customer.Subscription modelSubscriptionGetValue = null;
        com.belvofen.webtv.client.ellas.viewmodel.SubscriptionDetailsViewModel fragmentModel = null;
        boolean modelSubscriptionCreatedNotEqualNotNullIotaNull = false;
        java.lang.String modelSubscriptionCreatedString = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Subscription> modelSubscription = null;
        java.lang.Object modelSubscriptionIotaNull = null;
        java.lang.String modelSubscriptionCreatedStringFormat = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSubscriptionExpiresDateLabel = null;

        // `0x1d` covers subscription, expires label, fragment and the full-invalidate bit. A
        // clock-only change (`0x2`) skips this block.
        if ((dirtyFlags & 0x1dL) != 0) {


                // A null fragment leaves `fragmentModel` null. All derived values then stay null
                // and the bound views receive null text.
                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }

            // `0x19` covers subscription, fragment and the full-invalidate bit.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (fragmentModel != null) {
                        // read fragment.model.subscription
                        modelSubscription = fragmentModel.getSubscription();
                    }
                    // Points slot 0 at the current subscription `LiveData`, so its later updates
                    // arrive as bit `0x1`.
                    updateLiveDataRegistration(0, modelSubscription);


                    if (modelSubscription != null) {
                        // read fragment.model.subscription.getValue()
                        modelSubscriptionGetValue = modelSubscription.getValue();
                    }


                    if (modelSubscriptionGetValue != null) {
                        // read subscription.created
                        modelSubscriptionCreated = modelSubscriptionGetValue.getCreated();
                        // read subscription.title
                        modelSubscriptionTitle = modelSubscriptionGetValue.getTitle();
                        // read subscription.description
                        modelSubscriptionDescription = modelSubscriptionGetValue.getDescription();
                    }


                    // read subscription.created != null
                    modelSubscriptionCreatedNotEqualNotNullIotaNull = (modelSubscriptionCreated) != (modelSubscriptionIotaNull);
                // Picks the true-branch bit `0x40` when `created` is non-null, otherwise the
                // false-branch bit `0x20`, in the local copy only.
                if ((dirtyFlags & 0x19L) != 0) {
                    if(modelSubscriptionCreatedNotEqualNotNullIotaNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // `0x1c` covers expires label, fragment and the full-invalidate bit.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.subscriptionExpiresDateLabel
                        modelSubscriptionExpiresDateLabel = fragmentModel.getSubscriptionExpiresDateLabel();
                    }
                    // Points slot 2 at the expires label `LiveData`, so its updates arrive as bit
                    // `0x4`.
                    updateLiveDataRegistration(2, modelSubscriptionExpiresDateLabel);


                    if (modelSubscriptionExpiresDateLabel != null) {
                        // read fragment.model.subscriptionExpiresDateLabel.getValue()
                        modelSubscriptionExpiresDateLabelGetValue = modelSubscriptionExpiresDateLabel.getValue();
                    }
            }
            // The website text is read through a plain getter and is not observed. A change to it
            // appears only after `setFragment` or a full invalidation.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (fragment != null) {
                        // read fragment.websiteText
                        fragmentWebsiteText = fragment.getWebsiteText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

                // The date uses the default-locale date format from
                // `SimpleDateFormat.getDateInstance()`. The result is passed as the format
                // argument of `R.string.created_on_x`.
                if (modelSubscriptionCreated != null) {
                    // read SimpleDateFormat.getDateInstance()
                    modelSubscriptionCreatedStringFormat = java.text.SimpleDateFormat.getDateInstance().format(modelSubscriptionCreated);


                    // read @string/created_on_x
                    modelSubscriptionCreatedString = createdOn.getResources().getString(R.string.created_on_x, modelSubscriptionCreatedStringFormat);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

                // read subscription.created != null ? @string/created_on_x : null
                modelSubscriptionCreatedString = ((modelSubscriptionCreatedNotEqualNotNullIotaNull) ? (modelSubscriptionCreatedString) : (null));
        }
        // Listeners are attached only when the full-invalidate bit is set.
        if ((dirtyFlags & 0x10L) != 0) {

            this.back.setOnClickListener(mCallback109);
            this.cancelSubscription.setOnClickListener(mCallback110);
        }
        // When `created` is null the line above leaves the string null, so `createdOn` gets null
        // text while description and plan name still update.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdOn, modelSubscriptionCreatedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelSubscriptionDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planName, modelSubscriptionTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Shows the current value of the expires label `LiveData`, or null when there is no
            // fragment, model or `LiveData`.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiresAt, modelSubscriptionExpiresDateLabelGetValue);
        }
        // Shows the fragment's website text, or null when there is no fragment.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.site, fragmentWebsiteText);
        }
        // The nested clock binding is executed on every pass, whatever bits were set here.
        executeBindingsOn(date);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The source id is the number each callback object was constructed with in the
        // constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment fragment = mFragment;



                // `mFragment` is read into a local once. A click while no fragment is bound does
                // nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.cancel();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // As in the cancel case, a click without a bound fragment is ignored.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.back();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.subscription
        flag 1 (0x2L): date
        flag 2 (0x4L): fragment.model.subscriptionExpiresDateLabel
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): subscription.created != null ? @string/created_on_x : null (false branch)
        flag 6 (0x40L): subscription.created != null ? @string/created_on_x : null (true branch)
    flag mapping end*/
}
