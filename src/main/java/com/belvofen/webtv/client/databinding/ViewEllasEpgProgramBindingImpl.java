/*
 * Binds one TV programme item to a card of three text views, showing its title, its time label and
 * a label that reads live or catch-up. setItem or setVariable stores the item, sets a dirty bit
 * and asks for a rebind. executeBindings later takes and clears the dirty bits under a lock and
 * writes the derived values into the views. Every read or write of the dirty field is synchronized
 * because these callers and the rebind pass share it.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasEpgProgramBindingImpl extends ViewEllasEpgProgramBinding {

    /**
     * Both stay null: the layout has no included layouts and no views that are found only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ViewEllasEpgProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: index 0 is the card root, and indices 1 to 3 are the three text
        // views handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewEllasEpgProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        this.label.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first rebind fills every view even before any item
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means redo everything; it replaces any pending bits, which loses nothing
                // because it falls inside the 0x3 mask that drives every view update.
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
        // Only variable id 13 is accepted, the same id that setItem announces; any other id
        // returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records an item change; it is ORed in so a pending full invalidate is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setItem that arrives during
            // this pass sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram Item = mItem;
        java.lang.String labelText = null;
        int labelVisibility = 0;
        java.lang.String itemTitle = null;
        boolean catchupAvailable = false;
        boolean current = false;
        android.graphics.drawable.Drawable labelDrawable = null;
        java.lang.String timeLabel = null;

        // Either the item bit 0x1 or the invalidate bit 0x2 recomputes every value; with a null
        // item, safeUnbox turns the missing Boolean into false, so current is false.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read Item.isCurrent()
                    current = androidx.databinding.ViewDataBinding.safeUnbox(Item != null ? Item.isCurrent() : null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(current) {
                            // These extra bits exist only in the local copy; of them only 0x4 (not
                            // current) is read later, to decide whether catch-up availability must
                            // be queried.
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read Item.title
                    itemTitle = Item != null ? Item.getTitle() : null;


                    // read Item.getTimeLabel(getRoot().getContext(), false)
                    timeLabel = Item != null ? Item.getTimeLabel(getRoot().getContext(), false) : null;


                    // read (Item.isCurrent()) ? (label.getResources().getString(R.string.live)) : (label.getResources().getString(R.string.catchup))
                    labelText = ((current) ? (label.getResources().getString(R.string.live)) : (label.getResources().getString(R.string.catchup)));


                    // read (Item.isCurrent()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(label.getContext(), R.drawable.ic_play_circle)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(label.getContext(), R.drawable.ic_time_shift))
                    labelDrawable = ((current) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(label.getContext(), R.drawable.ic_play_circle)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(label.getContext(), R.drawable.ic_time_shift)));
        }

            // read Item.isCatchupAvailable()
            catchupAvailable = androidx.databinding.ViewDataBinding.safeUnbox(((dirtyFlags & 0x4L) != 0) ? Item != null ? Item.isCatchupAvailable() : null : null);
        // A current programme always shows the label, so catchupAvailable is forced true. For
        // example, current=true gives VISIBLE with the live text and play icon, while
        // current=false with no catch-up gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (current) {
                        catchupAvailable = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(catchupAvailable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (Item.isCurrent() || Item.isCatchupAvailable()) ? View.VISIBLE : View.GONE
                labelVisibility = (androidx.databinding.ViewDataBinding.safeUnbox((catchupAvailable) ? true : false) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // All views are written together: a null item clears the title and time, and the selected
        // state on each text view follows current.
        if ((dirtyFlags & 0x3L) != 0) {

            this.label.setSelected(current);
            this.label.setVisibility(labelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.label, labelDrawable);
            this.time.setSelected(current);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, timeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            this.title.setSelected(current);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
