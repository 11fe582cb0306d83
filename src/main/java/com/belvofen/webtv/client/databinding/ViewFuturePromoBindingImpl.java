/*
 * Binds a Promo to a promo card: a description text, a background image, a logo image and an
 * optional action button, and keeps the button's selected state in step with the focus of the
 * card's root layout. setItem stores the promo and sets dirty bit 0x1, while invalidateAll
 * replaces the flags with 0x2; both then ask for a rebind. executeBindings takes and clears the
 * flags under the lock and pushes the derived values to the views. Either bit refreshes every
 * promo-derived view, but only 0x2 registers the focus listener on the root, so that happens once
 * per full invalidation rather than on every item change.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.belvofen.webtv.client.R;

public class ViewFuturePromoBindingImpl extends ViewFuturePromoBinding implements com.belvofen.webtv.client.generated.callback.OnFocusChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the gradient view gets an id entry, mapped to slot 5 of the bindings array;
        // mapBindings fills the other slots without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gradient, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnFocusChangeListener mCallback38;

    public ViewFuturePromoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views into the array whose slots the private constructor casts: 0
        // root layout, 1 background, 2 logo, 3 description, 4 action, 5 gradient.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewFuturePromoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Tags are cleared on each bound view and the root tag is set, so the binding is attached
        // to the root before the first pass is requested.
        this.action.setTag(null);
        this.background.setTag(null);
        this.description.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.belvofen.webtv.client.generated.callback.OnFocusChangeListener(this, 1);
        // Replaces the all-ones starting flags with 0x2, so the first executeBindings does a full
        // pass that includes the focus listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped; nothing is lost
                // because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from an item change or a full invalidation, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted; any other id returns false and leaves the item
        // untouched.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.promo.Promo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.promo.Promo Item) {
        // The field is written before the flag, so the pass scheduled by requestRebind reads the
        // new promo; notifyPropertyChanged uses the same id 13 that setVariable matches.
        mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never forces a rebind; only setItem
        // and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setItem that arrives during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.promo.Promo item = mItem;
        java.lang.String itemOptionsActionButtonText = null;
        java.lang.String itemImagePath = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemBackground = null;
        int itemOptionsActionButtonVISIBLEViewGONE = 0;
        java.lang.String itemDescription = null;
        java.lang.String itemBackgroundPath = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemImage = null;
        com.belvofen.webtv.client.api.entities.common.PromoButton itemOptionsActionButton = null;
        com.belvofen.webtv.client.api.entities.common.PromoOption itemOptions = null;
        com.belvofen.webtv.client.api.entities.common.PromoOptionAction itemOptionsAction = null;
        boolean itemOptionsActionButtonNotNull = false;

        // Each getter runs only if every link before it is non-null; a null item, options, action
        // or button leaves the values derived from it null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.background
                    itemBackground = item.getBackground();
                    // read item.options
                    itemOptions = item.getOptions();
                    // read item.image
                    itemImage = item.getImage();
                }


                if (itemBackground != null) {
                    // read item.background.path
                    itemBackgroundPath = itemBackground.getPath();
                }
                if (itemOptions != null) {
                    // read item.options.action
                    itemOptionsAction = itemOptions.getAction();
                }


                if (itemImage != null) {
                    // read item.image.path
                    itemImagePath = itemImage.getPath();
                }
                if (itemOptionsAction != null) {
                    // read item.options.action.button
                    itemOptionsActionButton = itemOptionsAction.getButton();
                }


                // read (item.options.action.button) != null
                itemOptionsActionButtonNotNull = (itemOptionsActionButton) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemOptionsActionButtonNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                if (itemOptionsActionButton != null) {
                    // read item.options.action.button.text
                    itemOptionsActionButtonText = itemOptionsActionButton.getText();
                }


            // read ((item.options.action.button) != null) ? View.VISIBLE : View.GONE
            itemOptionsActionButtonVISIBLEViewGONE = ((itemOptionsActionButtonNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.action.setVisibility(itemOptionsActionButtonVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.action, itemOptionsActionButtonText);
            // The background gets the video title placeholder drawable as its fallback argument,
            // while the logo is passed null instead.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.background, itemBackgroundPath, AppCompatResources.getDrawable(this.background.getContext(), R.drawable.ic_video_title_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemDescription);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.logo, itemImagePath, (android.graphics.drawable.Drawable)null);
        }
        // Bit 0x2 is set only by invalidateAll, so setItem calls do not re-register the focus
        // listener.
        if ((dirtyFlags & 0x2L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.mboundView0, mCallback38);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // The action button is selected while the root has focus and deselected when focus leaves,
        // following the boolean focus argument.
        if (this.action != null) {
            this.action.setSelected(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
