/*
 * Binds a launcher app tile. The app's name goes to a text view, and the icon view and item are
 * passed to DataBindingAdapter.setIcon. An image view is shown only when the app is neither
 * loading nor installed, and a progress bar is shown while it loads. Clicking the root calls start
 * on the item. A dirty mask records what changed: 0x1 and 0x2 for the two watched LiveData values,
 * 0x4 for a new item and 0x8 for a full invalidation. Setters and observers only set bits and
 * request a rebind; executeBindings later reads and clears the mask and updates only the views
 * whose inputs were marked.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.BR;

public class ViewLauncherAppPresenterBindingImpl extends ViewLauncherAppPresenterBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ids table, mapBindings collects the bound views by their binding tags alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback191;

    /**
     * The 5 is the number of bound views; mapBindings fills slots 0 to 4, which the private
     * constructor then casts.
     */
    public ViewLauncherAppPresenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewLauncherAppPresenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two LiveData registration slots used in executeBindings: 0 for
        // isLoading and 1 for isInstalled.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Each tag is cleared after its view is captured, so the tags used for mapping do not stay
        // on the views.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback191 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass binds every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask rather than ORing into it, so after this call only the
                // full-invalidation bit 0x8 is set; every test mask in executeBindings includes
                // it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unprocessed bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted, and it is the same id setItem reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.repository.DeviceRepository.App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.repository.DeviceRepository.App Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 means the item changed. It selects the item-dependent work in executeBindings,
            // including the name and icon under 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 for isLoading and 1
        // for isInstalled. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeItemInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ItemIsLoadingContext, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change marks the field dirty; any other fieldId is ignored and
            // returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ItemInstalled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x2 is not part of 0xd, so a change to isInstalled alone never touches
                        // the progress bar, only the image view under 0xf.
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
        // Takes and clears the mask under the same lock the setters use. A change arriving
        // mid-pass sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> ItemIsLoadingContext = null;
        java.lang.Boolean ItemIsLoadingContextGetValue = null;
        boolean itemIsLoading = false;
        java.lang.CharSequence itemAppName = null;
        com.belvofen.webtv.client.repository.DeviceRepository.App Item = mItem;
        androidx.lifecycle.LiveData<java.lang.Boolean> ItemInstalled = null;
        java.lang.Boolean ItemInstalledGetValue = null;
        int itemIsLoadingViewVisibleViewGone = 0;
        int itemIsLoadingItemInstalledViewGoneViewVisible = 0;
        boolean itemInstalled = false;
        boolean itemIsLoadingItemInstalled = false;

        // 0xf covers all four input bits, so isLoading is re-read after any change, including one
        // to isInstalled alone.
        if ((dirtyFlags & 0xfL) != 0) {

                if (Item != null) {
                    // read item.isLoading(context)
                    ItemIsLoadingContext = Item.isLoading(getRoot().getContext());
                }
                // Re-registers slot 0 on every pass, so after a new item the observer follows that
                // item's LiveData. A null item unregisters it.
                updateLiveDataRegistration(0, ItemIsLoadingContext);

                if (ItemIsLoadingContext != null) {
                    // read item.isLoading(context).getValue()
                    ItemIsLoadingContextGetValue = ItemIsLoadingContext.getValue();
                }
                // safeUnbox turns a null value into false, so with no item or no value yet the
                // tile counts as not loading.
                itemIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(ItemIsLoadingContextGetValue);

            // 0xd covers the isLoading change, a new item and full invalidation (0x1, 0x4, 0x8),
            // which are the inputs of the progress bar.
            if ((dirtyFlags & 0xdL) != 0) {
                if(itemIsLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Bit 0x100 means not loading. It gates the isInstalled read below, so isInstalled is
            // read only when loading is false.
            if ((dirtyFlags & 0xfL) != 0) {
                if(itemIsLoading) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            if ((dirtyFlags & 0xdL) != 0) {
                // read item.isLoading(context) ? View.VISIBLE : View.GONE
                itemIsLoadingViewVisibleViewGone = ((itemIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0xc covers a new item or full invalidation, the only cases in which the app name can
            // change.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (Item != null) {
                        // read item.getAppName()
                        itemAppName = Item.getAppName();
                    }
            }
        }

        // When loading is true this block is skipped and itemInstalled stays false. The result of
        // the OR below does not depend on it in that case.
        if ((dirtyFlags & 0x100L) != 0) {

                if (Item != null) {
                    // read item.isInstalled()
                    ItemInstalled = Item.isInstalled();
                }
                // Registers or replaces slot 1 with the current item's isInstalled LiveData, so
                // its changes call onChangeItemInstalled.
                updateLiveDataRegistration(1, ItemInstalled);

                if (ItemInstalled != null) {
                    // read item.isInstalled().getValue()
                    ItemInstalledGetValue = ItemInstalled.getValue();
                }
                itemInstalled = androidx.databinding.ViewDataBinding.safeUnbox(ItemInstalledGetValue);
        }

        // Example: loading false and installed true gives true, so the image is GONE; loading
        // false and installed false gives false, so the image is VISIBLE; loading true gives GONE
        // without reading installed.
        if ((dirtyFlags & 0xfL) != 0) {
            // read item.isLoading(context) || item.isInstalled().getValue()
            itemIsLoadingItemInstalled = itemIsLoading || itemInstalled;
            if(itemIsLoadingItemInstalled) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // read item.isLoading(context) || item.isInstalled().getValue() ? View.GONE : View.VISIBLE
            itemIsLoadingItemInstalledViewGoneViewVisible = ((itemIsLoadingItemInstalled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // The icon and name are refreshed only when the item changes or on full invalidation.
        if ((dirtyFlags & 0xcL) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.icon, Item, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemAppName);
        }
        // The click listener is attached only on full invalidation, which happens in the
        // constructor; it reads mItem at click time, so it needs no rebinding.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback191);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // mboundView3 is the image view whose visibility the OR computed above decides.
            this.mboundView3.setVisibility(itemIsLoadingItemInstalledViewGoneViewVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The progress bar is VISIBLE while loading and GONE otherwise. Example: loading true
            // gives VISIBLE.
            this.mboundView4.setVisibility(itemIsLoadingViewVisibleViewGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.belvofen.webtv.client.repository.DeviceRepository.App Item = mItem;

        // mItem is read once into a local, so the null check and the call below use the same item
        // even if setItem runs in between.
        itemJavaLangObjectNull = (Item) != (null);
        if (itemJavaLangObjectNull) {

            // With no item bound, the click does nothing.
            Item.start();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
