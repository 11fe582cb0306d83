/*
 * Implements the row presenter binding. Setters record the title or adapter, raise a dirty bit and
 * request a rebind; executeBindings later pushes the values onto the title text view and the grid.
 * Dirty bits are 0x1 for title, 0x2 for adapter and 0x4 for a full rebind, all guarded by the
 * instance lock because setters and the binding pass may interleave. A full rebind also clears the
 * grid's item animator.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.HorizontalGridView;

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

public class FutureRowPresenterBindingImpl extends FutureRowPresenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SubpixelTextView mboundView1;

    public FutureRowPresenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into an array that the private constructor casts by
        // index: 0 is the LinearLayout root, 1 the title view and 2 the grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FutureRowPresenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HorizontalGridView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared once each view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.row.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so a fresh binding shows its current title, adapter
        // and animator setting even if no setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing discards pending per-variable bits. That is
                // harmless because 0x4 already selects every block in executeBindings, since the
                // masks 0x5 and 0x6 both contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, as it has no included child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id leaves the binding untouched and returns false, so the caller can tell the
        // variable matches no field here.
        boolean variableSet = true;
        if (32 == variableId) {
            setTitle((CharSequence) variable);
        }
        else if (2 == variableId) {
            setAdapter((RecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change at once, but the views only update on the later rebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable RecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock. A setter that runs during this pass
            // then sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence title = mTitle;
        RecyclerViewAdapter adapter = mAdapter;
        int adapterEmptyViewVISIBLEViewGONE = 0;
        boolean currentItemTitleNull = false;
        boolean adapterEmptyBoolean = false;
        String currentItemTitleToString = null;

        // Entered when the title changed or on a full rebind. For title "  ", toString gives "  ",
        // trim gives "" and isEmpty is true, so the title view becomes GONE. A null title goes
        // through "" and ends the same way, while "News" leaves the view VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {


                // read title.toString()
                currentItemTitleToString = (title) != null ? title.toString() : null;


                // read title.toString() == null
                currentItemTitleNull = (currentItemTitleToString) == (null);
            if ((dirtyFlags & 0x5L) != 0) {
                if(currentItemTitleNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {


                // a missing text counts as ""
                if (currentItemTitleNull) {
                        currentItemTitleToString = "";
                }


                // read title.toString().trim()
                String currentItemToStringTrim = (currentItemTitleToString) != null ? currentItemTitleToString.trim() : null;


                // read title.toString().trim().isEmpty()
                adapterEmptyBoolean = (currentItemToStringTrim) != null ? currentItemToStringTrim.isEmpty() : false;
            if ((dirtyFlags & 0x5L) != 0) {
                if(adapterEmptyBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // a blank title hides the title view
                adapterEmptyViewVISIBLEViewGONE = adapterEmptyBoolean ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Sets the original title, not the trimmed copy, so any surrounding whitespace stays
            // in the displayed text.
            TextViewBindingAdapter.setText(this.mboundView1, title);
            this.mboundView1.setVisibility(adapterEmptyViewVISIBLEViewGONE);
        }
        // An adapter change replaces the grid's adapter without touching the title view; a null
        // adapter is passed through as is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.row.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full rebind (bit 0x4), not on title or adapter changes.
            this.row.setItemAnimator(null);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
