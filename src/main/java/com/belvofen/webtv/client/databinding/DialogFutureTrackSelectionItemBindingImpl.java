/*
 * Draws one track selection row: the button text names the track, and its icon shows a check when
 * this track matches the selected language. Each setter stores its input, sets a dirty bit and
 * asks for a rebind; executeBindings then reads all inputs and recomputes only the outputs whose
 * inputs changed. The low four bits of mDirtyFlags mark inputs, and higher bits are set only
 * inside executeBindings to record which branch of a condition was taken, as listed in the flag
 * mapping. Changes inside the selectedLanguage LiveData arrive through onFieldChange and set the
 * same bit as its setter.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter;
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter;
import com.google.android.exoplayer2.Format;

public class DialogFutureTrackSelectionItemBindingImpl extends DialogFutureTrackSelectionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id lookup; the button is the root and sits at slot 0.
        sViewsWithIds = null;
    }

    public DialogFutureTrackSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DialogFutureTrackSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is reserved for the selected language LiveData so its value
        // changes can be observed.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[0]
            );
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter uses 0x8, and the input masks 0xb, 0xe and 0xf all include it, so an
                // invalidation recomputes both the text and the icon.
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
        // The three ids map to the three inputs; any other id returns false and changes nothing.
        if (27 == variableId) {
            setSelectedLanguage((androidx.lifecycle.LiveData<String>) variable);
        }
        else if (8 == variableId) {
            setFormat((com.google.android.exoplayer2.Format) variable);
        }
        else if (14 == variableId) {
            setItemInfo((com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedLanguage(@Nullable androidx.lifecycle.LiveData<String> SelectedLanguage) {
        // Registering before storing moves observation from the old LiveData to the new one, so
        // later value changes set bit 0x1 through onChangeSelectedLanguage.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<String>) SelectedLanguage);
        this.mSelectedLanguage = SelectedLanguage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setFormat(@Nullable com.google.android.exoplayer2.Format Format) {
        this.mFormat = Format;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setItemInfo(@Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo ItemInfo) {
        this.mItemInfo = ItemInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedLanguage((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the only case handled here and sets the same bit as setSelectedLanguage;
     * returning true tells the base class the change needs a rebind.
     */
    private boolean onChangeSelectedLanguage(androidx.lifecycle.LiveData<String> SelectedLanguage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets setters called during this pass queue
        // a fresh rebind instead of being swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selectedLanguageGetValue = null;
        LiveData<String> selectedLanguage = mSelectedLanguage;
        java.lang.String formatLanguage = null;
        Format format = mFormat;
        ItemPresenter.ItemInfo itemInfo = mItemInfo;
        boolean formatNotNull = false;
        boolean formatLanguageNull = false;
        java.lang.String formatId = null;
        java.lang.String formatText = null;
        boolean formatTextNull = false;
        java.lang.String trackNumber = null;
        java.lang.String trackData = null;
        Drawable buttonIcon = null;

        // 0xb covers selectedLanguage, format and invalidation, which are the inputs of the check
        // icon; an itemInfo-only change does not touch it.
        if ((dirtyFlags & 0xbL) != 0) {
                if (selectedLanguage != null) {
                    selectedLanguageGetValue = selectedLanguage.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xe covers format, itemInfo and invalidation, which are the inputs of the button
            // text; a selectedLanguage-only change skips this, leaving formatNotNull false but
            // unused, because the text is not set later in that case.
            if ((dirtyFlags & 0xeL) != 0) {
                formatNotNull = format != null;
                if (formatNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // With a null format, formatLanguage stays null, so the later comparison uses
                // formatId, which is also null; the check then shows only when the selected value
                // is null too.
                if (format != null) {
                    formatLanguage = format.language;
                }
                formatLanguageNull = formatLanguage == null;
                if (formatLanguageNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // 0x880 means the format is non-null or its language is null, and only these branches need
        // formatId or the formatted label.
        if ((dirtyFlags & 0x880L) != 0) {
            if ((dirtyFlags & 0x800L) != 0 && format != null) {
                formatId = format.id;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // ExoPlayerAdapter.format builds the label; a null result falls back to a "Track
                // N" label further down.
                formatText = ExoPlayerAdapter.format(format);
                formatTextNull = formatText == null;
                if (formatTextNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The track is checked when the selected language is its language, or its id when it has no language
            boolean selected = java.util.Objects.equals(selectedLanguageGetValue, (formatLanguageNull ? formatId : formatLanguage));
            if (selected) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if (selected) {
                    buttonIcon = AppCompatResources.getDrawable(this.button.getContext(), R.drawable.ic_check_solid);
            }
            else {
                    buttonIcon = AppCompatResources.getDrawable(this.button.getContext(), R.drawable.empty);
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Example: a format is present, ExoPlayerAdapter.format returns null and the item
            // position is 3, so the text becomes "Track 3"; with no itemInfo it reads "Track 0".
            // String.format uses the default locale here.
            trackNumber = String.format("Track %d", itemInfo != null ? itemInfo.getItemPosition() : 0);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if (formatTextNull) {
                formatText = trackNumber;
            }
        }
        else {
            // When the format is null, no formatted text is needed, because the default label
            // string is used instead.
            formatText = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (formatNotNull) {
                trackData = formatText;
            }
            else {
                // A missing format shows the label_default string resource rather than a track
                // name.
                trackData = this.button.getResources().getString(R.string.label_default);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                TextViewBindingAdapter.setText(this.button, trackData);
        }
        // The icon is set only when its inputs changed, so an itemInfo-only update keeps the
        // existing icon.
        if ((dirtyFlags & 0xbL) != 0) {
                DataBindingAdapter.setIcon(this.button, buttonIcon, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedLanguage
        flag 1 (0x2L): format
        flag 2 (0x4L): itemInfo
        flag 3 (0x8L): null
        flag 4 (0x10L): selected ? ic_check_solid : empty, false
        flag 5 (0x20L): selected ? ic_check_solid : empty, true
        flag 6 (0x40L): format != null, false
        flag 7 (0x80L): format != null, true
        flag 8 (0x100L): ExoPlayerAdapter.format(format) == null, false
        flag 9 (0x200L): ExoPlayerAdapter.format(format) == null, true
        flag 10 (0x400L): format.language == null, false
        flag 11 (0x800L): format.language == null, true
    flag mapping end*/
}
