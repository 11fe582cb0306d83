/*
 * Shows a paged list of video titles for one playlist, taken from the fragment arguments or
 * defaulting to AllPlaylist. onCreate hands that playlist to the view model, and the view binding
 * then subscribes views to the model's loading flags, movie list and playlist. Clicking a title
 * opens it through the enclosing catalog fragment, and the options handler offers play and a
 * favorite toggle. Focus moves to a list position either once the first non-empty list arrives or
 * whenever selectItem is called.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentMoviesListBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.vod.catalog.MoviesListViewModel
import com.belvofen.webtv.client.simple.presenter.MoviePresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.MovieDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.onScrollToEnd
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.kennyc.view.MultiStateView
import java.util.concurrent.TimeUnit

class MoviesFragment : ViewBindingFragment<FragmentMoviesListBinding>() {

    private val model: MoviesListViewModel by viewModels()

    private val selectedItem = MutableLiveData(0)

    /**
     * Uses postValue so callers on any thread can move focus; the observer applies it only while
     * the view lifecycle is active, and the initial value 0 focuses the first row.
     */
    fun selectItem(position: Int) {
        selectedItem.postValue(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Errors appear as a modal dialog; if the fragment has no context at that moment, the
        // error is dropped without being shown.
        model.onError {
            val builder = Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
            builder
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }

        // Reads the key that create writes. API 33 and later use the typed getSerializable; older
        // versions cast with as?, so a missing or wrongly typed value becomes null and falls back
        // to AllPlaylist.
        model.setPlaylist(
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("playlist", Playlist::class.java)
                } else {
                    it.getSerializable("playlist") as? Playlist
                }
            } ?: AllPlaylist()
        )
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.onCreateViewBinding(inflater, container, savedInstanceState).also { binding ->
        binding.loadingView.bind(model.isLoading) { loading ->
            viewState = if (loading) {
                MultiStateView.ViewState.LOADING
            } else {
                MultiStateView.ViewState.CONTENT
            }
        }

        binding.itemsList.bind(model.movies, MoviePresenter(this::openMovie, this::showOptions), MovieDiffCallback)
        // Reaching the end of the list asks the model for the next page.
        binding.itemsList.onScrollToEnd { model.loadMore() }
        binding.itemsList.requestFocusOnItem(0)

        binding.loadingMoreProgress.bind(model.isLoadingMore) { loading ->
            if (loading) show() else hide()
        }

        // Focus the first item once the first non-empty list has been shown
        binding.itemsList.bind(
            model.movies
                .filter { it.isNotEmpty() }
                .take(1)
                .delay(500, TimeUnit.MILLISECONDS)
        ) {
            // The 500 ms delay gives the list time to lay out; if row 0 still has no view,
            // findViewByPosition returns null and no focus is requested.
            layoutManager
                ?.findViewByPosition(0)
                ?.postRequestFocus()
        }

        selectedItem.observe(viewLifecycleOwner) {
            binding.itemsList.requestFocusOnItem(it)
        }

        // The empty view is shown whenever the current list is empty and hidden otherwise.
        binding.emptyView.bind(model.movies) {
            visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        // A FavoritePlaylist gets its own empty message; any other playlist type gets the generic
        // one.
        binding.emptyView.bind(model.playlist) {
            setText(
                when (it) {
                    is FavoritePlaylist -> R.string.empty_movies_favorites_playlist
                    else -> R.string.empty_movies_playlist
                }
            )
        }
    }

    private fun openMovie(movie: VideoTitle) {
        // If get returns null, the click does nothing.
        MoviesCatalogFragment.get(this)?.openMovie(movie.id)
    }

    private fun showOptions(view: View, item: VideoTitle): Boolean {
        // Favorite state is read once, when the dialog is built, so the option label shows the
        // state at the moment it opened.
        val playerIsFavorite = model.isMovieFavorite(item.id)

        // Instructions stay hidden while the dialog is open and come back in onDismiss.
        val catalogFragment = parentFragment as? MoviesCatalogFragment
        catalogFragment?.hideInstructions()

        SelectorDialog()
            .onDismiss { catalogFragment?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_movie) { openMovie(item) }
            .addOption(
                if (playerIsFavorite) {
                    R.string.remove_from_favorites
                } else {
                    R.string.add_to_favorites
                }
            ) { model.toggleMovieFavorite(item.id) }
            .show(childFragmentManager)

        return true
    }

    companion object {
        /**
         * Stores the playlist under the same "playlist" key that onCreate reads.
         */
        fun create(playlist: Playlist) = MoviesFragment().apply {
            arguments = bundleOf("playlist" to playlist)
        }
    }
}
