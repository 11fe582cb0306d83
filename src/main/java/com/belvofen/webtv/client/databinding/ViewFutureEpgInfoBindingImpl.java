/*
 * Fills the EPG info views from the current channel and program, tracking which of the two changed
 * in a dirty-flag bit set. Each setter stores its value, sets its bit under the object lock,
 * notifies observers and requests a rebind. executeBindings later snapshots and clears the bits,
 * derives text and visibility for the changed part, and writes them to the views. Bit 0x1 marks
 * the program, 0x2 the channel and 0x4 a full invalidation, so the masks 0x5 and 0x6 select the
 * program and channel views. A missing program or channel makes its views invisible while they
 * keep their place in the layout.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.belvofen.webtv.client.future.ui.veiw.epg.util.ProgramGuideUtil;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class ViewFutureEpgInfoBindingImpl extends ViewFutureEpgInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set so hasPendingBindings is true before the first pass; the
     * constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;
    private final SubpixelTextView mboundView8;

    public ViewFutureEpgInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 9 views from the layout into an array indexed by slot; the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root layout and slot 8 the description view kept as mboundView8; the other
     * slots fill the base class fields.
     */
    private ViewFutureEpgInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.channelLogo.setTag(null);
        this.channelNumber.setTag(null);
        this.channelTitle.setTag(null);
        this.currentlyPlaying.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (SubpixelTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.programTitle.setTag(null);
        this.tags.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so until the setters run both the program and the channel
        // views are bound in their null, invisible state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs, since bit 0x4 alone already satisfies both the program and
            // the channel masks in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 21 and 4 match those the setters pass to notifyPropertyChanged; any other id changes
        // nothing and returns false, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (21 == variableId) {
            setProgram((TvChannelProgram) variable);
        }
        else if (4 == variableId) {
            setChannel((TvChannel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgram(@Nullable TvChannelProgram Program) {
        // The field is written before the flag is set, so the bind pass that the flag triggers
        // reads the new program.
        this.mProgram = Program;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable TvChannel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during binding sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TvChannelProgram Program = mProgram;
        TvChannel Channel = mChannel;
        String programTitleText = null;
        String programDescription = null;
        String programTags = null;
        int programVisibility = 0;
        String channelNumberText = null;
        String channelTitleText = null;
        String channelTags = null;
        String channelLogoPath = null;
        int channelVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            boolean programNotNull = Program != null;
            // Called with the program even when it is null; its result is written into the time
            // view further down.
            programTags = ProgramGuideUtil.getProgramTags(getRoot().getContext(), Program);
            dirtyFlags |= programNotNull ? 0x40L : 0x20L;
            if (Program != null) {
                programTitleText = Program.getTitle();
                programDescription = Program.getDescription();
            }
            // program views stay in place but are hidden while no program is set
            programVisibility = programNotNull ? 0 : 4;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            boolean channelNotNull = Channel != null;
            dirtyFlags |= channelNotNull ? 0x10L : 0x8L;
            int channelNumberValue = 0;
            Picture channelLogoPicture = null;
            if (Channel != null) {
                // Example: a null channel leaves the number at 0, so the number view gets the text
                // "0" while it is invisible.
                channelNumberValue = Channel.getNumber();
                channelTitleText = Channel.getTitle();
                channelLogoPicture = Channel.getLogo();
                channelTags = Channel.tags();
            }
            channelVisibility = channelNotNull ? 0 : 4;
            channelNumberText = String.valueOf(channelNumberValue);
            // A channel or logo that is missing leaves the path null; setIcon still receives the
            // placeholder drawable alongside it.
            if (channelLogoPicture != null) {
                channelLogoPath = channelLogoPicture.getPath();
            }
        }

        // Channel views are written only when bit 0x2 or 0x4 was set, so a program change alone
        // leaves them untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.channelLogo.setVisibility(channelVisibility);
            DataBindingAdapter.setIcon(this.channelLogo, channelLogoPath, AppCompatResources.getDrawable(this.channelLogo.getContext(), R.drawable.ic_tv_channel_placeholder));
            TextViewBindingAdapter.setText(this.channelNumber, channelNumberText);
            this.channelNumber.setVisibility(channelVisibility);
            TextViewBindingAdapter.setText(this.channelTitle, channelTitleText);
            this.channelTitle.setVisibility(channelVisibility);
            TextViewBindingAdapter.setText(this.tags, channelTags);
            this.tags.setVisibility(channelVisibility);
        }
        // currentlyPlaying only changes visibility here, while the description, title and time
        // views also get the program's text.
        if ((dirtyFlags & 0x5L) != 0) {
            this.currentlyPlaying.setVisibility(programVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, programDescription);
            this.mboundView8.setVisibility(programVisibility);
            TextViewBindingAdapter.setText(this.programTitle, programTitleText);
            this.programTitle.setVisibility(programVisibility);
            TextViewBindingAdapter.setText(this.time, programTags);
            this.time.setVisibility(programVisibility);
        }
    }
}
