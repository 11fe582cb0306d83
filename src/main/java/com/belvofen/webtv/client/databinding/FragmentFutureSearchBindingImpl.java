/*
 * Binds a search screen to the fragment's SearchViewModel. The filter input is two-way bound to
 * model.query, a text view shows model.stateMessage, and the progress bar shows only while
 * model.searchState holds a SearchState.Loading value. LiveData changes arrive in onFieldChange as
 * bits in mDirtyFlags, and executeBindings reads and clears those bits and updates only the
 * affected views. An editor action on the filter goes to _internalCallbackOnEditorAction, which
 * starts the model's search. The included logo layout is held as a nested binding, and
 * invalidation, pending checks, lifecycle owner and execution are forwarded to it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.SearchFragment;
import com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel;
import com.belvofen.webtv.client.generated.callback.OnEditorActionListener;

/**
 * Implements the editor-action listener interface so the filter's action arrives in
 * _internalCallbackOnEditorAction.
 */
public class FragmentFutureSearchBindingImpl extends FragmentFutureSearchBinding implements com.belvofen.webtv.client.generated.callback.OnEditorActionListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six entries, matching the bindings array size passed to mapBindings. setIncludes says
        // the root, slot 0, contains the view_future_main_logo layout, whose binding goes into
        // slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_future_main_logo"},
            new int[] {4},
            new int[] {com.belvofen.webtv.client.R.layout.view_future_main_logo});
        sViewsWithIds = new android.util.SparseIntArray();
        // searchResults has only an id and no binding expression, and takes slot 5.
        sViewsWithIds.put(R.id.searchResults, 5);
    }
    // views
    @NonNull
    private final ViewFutureMainLogoBinding mboundView0;
    /**
     * The root view, slot 0. mboundView0, by contrast, holds the included logo binding from slot
     * 4.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    /**
     * Text view in slot 3 that shows model.stateMessage.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    /**
     * Built with id 1 in the constructor and installed on filter during a full-invalidate pass.
     */
    @Nullable
    private final com.belvofen.webtv.client.future.util.DataBindingAdapter.OnEditorActionListener mCallback111;
    // Inverse Binding Event Handlers
    private InverseBindingListener filterandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the filter text into model.query whenever it changes. If mFragment, its model or
        // the LiveData is null, the text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of model.query.getValue()
            String modelQueryGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(filter);
            SearchFragment fragment = mFragment;
            if (fragment != null) {
                // model
                SearchViewModel model = fragment.getModel();
                if (model != null) {
                    // model.query
                    MutableLiveData<String> modelQuery = model.getQuery();
                    if (modelQuery != null) {
                        // The write notifies this binding with bit 0x2. The setText that follows
                        // finds the same text and leaves the view alone, so typing does not loop.
                        modelQuery.setValue(modelQueryGetValue);
                    }
                }
            }
        }
    };

    /**
     * Bits: 0x1 stateMessage, 0x2 query and 0x4 searchState come from onFieldChange, 0x8 from
     * setFragment, and 0x10 from invalidateAll. The -1 start keeps hasPendingBindings true until
     * the first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentFutureSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, filter 1, progress 2, message text 3, included logo 4, searchResults
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFutureSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three LiveData slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.leanback.widget.VerticalGridView) bindings[5]
            );
        this.filter.setTag(null);
        this.mboundView0 = (ViewFutureMainLogoBinding) bindings[4];
        // Registers the included binding as contained, so a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback111 = new OnEditorActionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x10, which every mask includes. It also fully
                // invalidates the included binding, so both are re-bound.
                mDirtyFlags = 0x10L;
        }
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
        // Pending work in the included binding counts as pending here too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id setFragment passes to notifyPropertyChanged; other ids leave the binding
        // unchanged and return false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.SearchFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.SearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 is contained in 0x19, 0x1a and 0x1c, so a new fragment re-reads all three
            // LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its own LiveData observers follow the same
        // lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 stateMessage, 1 query,
        // 2 searchState. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelStateMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentModelQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentModelSearchState((androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelStateMessage(androidx.lifecycle.LiveData<java.lang.String> FragmentModelStateMessage, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, sets a bit; the handlers below follow
        // the same rule with 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelQuery(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSearchState(androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState> FragmentModelSearchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving during this pass
        // set fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> modelStateMessage = null;
        com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel model = null;
        java.lang.String modelStateMessageGetValue = null;
        boolean modelSearchStateJavaLangObjectInstanceOfComBelvofenWebtvClientFutureUiViewmodelSearchViewModelSearchStateLoading = false;
        java.lang.String modelQueryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelQuery = null;
        com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState modelSearchStateGetValue = null;
        int modelSearchStateJavaLangObjectInstanceOfComBelvofenWebtvClientFutureUiViewmodelSearchViewModelSearchStateLoadingViewVISIBLEViewGONE = 0;
        com.belvofen.webtv.client.future.ui.fragment.SearchFragment fragment = mFragment;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState> modelSearchState = null;

        // 0x1f covers every bit, so any pending change calls fragment.getModel() again.
        if ((dirtyFlags & 0x1fL) != 0) {

            if (fragment != null) {
                // read fragment.model
                model = fragment.getModel();
            }

            // 0x19 means a stateMessage change, a new fragment or a full invalidate. For example,
            // a query edit sets 0x2, and 0x2 & 0x19 is 0, so the message is left as it was.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.stateMessage
                        modelStateMessage = model.getStateMessage();
                    }
                    // Passing null stops slot 0 from observing whatever LiveData it watched
                    // before.
                    updateLiveDataRegistration(0, modelStateMessage);


                    if (modelStateMessage != null) {
                        // read model.stateMessage.getValue()
                        modelStateMessageGetValue = modelStateMessage.getValue();
                    }
            }
            // 0x1a means a query change, a new fragment or a full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.query
                        modelQuery = model.getQuery();
                    }
                    updateLiveDataRegistration(1, modelQuery);


                    if (modelQuery != null) {
                        // read model.query.getValue()
                        modelQueryGetValue = modelQuery.getValue();
                    }
            }
            // 0x1c means a searchState change, a new fragment or a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.searchState
                        modelSearchState = model.getSearchState();
                    }
                    updateLiveDataRegistration(2, modelSearchState);


                    // A missing model, LiveData or value leaves this null, the instanceof test
                    // below yields false, and the progress bar is hidden.
                    if (modelSearchState != null) {
                        // read model.searchState.getValue()
                        modelSearchStateGetValue = modelSearchState.getValue();
                    }


                    // read model.searchState.getValue() instanceof com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState.Loading
                    modelSearchStateJavaLangObjectInstanceOfComBelvofenWebtvClientFutureUiViewmodelSearchViewModelSearchStateLoading = (modelSearchStateGetValue) instanceof com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState.Loading;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelSearchStateJavaLangObjectInstanceOfComBelvofenWebtvClientFutureUiViewmodelSearchViewModelSearchStateLoading) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read model.searchState.getValue() instanceof com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState.Loading ? View.VISIBLE : View.GONE
                    modelSearchStateJavaLangObjectInstanceOfComBelvofenWebtvClientFutureUiViewmodelSearchViewModelSearchStateLoadingViewVISIBLEViewGONE = ((modelSearchStateJavaLangObjectInstanceOfComBelvofenWebtvClientFutureUiViewmodelSearchViewModelSearchStateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The editor-action callback and the text watcher on filter are installed only on a
        // full-invalidate pass.
        if ((dirtyFlags & 0x10L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.onEditorAction(this.filter, mCallback111);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.filter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, filterandroidTextAttrChanged);
        }
        // filter text is rewritten only on a query, fragment or full-invalidate pass, using the
        // value read above.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filter, modelQueryGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelStateMessageGetValue);
        }
        // progress is VISIBLE only while the search state is a Loading instance, and GONE
        // otherwise.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progress.setVisibility(modelSearchStateJavaLangObjectInstanceOfComBelvofenWebtvClientFutureUiViewmodelSearchViewModelSearchStateLoadingViewVISIBLEViewGONE);
        }
        // Runs the included logo binding's pending work after this binding's own, on each pass.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnEditorAction(int sourceId , CharSequence callbackArg_0) {
        // localize variables for thread safety
        SearchFragment fragment = mFragment;
        // sourceId and the text argument are not used. performSearch takes no arguments, so the
        // filter text reaches the model only through model.query. Nothing happens if the fragment
        // or its model is null.
        if (fragment != null) {
            // fragment.getModel()
            SearchViewModel model = fragment.getModel();
            if (model != null) {
                model.performSearch();
            }
        }
    }
}
