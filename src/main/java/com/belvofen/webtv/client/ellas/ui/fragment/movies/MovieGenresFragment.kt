/*
 * Shows movie genres in a grid backed by MovieGenresViewModel and opens the movie list for a genre
 * when its item is clicked. onViewCreated binds a fresh adapter, observes genreList and only then
 * calls searchGenres, so loaded genres reach the grid. Moving focus onto an item reports that
 * genre to the view model, and key interception plus onResume keep focus inside the grid.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBinding
import com.belvofen.webtv.client.databinding.ItemEllasMovieGenreBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class MovieGenresFragment : BaseFragment<FragmentEllasMovieGenresBinding>() {
    private val viewModel by viewModels<MovieGenresViewModel>()

    /**
     * Built on each access because viewLifecycleOwner is only available once the view exists and
     * changes whenever the view is recreated; it is read in onViewCreated through contentAdapter.
     */
    private val moviePresenter
        get() = ItemPresenter.builder<Genre, ItemEllasMovieGenreBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { binding, item, itemInfo ->
                openGenre(item.id, item.title)
            }
            .onBindingBound { binding, item, itemInfo ->
                setOnFocusChangeListener(binding, item)
            }
            .onBindingUnBound {
                binding.root.onFocusChangeListener = null
            }
            .build()

    /**
     * Kept lazy so requireContext() is not called while the fragment is being constructed and may
     * have no context yet.
     */
    private var contentAdapterLazy = newContentAdapter()
    private val contentAdapter get() = contentAdapterLazy.value

    private fun newContentAdapter() = lazy {
        RecyclerViewAdapter(
            requireContext(),
            moviePresenter
        )
    }

    /**
     * Passes both the genre id and its title as navigation arguments to the movies screen.
     */
    private fun openGenre(id: String, title: String) {
        val navController = findNavController()
        val direction = MovieGenresFragmentDirections.actionGenresToMovies(id, title)

        navigateSafe(navController, direction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // Replaced on every view creation so the adapter's presenter uses the current
        // viewLifecycleOwner rather than one from a destroyed view.
        contentAdapterLazy = newContentAdapter()
        binding.content.adapter = contentAdapter

        viewModel.genreList.observe {
            // The callback passed with each submitted list puts focus back on the grid.
            contentAdapter.submit(it) { binding.content.requestFocus() }
        }

        binding.content.setOnKeyInterceptListener onKeyInterceptListener@{
            // Its result is ignored, so the key event still reaches the checks below.
            setFocusOnLastRowElements(4, it, binding.content)

            // Releasing "up" on the first item keeps the focus inside the grid
            if (binding.content.selectedPosition == 0) {
                if (it.action == KeyEvent.ACTION_UP) {
                    if (it.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        return@onKeyInterceptListener binding.content.requestFocus()
                    }
                }
            }

            // Returning false leaves every other key to the grid's normal handling.
            return@onKeyInterceptListener false
        }

        viewModel.searchGenres()
    }

    override fun onResume() {
        super.onResume()
        binding.content.requestFocus()
    }

    private fun setOnFocusChangeListener(binding: ItemEllasMovieGenreBinding, item: Genre) {
        // hasFocus is ignored, so the genre is set when the item gains focus and again when it
        // loses it.
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            viewModel.setCurrentGenre(item)
        }
    }
}
