/*
 * Concrete binding for the apps list layout. It maps the inflated views into the base class fields
 * and, when its dirty flag is set, applies the clock fonts. The public constructor walks the view
 * tree once through mapBindings into a 14-slot array, then the private constructor casts each slot
 * to its field. The only bound state is one dirty-flag word guarded by synchronized(this):
 * invalidateAll sets it, executeBindings reads and clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.github.mmin18.widget.RealtimeBlurView;

public class ActivityAppsListBindingImpl extends ActivityAppsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots. Slots 0 to 2 are not listed here; they hold the root and
        // the two clocks, whose tags the private constructor clears after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideTop, 3);
        sViewsWithIds.put(R.id.guideStart, 4);
        sViewsWithIds.put(R.id.guideEnd, 5);
        sViewsWithIds.put(R.id.guideTopSmall, 6);
        sViewsWithIds.put(R.id.guideStartSmall, 7);
        sViewsWithIds.put(R.id.guideEndSmall, 8);
        sViewsWithIds.put(R.id.apps, 9);
        sViewsWithIds.put(R.id.blur, 10);
        sViewsWithIds.put(R.id.download, 11);
        sViewsWithIds.put(R.id.downloadingLabel, 12);
        sViewsWithIds.put(R.id.progress, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityAppsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 14 because the highest slot used is 13, for progress; slots run from 0
        // to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAppsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since this layout observes no fields. Each cast index must match
        // the slot given in sViewsWithIds, for example 9 for apps and 13 for progress.
        super(bindingComponent, root, 0
            , (VerticalGridView) bindings[9]
            , (RealtimeBlurView) bindings[10]
            , (TextClock) bindings[2]
            , (LinearLayout) bindings[11]
            , (SubpixelTextView) bindings[12]
            , (Guideline) bindings[5]
            , (Guideline) bindings[8]
            , (Guideline) bindings[4]
            , (Guideline) bindings[7]
            , (Guideline) bindings[3]
            , (Guideline) bindings[6]
            , (ProgressBar) bindings[13]
            , (TextClock) bindings[1]
            );
        // Clears the tags on the clocks and the root once they are mapped, so no layout tag stays
        // on those views.
        this.date.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        // Stores this binding on the root view, which lets DataBindingUtil find the binding again
        // from the view.
        setRootTag(root);
        // Marks the flag and requests a rebind, so the first pending pass applies the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag executeBindings tests, so setting it makes the next
                // pass apply the fonts again.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so an invalidateAll that arrives during the
        // font step sets the flag again for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // apply the launcher fonts to the clock views
        if ((dirtyFlags & 0x1L) != 0) {
            // The Context comes from the root view, so the font resources resolve against that
            // view's context.
            this.date.setTypeface(ResourcesCompat.getFont(getRoot().getContext(), R.font.launcher_date));
            this.time.setTypeface(ResourcesCompat.getFont(getRoot().getContext(), R.font.launcher_clock));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
