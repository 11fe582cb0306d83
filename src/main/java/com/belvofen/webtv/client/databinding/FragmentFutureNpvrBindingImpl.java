/*
 * Binds the fragment_future_npvr layout to an NpvrFragment. It sets the content grid's column
 * count, horizontal padding and adapter, the tabs adapter, and the visibility of a text view shown
 * when the model's item list is empty. It observes two LiveData sources, the fragment's column
 * count and the model's items, and records their changes and fragment changes as bits in
 * mDirtyFlags. executeBindings snapshots and clears those bits, recomputes only what the set bits
 * affect, then runs the included logo binding. Bit 0x8 means a full refresh.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentFutureNpvrBindingImpl extends FragmentFutureNpvrBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The logo layout is included directly in the root, slot 0, and fills slot 4 of the 5
        // binding slots; no views are looked up by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_future_main_logo"},
            new int[] {4},
            new int[] {com.belvofen.webtv.client.R.layout.view_future_main_logo});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView41;
    /**
     * Text view in slot 3 whose only binding is its visibility, which depends on whether the item
     * list is empty.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;

    public FragmentFutureNpvrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFutureNpvrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData slots are used: column count in 0 and items in 1. Binding slot 2 holds the
        // content grid and slot 1 the tabs grid.
        super(bindingComponent, root, 2
            , (androidx.leanback.widget.VerticalGridView) bindings[2]
            , (androidx.leanback.widget.HorizontalGridView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.content.setTag(null);
        this.mboundView41 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[4];
        // Registers the include, so rebinds it requests are scheduled through this binding.
        setContainedBinding(this.mboundView41);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tabs.setTag(null);
        // Lets bind and DataBindingUtil.getBinding find this binding from the root, then forces
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 lies in every mask in executeBindings (0xf, 0xe, 0xd, 0xc), so all bindings are
     * recomputed; the include is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView41.invalidateAll();
        requestRebind();
    }

    /**
     * True while bits are set here or while the logo include has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 9 maps to setFragment; other ids return false. A value that is not an
     * NpvrFragment makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.NpvrFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in all three inner masks, so a new fragment re-reads the model, the column
     * count and the adapters, and re-registers both LiveData observers.
     */
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.NpvrFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * The include observes its LiveData under the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 marks bit 0x1 for the column count and slot 1 marks 0x2 for the items; unknown slots
     * return false, so no rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentNumOfColumns((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeFragmentModelItems((androidx.lifecycle.LiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentNumOfColumns(androidx.lifecycle.LiveData<java.lang.Integer> FragmentNumOfColumns, int fieldId) {
        // Only a whole-value change, reported as BR._all, marks the column count dirty.
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelItems(androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> FragmentModelItems, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshotting and zeroing the flags under the lock lets changes that arrive during binding
     * request another pass rather than be lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentNumOfColumns = null;
        com.belvofen.webtv.client.future.ui.fragment.NpvrFragment fragment = mFragment;
        int fragmentNumOfColumnsGetValue = 0;
        com.belvofen.webtv.client.future.ui.viewmodel.NpvrViewModel fragmentModel = null;
        int dataBindingAdapterSetPaddingHorizontalRConvertDimenToPixelCatalogContentPaddingHorizontal = 0;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter fragmentTabsAdapter = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> fragmentModelItems = null;
        boolean fragmentNumOfColumnsGetValueInt1 = false;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter fragmentContentAdapter = null;
        java.util.List<java.lang.Object> fragmentModelItemsGetValue = null;
        boolean fragmentModelItemsGetValueIsEmpty = false;
        int fragmentModelItemsGetValueIsEmptyViewVISIBLEViewGONE = 0;
        android.content.res.Resources contentResources = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe means an items change (0x2), a fragment change (0x4) or a full refresh (0x8).
            // The model is read only here, because the other blocks need just the fragment.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read fragment.model
                    fragmentModel = (fragment != null) ? fragment.getModel() : null;


                    // read fragment.model.items
                    fragmentModelItems = (fragmentModel != null) ? fragmentModel.getItems() : null;
                    updateLiveDataRegistration(1, fragmentModelItems);


                    // read fragment.model.items.getValue()
                    fragmentModelItemsGetValue = (fragmentModelItems != null) ? fragmentModelItems.getValue() : null;


                    // read fragment.model.items.getValue().isEmpty()
                    fragmentModelItemsGetValueIsEmpty = (fragmentModelItemsGetValue != null) ? fragmentModelItemsGetValue.isEmpty() : false;
                // An empty list shows mboundView3 (VISIBLE). A non-empty list hides it (GONE), and
                // so does a missing fragment, model, LiveData or list, since null counts as not
                // empty.
                if((dirtyFlags & 0xeL) != 0) {
                    if(fragmentModelItemsGetValueIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read fragment.model.items.getValue().isEmpty() ? View.VISIBLE : View.GONE
                    fragmentModelItemsGetValueIsEmptyViewVISIBLEViewGONE = ((fragmentModelItemsGetValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd means a column count change (0x1), a fragment change or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read fragment.numOfColumns
                    fragmentNumOfColumns = (fragment != null) ? fragment.getNumOfColumns() : null;
                    // safeUnbox on the next read turns a missing LiveData or a null value into 0.
                    updateLiveDataRegistration(0, fragmentNumOfColumns);


                    // read fragment.numOfColumns.getValue()
                    fragmentNumOfColumnsGetValue = ViewDataBinding.safeUnbox((fragmentNumOfColumns != null) ? fragmentNumOfColumns.getValue() : null);


                    // read fragment.numOfColumns.getValue() == 1
                    fragmentNumOfColumnsGetValueInt1 = (fragmentNumOfColumnsGetValue) == (1);
                if((dirtyFlags & 0xdL) != 0) {
                    if(fragmentNumOfColumnsGetValueInt1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read fragment.numOfColumns.getValue() == 1 ? 0 : RConvertDimenToPixel(catalog_content_padding_horizontal)
                    contentResources = content.getResources();
                    // With exactly 1 column the horizontal padding is 0. Any other count,
                    // including 0, uses the catalog_content_padding_horizontal dimension in
                    // pixels, truncated by the int cast, so 48.7 becomes 48.
                    dataBindingAdapterSetPaddingHorizontalRConvertDimenToPixelCatalogContentPaddingHorizontal = ((fragmentNumOfColumnsGetValueInt1) ? (0) : ((int) contentResources.getDimension(R.dimen.catalog_content_padding_horizontal)));
            }
            // 0xc means a fragment change or a full refresh. Adapters are fetched only then, so a
            // new adapter inside the same fragment takes effect only after setFragment or
            // invalidateAll. With a null fragment, both stay null.
            if ((dirtyFlags & 0xcL) != 0) {

                if (fragment != null) {
                    // read fragment.tabsAdapter
                    fragmentTabsAdapter = fragment.getTabsAdapter();
                    // read fragment.contentAdapter
                    fragmentContentAdapter = fragment.getContentAdapter();
                }
            }
        }
        // Column count and padding change together, so a single-column grid never keeps horizontal
        // padding.
        if ((dirtyFlags & 0xdL) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setPaddingHorizontal(this.content, dataBindingAdapterSetPaddingHorizontalRConvertDimenToPixelCatalogContentPaddingHorizontal);
            this.content.setNumColumns(fragmentNumOfColumnsGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When the fragment is null, both grids receive a null adapter.
            this.content.setAdapter(fragmentContentAdapter);
            this.tabs.setAdapter(fragmentTabsAdapter);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView3.setVisibility(fragmentModelItemsGetValueIsEmptyViewVISIBLEViewGONE);
        }
        // The logo include is executed on every pass, after this layout's views.
        executeBindingsOn(mboundView41);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.numOfColumns
        flag 1 (0x2L): fragment.model.items
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
        flag 4 (0x10L): fragment.numOfColumns.getValue() == 1 ? 0 : RConvertDimenToPixel(catalog_content_padding_horizontal)
        flag 5 (0x20L): fragment.numOfColumns.getValue() == 1 ? 0 : RConvertDimenToPixel(catalog_content_padding_horizontal)
        flag 6 (0x40L): fragment.model.items.getValue().isEmpty() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): fragment.model.items.getValue().isEmpty() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
