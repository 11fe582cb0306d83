/*
 * Binds one app-catalog entry, the catalog fragment and an integer width onto a row made of a
 * container, an item layout, an icon and a label. Each setter stores its value, sets its bit in
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings then takes and clears
 * the mask and updates only the views that depend on the bits it found. A click on the item layout
 * starts the app, and a long click asks the fragment to show options for it. Both clicks go
 * through OnClickListener objects that call back into _internalCallbackOnClick with source ids 1
 * and 2.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class ViewFutureAppItemBindingImpl extends ViewFutureAppItemBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView label;
    @NonNull
    private final android.widget.LinearLayout container;
    @Nullable
    private final android.view.View.OnClickListener startClickListener;
    @Nullable
    private final android.view.View.OnClickListener optionsClickListener;

    public ViewFutureAppItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four layout views into an array that the private constructor
        // reads by index: 0 container, 1 item layout, 2 icon, 3 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFutureAppItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find each view, so the
        // views' tags are left free.
        this.container.setTag(null);
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.icon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.icon.setTag(null);
        this.label = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.startClickListener = new OnClickListener(this, 1);
        this.optionsClickListener = new OnClickListener(this, 2);
        // This sets every binding pending, including the click listeners, which executeBindings
        // applies only under the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit and is assigned rather than ORed. This is enough because
            // every test in executeBindings includes 0x8: item checks use 0x9 and width checks use
            // 0xc.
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
        // Ids 13, 9 and 15 route to the item, fragment and width setters. Any other id returns
        // false so the caller knows this layout has no such variable. A value of the wrong type
        // fails with ClassCastException.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.repository.DeviceRepository.App) variable);
        }
        else if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.AppsCatalogFragment) variable);
        }
        else if (15 == variableId) {
            // The Integer is unboxed to int on the way into setItemWidth, so passing null throws
            // NullPointerException.
            setItemWidth((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.repository.DeviceRepository.App Item) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // value. The same order holds in the other two setters.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.AppsCatalogFragment Fragment) {
        // The fragment is only read when a long click happens, yet setting it still marks 0x2 and
        // schedules a rebind.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setItemWidth(int ItemWidth) {
        this.mItemWidth = ItemWidth;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A setter that runs during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.repository.DeviceRepository.App item = mItem;
        java.lang.CharSequence itemAppNameToString = null;
        int itemWidth = mItemWidth;
        int itemWidthHWidth = 0;
        int itemWidthFWidth = 0;
        boolean valueContainerItemWidthEq0 = false;
        int valueContainerItemWidthEq0ItemWidthWidth = 0;

        // Runs for an item change (0x1) or a full rebind (0x8). A null item leaves the label text
        // null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.app_name
                    itemAppNameToString = item.getAppName();
                }
        }
        // Width example: itemWidth 0 gives -1 for the container and item layout and -1 for the
        // icon; itemWidth 120 gives -2 for the container and item layout and 120 for the icon.
        if ((dirtyFlags & 0xcL) != 0) {



                // read itemWidth == 0
                valueContainerItemWidthEq0 = (itemWidth) == (0);
            if((dirtyFlags & 0xcL) != 0) {
                if(valueContainerItemWidthEq0) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                }
            }
                // read itemWidth == 0 ? -1 : -2
                valueContainerItemWidthEq0ItemWidthWidth = ((valueContainerItemWidthEq0) ? (-1) : (-2));


            itemWidthHWidth = valueContainerItemWidthEq0ItemWidthWidth;

                // read itemWidth == 0 ? -1 : itemWidth
                itemWidthFWidth = ((valueContainerItemWidthEq0) ? (-1) : (itemWidth));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.container, itemWidthHWidth);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.itemLayout, itemWidthHWidth);



                com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.icon, itemWidthFWidth);
        }
        // The listeners depend on no variable, so they are attached only on a full rebind, which
        // happens first in the constructor.
        if ((dirtyFlags & 0x8L) != 0) {

            this.itemLayout.setOnClickListener(startClickListener);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.itemLayout, optionsClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The icon adapter receives the whole item and a null third argument. It is refreshed
            // together with the label whenever the item changes.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.icon, item, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemAppNameToString);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // mItem is read at click time, so a later setItem changes which app starts. With a
            // null item the click does nothing.
            case 1: {
                // item.start()
                com.belvofen.webtv.client.repository.DeviceRepository.App item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.belvofen.webtv.client.repository.DeviceRepository.App item1 = mItem;



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item1.start();
                }
                break;
            }
            // The long click does nothing when no fragment is set. The current item, even if null,
            // is passed to showOptions unchecked.
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.AppsCatalogFragment fragment = mFragment;
                // item
                com.belvofen.webtv.client.repository.DeviceRepository.App item1 = mItem;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.showOptions(item1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
