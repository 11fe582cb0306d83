/*
 * Binds the home layout, whose root view is itself the content grid, to a HomeFragment. On each
 * pass it sets the grid's adapter to the fragment's adapter. Setting the fragment marks bit 0x1
 * and invalidateAll marks 0x2; executeBindings acts when either bit is set, so a later fragment
 * swap replaces the adapter.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

public class FragmentEllasHomeBindingImpl extends FragmentEllasHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No includes and no id-only views: the single bound view is found by its binding tag.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public FragmentEllasHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentEllasHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields: nothing observable is watched, only the fragment variable. Slot 0 is the
    // root itself, so content is the same view as root.
    super(bindingComponent, root, 0
        , (FocusHandlingVerticalGridView) bindings[0]
        );
    this.content.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 falls inside the 0x3 mask, so the pass after invalidation always re-reads the
        // adapter.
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
    // 9 is the fragment property id also used in setFragment; other ids return false.
    if (9 == variableId) {
      setFragment((HomeFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFragment(@Nullable HomeFragment Fragment) {
    this.mFragment = Fragment;
    // Bit 0x1 is inside the 0x3 mask, so the next pass reads the new fragment's adapter.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so any callback falls through and returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are taken and cleared under the lock so a concurrent setFragment schedules a fresh
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RecyclerViewAdapter fragmentAdapter = null;
    HomeFragment fragment = mFragment;

    // With a null fragment the adapter stays null, so the grid is given a null adapter on this
    // pass.
    if ((dirtyFlags & 0x3L) != 0) {

            if (fragment != null) {
                // read fragment.adapter
                fragmentAdapter = fragment.getAdapter();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.content.setAdapter(fragmentAdapter);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fragment
      flag 1 (0x2L): null
  flag mapping end*/
}
