/*
 * Binds a LiveData of the selected VideoTitle onto a FocusKeeper root: a background image plus
 * plot, tags and title text. setSelectedMovie registers the LiveData in local slot 0 and sets bit
 * 0x1. Each later value change reaches onFieldChange, which sets the same bit. executeBindings
 * then takes and clears the bits and pushes all four values together. The player container and the
 * recommended grid are exposed only as fields found by id, and nothing here writes to them.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewEllasMovieFinishingBindingImpl extends ViewEllasMovieFinishingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by id rather than by binding tag and land at indices 5 and 6,
        // after the tagged views at 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerContainer, 5);
        sViewsWithIds.put(R.id.recommendedMovies, 6);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.FocusKeeper mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ViewEllasMovieFinishingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, covering indices 0 to 6 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewEllasMovieFinishingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot for the selectedMovie LiveData. Indices do not follow
        // field order: 5 is playerContainer, 4 plot, 6 recommendedMovies, 3 tags, 2 title.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        // The root and the background image have no public field, so they are kept here for
        // executeBindings.
        this.mboundView0 = (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0];
        // Only the tagged views have their tags cleared; the two views found by id are not
        // touched.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.plot.setTag(null);
        this.tags.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit and is part of the 0x3 mask in executeBindings, so on
                // its own it refreshes every bound view.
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
        // 28 is the only variable id this layout accepts; any other returns false.
        if (28 == variableId) {
            setSelectedMovie((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedMovie(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> SelectedMovie) {
        // Moves the slot 0 observation from any previous LiveData to this one before storing it,
        // so an old source no longer triggers rebinds.
        updateLiveDataRegistration(0, SelectedMovie);
        this.mSelectedMovie = SelectedMovie;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedMovie((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedMovie(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> SelectedMovie, int fieldId) {
        // Only fieldId 0 counts as a value change. It reuses bit 0x1, so a new value and a new
        // LiveData take the same path.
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
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> selectedMovie = mSelectedMovie;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle selectedMovieValue = null;
        com.belvofen.webtv.client.api.entities.common.Picture selectedMovieBackground = null;
        java.lang.String selectedMovieTags = null;
        java.lang.String selectedMoviePlot = null;
        java.lang.String selectedMovieBackgroundPath = null;
        java.lang.String title = null;

        // Each read is null-guarded: a missing LiveData, a null value or a movie without a
        // background leaves the matching strings null. Example: a movie with a title and plot but
        // a null background yields both texts and a null image path.
        if ((dirtyFlags & 0x3L) != 0) {



                if (selectedMovie != null) {
                    // read selectedMovie.getValue()
                    selectedMovieValue = selectedMovie.getValue();
                }


                if (selectedMovieValue != null) {
                    // read selectedMovie.getValue().tags()
                    selectedMovieTags = selectedMovieValue.tags();
                    // read selectedMovie.getValue().title
                    title = selectedMovieValue.getTitle();
                    // read selectedMovie.getValue().background
                    selectedMovieBackground = selectedMovieValue.getBackground();
                    // read selectedMovie.getValue().plot
                    selectedMoviePlot = selectedMovieValue.getPlot();
                }


                if (selectedMovieBackground != null) {
                    // read selectedMovie.getValue().background.path
                    selectedMovieBackgroundPath = selectedMovieBackground.getPath();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // A null drawable is passed as the placeholder, and null texts go to the adapters as
            // they are.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, selectedMovieBackgroundPath, (android.graphics.drawable.Drawable) null);
            // TextViewBindingAdapter.setText compares against the current text first, so binding
            // the same value again does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plot, selectedMoviePlot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tags, selectedMovieTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedMovie
        flag 1 (0x2L): null
    flag mapping end*/
}
