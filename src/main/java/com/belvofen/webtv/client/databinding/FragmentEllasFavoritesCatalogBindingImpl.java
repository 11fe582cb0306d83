/*
 * Builds the favorites catalog binding from an inflated view tree. It has no variables of its own,
 * so its one job is to manage the included clock binding. It links that binding as a child, passes
 * invalidation, pending checks and the lifecycle owner down to it, and forwards each
 * executeBindings pass to it.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView;

public class FragmentEllasFavoritesCatalogBindingImpl extends FragmentEllasFavoritesCatalogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root (slot 0) includes view_ellas_clock, whose binding goes into slot 1 out of the 5
    // slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"view_ellas_clock"},
        new int[] {1},
        new int[] {R.layout.view_ellas_clock});
    // tabs, content and emptyView are found by id into slots 2, 3 and 4, matching the casts in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabs, 2);
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.emptyView, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentEllasFavoritesCatalogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentEllasFavoritesCatalogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 reserves one local field, which onFieldChange uses for the clock binding at id 0.
    super(bindingComponent, root, 1
        , (ViewEllasClockBinding) bindings[1]
        , (FocusHandlingVerticalGridView) bindings[3]
        , (SubpixelTextView) bindings[4]
        , (FocusHandlingHorizontalGridView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes clock a child of this binding, so a rebind the clock needs is run through this
    // binding's pass.
    setContainedBinding(this.clock);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 only forces a pass; the clock is invalidated separately on the next line because
        // its own flags live in that binding.
        mDirtyFlags = 0x2L;
    }
    clock.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included clock counts as pending for this binding too.
    if (clock.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist here; any id is reported as set and nothing is stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the same owner to the clock so LiveData in the included layout follows this binding's
    // lifecycle.
    clock.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeClock((ViewEllasClockBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeClock(ViewEllasClockBinding Clock, int fieldId) {
    // A fieldId 0 change from the clock sets 0x1 and returns true to request a rebind; other field
    // ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The flags are cleared but not tested; every pass simply runs the clock's pending bindings.
    executeBindingsOn(clock);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clock
      flag 1 (0x2L): null
  flag mapping end*/
}
