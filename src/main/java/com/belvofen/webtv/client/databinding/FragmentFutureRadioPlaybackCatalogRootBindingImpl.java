/*
 * Ties the pager's current item to the radio model's currentPage LiveData in both directions. When
 * a binding pass runs, it walks from fragment to getModel() to getCurrentPage(), re-registers the
 * observer in slot 0 and sends the unboxed value to DataBindingAdapter.setCurrentItemPosition.
 * Changes to that LiveData arrive in onFieldChange and set dirty bit 0x1. Pager movements reach
 * the inverse listener, which writes the new index into currentPage. The listener is installed
 * only when bit 0x4 is present, and invalidateAll alone sets that bit.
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

import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogFragment;
import com.belvofen.webtv.client.future.ui.viewmodel.RadioPlaybackCatalogViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class FragmentFutureRadioPlaybackCatalogRootBindingImpl extends FragmentFutureRadioPlaybackCatalogRootBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // Writes the pager's current item back into fragment.model.currentPage
  private InverseBindingListener pagerandroidCurrentItemAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      int callbackArg_0 = DataBindingAdapter.getCurrentItemIndex(pager);
      // localize variables for thread safety
      // fragment.model
      RadioPlaybackCatalogViewModel fragmentModel = null;
      // fragment
      RadioCatalogFragment fragment = mFragment;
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
   * Bit 0x1 marks a currentPage change, 0x2 a new fragment and 0x4 a full invalidation. The
   * constructor's invalidateAll replaces the starting -1 with 0x4.
   */
  private long mDirtyFlags = -1;
  private final ConstraintLayout mboundView0;
  public FragmentFutureRadioPlaybackCatalogRootBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the ConstraintLayout root at index 0 and the pager at index 1, with no include or
    // id tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentFutureRadioPlaybackCatalogRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is reserved for the observed currentPage LiveData in slot 0.
    super(bindingComponent, root, 1
        , (ViewPager) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pager.setTag(null);
    setRootTag(root);
    // Leaves bit 0x4 set, so the first binding pass both positions the pager and attaches its
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment replaces any pending 0x1 or 0x2 bits, which is harmless because 0x4 alone
      // passes the 0x7 mask.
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
    // Variable id 9 is routed to setFragment after a cast; every other id is refused with false.
    if (9 == variableId) {
      setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Bit 0x2 makes the next pass re-read the model from the new fragment and move the observer
      // registration to its LiveData.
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
    // Only field id 0 sets the change bit; any other id reports no change.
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
      // The flags are read and reset in one locked step, so bits set by a concurrent setter
      // survive into the following pass.
      mDirtyFlags = 0;
    }
    // fragment
    RadioCatalogFragment fragment = mFragment;
    // fragment.model.currentPage.getValue()
    int fragmentModelCurrentPageValue = 0;
    if ((dirtyFlags & 0x7L) != 0) {
      // fragment.model
      RadioPlaybackCatalogViewModel fragmentModel = null;
      if (fragment != null) {
        fragmentModel = fragment.getModel();
      }
      // fragment.model.currentPage
      MutableLiveData<Integer> fragmentModelCurrentPage = null;
      if (fragmentModel != null) {
        fragmentModelCurrentPage = fragmentModel.getCurrentPage();
      }
      // If the LiveData is now null or a different instance, the observer in slot 0 is moved or
      // released accordingly.
      updateLiveDataRegistration(0, fragmentModelCurrentPage);
      // Null at any point yields 0, so a missing fragment or an unset page puts the pager on item
      // 0.
      fragmentModelCurrentPageValue = ViewDataBinding.safeUnbox(fragmentModelCurrentPage != null ? fragmentModelCurrentPage.getValue() : null);

      DataBindingAdapter.setCurrentItemPosition(this.pager, fragmentModelCurrentPageValue);
    }
    // Gated on 0x4 only, so setting a fragment or changing the page never attaches the listener
    // again.
    if ((dirtyFlags & 0x4L) != 0) {
      DataBindingAdapter.setupCurrentItemPositionListeners(this.pager, pagerandroidCurrentItemAttrChanged);
    }
  }
}
