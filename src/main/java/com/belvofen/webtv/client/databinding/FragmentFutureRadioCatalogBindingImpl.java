/*
 * Binds the fragment_future_radio_catalog layout, which has no variables or observed fields of its
 * own and contains the view_future_main_logo layout as a nested binding. The static tables tell
 * mapBindings where each view goes in a four-entry array, and the constructor hands those entries
 * to the parent. Invalidation, pending-binding checks, lifecycle owner and binding execution are
 * each passed on to the nested logo binding, so that binding is updated along with this one.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.LifecycleOwner;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;

public class FragmentFutureRadioCatalogBindingImpl extends FragmentFutureRadioCatalogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four binding slots; the root at index 0 contains an include of view_future_main_logo whose
    // binding lands at index 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
      new String[] {"view_future_main_logo"},
      new int[] {1},
      new int[] {R.layout.view_future_main_logo});
    sViewsWithIds = new SparseIntArray();
    // Indexes 2 and 3 follow the include slot, matching the casts in the private constructor.
    sViewsWithIds.put(R.id.tabs, 2);
    sViewsWithIds.put(R.id.content, 3);
  }
  // views
  private final ViewFutureMainLogoBinding mboundView0;

  private long mDirtyFlags = -1;
  public FragmentFutureRadioCatalogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentFutureRadioCatalogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 local field count means this binding observes no fields, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (VerticalGridView) bindings[3]
        , (FocusKeeper) bindings[0]
        , (HorizontalGridView) bindings[2]
        );
    this.mboundView0 = (ViewFutureMainLogoBinding) bindings[1];
    // Registers the logo binding as a child of this binding, separate from the invalidateAll and
    // setLifecycleOwner forwarding below.
    setContainedBinding(this.mboundView0);
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Also invalidates the nested logo binding, so a full refresh reaches the included layout too.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the logo binding counts as pending for this binding as well.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      return true;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included layout can observe LiveData under the same lifecycle.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // This layout has no expressions of its own, so a binding pass only clears the flags and runs
    // the logo binding's pending work.
    executeBindingsOn(mboundView0);
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
