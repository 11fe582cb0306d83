/*
 * Shows a movie's details on a Leanback details screen: a header row with poster and actions, then
 * trailer, related-title and screenshot rows. The fragment passes the movie id to
 * MovieDetailsViewModel and follows its state stream, switching between the loading, error and
 * content views. Each content state rebuilds the whole adapter and the background. Action clicks,
 * item clicks, media keys and back presses go to the model or open MoviePlaybackFragment through
 * add. Favorite status is observed as LiveData tied to this fragment and swaps the action shown in
 * slot 1.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.MovieDetailsViewModel
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.modern.presenter.ActionPresenter
import com.belvofen.webtv.client.modern.presenter.MediaClipPresenter
import com.belvofen.webtv.client.modern.presenter.PicturePresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleDescriptionPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleLogoPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.presenter.selector.DetailsOverviewListRowPresenterSelector
import com.belvofen.webtv.client.modern.util.ImageTarget
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.setImageUrl
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.DispatchKeyEventDelegate
import com.belvofen.webtv.client.modern.util.ui.MultiStateDetailsFragment
import com.belvofen.webtv.client.modern.util.ui.OnBackPressedDelegate
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class MovieDetailsFragment : MultiStateDetailsFragment(MultiStateView.ViewState.LOADING),
    OnActionClickedListener,
    BaseOnItemViewClickedListener<Any>,
    OnBackPressedDelegate,
    DispatchKeyEventDelegate {

    /**
     * Lazy, so the ViewModel is first fetched in onCreate, once the fragment is attached.
     */
    private val model by lazy { ViewModelProviders.of(this).get(MovieDetailsViewModel::class.java) }
    /**
     * Holds the state subscription until onDestroy clears it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Its fullWidthPresenter draws the header row and gets this fragment as its action-click
     * listener in onCreate.
     */
    private val selector = DetailsOverviewListRowPresenterSelector(
        VideoTitleDescriptionPresenter(),
        VideoTitleLogoPresenter()
    )
    private val adapter = ArrayObjectAdapter(selector)
    /**
     * Kept so a rebuilt header row can remove the previous observer first; otherwise every content
     * state would add another observer that writes into an old actions adapter.
     */
    private var favoriteLiveData: LiveData<Boolean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selector.fullWidthPresenter.onActionClickedListener = this
        onItemViewClickedListener = this
        showLoading()
        setAdapter(adapter)
        // A missing argument becomes an empty id, which is passed to the model unchanged.
        model.setMovieId(arguments?.getString(EXTRA_MOVIE_ID) ?: "")
        disposables += model.state
            .subscribe { state ->
                when (state) {
                    is MovieDetailsViewModel.LoadingState -> showLoading()
                    is MovieDetailsViewModel.ErrorState -> showError(state.error, model::resetState)
                    is MovieDetailsViewModel.ContentState -> {
                        showContent()
                        // The header row is always at index 0, ahead of the converted rows, which
                        // is why a related-title click scrolls to position 0.
                        adapter.setItems(listOf(createDetailsRow(state.movie)) + collectRows(state.rows), null)
                        // Uses only the first background; with no backgrounds the path is null.
                        loadBackground(state.movie.backgrounds.firstOrNull()?.path)
                    }
                }
            }
    }

    override fun onDestroy() {
        // Disposing here stops the state stream from calling into a destroyed fragment.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Only key-down events count; key-up returns false. A down event for MEDIA_PLAY or
     * MEDIA_PLAY_PAUSE opens playback of the current movie and returns true to consume the key.
     */
    override fun dispatchKeyEvent(event: KeyEvent) = when {
        event.action == KeyEvent.ACTION_UP -> false
        event.keyCode in arrayOf(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) -> {
            add(MoviePlaybackFragment.create(model.currentMovieId))
            true
        }
        else -> false
    }

    /**
     * Dispatches on the action's class, not its id, so the ids in the companion only tell actions
     * apart inside the presenter.
     */
    override fun onActionClicked(action: Action) {
        when (action) {
            is SynopsisAction -> {
                AlertDialog.Builder(context)
                    .setTitle(R.string.plot_synopsis)
                    .setMessage(action.synopsis)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
            is AddToFavoritesAction -> model.addToFavorites()
            is RemoveFromFavoritesAction -> model.removeFromFavorites()
            is PlayMovieAction -> add(MoviePlaybackFragment.create(action.movieId))
            is PlayTrailerAction -> add(MoviePlaybackFragment.create(action.movieId, action.trailerId))
        }
    }

    /**
     * The model decides back handling, and its result is returned as is.
     */
    override fun onBackPressed() = model.back()

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?,
                               item: Any?,
                               rowViewHolder: RowPresenter.ViewHolder?,
                               row: Any?) {
        when (item) {
            is VideoTitle -> {
                // A related title reloads this same fragment with the new id instead of opening a
                // new screen, then jumps to the header row without animation.
                model.setMovieId(item.id)
                setSelectedPosition(0, false)
            }
            is MediaClip -> {
                // The clip's index in the clicked row becomes the playback index: the third clip
                // in the row gives 2. If the row is not a ListRow or the clip is not found, the
                // index is -1 and nothing opens.
                val relatedVideos = (row as? ListRow)?.adapter?.toList() ?: emptyList<Any>()
                val index = relatedVideos.indexOf(item)
                if (index < 0) return
                add(MoviePlaybackFragment.create(model.currentMovieId, index))
            }
        }
    }

    /**
     * Row types with no ListRow form are dropped, so the result can be shorter than the input.
     */
    private fun collectRows(rows: List<Row<*>>) = rows.mapNotNullTo(arrayListOf()) { row ->
        toListRow(row)
    }

    private fun toListRow(row: Row<*>): ListRow? {
        return when (row) {
            is MovieDetailsViewModel.TrailersRow -> {
                // When the fragment is detached, context is null and the header title is empty.
                val header = HeaderItem(context?.getString(R.string.trailers).orEmpty())
                val adapter = row.toObjectAdapter(MediaClipPresenter())
                ListRow(header, adapter)
            }
            is MovieDetailsViewModel.RelatedVideosRow -> {
                val header = HeaderItem(context?.getString(R.string.related).orEmpty())
                val adapter = row.toObjectAdapter(VideoTitlePresenter())
                ListRow(header, adapter)
            }
            is MovieDetailsViewModel.ScreenshotsRow -> {
                val header = HeaderItem(context?.getString(R.string.screenshots).orEmpty())
                val adapter = row.toObjectAdapter(PicturePresenter())
                ListRow(header, adapter)
            }
            else -> null
        }
    }

    /**
     * Fills fixed slots in a sparse adapter, so optional actions keep their order whichever of
     * them are present.
     */
    private fun createDetailsRow(movie: VideoTitle): MovieOverviewRow {
        val row = MovieOverviewRow(movie)
        val actionsAdapter = SparseArrayObjectAdapter(ActionPresenter())
        val addToFavoritesAction = AddToFavoritesAction(requireContext())
        val removeFromFavoritesAction = RemoveFromFavoritesAction(requireContext())
        val playMovieAction = PlayMovieAction(requireContext(), movie.id)
        // Slots: 0 play, 1 favorites toggle, 2 synopsis, 3 trailer
        actionsAdapter.set(0, playMovieAction)
        // Slot 2 is set only for a synopsis that has non-blank text.
        if (!movie.synopsis.isNullOrBlank()) {
            actionsAdapter.set(2, SynopsisAction(requireContext(), movie.synopsis.orEmpty()))
        }
        if (movie.trailers.isNotEmpty()) {
            // The trailer action always starts with the first trailer, index 0.
            actionsAdapter.set(3, PlayTrailerAction(requireContext(), movie.id, 0))
        }
        // Slot 1 stays empty until the observer delivers its first value. It then shows Remove
        // when the movie is a favorite and Add when it is not.
        if (MenuItemType.FAVORITES.isAvailable(requireContext())) {
            favoriteLiveData?.removeObservers(this@MovieDetailsFragment)
            favoriteLiveData = model.isMovieFavorite.toLiveData().also { liveData ->
                liveData.observe(this@MovieDetailsFragment, Observer {
                    actionsAdapter.set(1, if (it) removeFromFavoritesAction else addToFavoritesAction)
                })
            }
        } else {
            // Clears slot 1 so the favorites action is hidden when favorites are unavailable.
            actionsAdapter.clear(1)
        }
        row.setActionsAdapter(actionsAdapter)
        // The poster loads only while a context exists. The MovieOverviewRow callbacks show the
        // placeholder, then the image or error drawable.
        context?.let {
            row.setImageUrl(
                it,
                movie.posters.firstOrNull()?.path,
                R.drawable.ic_video_title_placeholder
            )
        }
        return row
    }

    /**
     * Keeps the movie id so a click can open playback without asking the model.
     */
    class PlayMovieAction(
        context: Context,
        val movieId: String
    ) : Action(
        ACTION_PLAY,
        context.getString(R.string.play),
        null,
        context.getDrawableCompat(R.drawable.ic_play_selector)
    )

    /**
     * trailerId is the trailer's position in the movie's trailer list, as set by createDetailsRow.
     */
    class PlayTrailerAction(
        context: Context,
        val movieId: String,
        val trailerId: Int
    ) : Action(
        ACTION_TRAILER,
        context.getString(R.string.trailer),
        null,
        context.getDrawableCompat(R.drawable.ic_trailer_selector)
    )

    class AddToFavoritesAction(context: Context) : Action(
        ACTION_ADD_TO_FAVORITES,
        context.getString(R.string.add_to_favorites),
        null,
        context.getDrawableCompat(R.drawable.ic_favorites_selector)
    )

    class RemoveFromFavoritesAction(context: Context) : Action(
        ACTION_REMOVE_FROM_FAVORITES,
        context.getString(R.string.remove_from_favorites),
        null,
        context.getDrawableCompat(R.drawable.ic_favorites_fill_selector)
    )

    /**
     * Has no icon; its text is shown in a dialog when clicked.
     */
    class SynopsisAction(
        context: Context,
        val synopsis: String
    ) : Action(
        ACTION_SYNOPSIS,
        context.getString(R.string.plot_synopsis)
    )

    /**
     * Serves as the image-load target for the poster, putting each stage's drawable into the row's
     * imageDrawable.
     */
    class MovieOverviewRow(movie: VideoTitle) : DetailsOverviewRow(movie), ImageTarget {
        override fun onLoadStarted(placeholder: Drawable?) {
            imageDrawable = placeholder
        }

        override fun onLoadFailed(error: Throwable, errorDrawable: Drawable?) {
            imageDrawable = errorDrawable
        }

        override fun onLoadSuccess(image: Drawable) {
            imageDrawable = image
        }
    }

    companion object {
        /**
         * Argument key written by create and read in onCreate.
         */
        const val EXTRA_MOVIE_ID = "movie_id"

        const val ACTION_PLAY = 0L
        const val ACTION_TRAILER = 1L
        const val ACTION_ADD_TO_FAVORITES = 2L
        const val ACTION_REMOVE_FROM_FAVORITES = 3L
        const val ACTION_SYNOPSIS = 4L

        /**
         * The only way shown here to pass the movie id, as a fragment argument.
         */
        fun create(movieId: String) = MovieDetailsFragment()
            .apply { arguments = bundleOf(EXTRA_MOVIE_ID to movieId) }
    }
}
