/*
 * Keeps the pager's current page and the fragment model's currentPage LiveData in step in both
 * directions. executeBindings reads fragment.getModel().getCurrentPage() and pushes its value to
 * the pager through DataBindingAdapter.setCurrentItemPosition. It also registers for LiveData
 * changes, which come back through onFieldChange and set dirty bit 0x1. In the other direction,
 * the inverse listener reads the pager's item index and writes it into that same LiveData.
 * mDirtyFlags is shared by the setters, the change callback and executeBindings, so every access
 * goes through synchronized(this).
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment;
import com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class FragmentFuturePlaybackCatalogRootBindingImpl extends FragmentFuturePlaybackCatalogRootBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // Writes the pager's current item back into fragment.model.currentPage
  private InverseBindingListener pagerandroidCurrentItemAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      int callbackArg_0 = DataBindingAdapter.getCurrentItemIndex(pager);
      // localize variables for thread safety
      // fragment.model
      PlaybackCatalogModel fragmentModel = null;
      // fragment
      CatalogFragment fragment = mFragment;
      // fragment.model.currentPage
      MutableLiveData<Integer> fragmentModelCurrentPage = null;
      // fragment.model != null
      boolean fragmentModelJavaLangObjectNull = false;
      // fragment != null
      boolean fragmentJavaLangObjectNull = false;



      fragmentJavaLangObjectNull = (fragment) != (null);
      if (fragmentJavaLangObjectNull) {


        fragmentModel = fragment.getModel();

        fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
        if (fragmentModelJavaLangObjectNull) {


          fragmentModelCurrentPage = fragmentModel.getCurrentPage();

          if (fragmentModelCurrentPage != null) {
            // read fragment.model.currentPage.setValue(callbackArg_0)
            fragmentModelCurrentPage.setValue(((int) (callbackArg_0)));
          }
        }
      }
    }
  };

  /**
   * Dirty bits: 0x1 means currentPage changed, 0x2 means the fragment was replaced, and 0x4 is set
   * only by invalidateAll. The initial -1 is overwritten by the invalidateAll call in the
   * constructor.
   */
  private long mDirtyFlags = -1;
  private final ConstraintLayout mboundView0;
  public FragmentFuturePlaybackCatalogRootBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 2 is the array size: index 0 is the ConstraintLayout root and index 1 is the pager.
    // Neither index uses includes or an id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentFuturePlaybackCatalogRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, a single observed slot (index 0) used for the currentPage
    // LiveData.
    super(bindingComponent, root, 1
        , (ViewPager) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pager.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings both pushes the page and installs the
    // pager listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so this is the only path that sets 0x4, the bit that gates
      // listener setup.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 9 is accepted; it is cast to CatalogFragment, and any other id returns
    // false without storing anything.
    if (9 == variableId) {
      setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Setting bit 0x2 falls inside the 0x7 mask, so a new fragment makes executeBindings re-read
      // its model and page.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFragmentModelCurrentPage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFragmentModelCurrentPage(androidx.lifecycle.MutableLiveData<java.lang.Integer> FragmentModelCurrentPage, int fieldId) {
    // Only field id 0 marks the binding dirty, and the true return tells the caller a rebind is
    // needed.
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
      // The flags are copied and cleared under the lock, so changes that arrive during the binding
      // pass set fresh bits for the next pass.
      mDirtyFlags = 0;
    }
    // fragment
    CatalogFragment fragment = mFragment;
    // fragment.model.currentPage.getValue()
    int fragmentModelCurrentPageValue = 0;
    if ((dirtyFlags & 0x7L) != 0) {
      // fragment.model
      PlaybackCatalogModel fragmentModel = null;
      if (fragment != null) {
        fragmentModel = fragment.getModel();
      }
      // fragment.model.currentPage
      MutableLiveData<Integer> fragmentModelCurrentPage = null;
      if (fragmentModel != null) {
        fragmentModelCurrentPage = fragmentModel.getCurrentPage();
      }
      // Slot 0 moves its observer to the current LiveData; when the LiveData is null, the old
      // registration is dropped.
      updateLiveDataRegistration(0, fragmentModelCurrentPage);
      // A missing fragment, model or LiveData, or a null value, unboxes to 0, so the pager is then
      // set to item 0.
      fragmentModelCurrentPageValue = ViewDataBinding.safeUnbox(fragmentModelCurrentPage != null ? fragmentModelCurrentPage.getValue() : null);

      DataBindingAdapter.setCurrentItemPosition(this.pager, fragmentModelCurrentPageValue);
    }
    // The listener is installed only after a full invalidation, not on every page or fragment
    // change.
    if ((dirtyFlags & 0x4L) != 0) {
      DataBindingAdapter.setupCurrentItemPositionListeners(this.pager, pagerandroidCurrentItemAttrChanged);
    }
  }
}
