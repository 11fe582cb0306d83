/*
 * Shows one genre's movies, with the genre taken from navigation args, in a focusable grid. Each
 * time a view is created, the fragment starts a search in MoviesCatalogViewModel and feeds the
 * observed movie list into an adapter whose presenter is built for that view. The state observer
 * combines the view model's state with whether movies are loaded, and clicking a movie navigates
 * to its details.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasMoviesCatalogBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.ui.view.GridView
import com.belvofen.webtv.client.ellas.util.focus
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.movies.MoviesCatalogViewModel
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.viewLifecycleLazy

class MoviesCatalogFragment : BaseFragment<FragmentEllasMoviesCatalogBinding>() {

    val args: MoviesCatalogFragmentArgs by navArgsSafe()

    val viewModel: MoviesCatalogViewModel by viewModels { defaultViewModelProviderFactory }

    override val defaultFocus: KProperty1<FragmentEllasMoviesCatalogBinding, GridView> =
        FragmentEllasMoviesCatalogBinding::content

    override fun onResume() {
        super.onResume()
        // doOnPreDraw runs once, just before the next draw, so focus is requested after the grid
        // has been laid out.
        binding.content.doOnPreDraw {
            it.requestFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.state.observe {
            var state = it
            // hasContent is null while no movie list exists, and the state then passes through
            // unchanged. Once a list exists, only Loading with an empty list stays Loading and
            // every other case becomes Content: Loading with 12 movies keeps the grid visible, and
            // a non-Loading state with an empty list also becomes Content.
            val hasContent = viewModel.movies.value?.isNotEmpty()
            if (hasContent != null) {
                state = if (state is State.Loading && !hasContent)
                    state
                else
                    State.Content
            }
            setState(state)
        }
    }

    override fun onBindingCreated(binding: FragmentEllasMoviesCatalogBinding, savedInstanceState: Bundle?) {
        viewModel.searchMovies(args.genreId, true)

        binding.titleView.text =
            getString(R.string.elles_movies, args.genreName)

        binding.fragment = this

        binding.content.setAdapter(contentAdapter)

        viewModel.movies.observe {
            // The focus callback is handed to submit, so the grid is focused with the new list
            // rather than before it arrives.
            contentAdapter.submit(it) {
                binding.content.focus()
            }
        }
    }

    /**
     * This is created again on the first read for each view, in onBindingCreated. That read pulls
     * in moviePresenter, which reads viewLifecycleOwner, so the first read must happen while the
     * view exists.
     */
    val contentAdapter: RecyclerViewAdapter by viewLifecycleLazy {
        RecyclerViewAdapter(
            requireContext(),
            moviePresenter
        )
    }

    /**
     * Also rebuilt for each view, so the viewLifecycleOwner captured here belongs to the current
     * view.
     */
    private val moviePresenter: ItemPresenter by viewLifecycleLazy {
        MovieItemPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            // extra data binding variable set on every movie item
            .putExtra(BR.fixedWidth, true)
            .onBindingBound { binding, item, _ ->
                binding.lifecycleOwner = viewLifecycleOwner
                // Progress is looked up when the item is bound, so it shows the view model's value
                // at that moment.
                binding.progress = viewModel.findPlaybackProgress(item.id)
            }
            .setOnItemClickListener { _, item, _ -> goToMovie(item.id) }
            .build()
    }

    fun goToMovie(id: String) {
        navigateSafe(
            findNavController(),
            MoviesCatalogFragmentDirections.actionMoviesToMovieDetails(id)
        )
    }

}
