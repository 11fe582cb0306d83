/*
 * Renders one program card: a title, a time label and a label that reads live or catch-up with a
 * matching end icon. setItem records the program in mItem, sets dirty bit 0x1 and requests a
 * rebind. invalidateAll uses bit 0x2, and executeBindings recomputes every view when either bit is
 * set. The label is shown for a current program or for one with catch-up and is removed from
 * layout otherwise; for a current program the label, time and title are also marked selected.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.google.android.material.card.MaterialCardView;

public class ViewFutureEpgProgramBindingImpl extends ViewFutureEpgProgramBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    private final MaterialCardView mboundView0;

    public ViewFutureEpgProgramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the card root, 1 time, 2 title and 3 label, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFutureEpgProgramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SubpixelTextView) bindings[3]
            , (SubpixelTextView) bindings[1]
            , (SubpixelTextView) bindings[2]
            );
        this.label.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone satisfies the 0x3 mask, so a full invalidation rebuilds every view.
            mDirtyFlags = 0x2L;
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
        // 13 matches the id setItem passes to notifyPropertyChanged; other ids return false and
        // change nothing.
        if (13 == variableId) {
            setItem((TvChannelProgram) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable TvChannelProgram Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that a setItem during binding raises a new bit and
        // gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TvChannelProgram Item = mItem;
        boolean ItemCurrent = false;
        String itemTitle = null;
        String itemTimeLabel = null;
        String labelText = null;
        Drawable labelDrawable = null;
        int labelVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Item != null) {
                ItemCurrent = Item.isCurrent();
                itemTitle = Item.getTitle();
                // With a null Item these stay at their defaults, so the card gets the catch-up
                // text and icon with empty title and time, and the label ends up removed.
                itemTimeLabel = Item.getTimeLabel(getRoot().getContext(), false);
            }
            // 0x4 is only marked for programs that are not current, so catch-up is read just for them
            dirtyFlags |= ItemCurrent ? 0x288L : 0x144L;
            labelText = label.getResources().getString(ItemCurrent ? R.string.live : R.string.catchup);
            labelDrawable = AppCompatResources.getDrawable(label.getContext(),
                    ItemCurrent ? R.drawable.ic_play_circle : R.drawable.ic_time_shift);
        }
        boolean CatchupAvailableBoolean = false;
        if ((dirtyFlags & 0x4L) != 0 && Item != null) {
            CatchupAvailableBoolean = Item.isCatchupAvailable();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // A current program counts as available, so live programs always show the label.
            // Example: a past program with catch-up keeps visibility 0, and one without gets 8
            // (GONE).
            if (ItemCurrent) {
                CatchupAvailableBoolean = true;
            }
            dirtyFlags |= CatchupAvailableBoolean ? 0x20L : 0x10L;
            // the label is shown for live programs and for programs with catch-up
            if (!CatchupAvailableBoolean) {
                labelVisibility = 8;
            }
        }

        // Text and drawable are written even when the label is GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.label.setSelected(ItemCurrent);
            this.label.setVisibility(labelVisibility);
            TextViewBindingAdapter.setText(this.label, labelText);
            TextViewBindingAdapter.setDrawableEnd(this.label, labelDrawable);
            this.time.setSelected(ItemCurrent);
            TextViewBindingAdapter.setText(this.time, itemTimeLabel);
            TextViewBindingAdapter.setText(this.title, itemTitle);
            this.title.setSelected(ItemCurrent);
        }
    }
}
