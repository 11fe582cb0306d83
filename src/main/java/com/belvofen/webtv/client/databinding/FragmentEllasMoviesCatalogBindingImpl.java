/*
 * Binds the movies-catalog screen to a MoviesCatalogFragment. It reads
 * fragment.viewModel.latestFirst to mark either the latest or the oldest button as selected. It
 * wires both buttons to one callback that runs searchMovies for the fragment's genre id with the
 * chosen order. As in the other bindings, setFragment, invalidateAll and the LiveData and clock
 * callbacks set bits in mDirtyFlags. executeBindings snapshots and clears those bits, recomputes
 * only the guarded groups, and finishes with the embedded clock.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

/**
 * Implementing the Listener interface lets both button listeners route clicks back here with a
 * numeric source id.
 */
public class FragmentEllasMoviesCatalogBindingImpl extends FragmentEllasMoviesCatalogBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; view slot 1, the content frame, includes view_ellas_clock, and that
        // include's binding goes to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"view_ellas_clock"},
            new int[] {4},
            new int[] {R.layout.view_ellas_clock});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions land in slots 5 and 6 and are looked up only by id.
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.content, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout contentFrame;
    @NonNull
    private final com.google.android.material.button.MaterialButton latestButton;
    @NonNull
    private final com.google.android.material.button.MaterialButton oldestButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentEllasMoviesCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEllasMoviesCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 6 and 5 feed the base-class fields; slots 0 to 3 are kept as the private view
        // fields below. The 2 means two observed fields: the clock and latestFirst.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            );
        setContainedBinding(this.clock);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.latestButton = (com.google.android.material.button.MaterialButton) bindings[2];
        this.latestButton.setTag(null);
        this.oldestButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.oldestButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners are created, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Besides forcing a full re-read, bit 0x8 is the only bit that guards listener
                // attachment in executeBindings.
                mDirtyFlags = 0x8L;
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
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id for fragment; any other id returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 is inside the 0xe mask, so a new fragment re-reads the view model and its
            // latestFirst LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 1 :
                // Slot 1 is the latestFirst LiveData registered during executeBindings.
                return onChangeFragmentViewModelLatestFirst((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewModelLatestFirst(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentViewModelLatestFirst, int fieldId) {
        // Only a change reported with field id 0 counts; other ids return false and schedule no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Clearing under the lock keeps changes that arrive mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.viewmodel.movies.MoviesCatalogViewModel fragmentViewModel = null;
        boolean fragmentViewModelLatestFirstNull = false;
        java.lang.Boolean fragmentViewModelLatestFirstBoxed = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentViewModelLatestFirst = null;
        com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment fragment = mFragment;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentViewModelLatestFirstGetValue = false;

        // Runs on a latestFirst change (0x2), a new fragment (0x4) or a full refresh (0x8).
        if ((dirtyFlags & 0xeL) != 0) {



                if (fragment != null) {
                    // read fragment.viewModel
                    fragmentViewModel = fragment.getViewModel();
                }


                if (fragmentViewModel != null) {
                    // read fragment.viewModel.latestFirst
                    fragmentViewModelLatestFirst = fragmentViewModel.getLatestFirst();
                }
                // Called even with null, so the previous LiveData stops being observed when the
                // fragment or view model is gone.
                updateLiveDataRegistration(1, fragmentViewModelLatestFirst);


                // safeUnbox turns a null value into false. For example, a value of null or false
                // gives latest unselected and oldest selected, and true gives the reverse, so
                // exactly one button is selected.
                if (fragmentViewModelLatestFirst != null) {
                    // read fragment.viewModel.latestFirst.getValue()
                    fragmentViewModelLatestFirstBoxed = fragmentViewModelLatestFirst.getValue();
                }


                // read ViewDataBinding.safeUnbox(fragment.viewModel.latestFirst.getValue())
                androidxDatabindingViewDataBindingSafeUnboxFragmentViewModelLatestFirstGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentViewModelLatestFirstBoxed);

                // read ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(fragment.viewModel.latestFirst.getValue()))
                fragmentViewModelLatestFirstNull = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidxDatabindingViewDataBindingSafeUnboxFragmentViewModelLatestFirstGetValue));
        }
        // Only the full-refresh bit attaches listeners, so they are set on the pass after the
        // constructor or after an explicit invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.latestButton.setOnClickListener(mCallback1);
            this.oldestButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both selection states come from the same unboxed value, so they always stay
            // opposite.
            this.latestButton.setSelected(androidxDatabindingViewDataBindingSafeUnboxFragmentViewModelLatestFirstGetValue);
            this.oldestButton.setSelected(fragmentViewModelLatestFirstNull);
        }
        // The clock's pending bindings run on every pass.
        executeBindingsOn(clock);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 2 comes from the oldest button and 1 from the latest button, per the listener
        // ids set in the constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fragment.viewModel
                com.belvofen.webtv.client.ellas.viewmodel.movies.MoviesCatalogViewModel fragmentViewModel = null;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.viewModel != null
                boolean fragmentViewModelJavaLangObjectNull = false;
                // fragment.args
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragmentArgs fragmentArgs = null;
                // fragment.args != null
                boolean fragmentArgsJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment fragment = mFragment;



                // mFragment is read once into a local, so a concurrent setFragment cannot swap it
                // between the checks below.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentViewModel = fragment.getViewModel();

                    fragmentViewModelJavaLangObjectNull = (fragmentViewModel) != (null);
                    if (fragmentViewModelJavaLangObjectNull) {


                        fragmentArgs = fragment.getArgs();

                        fragmentArgsJavaLangObjectNull = (fragmentArgs) != (null);
                        if (fragmentArgsJavaLangObjectNull) {
                            // Oldest button: searches the fragment's genre with false as the order
                            // flag. Nothing happens if the fragment, its view model or its args is
                            // null.
                            fragmentViewModel.searchMovies(fragmentArgs.getGenreId(), false);
                        }
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment.viewModel
                com.belvofen.webtv.client.ellas.viewmodel.movies.MoviesCatalogViewModel fragmentViewModel = null;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.viewModel != null
                boolean fragmentViewModelJavaLangObjectNull = false;
                // fragment.args
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragmentArgs fragmentArgs = null;
                // fragment.args != null
                boolean fragmentArgsJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentViewModel = fragment.getViewModel();

                    fragmentViewModelJavaLangObjectNull = (fragmentViewModel) != (null);
                    if (fragmentViewModelJavaLangObjectNull) {


                        fragmentArgs = fragment.getArgs();

                        fragmentArgsJavaLangObjectNull = (fragmentArgs) != (null);
                        if (fragmentArgsJavaLangObjectNull) {
                            // Latest button: the same search with true as the order flag and the
                            // same null guards.
                            fragmentViewModel.searchMovies(fragmentArgs.getGenreId(), true);
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clock
        flag 1 (0x2L): fragment.viewModel.latestFirst
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
