/*
 * Fills a recording details card from the bound fragment and keeps it in step with two LiveData
 * flags of the fragment's model, isLoading and isConfirming. setFragment, the LiveData callbacks
 * and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under a lock and recomputes only what they touch. That means the texts and
 * poster from the fragment's recording arguments, and the visibility of a progress bar and two
 * button rows from the flags. Four click listeners send button taps through
 * _internalCallbackOnClick to the fragment or its model, chosen by source id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment;
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragmentArgs;
import com.belvofen.webtv.client.future.ui.viewmodel.RecordingDetailsViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class FragmentFutureRecordingDetailsBindingImpl extends FragmentFutureRecordingDetailsBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the expires view is found by its id, and it lands in slot 13. Slots 0 to 12 are
        // filled from the other views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.expires, 13);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * Visible only when nothing is loading and isConfirming is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView11;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView12;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    /**
     * Visible only when nothing is loading and isConfirming is false or unset. It is never shown
     * together with mboundView10.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView8;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback152;
    /**
     * Each listener keeps the source id it was built with: mCallback150 is 1, mCallback151 is 2,
     * mCallback152 is 3, mCallback153 is 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback150;
    @Nullable
    private final android.view.View.OnClickListener mCallback153;
    @Nullable
    private final android.view.View.OnClickListener mCallback151;

    /**
     * mapBindings gathers the layout's views into a 14-slot array, which the private constructor
     * unpacks into fields.
     */
    public FragmentFutureRecordingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentFutureRecordingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is isLoading and slot 1 is
        // isConfirming, matching onFieldChange. Array slots 4, 5, 13, 3, 1 and 2 feed date,
        // description, expires, parentTitle, poster and title.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[13]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        this.date.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.google.android.material.button.MaterialButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.google.android.material.button.MaterialButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.button.MaterialButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.google.android.material.button.MaterialButton) bindings[9];
        this.mboundView9.setTag(null);
        this.parentTitle.setTag(null);
        this.poster.setTag(null);
        this.title.setTag(null);
        // Tagging the root with this binding lets a later bind on the same view find this instance
        // instead of creating a new one.
        setRootTag(root);
        // listeners
        mCallback152 = new OnClickListener(this, 3);
        mCallback150 = new OnClickListener(this, 1);
        mCallback153 = new OnClickListener(this, 4);
        mCallback151 = new OnClickListener(this, 2);
        // Marks every binding dirty, so the first pass fills all views and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones start value. Bit 0x8 alone
                // is enough because every mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from setters or LiveData changes not
            // yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the fragment's variable id, the same id setFragment passes to
        // notifyPropertyChanged. Any other id returns false. The value is cast without a type
        // check.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 falls under masks 0xf, 0xd and 0xc, so the texts, poster and all
            // visibilities are recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isLoading LiveData and 1 is isConfirming, as registered in
        // executeBindings. Returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsConfirming((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1. That bit is in masks 0xf and 0xd but not 0xc, so the
            // progress bar and both rows are redone while the texts are left alone.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentModelIsConfirming(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsConfirming, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 appears only in mask 0xf, so a change in isConfirming redoes the two row
            // visibilities and nothing else.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordingDetailsFragment Fragment = mFragment;
        RecordingDetailsViewModel FragmentModel = null;
        MutableLiveData<Boolean> FragmentModelIsLoading = null;
        MutableLiveData<Boolean> FragmentModelIsConfirming = null;
        Boolean FragmentModelIsLoadingGetValue = null;
        Boolean FragmentModelIsConfirmingGetValue = null;
        boolean FragmentModelIsLoadingUnboxed = false;
        boolean FragmentModelIsConfirmingUnboxed = false;
        boolean FragmentModelIsConfirmingNegated = false;
        int FragmentModelIsLoadingViewVISIBLEViewGONE = 0;
        int mboundView10Visibility = 0;
        int mboundView7Visibility = 0;
        RecordingDetailsFragmentArgs FragmentArgs = null;
        TvChannelProgramRecording FragmentArgsRecording = null;
        TvChannelProgram FragmentItem = null;
        TvChannel FragmentItemParent = null;
        Picture FragmentItemLogo = null;
        String FragmentItemDescription = null;
        String FragmentItemTimeLabel = null;
        String FragmentItemTitle = null;
        String FragmentItemParentTitle = null;
        String FragmentItemLogoPath = null;

        // Mask 0xf covers all four input bits, so any dirty bit reads the model and the loading
        // flag. With no fragment, no model or no value, safeUnbox turns loading into false.
        if ((dirtyFlags & 0xfL) != 0) {

            if (Fragment != null) {
                // read fragment.model
                FragmentModel = Fragment.getModel();
            }

            if (FragmentModel != null) {
                // read fragment.model.isLoading
                FragmentModelIsLoading = FragmentModel.isLoading();
            }
            // Registering slot 0 on every pass moves the observer to whichever isLoading LiveData
            // the model now returns.
            updateLiveDataRegistration(0, FragmentModelIsLoading);

            if (FragmentModelIsLoading != null) {
                // read fragment.model.isLoading.getValue()
                FragmentModelIsLoadingGetValue = FragmentModelIsLoading.getValue();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading.getValue())
            FragmentModelIsLoadingUnboxed = ViewDataBinding.safeUnbox(FragmentModelIsLoadingGetValue);

            // Bits from 0x10 upward only record which branch was taken in this pass. They live in
            // the local copy and never go back into mDirtyFlags.
            if ((dirtyFlags & 0xdL) != 0) {
                if (FragmentModelIsLoadingUnboxed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (FragmentModelIsLoadingUnboxed) {
                        // The not-loading path sets 0x1400, and that is what lets the next block
                        // read isConfirming. While loading, isConfirming is neither read nor
                        // re-registered in this pass.
                        dirtyFlags |= 0x2800L;
                }
                else {
                        dirtyFlags |= 0x1400L;
                }
            }

            if ((dirtyFlags & 0xdL) != 0) {
                // the progress bar is shown only while loading
                FragmentModelIsLoadingViewVISIBLEViewGONE = ((FragmentModelIsLoadingUnboxed) ? (View.VISIBLE) : (View.GONE));
            }

            // The texts and poster depend only on the fragment, so they are read only when bit 0x4
            // or 0x8 is set.
            if ((dirtyFlags & 0xcL) != 0) {

                if (Fragment != null) {
                    // read fragment.args
                    FragmentArgs = Fragment.getArgs();
                }

                if (FragmentArgs != null) {
                    // read fragment.args.recording
                    FragmentArgsRecording = FragmentArgs.getRecording();
                }

                // Each step stops at a null, so a missing recording, program, channel or logo
                // leaves the matching strings null.
                if (FragmentArgsRecording != null) {
                    // read fragment.args.recording.itemPopulated
                    FragmentItem = FragmentArgsRecording.getItemPopulated();
                }

                if (FragmentItem != null) {
                    // read fragment.args.recording.itemPopulated.description
                    FragmentItemDescription = FragmentItem.getDescription();
                    // read fragment.args.recording.itemPopulated.getTimeLabel(root context, true)
                    FragmentItemTimeLabel = FragmentItem.getTimeLabel(getRoot().getContext(), true);
                    // read fragment.args.recording.itemPopulated.parent
                    FragmentItemParent = FragmentItem.getParent();
                    // read fragment.args.recording.itemPopulated.title
                    FragmentItemTitle = FragmentItem.getTitle();
                }

                if (FragmentItemParent != null) {
                    // read fragment.args.recording.itemPopulated.parent.logo
                    FragmentItemLogo = FragmentItemParent.getLogo();
                    // read fragment.args.recording.itemPopulated.parent.title
                    FragmentItemParentTitle = FragmentItemParent.getTitle();
                }

                if (FragmentItemLogo != null) {
                    // read fragment.args.recording.itemPopulated.parent.logo.path
                    FragmentItemLogoPath = FragmentItemLogo.getPath();
                }
            }
        }

        // Example: not loading and isConfirming true gives ConfirmingUnboxed true. Because 0x400
        // is set, Negated becomes false, and the block below then shows mboundView10 and hides
        // mboundView7.
        if ((dirtyFlags & 0x1400L) != 0) {

                if (FragmentModel != null) {
                    // read fragment.model.isConfirming
                    FragmentModelIsConfirming = FragmentModel.isConfirming();
                }
                updateLiveDataRegistration(1, FragmentModelIsConfirming);

                if (FragmentModelIsConfirming != null) {
                    // read fragment.model.isConfirming.getValue()
                    FragmentModelIsConfirmingGetValue = FragmentModelIsConfirming.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isConfirming.getValue())
                FragmentModelIsConfirmingUnboxed = ViewDataBinding.safeUnbox(FragmentModelIsConfirmingGetValue);

                // 0x400 is set only on the not-loading path, so Negated is computed here only
                // then.
                if ((dirtyFlags & 0x400L) != 0) {
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isConfirming.getValue())
                    FragmentModelIsConfirmingNegated = !FragmentModelIsConfirmingUnboxed;
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // while loading both button rows are hidden
                if (FragmentModelIsLoadingUnboxed) {
                    // Forcing both values to true makes both rows GONE whatever isConfirming
                    // holds, which this pass has not read.
                    FragmentModelIsConfirmingNegated = true;
                    FragmentModelIsConfirmingUnboxed = true;
                }
                if (FragmentModelIsConfirmingNegated) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if (FragmentModelIsConfirmingUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // While loading both rows are GONE. Otherwise exactly one row is visible, picked
                // by isConfirming.
                mboundView10Visibility = ((FragmentModelIsConfirmingNegated) ? (View.GONE) : (View.VISIBLE));
                mboundView7Visibility = ((FragmentModelIsConfirmingUnboxed) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.date, FragmentItemTimeLabel);
            TextViewBindingAdapter.setText(this.description, FragmentItemDescription);
            TextViewBindingAdapter.setText(this.parentTitle, FragmentItemParentTitle);
            // The poster receives the channel logo path, which may be null. How a null path is
            // drawn is up to DataBindingAdapter.setIcon.
            DataBindingAdapter.setIcon(this.poster, FragmentItemLogoPath, null);
            TextViewBindingAdapter.setText(this.title, FragmentItemTitle);
        }
        // The click listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView11.setOnClickListener(mCallback152);
            this.mboundView12.setOnClickListener(mCallback153);
            this.mboundView8.setOnClickListener(mCallback150);
            this.mboundView9.setOnClickListener(mCallback151);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.mboundView10.setVisibility(mboundView10Visibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
        // The progress bar is skipped on passes where only isConfirming changed, because mask 0xd
        // leaves out bit 0x2.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView6.setVisibility(FragmentModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentModelJavaLangObjectNull;
        // fragment
        com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment fragment = mFragment;
        // fragment.model
        com.belvofen.webtv.client.future.ui.viewmodel.RecordingDetailsViewModel fragmentModel;
        // fragment.model != null
        boolean fragmentModelJavaLangObjectNull1;
        // fragment.args
        com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragmentArgs fragmentArgs;
        // fragment.args.recording
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording fragmentArgsRecording;


        // Each branch does nothing if the fragment, or any model, args or recording it needs, is
        // null. Source 3 comes from mboundView11's listener.
        if (sourceId == 3) {

            fragmentModelJavaLangObjectNull = (fragment) != (null);
            if (fragmentModelJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull1 = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull1) {




                    fragmentModel.unconfirm();
                }
            }
        }
        else if (sourceId == 1) {

            fragmentModelJavaLangObjectNull = (fragment) != (null);
            if (fragmentModelJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull1 = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull1) {


                    fragmentArgs = fragment.getArgs();

                    if ((fragmentArgs) != (null)) {


                        fragmentArgsRecording = fragmentArgs.getRecording();

                        if ((fragmentArgsRecording) != (null)) {


                            fragmentModel.delete(fragmentArgsRecording.getId());
                        }
                    }
                }
            }
        }
        else if (sourceId == 2) {

            fragmentModelJavaLangObjectNull = (fragment) != (null);
            if (fragmentModelJavaLangObjectNull) {



                // Source 2 comes from mboundView9 and needs only the fragment, not its model.
                fragment.play();
            }
        }
        else if (sourceId == 4) {

            fragmentModelJavaLangObjectNull = (fragment) != (null);
            if (fragmentModelJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull1 = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull1) {




                    fragmentArgs = fragment.getArgs();

                    if ((fragmentArgs) != (null)) {


                        fragmentArgsRecording = fragmentArgs.getRecording();

                        if ((fragmentArgsRecording) != (null)) {


                            // Source 4 comes from mboundView12 and passes the recording's id to
                            // the model's delete.
                            fragmentModel.delete(fragmentArgsRecording.getId());
                        }
                    }
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
