/*
 * Keeps the search layout in step with the fragment's SearchViewModel in both directions.
 * executeBindings reads the model's stateMessage, query and searchState LiveData, registers each
 * for observation in slots 0–2, and writes three things: the message text, the filter text, and
 * the progress bar visibility, which is visible only while the state is Loading. When one of those
 * LiveData changes, onFieldChange sets that slot's dirty bit, so the next pass refreshes only the
 * views that depend on it. Typing in the filter goes the other way: the text watcher set on a full
 * rebind calls filterandroidTextAttrChanged, which writes the text into the query LiveData.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasSearchBindingImpl extends FragmentEllasSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.searchResults, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener filterandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each edit reported by the watcher that executeBindings installs. It reads the
        // filter's current text, then walks fragment → model → query.
        @Override
        public void onChange() {
            // Writes the edited text back into fragment.model.query
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment fragment = mFragment;
            // fragment.model.query != null
            boolean modelQueryJavaLangObjectNull = false;
            // fragment.model.query
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelQuery1 = null;
            // fragment.model
            com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel fragmentModel1 = null;
            // callbackArg_0
            java.lang.String callbackArg0 = null;
            // fragment.model != null
            boolean modelQueryJavaLangObjectNull1 = false;



            // Get the callback arguments
            callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(filter);

            fragmentJavaLangObjectNull = (fragment) != (null);
            // If the fragment, its model or the query is null, the edit stays in the view only and
            // nothing is written back.
            if (fragmentJavaLangObjectNull) {




                fragmentModel1 = fragment.getModel();

                modelQueryJavaLangObjectNull1 = (fragmentModel1) != (null);
                if (modelQueryJavaLangObjectNull1) {


                    fragmentModelQuery1 = fragmentModel1.getQuery();

                    modelQueryJavaLangObjectNull = (fragmentModelQuery1) != (null);
                    if (modelQueryJavaLangObjectNull) {




                        // LiveData.setValue must run on the main thread, where text watcher
                        // callbacks arrive. The query change then sets bit 0x2 and rebinds the
                        // filter, and TextViewBindingAdapter.setText returns early when the text
                        // is unchanged, which stops a loop.
                        fragmentModelQuery1.setValue(((java.lang.String) callbackArg0));
                    }
                }
            }
        }
    };

    public FragmentEllasSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are collected: slots 0–3 hold the bound views, and slots 4–5 hold logo and
        // searchResults, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEllasSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the LiveData slots 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.leanback.widget.VerticalGridView) bindings[5]
            );
        this.filter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit, and each mask in executeBindings includes it,
                // so it refreshes every view and reinstalls the text watcher.
                mDirtyFlags = 0x10L;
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
        // 9 is the binding id of the "fragment" variable
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 marks the fragment. All three LiveData masks include it, so a new fragment
            // rereads every LiveData and re-points the observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slot numbers passed to updateLiveDataRegistration: 0
        // stateMessage, 1 query, 2 searchState.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelStateMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentModelQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentModelSearchState((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelStateMessage(androidx.lifecycle.LiveData<java.lang.String> FragmentModelStateMessage, int fieldId) {
        // For LiveData, field id 0 means the whole value changed; any other id is ignored.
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
                    // 0x2 falls only inside mask 0x1a, so a query change rewrites only the filter
                    // text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSearchState(androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState> FragmentModelSearchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 falls only inside mask 0x1c, so a state change updates only the progress
                    // bar.
                    mDirtyFlags |= 0x4L;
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
        java.lang.String fragmentModelStateMessageGetValue = null;
        java.lang.String fragmentModelQueryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelQuery = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState> fragmentModelSearchState = null;
        com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment fragment = mFragment;
        int progressVisibility = 0;
        com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState fragmentModelSearchStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentModelStateMessage = null;
        com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel fragmentModel = null;

        // 0x1f is the union of the five input bits; the model is read once here and shared by the
        // three blocks below.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (fragment != null) {
                    // read fragment.getModel()
                    fragmentModel = fragment.getModel();
                }
            // 0x19 is stateMessage, fragment or full. For example, when only stateMessage changes,
            // the flags are 0x1: 0x1 & 0x19 is nonzero, but the 0x1a and 0x1c tests give zero, so
            // only the message text is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.stateMessage
                        fragmentModelStateMessage = fragmentModel.getStateMessage();
                    }
                    // Points slot 0 at the current LiveData, or at null, and drops any earlier
                    // one. Such LiveData is only observed once a lifecycle owner is set on the
                    // binding.
                    updateLiveDataRegistration(0, fragmentModelStateMessage);


                    if (fragmentModelStateMessage != null) {
                        // read fragment.model.stateMessage.getValue()
                        fragmentModelStateMessageGetValue = fragmentModelStateMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.query
                        fragmentModelQuery = fragmentModel.getQuery();
                    }
                    // Slot 1 follows the query LiveData, so outside changes to the query rewrite
                    // the filter text.
                    updateLiveDataRegistration(1, fragmentModelQuery);


                    if (fragmentModelQuery != null) {
                        // read fragment.model.query.getValue()
                        fragmentModelQueryGetValue = fragmentModelQuery.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.searchState
                        fragmentModelSearchState = fragmentModel.getSearchState();
                    }
                    // Slot 2 follows searchState, so each state change reruns the Loading test
                    // below.
                    updateLiveDataRegistration(2, fragmentModelSearchState);


                    if (fragmentModelSearchState != null) {
                        // read fragment.model.searchState.getValue()
                        fragmentModelSearchStateGetValue = fragmentModelSearchState.getValue();
                    }


                    // read (fragment.model.searchState.getValue()) instanceof (com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.Loading)
                    boolean fragmentModelSearchStateGetValueInstanceofComBelvofenWebtvClientEllasViewmodelSearchViewModelSearchStateLoading = false;
                    // instanceof is false for null, so a missing model or unset state hides the
                    // progress bar.
                    fragmentModelSearchStateGetValueInstanceofComBelvofenWebtvClientEllasViewmodelSearchViewModelSearchStateLoading = fragmentModelSearchStateGetValue instanceof com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.Loading;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(fragmentModelSearchStateGetValueInstanceofComBelvofenWebtvClientEllasViewmodelSearchViewModelSearchStateLoading) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read (fragment.model.searchState.getValue()) instanceof (com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.Loading) ? View.VISIBLE : View.GONE
                    progressVisibility = ((fragmentModelSearchStateGetValueInstanceofComBelvofenWebtvClientEllasViewmodelSearchViewModelSearchStateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filter, fragmentModelQueryGetValue);
        }
        // The inverse listener never changes, so it is installed only on a full invalidation. The
        // three null callbacks mean only the two-way text listener is attached.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.filter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, filterandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The third view, a text view, shows the model's state message.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fragmentModelStateMessageGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // GONE rather than INVISIBLE, so the progress bar takes no space when the search is
            // not loading.
            this.progress.setVisibility(progressVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.stateMessage
        flag 1 (0x2L): fragment.model.query
        flag 2 (0x4L): fragment.model.searchState
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): fragment.model.searchState.getValue() instanceof com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.Loading ? View.VISIBLE : View.GONE
        flag 6 (0x40L): fragment.model.searchState.getValue() instanceof com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.Loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
