/*
 * Binds a recording-details dialog to its fragment. Texts and a channel logo come from the
 * recording in fragment.args. Two model LiveData flags, isLoading and isConfirming, decide which
 * of the progress bar and the two LinearLayouts mboundView7 and mboundView10 are visible. Model
 * changes arrive through onFieldChange as bits in mDirtyFlags, and executeBindings clears those
 * bits and recomputes only the views they cover. Clicks on five views all pass through
 * _internalCallbackOnClick by source id, which calls play, dismiss, unconfirm or delete. Until a
 * fragment is set, texts bind to null and clicks do nothing.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasRecordingDetailsBindingImpl extends FragmentEllasRecordingDetailsBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Has no included layouts. The expires view is found by its id and placed at index 14, after
     * the bound views 0 to 13; executeBindings never writes to it.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expires, 14);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView11;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView12;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView8;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView9;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    @Nullable
    private final android.view.View.OnClickListener mCallback108;
    @Nullable
    private final android.view.View.OnClickListener mCallback107;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;

    public FragmentEllasRecordingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills fifteen slots. Index 0 is the card root, 1 the poster, 2 the title, 3 parentTitle,
        // 4 date and 5 description. Index 6 is the progress bar, 7 and 10 are LinearLayouts, 8, 9
        // and 12 are buttons, 11 is a text view, 13 is yes and 14 is expires.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentEllasRecordingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData slots: 0 for isLoading, 1 for isConfirming.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[14]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            );
        this.date.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.belvofen.webtv.client.SubpixelTextView) bindings[11];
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
        this.yes.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        // Each wrapper forwards clicks to _internalCallbackOnClick with the source id given here.
        // Field suffixes and ids differ (mCallback104 carries 1, through mCallback108 carrying 5),
        // so match by the id, not the name.
        mCallback104 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback108 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback107 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback105 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x8, so the first pass computes every view and
        // attaches every click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings (0xc, 0xd, 0xf and
                // 0x8) contains 0x8, so this one bit reaches all branches.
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
        // Only variable id 9, the fragment, is accepted. Other ids return false so the caller
        // knows nothing was set.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 lies inside 0xc, 0xd and 0xf, so a new fragment rereads the args texts, loading
            // and both visibilities. Click listeners (0x8 only) are not reattached, and need not
            // be, because the click handler reads mFragment at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isLoading, 1 for
        // isConfirming.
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
            // Only fieldId 0 marks bit 0x1; other ids return false and request no rebind.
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
            case 0: {
                synchronized(this) {
                        // Bit 0x2 is covered by 0xf but not 0xd, so an isConfirming change updates
                        // the two LinearLayouts and leaves the progress bar alone.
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
        // Copies and clears the flags under the lock, so changes made during this pass set fresh
        // bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsConfirming = null;
        java.lang.String fragmentArgsRecordingItemParentLogoPath = null;
        java.lang.Boolean fragmentModelIsLoadingGetValue = null;
        boolean fragmentModelIsLoadingValueUnboxed = false;
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording fragmentArgsRecording = null;
        int fragmentModelIsLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsLoading = null;
        java.lang.Boolean fragmentModelIsConfirmingGetValue = null;
        boolean fragmentModelIsConfirmingValueUnboxed = false;
        boolean fragmentModelIsConfirmingValueUnboxedNot = false;
        java.lang.String fragmentArgsRecordingItemDescription = null;
        java.lang.String fragmentArgsRecordingItemTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram fragmentArgsRecordingItem = null;
        java.lang.String fragmentArgsRecordingItemParentTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel fragmentArgsRecordingItemParent = null;
        com.belvofen.webtv.client.api.entities.common.Picture fragmentArgsRecordingItemParentLogo = null;
        com.belvofen.webtv.client.ellas.viewmodel.RecordingDetailsViewModel fragmentModel = null;
        java.lang.String fragmentArgsRecordingItemTimeLabel = null;
        com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment fragment = mFragment;
        com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragmentArgs fragmentArgs = null;

        // Any of the four source bits rereads the model and isLoading, because every visibility
        // computed below depends on the loading value.
        if ((dirtyFlags & 0xfL) != 0) {


                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


                if (fragmentModel != null) {
                    // read fragment.model.isLoading
                    fragmentModelIsLoading = fragmentModel.isLoading();
                }
                // Registers on every pass, even with null, so only the current model's isLoading
                // is observed.
                updateLiveDataRegistration(0, fragmentModelIsLoading);


                if (fragmentModelIsLoading != null) {
                    // read fragment.model.isLoading.getValue()
                    fragmentModelIsLoadingGetValue = fragmentModelIsLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading.getValue())
                fragmentModelIsLoadingValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsLoadingGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(fragmentModelIsLoadingValueUnboxed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // These bits are set within this pass and record which side of the loading condition
            // applies. Example: dirty is 0x2 with isLoading false, so 0x1400 is added and the
            // isConfirming block below runs. With isLoading true, 0x2800 is added and that block
            // is skipped, because both LinearLayouts are forced GONE anyway.
            if((dirtyFlags & 0xfL) != 0) {
                if(fragmentModelIsLoadingValueUnboxed) {
                        dirtyFlags |= 0x2800L;
                }
                else {
                        dirtyFlags |= 0x1400L;
                }
            }
                if ((dirtyFlags & 0xdL) != 0) {
                    // read fragment.model.isLoading.getValue() ? View.VISIBLE : View.GONE
                    fragmentModelIsLoadingViewVISIBLEViewGONE = ((fragmentModelIsLoadingValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // The args texts depend only on the fragment (0x4) or a full invalidation (0x8). A
                // change to either LiveData skips this whole chain.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (fragment != null) {
                            // read fragment.args
                            fragmentArgs = fragment.getArgs();
                        }


                        // Each step is null-checked. A null anywhere leaves every later value
                        // null, and the views then receive null text and a null logo path.
                        if (fragmentArgs != null) {
                            // read fragment.args.recording
                            fragmentArgsRecording = fragmentArgs.getRecording();
                        }


                        if (fragmentArgsRecording != null) {
                            // read fragment.args.recording.itemPopulated
                            fragmentArgsRecordingItem = fragmentArgsRecording.getItemPopulated();
                        }


                        // Description, time label, parent and title all come from itemPopulated.
                        // The time label is built with the root view's context and the flag true.
                        if (fragmentArgsRecordingItem != null) {
                            // read fragment.args.recording.itemPopulated.description
                            fragmentArgsRecordingItemDescription = fragmentArgsRecordingItem.getDescription();
                            // read fragment.args.recording.itemPopulated.getTimeLabel(context, true)
                            fragmentArgsRecordingItemTimeLabel = fragmentArgsRecordingItem.getTimeLabel(getRoot().getContext(), true);
                            // read fragment.args.recording.itemPopulated.parent
                            fragmentArgsRecordingItemParent = fragmentArgsRecordingItem.getParent();
                            // read fragment.args.recording.itemPopulated.title
                            fragmentArgsRecordingItemTitle = fragmentArgsRecordingItem.getTitle();
                        }


                        if (fragmentArgsRecordingItemParent != null) {
                            // read fragment.args.recording.itemPopulated.parent.title
                            fragmentArgsRecordingItemParentTitle = fragmentArgsRecordingItemParent.getTitle();
                        }


                        // The logo is read only through a non-null parent. Its path is what
                        // setIcon later gets for the poster.
                        if (fragmentArgsRecordingItemParent != null) {
                            // read fragment.args.recording.itemPopulated.parent.logo
                            fragmentArgsRecordingItemParentLogo = fragmentArgsRecordingItemParent.getLogo();
                        }


                        if (fragmentArgsRecordingItemParentLogo != null) {
                            // read fragment.args.recording.itemPopulated.parent.logo.path
                            fragmentArgsRecordingItemParentLogoPath = fragmentArgsRecordingItemParentLogo.getPath();
                        }
                }
        }

        // the confirmation state is only read while not loading
        if ((0x1400L & dirtyFlags) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.isConfirming
                    fragmentModelIsConfirming = fragmentModel.isConfirming();
                }
                // Runs only while not loading. During loading, the slot-1 observation stays as the
                // last non-loading pass left it.
                updateLiveDataRegistration(1, fragmentModelIsConfirming);


                if (fragmentModelIsConfirming != null) {
                    // read fragment.model.isConfirming.getValue()
                    fragmentModelIsConfirmingGetValue = fragmentModelIsConfirming.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isConfirming.getValue())
                fragmentModelIsConfirmingValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsConfirmingGetValue);

                // 0x400 is part of 0x1400, so it is always set whenever this block runs. The
                // negated value feeds mboundView10's visibility.
                if ((dirtyFlags & 0x400L) != 0) {
                    // read !fragment.model.isConfirming.getValue()
                    fragmentModelIsConfirmingValueUnboxedNot = !fragmentModelIsConfirmingValueUnboxed;
                }
        }

        boolean mboundView10Hidden = false;
        boolean mboundView7Hidden = false;
        int mboundView10Visibility = 0;
        int mboundView7Visibility = 0;
        // When loading, both LinearLayouts are GONE. When not loading and confirming, mboundView7
        // is GONE and mboundView10 VISIBLE. When neither, mboundView7 is VISIBLE and mboundView10
        // GONE. Outside loading, exactly one of the two shows.
        if ((dirtyFlags & 0xfL) != 0) {

                    // read fragment.model.isLoading.getValue() ? true : !fragment.model.isConfirming.getValue()
                    mboundView10Hidden = fragmentModelIsLoadingValueUnboxed ? true : fragmentModelIsConfirmingValueUnboxedNot;
                    // read fragment.model.isLoading.getValue() ? true : fragment.model.isConfirming.getValue()
                    mboundView7Hidden = fragmentModelIsLoadingValueUnboxed ? true : fragmentModelIsConfirmingValueUnboxed;

            if((dirtyFlags & 0xfL) != 0) {
                if(mboundView10Hidden) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(mboundView7Hidden) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            mboundView10Visibility = ((mboundView10Hidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            mboundView7Visibility = ((mboundView7Hidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Both LinearLayouts are refreshed on any source bit, matching the 0xf mask under which
        // their visibilities were computed.
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView10.setVisibility(mboundView10Visibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
        // Runs only for the 0x4 or 0x8 bits. setIcon receives the logo path, which may be null,
        // and null as its third argument.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, fragmentArgsRecordingItemTimeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentArgsRecordingItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parentTitle, fragmentArgsRecordingItemParentTitle);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.poster, fragmentArgsRecordingItemParentLogoPath, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentArgsRecordingItemTitle);
        }
        // Listeners are attached only on a full invalidation. Each listener holds just a source
        // id, so one attachment serves any later fragment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView11.setOnClickListener(mCallback106);
            this.mboundView12.setOnClickListener(mCallback107);
            this.mboundView8.setOnClickListener(mCallback104);
            this.mboundView9.setOnClickListener(mCallback105);
            this.yes.setOnClickListener(mCallback108);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The progress bar is VISIBLE only while loading, otherwise GONE, and is refreshed
            // only under 0xd.
            this.mboundView6.setVisibility(fragmentModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source 1 (mboundView8) passes the recording id from fragment.args to the model's
            // delete. The model is looked up before the args, so a null fragment, model, args or
            // recording ignores the click.
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment fragment = mFragment;
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;
                // fragment.model
                com.belvofen.webtv.client.ellas.viewmodel.RecordingDetailsViewModel fragmentModel = null;
                // fragment.args != null
                boolean fragmentArgsJavaLangObjectNull = false;
                // fragment.args.recording != null
                boolean fragmentArgsRecordingJavaLangObjectNull = false;
                // fragment.args.recording.id
                java.lang.String fragmentArgsRecordingId = null;
                // fragment.args
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragmentArgs fragmentArgs = null;
                // fragment.args.recording
                com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording fragmentArgsRecording = null;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {


                        fragmentArgs = fragment.getArgs();

                        fragmentArgsJavaLangObjectNull = (fragmentArgs) != (null);
                        if (fragmentArgsJavaLangObjectNull) {


                            fragmentArgsRecording = fragmentArgs.getRecording();

                            fragmentArgsRecordingJavaLangObjectNull = (fragmentArgsRecording) != (null);
                            if (fragmentArgsRecordingJavaLangObjectNull) {




                                fragmentArgsRecordingId = fragmentArgsRecording.getId();

                                fragmentModel.delete(fragmentArgsRecordingId);
                            }
                        }
                    }
                }
                break;
            }
            // Source 5 (yes) runs the same delete chain as source 1, with the same null checks in
            // the same order.
            case 5: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment fragment = mFragment;
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;
                // fragment.model
                com.belvofen.webtv.client.ellas.viewmodel.RecordingDetailsViewModel fragmentModel = null;
                // fragment.args != null
                boolean fragmentArgsJavaLangObjectNull = false;
                // fragment.args.recording != null
                boolean fragmentArgsRecordingJavaLangObjectNull = false;
                // fragment.args.recording.id
                java.lang.String fragmentArgsRecordingId = null;
                // fragment.args
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragmentArgs fragmentArgs = null;
                // fragment.args.recording
                com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording fragmentArgsRecording = null;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {


                        fragmentArgs = fragment.getArgs();

                        fragmentArgsJavaLangObjectNull = (fragmentArgs) != (null);
                        if (fragmentArgsJavaLangObjectNull) {


                            fragmentArgsRecording = fragmentArgs.getRecording();

                            fragmentArgsRecordingJavaLangObjectNull = (fragmentArgsRecording) != (null);
                            if (fragmentArgsRecordingJavaLangObjectNull) {




                                fragmentArgsRecordingId = fragmentArgsRecording.getId();

                                fragmentModel.delete(fragmentArgsRecordingId);
                            }
                        }
                    }
                }
                break;
            }
            // Source 2 (mboundView9) asks the fragment to play and needs only a non-null fragment.
            case 2: {
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.play();
                }
                break;
            }
            // Source 4 (mboundView12) calls unconfirm on the model. The click is ignored when the
            // fragment or model is null.
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment fragment = mFragment;
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;
                // fragment.model
                com.belvofen.webtv.client.ellas.viewmodel.RecordingDetailsViewModel fragmentModel = null;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {



                        fragmentModel.unconfirm();
                    }
                }
                break;
            }
            // Source 3 (mboundView11) dismisses the dialog through the fragment and is ignored
            // when no fragment is set.
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.dismiss();
                }
                break;
            }
        }
    }
}
