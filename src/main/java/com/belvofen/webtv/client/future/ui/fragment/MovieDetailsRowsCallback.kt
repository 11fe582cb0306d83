/*
 * Receives a new list of detail rows, hands it to the recycler adapter and moves focus to the
 * content grid through the callback given to submit. It also sets the fragment's background from
 * the first details row found in the list.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.leanback.widget.VerticalGridView
import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class MovieDetailsRowsCallback(
    private val adapter: RecyclerViewAdapter,
    private val fragment: MovieDetailsFragment
) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        // The grid is read from the binding up front, so the callback passed to submit does not
        // read the binding again.
        val content: VerticalGridView = fragment.binding.content
        adapter.submit(list) {
            content.requestFocus()
        }
        // The background is only updated when a details row with a movie is present
        val movie = list
            .filterIsInstance<MovieDetailsViewModel.DetailsRow>()
            .firstOrNull()?.movie
        if (movie != null) {
            // Only the first background's path is used; a movie with no backgrounds sets
            // backgroundUrl to null.
            fragment.binding.backgroundUrl = movie.backgrounds.firstOrNull()?.path
        }
    }
}
