/*
 * Binds the UI-switcher screen's views to a UISelectorActivity and wires its back and next buttons
 * to that activity. The views are first collected into a 14-slot bindings array and handed to the
 * parent binding. A dirty-flag mask records what changed: the uiType LiveData (0x1), the activity
 * variable (0x2), or a full invalidation (0x4). setActivity, onFieldChange and invalidateAll set
 * bits and request a rebind. executeBindings later reads and clears the mask under the object lock
 * and reapplies only the affected bindings. The next button is enabled only while the model's
 * uiType LiveData holds a non-null value.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class ActivityUiSwitcherBindingImpl extends ActivityUiSwitcherBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each id-bearing view to its slot in the bindings array. Slots 0 to 2 are absent
        // here; they are the root, back and next views, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.guideLine, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subTitle, 6);
        sViewsWithIds.put(R.id.uiLogo, 7);
        sViewsWithIds.put(R.id.uiTitle, 8);
        sViewsWithIds.put(R.id.uiDescription, 9);
        sViewsWithIds.put(R.id.subTitle2, 10);
        sViewsWithIds.put(R.id.barrier, 11);
        sViewsWithIds.put(R.id.title2, 12);
        sViewsWithIds.put(R.id.options, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityUiSwitcherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 13 using the id map, and the private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityUiSwitcherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives one observable slot, which is slot 0 and is used for
        // the uiType LiveData. The order of the views must match the parent constructor's
        // parameters.
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (Barrier) bindings[11]
            , (Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextSwitcher) bindings[9]
            , (android.widget.ImageSwitcher) bindings[7]
            , (android.widget.TextSwitcher) bindings[8]
            );
        // The back, root and next views have their tags reset after mapping. setRootTag then
        // stores this binding on the root so the binding can be found from that view.
        this.back.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 given here come back as sourceId in _internalCallbackOnClick: 1 runs
        // back and 2 runs next.
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Marks the first pass as a full invalidation so the listeners are attached and the next
        // button's enabled state is computed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the mask becomes exactly 0x4. Because the 0x7
                // checks in executeBindings include 0x4, the uiType chain is still recomputed: 0x4
                // & 0x7 = 0x4, which is non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity, the same id passed to notifyPropertyChanged in
        // setActivity. Any other id returns false so the caller knows it was not accepted.
        if (1 == variableId) {
            // A value of another type throws ClassCastException here; null is accepted and clears
            // the activity.
            setActivity((com.belvofen.webtv.client.UISelectorActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.belvofen.webtv.client.UISelectorActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // ORing in 0x2 keeps any bits already pending, so changes made before the next pass
            // are merged.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the uiType LiveData registered by updateLiveDataRegistration(0, ...)
                // in executeBindings.
                return onChangeActivityModelUiType((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityModelUiType(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> ActivityModelUiType, int fieldId) {
        // Only fieldId 0 marks flag 0x1 and is reported as handled; any other id returns false and
        // leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared together under the lock, so a change arriving during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.UISelectorActivity activity = mActivity;
        java.lang.Object ActivityModelUiTypeGetValue = null;
        com.belvofen.webtv.client.UISelectorViewModel activityModel = null;
        boolean activityModelUiTypeGetValueNullActivityModelUiTypeNoNullActivityModelUiTypeGetVal = false;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> activityModelUiType = null;

        // Any of the three flags reruns the activity to model to uiType chain. A null at any step
        // leaves the later values null. For example, activity null gives activityModel null, then
        // uiType null, then the registration is cleared and the enabled state is false.
        if ((dirtyFlags & 0x7L) != 0) {


                if (activity != null) {
                    // read activity.model
                    activityModel = activity.getModel();
                }


                if (activityModel != null) {
                    // read activity.model.uiType
                    activityModelUiType = activityModel.getUiType();
                }
                // Registering slot 0 with the current LiveData, which may be null, swaps the
                // observation over to a new model's LiveData, so a value change later reaches
                // onFieldChange.
                updateLiveDataRegistration(0, activityModelUiType);


                if (activityModelUiType != null) {
                    // read activity.model.uiType.getValue()
                    ActivityModelUiTypeGetValue = activityModelUiType.getValue();
                }


                // read (activity.model.uiType.getValue()) != null
                activityModelUiTypeGetValueNullActivityModelUiTypeNoNullActivityModelUiTypeGetVal = (ActivityModelUiTypeGetValue) != (null);
        }
        // The listeners are attached only on a full invalidation. They read mActivity at click
        // time, so a later setActivity needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {

            this.back.setOnClickListener(mCallback1);
            this.next.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This uses the same 0x7 mask as the block that computed the value, so the enabled
            // state is never applied from a stale default.
            this.next.setEnabled(activityModelUiTypeGetValueNullActivityModelUiTypeNoNullActivityModelUiTypeGetVal);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.belvofen.webtv.client.UISelectorActivity activity = mActivity;



        // The sourceId values were fixed in the constructor. When the activity is null the click
        // is ignored.
        switch(sourceId) {
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.next();
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onBackPressed();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.model.uiType
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
