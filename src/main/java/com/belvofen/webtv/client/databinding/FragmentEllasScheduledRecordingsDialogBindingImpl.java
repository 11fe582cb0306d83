/*
 * Binds a scheduled-recording dialog layout to a ScheduledRecordingsDialogFragment. It shows the
 * recording's time label, channel title and program title, read from the fragment's args, and
 * sends two button clicks back to the fragment. setFragment stores the fragment, marks bit 0x1
 * dirty and asks for a rebind. executeBindings later takes and clears the dirty bits under the
 * object lock, walks fragment → args → recording → populated program → parent channel, stops at
 * the first null, and writes the three texts. No field is observed, so the texts refresh only when
 * the fragment is set again or everything is invalidated.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasScheduledRecordingsDialogBindingImpl extends FragmentEllasScheduledRecordingsDialogBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // dialog_title and expires have ids but no expressions; mapBindings puts them in slots 6
        // and 7 of the bindings array so the base class still gets references to them.
        sViewsWithIds.put(R.id.dialog_title, 6);
        sViewsWithIds.put(R.id.expires, 7);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView5;
    // listeners
    private final View.OnClickListener mCallback179;
    /**
     * Carries source id 1, so its clicks reach case 1 of _internalCallbackOnClick, which dismisses
     * the dialog.
     */
    private final View.OnClickListener mCallback178;

    public FragmentEllasScheduledRecordingsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for 8 views, filling bindings[0] through bindings[7], and the
        // private constructor reads each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEllasScheduledRecordingsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Clears the layout tag that mapBindings used to find this view, leaving the tag free.
        this.date.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.button.MaterialButton) bindings[5];
        this.mboundView5.setTag(null);
        this.parentTitle.setTag(null);
        this.title.setTag(null);
        // Ties this binding to the root view so later lookups on that view return this instance.
        setRootTag(root);
        // listeners
        mCallback179 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 given here must match the case labels in _internalCallbackOnClick, or
        // clicks are dropped.
        mCallback178 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass, so the texts and both click listeners are set before the
        // dialog is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for "everything": it matches the 0x3 text mask and is the only
                // bit that attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several changes collapse into
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the binding id of the "fragment" variable
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment) variable);
        }
        else {
            // Any other id is refused, so the caller can tell that this layout declares no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // OR keeps a pending 0x2 bit. For example, right after construction the flags are 0x2;
            // setFragment makes them 0x3, and the next pass both writes the texts and attaches the
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 9, the fragment, has changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step: a change that arrives during the pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentArgsRecordingItemPopulatedParentTitle = null;
        java.lang.String fragmentArgsRecordingItemPopulatedTimeLabelRootContextBoolean = null;
        com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment fragment = mFragment;
        java.lang.String fragmentArgsRecordingItemPopulatedTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram fragmentArgsRecordingItemPopulated = null;
        com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragmentArgs fragmentArgs = null;
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording fragmentArgsRecording = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel fragmentArgsRecordingItemPopulatedParent = null;

        // Mask 0x3 is true when the fragment was set (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // Each step runs only if the step before gave a non-null value; a missing
                // fragment, args, recording or program leaves the later values null.
                if (fragment != null) {
                    // read fragment.getArgs()
                    fragmentArgs = fragment.getArgs();
                }


                if (fragmentArgs != null) {
                    // read fragment.getArgs().getRecording()
                    fragmentArgsRecording = fragmentArgs.getRecording();
                }


                if (fragmentArgsRecording != null) {
                    // read fragment.getArgs().getRecording().getItemPopulated()
                    fragmentArgsRecordingItemPopulated = fragmentArgsRecording.getItemPopulated();
                }


                if (fragmentArgsRecordingItemPopulated != null) {
                    // read fragment.getArgs().getRecording().getItemPopulated().getTimeLabel(getRoot().getContext(),true)
                    fragmentArgsRecordingItemPopulatedTimeLabelRootContextBoolean = fragmentArgsRecordingItemPopulated.getTimeLabel(getRoot().getContext(), true);
                    // read fragment.getArgs().getRecording().getItemPopulated().getParent()
                    fragmentArgsRecordingItemPopulatedParent = fragmentArgsRecordingItemPopulated.getParent();
                    // read fragment.getArgs().getRecording().getItemPopulated().getTitle()
                    fragmentArgsRecordingItemPopulatedTitle = fragmentArgsRecordingItemPopulated.getTitle();
                }


                // A program with no parent channel leaves the channel title null while the
                // program's own title and time label are still shown.
                if (fragmentArgsRecordingItemPopulatedParent != null) {
                    // read fragment.getArgs().getRecording().getItemPopulated().getParent().getTitle()
                    fragmentArgsRecordingItemPopulatedParentTitle = fragmentArgsRecordingItemPopulatedParent.getTitle();
                }
        }
        // The texts are written even when they are still null, so a missing recording replaces the
        // old text instead of leaving it shown.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, fragmentArgsRecordingItemPopulatedTimeLabelRootContextBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parentTitle, fragmentArgsRecordingItemPopulatedParentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentArgsRecordingItemPopulatedTitle);
        }
        // Only a full invalidation attaches the listeners; setFragment alone does not need to,
        // because the callbacks read mFragment when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView4.setOnClickListener(mCallback178);
            this.mboundView5.setOnClickListener(mCallback179);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the OnClickListener in the constructor: 2 for the remove
        // button, 1 for the close button.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // A click that arrives before a fragment is set, or after it is cleared, does
                // nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Calls removeRecording on the fragment.
                    fragment.removeRecording();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Calls dismiss on the fragment, which closes the dialog.
                    fragment.dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
