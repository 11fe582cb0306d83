/*
 * Binds a MyAccountViewModel.Option to the layout's single MaterialButton root. The button's text
 * comes from the option's title resource and its icon from the option's icon resource. setItem and
 * invalidateAll record work as bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits under the object lock, resolves the resources and applies them.
 * Bits 0x1 and 0x2 mark an item change or a full invalidation; 0x4 to 0x20 record which branch
 * each of icon and title took within one pass.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.google.android.material.button.MaterialButton;

public class ViewFutureAccountDetailsOptionBindingImpl extends ViewFutureAccountDetailsOptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final MaterialButton mboundView0;

  public ViewFutureAccountDetailsOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects one view, the root, into bindings[0]. Both static tables are null, so
    // there are no included layouts and no views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ViewFutureAccountDetailsOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (MaterialButton) bindings[0];
    this.mboundView0.setTag(null);
    // The button's tag is cleared first, then setRootTag tags root with this binding.
    setRootTag(root);
    // Marks everything dirty so the first pass always runs. If setItem was never called, that pass
    // sets both text and icon to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than OR-ing them. 0x2 alone is enough to pass the 0x3 checks in
      // executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the branch bits. executeBindings clears all of
      // them.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 is the generated id of the "item" variable
    if (13 == variableId) {
      setItem((MyAccountViewModel.Option) variable);
    }
    else {
      // An unknown id returns false so the caller can tell the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable MyAccountViewModel.Option Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps an unrun invalidation (0x2) pending alongside the item change.
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id that setVariable checks, so observers of the item property are told it
    // changed.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered (zero local fields went to super). Only setItem and
    // invalidateAll can cause a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock. A setItem arriving during this pass then sets fresh bits
    // and schedules another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyAccountViewModel.Option item = mItem;
    // read item.titleResId
    int itemTitleResId = 0;
    // read item.iconResId
    int itemIconResId = 0;
    // read titleResId != 0
    boolean hasTitle = false;
    // read iconResId != 0
    boolean hasIcon = false;

    // Runs when the item changed or everything was invalidated. Otherwise neither resource is read
    // and the button is left as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item leaves both ids at 0, which counts as no title and no icon.
      if (item != null) {
        itemTitleResId = item.getTitleResId();
        itemIconResId = item.getIconResId();
      }

      hasTitle = itemTitleResId != 0;
      hasIcon = itemIconResId != 0;

      // The branch bits only steer the two lookups below within this pass. Example: a nonzero
      // title id and an icon id of 0 add 0x20 and 0x4, so the text is loaded and the drawable
      // stays null.
      if (hasTitle) {
        dirtyFlags |= 0x20L;
      }
      else {
        dirtyFlags |= 0x10L;
      }
      if (hasIcon) {
        dirtyFlags |= 0x8L;
      }
      else {
        dirtyFlags |= 0x4L;
      }
    }

    CharSequence displayText = null;
    if ((dirtyFlags & 0x20L) != 0) {
      // Context.getText throws Resources.NotFoundException if itemTitleResId is not an existing
      // string resource.
      displayText = getRoot().getContext().getText(itemTitleResId);
    }

    Drawable iconDrawable = null;
    if ((dirtyFlags & 0x8L) != 0) {
      iconDrawable = ContextCompat.getDrawable(getRoot().getContext(), itemIconResId);
    }

    // On the false branches the values are already null. A 0 id therefore gives the button null
    // text or a null icon, clearing what an earlier item set.
    if ((dirtyFlags & 0x3L) != 0) {
      if (!hasIcon) {
        iconDrawable = null;
      }
      if (!hasTitle) {
        displayText = null;
      }

      TextViewBindingAdapter.setText(this.mboundView0, displayText);
      DataBindingAdapter.setIcon(this.mboundView0, iconDrawable, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
