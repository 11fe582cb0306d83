/*
 * Binds a movie-genres screen to a MovieGenresViewModel. The model's current-genre LiveData feeds
 * a background image, a logo image and a description text, and an embedded clock binding is kept
 * in step. Changes are recorded as bits in mDirtyFlags by setViewModel, invalidateAll and the two
 * change callbacks. executeBindings takes and clears those bits under the object lock, walks from
 * view model to genre to picture paths with a null check at each step, and writes the results to
 * the views before running the clock's own bindings.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentEllasMovieGenresBindingImpl extends FragmentEllasMovieGenresBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in total; view slot 0, the root, includes view_ellas_clock, and that include's
        // binding is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {4},
            new int[] {R.layout.view_ellas_clock});
        sViewsWithIds = new SparseIntArray();
        // The content grid has an id but no expressions, so it is only looked up by id and stored
        // in slot 5.
        sViewsWithIds.put(R.id.content, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentEllasMovieGenresBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a six-element array using the two static
        // tables; the private constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEllasMovieGenresBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 is handled as the clock and id 1 as
        // the currentGenre LiveData, matching onFieldChange. Slots 1 to 3 are the views carrying
        // expressions.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.backgroundImage.setTag(null);
        // Registers the clock as a child binding of this one.
        setContainedBinding(this.clock);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views from whatever view model is set
        // by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; since 0x8 & 0xe = 0x8, it makes executeBindings
                // re-read the whole genre chain.
                mDirtyFlags = 0x8L;
        }
        // The clock keeps its own dirty flags, so it is invalidated separately.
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
        // Pending work in the clock counts too, even when this binding's own flags are clear.
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the variable id for viewModel; any other id returns false so the caller knows
        // nothing was set.
        if (34 == variableId) {
            setViewModel((com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xe mask, so a new view model forces a re-read of
            // currentGenre.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a rebind is needed; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentGenre((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        // Only a change reported with field id 0 marks bit 0x1, and that bit is outside the 0xe
        // mask, so a clock change does not re-read the genre.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentGenre(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre> ViewModelCurrentGenre, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 means the LiveData emitted a new genre, which sends the next pass
                    // through the 0xe block.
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
            // Copy-and-clear under the lock means a change arriving during this pass sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentGenrePosterLogoPath = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre> viewModelCurrentGenreLiveData = null;
        com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre viewModelCurrentGenre = null;
        java.lang.String viewModelCurrentGenreDescription = null;
        java.lang.String viewModelCurrentGenrePosterBackgroundPath = null;
        com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel viewModel = mViewModel;
        com.belvofen.webtv.client.api.entities.common.Picture viewModelCurrentGenrePosterLogo = null;
        com.belvofen.webtv.client.api.entities.common.Picture viewModelCurrentGenrePosterBackground = null;

        // 0xe is 0x2|0x4|0x8: a genre change, a new view model or a full refresh. A clock-only
        // change (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentGenre
                    viewModelCurrentGenreLiveData = viewModel.getCurrentGenre();
                }
                // Called even with null, so an old LiveData is dropped from observation when the
                // view model is null or replaced.
                updateLiveDataRegistration(1, viewModelCurrentGenreLiveData);


                if (viewModelCurrentGenreLiveData != null) {
                    // read viewModel.currentGenre.getValue()
                    viewModelCurrentGenre = viewModelCurrentGenreLiveData.getValue();
                }


                // A null genre, or a null picture below, leaves the matching string null, and that
                // null is then passed on to the views.
                if (viewModelCurrentGenre != null) {
                    // read viewModel.currentGenre.getValue().posterLogo
                    viewModelCurrentGenrePosterLogo = viewModelCurrentGenre.getPosterLogo();
                    // read viewModel.currentGenre.getValue().description
                    viewModelCurrentGenreDescription = viewModelCurrentGenre.getDescription();
                    // read viewModel.currentGenre.getValue().posterBackground
                    viewModelCurrentGenrePosterBackground = viewModelCurrentGenre.getPosterBackground();
                }


                if (viewModelCurrentGenrePosterLogo != null) {
                    // read viewModel.currentGenre.getValue().posterLogo.path
                    viewModelCurrentGenrePosterLogoPath = viewModelCurrentGenrePosterLogo.getPath();
                }


                if (viewModelCurrentGenrePosterBackground != null) {
                    // read viewModel.currentGenre.getValue().posterBackground.path
                    viewModelCurrentGenrePosterBackgroundPath = viewModelCurrentGenrePosterBackground.getPath();
                }
        }
        // Views are written only when the values above were recomputed, so a clock-only pass
        // leaves them untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.backgroundImage, viewModelCurrentGenrePosterBackgroundPath, null);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.titleImage, viewModelCurrentGenrePosterLogoPath, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCurrentGenreDescription);
        }
        // Runs the clock's pending bindings on every pass, whatever this binding's flags are.
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clock
        flag 1 (0x2L): viewModel.currentGenre
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
