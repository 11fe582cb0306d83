/*
 * Binds one option row, a MaterialButton root, to its two variables. The option supplies the
 * button's title and icon, and the button is marked activated when the option is the very object
 * held by the selected-option LiveData. Each setter ORs in its own dirty bit and requests a
 * rebind. A value posted to the LiveData reaches onFieldChange through local field slot 0 and sets
 * the same bit as setSelectedOption. executeBindings snapshots and clears the bits, then updates
 * only the view properties those bits affect.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

public class FragmentFutureSettingsOptionBindingImpl extends FragmentFutureSettingsOptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-tagged views, so mapBindings fills a single slot holding the root.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;

    public FragmentFutureSettingsOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentFutureSettingsOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used to observe the selectedOption LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; it passes both the 0x6 and 0x7 masks, so every
                // view property is rewritten.
                mDirtyFlags = 0x4L;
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

    // Variable ids: 29 is selectedOption, 18 is option
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setSelectedOption((LiveData<com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option>) variable);
        }
        else if (18 == variableId) {
            setOption((com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option) variable);
        }
        else {
            // Ids that this layout does not declare report false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedOption(@Nullable LiveData<com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option> SelectedOption) {
        // Moves observation in slot 0 to the new LiveData, so its later value changes arrive
        // through onFieldChange.
        updateLiveDataRegistration(0, (LiveData<com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option>) SelectedOption);
        this.mSelectedOption = SelectedOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Option is a plain object and is not observed, so changes inside it show only after another
     * setOption or invalidateAll.
     */
    public void setOption(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option Option) {
        this.mOption = Option;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedOption((LiveData<com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedOption(LiveData<com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option> SelectedOption, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the binding is now dirty and needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean SelectedOptionIsSelected = false;
        java.lang.CharSequence optionTitleGetContextString = null;
        android.graphics.drawable.Drawable optionIconGetContextDrawable = null;
        com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option optionGetValue = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option> SelectedOption = mSelectedOption;
        com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option option = mOption;

        synchronized(this) {
            // Copy and clear under the lock, so a setter running during this pass sets its bit
            // again for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: only the LiveData changed, so the flags are 0x1; 0x7 matches and the activated
        // state is recomputed, while 0x6 does not match, so title and icon are left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                // read SelectedOption.getValue()
                optionGetValue = (SelectedOption != null) ? SelectedOption.getValue() : null;


                // read option == SelectedOption.getValue()
                SelectedOptionIsSelected = (option == optionGetValue);
            // Title and icon depend only on option (0x2) or a full invalidate (0x4).
            if((dirtyFlags & 0x6L) != 0) {


                // A null option leaves title and icon null, and those nulls are passed on to the
                // button.
                if (option != null) {
                    // read option.getTitle(getRoot().getContext())
                    optionTitleGetContextString = option.getTitle(getRoot().getContext());
                    // read option.getIcon(getRoot().getContext())
                    optionIconGetContextDrawable = option.getIcon(getRoot().getContext());
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, optionIconGetContextDrawable, (android.graphics.drawable.Drawable)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, optionTitleGetContextString);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setActivated is available from API level 11 onward.
            if(getBuildSdkInt() >= 11) {
                // Uses reference equality, not equals(): an option equal to the selection but held
                // in a different object stays inactive. A null option with no selection (null
                // LiveData or null value) counts as selected.
                this.mboundView0.setActivated(SelectedOptionIsSelected);
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedOption
        flag 1 (0x2L): option
        flag 2 (0x4L): null
    flag mapping end*/
}
