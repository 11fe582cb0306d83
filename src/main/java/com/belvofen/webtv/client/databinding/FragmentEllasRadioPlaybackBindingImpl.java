/*
 * Puts a background URL onto the background image, the only input that updates views here.
 * setBackgroundUrl sets bit 0x1 and schedules a pass. executeBindings loads the URL through
 * DataBindingAdapter.setIcon, with the radio_placeholder_card drawable as the fallback.
 * setFragment only stores its reference, and nothing is observed, so onFieldChange always returns
 * false.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasRadioPlaybackBindingImpl extends FragmentEllasRadioPlaybackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The player is found through its id R.id.player and placed in slot 2, instead of through
        // a binding tag.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player, 2);
    }

    public FragmentEllasRadioPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three entries are: 0 the ConstraintLayout content root, 1 the background image and 2
        // the player.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEllasRadioPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: no LiveData or observable field is tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.belvofen.webtv.client.PlayerView) bindings[2]
            );
        // Only the two views found by tag have their tags cleared; the player was found by id.
        this.background.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh. It is part of the 0x5 mask below.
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
        // Id 3 goes to setBackgroundUrl and id 9 to setFragment. Any other id returns false.
        if (3 == variableId) {
            setBackgroundUrl((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackgroundUrl(@Nullable java.lang.String BackgroundUrl) {
        this.mBackgroundUrl = BackgroundUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets no dirty bit, sends no notifyPropertyChanged and requests no rebind, so changing only
     * the fragment leaves the views as they are.
     */
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String backgroundUrl = mBackgroundUrl;
        // 0x5 covers bit 0 (backgroundUrl) and bit 2 (invalidateAll).
        if ((dirtyFlags & 0x5L) != 0) {

                // The placeholder drawable is resolved from the image's own context on each pass
                // that runs this section.
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.background, backgroundUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(background.getContext(), R.drawable.radio_placeholder_card));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backgroundUrl
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
