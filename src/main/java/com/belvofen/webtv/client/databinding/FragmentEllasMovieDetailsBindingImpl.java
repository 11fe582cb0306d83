/*
 * Binds a MovieDetailsFragment's view model to the movie details views. Five LiveData sources each
 * own one bit in mDirtyFlags: playback position, playback progress, favorite flag, related movies
 * and the movie itself. The fragment variable and a full invalidation own two more bits. Setters
 * and onFieldChange only set bits and ask for a rebind. executeBindings then takes and clears the
 * bits, re-reads only the sources whose masks are hit and re-registers their observers. It writes
 * text, visibility, images and progress to the views, and every access to mDirtyFlags after
 * construction sits inside synchronized(this).
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment;
import com.belvofen.webtv.client.ellas.viewmodel.movies.MovieDetailsViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

import java.util.List;

public class FragmentEllasMovieDetailsBindingImpl extends FragmentEllasMovieDetailsBinding  {

    /**
     * No included layouts, so no nested bindings are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // scrollContainer is the only view located by its id, into slot 15; slots 0 to 14 hold the
        // views that bindings write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollContainer, 15);
    }

    /**
     * Bit map: 0x1 position, 0x2 progress, 0x4 favorite, 0x8 related movies, 0x10 movie, 0x20
     * fragment, 0x40 everything; the constructor's invalidateAll replaces the initial all-ones
     * value with 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentEllasMovieDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array (indices 0 to 15) with views from root, which the
        // private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentEllasMovieDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves observer slots 0 to 4, matching the localFieldId cases in onFieldChange;
        // the slot indices below decide which view lands in which field, e.g. slot 0 is the root
        // NestedScrollView.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[15]
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            );
        // Every bound view's tag is reset to null once the view has been located; scrollContainer,
        // in slot 15, is not among them.
        this.addToMyList.setTag(null);
        this.backgroundImage.setTag(null);
        this.castLabel.setTag(null);
        this.castText.setTag(null);
        this.descriptionText.setTag(null);
        this.directorLabel.setTag(null);
        this.directorText.setTag(null);
        this.infoText.setTag(null);
        this.listTitle.setTag(null);
        this.playMovie.setTag(null);
        this.relatedList.setTag(null);
        this.resumeMovie.setTag(null);
        this.rootView.setTag(null);
        this.titleImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view even before any fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 alone is enough because every mask tested in executeBindings
                // (0x61, 0x62, 0x64, 0x68, 0x70, 0x7f) includes that bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id for the fragment variable, the same id setFragment passes to
        // notifyPropertyChanged.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment) variable);
        }
        else {
            // Unknown ids leave the binding untouched and report false, so callers can tell the
            // variable is not part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x20 is in every per-source mask, so a new fragment makes the next pass re-read all
            // five LiveData values from its view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings:
        // 0 position, 1 progress, 2 favorite, 3 related movies, 4 movie.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentViewModelPlaybackPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeFragmentViewModelPlaybackProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeFragmentViewModelIsFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentViewModelRelatedMovies((androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>>) object, fieldId);
            case 4 :
                return onChangeFragmentViewModelMovie((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these five handlers does the same work: a LiveData update arrives with fieldId 0,
     * which sets that source's bit and returns true so a rebind follows. Any other fieldId is
     * ignored.
     */
    private boolean onChangeFragmentViewModelPlaybackPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentViewModelPlaybackPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewModelPlaybackProgress(androidx.lifecycle.LiveData<java.lang.Integer> FragmentViewModelPlaybackProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewModelIsFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentViewModelIsFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewModelRelatedMovies(androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>> FragmentViewModelRelatedMovies, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewModelMovie(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> FragmentViewModelMovie, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null fragment the view model and every LiveData are null. The defaults then show
        // play_movie, a GONE resume button, progress 0, add_to_my_list, visible related views,
        // null movie texts and year "0".
        MovieDetailsFragment fragment = mFragment;
        MovieDetailsViewModel fragmentViewModel = null;
        String fragmentViewModelPlaybackPositionLong0RestartMoviePlayMovie = null;
        int fragmentViewModelPlaybackPositionLong0ViewVISIBLEViewGONE = 0;
        int fragmentViewModelPlaybackProgressInt = 0;
        String fragmentViewModelIsFavoriteRemoveFromMyListAddToMyList = null;
        int fragmentViewModelRelatedMoviesEmptyViewGONEViewVISIBLE = 0;
        VideoTitle fragmentViewModelMovie = null;
        String fragmentViewModelMovieDirector = null;
        String fragmentViewModelMoviePosterPath = null;
        String fragmentViewModelMovieBackgroundPath = null;
        String fragmentViewModelMovieTitle = null;
        String fragmentViewModelMovieYear = null;
        String fragmentViewModelMovieDescription = null;
        boolean fragmentViewModelMovieDescriptionNull = false;
        String fragmentViewModelMovieCast = null;
        int fragmentViewModelMovieDirectorEmptyViewINVISIBLEViewVISIBLE = 0;
        int fragmentViewModelMovieCastEmptyViewINVISIBLEViewVISIBLE = 0;

        // 0x7f is any of the seven source bits; without one, only the derived-flag and write steps
        // below run, and they find no matching bits.
        if ((dirtyFlags & 0x7fL) != 0) {

                // read fragment.viewModel
                fragmentViewModel = (fragment != null) ? fragment.getViewModel() : null;

            // 0x61 combines position (0x1), fragment (0x20) and full invalidation (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    // read fragment.viewModel.playbackPosition
                    LiveData<Long> fragmentViewModelPlaybackPosition = (fragmentViewModel != null) ? fragmentViewModel.getPlaybackPosition() : null;
                    // Points observer slot 0 at the LiveData just read, so a later update, or a
                    // swapped view model after setFragment, comes back through onFieldChange with
                    // id 0.
                    updateLiveDataRegistration(0, fragmentViewModelPlaybackPosition);


                    // read fragment.viewModel.playbackPosition > 0
                    boolean fragmentViewModelPlaybackPositionLong0 = ViewDataBinding.safeUnbox((fragmentViewModelPlaybackPosition != null) ? fragmentViewModelPlaybackPosition.getValue() : null) > 0L;
                // safeUnbox turns a null position into 0L, so an unknown position counts as not
                // started. Position 0 gives play_movie and a GONE resume button, while 90000 gives
                // restart_movie and a VISIBLE one.
                if((dirtyFlags & 0x61L) != 0) {
                    if(fragmentViewModelPlaybackPositionLong0) {
                            dirtyFlags |= 0x400L|0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L|0x2000L;
                    }
                }


                    // read fragment.viewModel.playbackPosition > 0 ? restart_movie : play_movie
                    fragmentViewModelPlaybackPositionLong0RestartMoviePlayMovie = playMovie.getResources().getString((fragmentViewModelPlaybackPositionLong0) ? (R.string.restart_movie) : (R.string.play_movie));
                    // read fragment.viewModel.playbackPosition > 0 ? View.VISIBLE : View.GONE
                    fragmentViewModelPlaybackPositionLong0ViewVISIBLEViewGONE = ((fragmentViewModelPlaybackPositionLong0) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read fragment.viewModel.playbackProgress
                    LiveData<Integer> fragmentViewModelPlaybackProgress = (fragmentViewModel != null) ? fragmentViewModel.getPlaybackProgress() : null;
                    // A null LiveData or null value unboxes to 0, so the title image gets progress
                    // 0.
                    updateLiveDataRegistration(1, fragmentViewModelPlaybackProgress);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.viewModel.playbackProgress)
                    fragmentViewModelPlaybackProgressInt = ViewDataBinding.safeUnbox((fragmentViewModelPlaybackProgress != null) ? fragmentViewModelPlaybackProgress.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read fragment.viewModel.isFavorite
                    LiveData<Boolean> fragmentViewModelIsFavorite = (fragmentViewModel != null) ? fragmentViewModel.isFavorite() : null;
                    // A null favorite value unboxes to false, which selects add_to_my_list.
                    updateLiveDataRegistration(2, fragmentViewModelIsFavorite);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.viewModel.isFavorite)
                    boolean fragmentViewModelIsFavoriteBoolean = ViewDataBinding.safeUnbox((fragmentViewModelIsFavorite != null) ? fragmentViewModelIsFavorite.getValue() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(fragmentViewModelIsFavoriteBoolean) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read fragment.viewModel.isFavorite ? remove_from_my_list : add_to_my_list
                    fragmentViewModelIsFavoriteRemoveFromMyListAddToMyList = ((fragmentViewModelIsFavoriteBoolean) ? (addToMyList.getResources().getString(R.string.remove_from_my_list)) : (addToMyList.getResources().getString(R.string.add_to_my_list)));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read fragment.viewModel.relatedMovies
                    LiveData<List<VideoTitle>> fragmentViewModelRelatedMovies = (fragmentViewModel != null) ? fragmentViewModel.getRelatedMovies() : null;
                    updateLiveDataRegistration(3, fragmentViewModelRelatedMovies);
                    List<VideoTitle> fragmentViewModelRelatedMoviesValue = (fragmentViewModelRelatedMovies != null) ? fragmentViewModelRelatedMovies.getValue() : null;


                    // read fragment.viewModel.relatedMovies.empty
                    boolean fragmentViewModelRelatedMoviesEmpty = (fragmentViewModelRelatedMoviesValue != null) ? fragmentViewModelRelatedMoviesValue.isEmpty() : false;
                // A null list skips isEmpty and counts as not empty, so the title and grid stay
                // VISIBLE. Only a non-null empty list hides them.
                if((dirtyFlags & 0x68L) != 0) {
                    if(fragmentViewModelRelatedMoviesEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read fragment.viewModel.relatedMovies.empty ? View.GONE : View.VISIBLE
                    fragmentViewModelRelatedMoviesEmptyViewGONEViewVISIBLE = ((fragmentViewModelRelatedMoviesEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read fragment.viewModel.movie
                    LiveData<VideoTitle> fragmentViewModelMovieLiveData = (fragmentViewModel != null) ? fragmentViewModel.getMovie() : null;
                    updateLiveDataRegistration(4, fragmentViewModelMovieLiveData);
                    // The movie value is also read outside this block to pick the plot fallback,
                    // which is why it lives in a method-wide variable.
                    fragmentViewModelMovie = (fragmentViewModelMovieLiveData != null) ? fragmentViewModelMovieLiveData.getValue() : null;

                    Picture fragmentViewModelMoviePoster = null;
                    Picture fragmentViewModelMovieBackground = null;
                    int fragmentViewModelMovieYearInt = 0;
                // With no movie, every movie string stays null and the year stays 0.
                if (fragmentViewModelMovie != null) {
                    fragmentViewModelMovieDirector = fragmentViewModelMovie.getDirectorAsString();
                    fragmentViewModelMoviePoster = fragmentViewModelMovie.getPoster();
                    fragmentViewModelMovieTitle = fragmentViewModelMovie.getTitle();
                    fragmentViewModelMovieBackground = fragmentViewModelMovie.getBackground();
                    fragmentViewModelMovieYearInt = fragmentViewModelMovie.getYear();
                    fragmentViewModelMovieDescription = fragmentViewModelMovie.getPlotSimple();
                    fragmentViewModelMovieCast = fragmentViewModelMovie.getCastAsString();
                }


                    // read fragment.viewModel.movie.director.empty
                    boolean fragmentViewModelMovieDirectorEmpty = (fragmentViewModelMovieDirector != null) ? fragmentViewModelMovieDirector.isEmpty() : false;
                // A null director counts as not empty and keeps its label VISIBLE. An empty string
                // makes the label INVISIBLE, which still holds its layout space, unlike GONE.
                if((dirtyFlags & 0x70L) != 0) {
                    if(fragmentViewModelMovieDirectorEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read fragment.viewModel.movie.poster.path
                    fragmentViewModelMoviePosterPath = (fragmentViewModelMoviePoster != null) ? fragmentViewModelMoviePoster.getPath() : null;
                    // read fragment.viewModel.movie.background.path
                    fragmentViewModelMovieBackgroundPath = (fragmentViewModelMovieBackground != null) ? fragmentViewModelMovieBackground.getPath() : null;
                    // read fragment.viewModel.movie.year
                    fragmentViewModelMovieYear = String.valueOf(fragmentViewModelMovieYearInt);


                    // read fragment.viewModel.movie.plotSimple == null
                    fragmentViewModelMovieDescriptionNull = (fragmentViewModelMovieDescription) == (null);
                // A null plotSimple sets 0x100000, the only derived bit read later; it enables
                // reading getPlot for the description.
                if((dirtyFlags & 0x70L) != 0) {
                    if(fragmentViewModelMovieDescriptionNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read fragment.viewModel.movie.cast.empty
                    boolean fragmentViewModelMovieCastEmpty = (fragmentViewModelMovieCast != null) ? fragmentViewModelMovieCast.isEmpty() : false;
                // Cast follows the director rule: null keeps the label VISIBLE, an empty string
                // makes it INVISIBLE.
                if((dirtyFlags & 0x70L) != 0) {
                    if(fragmentViewModelMovieCastEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read fragment.viewModel.movie.cast.empty ? View.INVISIBLE : View.VISIBLE
                    fragmentViewModelMovieCastEmptyViewINVISIBLEViewVISIBLE = ((fragmentViewModelMovieCastEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
                    // read fragment.viewModel.movie.director.empty ? View.INVISIBLE : View.VISIBLE
                    fragmentViewModelMovieDirectorEmptyViewINVISIBLEViewVISIBLE = ((fragmentViewModelMovieDirectorEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        }

        // read fragment.viewModel.movie.plot, only needed when plotSimple is null
        String fragmentViewModelMoviePlot = ((dirtyFlags & 0x100000L) != 0 && fragmentViewModelMovie != null) ? fragmentViewModelMovie.getPlot() : null;
        // A non-null plotSimple is shown even when empty. Only a null one falls back to getPlot,
        // e.g. plotSimple null and plot "A heist" shows "A heist".
        String fragmentViewModelMovieDescriptionNullPlotDescription = null;
        if ((dirtyFlags & 0x70L) != 0) {

                // read fragment.viewModel.movie.plotSimple == null ? fragment.viewModel.movie.plot : fragment.viewModel.movie.plotSimple
                fragmentViewModelMovieDescriptionNullPlotDescription = ((fragmentViewModelMovieDescriptionNull) ? (fragmentViewModelMoviePlot) : (fragmentViewModelMovieDescription));
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.addToMyList, fragmentViewModelIsFavoriteRemoveFromMyListAddToMyList);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The background gets no fallback drawable, while the poster below falls back to
            // movie_placeholder_poster.
            DataBindingAdapter.setIcon(this.backgroundImage, fragmentViewModelMovieBackgroundPath, null);
            this.castLabel.setVisibility(fragmentViewModelMovieCastEmptyViewINVISIBLEViewVISIBLE);
            TextViewBindingAdapter.setText(this.castText, fragmentViewModelMovieCast);
            TextViewBindingAdapter.setText(this.descriptionText, fragmentViewModelMovieDescriptionNullPlotDescription);
            this.directorLabel.setVisibility(fragmentViewModelMovieDirectorEmptyViewINVISIBLEViewVISIBLE);
            TextViewBindingAdapter.setText(this.directorText, fragmentViewModelMovieDirector);
            // The year is shown as plain digits; a missing movie gives "0".
            TextViewBindingAdapter.setText(this.infoText, fragmentViewModelMovieYear);
            DataBindingAdapter.setIcon(this.titleImage, fragmentViewModelMoviePosterPath, AppCompatResources.getDrawable(this.titleImage.getContext(), R.drawable.movie_placeholder_poster));
            TextViewBindingAdapter.setText(this.titleText, fragmentViewModelMovieTitle);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The list title and the grid share one visibility value, so they always appear or
            // hide together.
            this.listTitle.setVisibility(fragmentViewModelRelatedMoviesEmptyViewGONEViewVISIBLE);
            this.relatedList.setVisibility(fragmentViewModelRelatedMoviesEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.playMovie, fragmentViewModelPlaybackPositionLong0RestartMoviePlayMovie);
            this.resumeMovie.setVisibility(fragmentViewModelPlaybackPositionLong0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The title card receives the playback progress integer unchanged.
            this.titleImage.setProgress(fragmentViewModelPlaybackProgressInt);
        }
    }
}
