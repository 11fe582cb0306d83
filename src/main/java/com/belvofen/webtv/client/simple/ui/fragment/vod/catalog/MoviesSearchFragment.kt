/*
 * Shows a searchable five-column grid of movies and turns the text typed into the search box into
 * queries on MoviesSearchViewModel. onCreate registers an error handler that shows a modal.
 * onCreateViewBinding connects the model's loading flag and movie stream to the views and feeds
 * input to model.find in two ways: through onTextChanged with a 1000 ms argument, or at once on
 * the keyboard search action. Opening a movie goes to the parent MoviesCatalogFragment, and
 * favorite changes go to the model.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentMoviesSearchBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.catalog.MoviesSearchViewModel
import com.belvofen.webtv.client.simple.presenter.MoviePresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.MovieDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.onTextChanged
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.GridLayoutManager
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import io.reactivex.rxkotlin.Observables

class MoviesSearchFragment : ViewBindingFragment<FragmentMoviesSearchBinding>() {

    private val model by viewModels<MoviesSearchViewModel>()

    /**
     * Moves focus to the grid item at position; nothing happens when getBinding returns null.
     */
    fun selectItem(position: Int) {
        getBinding()?.moviesList?.requestFocusOnItem(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once in onCreate rather than per view. context?.let skips the dialog when the
        // fragment has no context.
        model.onError {
            context?.let { context ->
                Modal.Builder(context)
                        .setColorRes(R.color.color_error)
                        .setIcon(R.drawable.ic_error_icon)
                        .setTitle(R.string.error)
                        .setMessage(it.findMessage(context))
                        .setPositiveButton(R.string.ok)
                        .show()
            }
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): FragmentMoviesSearchBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        // true shows the loading state and false shows the content.
        binding.loadingView.bind(model.isLoading) {
            setViewState(if (it) {
                MultiStateView.ViewState.LOADING
            } else {
                MultiStateView.ViewState.CONTENT
            })
        }

        binding.moviesList.setHasFixedSize(true)
        // When focus moves up from row 0 it is sent to the search input, so the user can leave the
        // grid upward. Every other move uses the default search.
        binding.moviesList.layoutManager = object : GridLayoutManager(inflater.context, 5) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                return if (direction == View.FOCUS_UP && getRow(focused) == 0) {
                    binding.searchInput
                } else super.onInterceptFocusSearch(focused, direction)
            }
        }

        // The presenter gets openMovie as the item action and showOptions as the options action.
        binding.moviesList.bind(model.movies, MoviePresenter(this::openMovie, this::showOptions), MovieDiffCallback)

        // Focus is requested 500 ms later, not at once.
        binding.searchInput.postDelayed({ binding.searchInput.postRequestFocus() }, 500L)

        binding.searchInput.onTextChanged(1000L) { model.find(it.toString()) }

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        binding.searchInput.setOnEditorActionListener { view, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                model.find(view.text.toString())
            }
            false
        }

        // The empty view shows only when the text is not blank and the results are empty. For
        // example, "abc" with no movies gives VISIBLE, and blank text with no movies gives GONE.
        // combineLatest emits only after both sources have emitted.
        binding.emptyView.bind(Observables
                .combineLatest(
                        RxTextView.textChanges(binding.searchInput),
                        model.movies
                ) { text, movies ->
                    return@combineLatest if (text.isNotBlank() && movies.isEmpty()) View.VISIBLE else View.GONE
                }) {
            visibility = it
        }

        return binding
    }

    private fun showOptions(view: View, item: VideoTitle): Boolean {
        // Read once before the dialog is built, so the option label reflects the state when the
        // dialog opens.
        val isFavorite = model.isMovieFavorite(item.id)

        // Instructions are hidden while the dialog is open and restored on dismiss. Both steps are
        // skipped if the parent is not a MoviesCatalogFragment.
        val fragment = parentFragment as? MoviesCatalogFragment
        fragment?.hideInstructions()

        SelectorDialog()
                .onDismiss { fragment?.showInstructions() }
                .setTitle(R.string.options)
                .addOption(R.string.play_movie) {
                    openMovie(item)
                }
                .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                    model.toggleMovieFavorite(item.id)
                }
                .show(childFragmentManager)

        // Always reports the event as handled
        return true
    }

    private fun openMovie(movie: VideoTitle) {
        // Skipped if MoviesCatalogFragment.get returns null.
        MoviesCatalogFragment.get(this)?.openMovie(movie.id)
    }

}
