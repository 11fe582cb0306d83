/*
 * Implements the auth method binding for a layout whose root is a single AppCompatButton. setItem
 * stores an AuthMethod, sets a dirty bit and requests a rebind. executeBindings later sets the
 * button's text and start drawable from FutureUtils, or clears both when the item is null. All
 * dirty state lives in mDirtyFlags, which is read and written under the instance lock: bit 0x1
 * means the item changed, and 0x2 means invalidateAll was called.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.api.entities.auth.AuthMethod;
import com.belvofen.webtv.client.future.util.FutureUtils;

public class PresenterFutureAuthMethodBindingImpl extends PresenterFutureAuthMethodBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The root button, and the only view this binding writes to.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView0;

  public PresenterFutureAuthMethodBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects one view, and index 0 is the root button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private PresenterFutureAuthMethodBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.appcompat.widget.AppCompatButton) bindings[0];
    // Clears the tag the layout left on the button now that it is mapped. setRootTag then attaches
    // this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Resets the dirty flags to 0x2, so the first binding pass writes the button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces any pending bits. 0x2 alone still passes the 0x3 check in
        // executeBindings, so the views are rewritten.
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
    // Only variable ID 13 is handled, the same ID that setItem reports to notifyPropertyChanged.
    // Any other ID returns false.
    if (13 == variableId) {
      setItem((com.belvofen.webtv.client.api.entities.auth.AuthMethod) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.belvofen.webtv.client.api.entities.auth.AuthMethod Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the super call passes 0), so no field change triggers a
    // rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a setItem that arrives during this pass
    // sets fresh bits and schedules another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AuthMethod item = mItem;
    boolean itemNotNull = false;

    // Bits 0x8 and 0x20 choose whether the title and icon are computed, and 0x4 and 0x10 mark the
    // null case. Example: after setItem with a non-null item, dirtyFlags is 0x1, which passes the
    // 0x3 mask and becomes 0x29, so both FutureUtils calls run.
    if ((dirtyFlags & 0x3L) != 0) {
        itemNotNull = (item) != (null);
        if (itemNotNull) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
        }
    }
        // title and icon are only read when the item is set
        CharSequence itemTitle = ((dirtyFlags & 0x8L) != 0) ? FutureUtils.getTitle(item, getRoot().getContext()) : null;
        Drawable itemIcon = ((dirtyFlags & 0x20L) != 0) ? FutureUtils.getIcon(item, getRoot().getContext()) : null;
        CharSequence itemNotNullMboundView0Title = null;
        Drawable itemNotNullMboundView0DrawableStart = null;

    // If neither bit 0x1 nor 0x2 is set, the button keeps its current text and drawable.
    if ((dirtyFlags & 0x3L) != 0) {
            itemNotNullMboundView0Title = itemNotNull ? itemTitle : null;
            itemNotNullMboundView0DrawableStart = itemNotNull ? itemIcon : null;

            // A null item passes null for both, clearing the drawable and text.
            TextViewBindingAdapter.setDrawableStart(this.mboundView0, itemNotNullMboundView0DrawableStart);
            TextViewBindingAdapter.setText(this.mboundView0, itemNotNullMboundView0Title);
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
   * any pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
