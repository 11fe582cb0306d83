/*
 * Implements a TV-show search screen whose search box text, seeded from the "query" argument, is
 * sent through a debouncer to the view model. The model's state stream drives the result list, the
 * error message and the view state shown in the state view, while its loading flag drives the
 * progress view. Scrolling the list to its end asks the model for more results. After every state
 * change, focus moves after a 300 ms delay to the retry button on error, or otherwise to the
 * search box unless the list already has focus. Choosing a card opens its details, and its options
 * action shows a dialog to play it or toggle it as a favorite.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.FragmentTvShowsSearchBinding
import com.belvofen.webtv.client.databinding.ViewStateErrorBinding
import com.belvofen.webtv.client.databinding.ViewStateTvShowsSearchEmptyBinding
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.util.ui.bind
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowsSearchViewModel
import com.belvofen.webtv.client.simple.presenter.TvShowPresenter
import com.belvofen.webtv.client.simple.util.Debouncer
import com.belvofen.webtv.client.simple.util.TvShowDiffCallback
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.onScrollToEnd
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.kennyc.view.MultiStateView

class TvShowsSearchFragment : ViewBindingFragment<FragmentTvShowsSearchBinding>() {
    private val model: TvShowsSearchViewModel by viewModel()

    /**
     * Read from the arguments on each access; without a "query" argument it is empty, which search
     * treats as blank.
     */
    private val query get() = arguments?.getString("query") ?: ""

    /**
     * One instance is shared by the first search and by every text change.
     */
    private val debouncer = Debouncer()

    fun selectItem(position: Int) {
        // Does nothing while no binding exists.
        getBinding()?.tvShows?.run { requestFocusOnItem(position) }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): FragmentTvShowsSearchBinding {
        val binding = super.onCreateViewBinding(inflater, container, state)
        with(binding) {
            // Set before the TextWatcher is added, so restoring the query does not trigger a
            // search; the first search comes from onBindingCreated instead.
            searchInput.setText(query)
            progress.bind(model.isLoading) { progress, isLoading ->
                progress.isVisible = isLoading
            }
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Null text is searched as empty, which shows the prompt to type a name.
                    search(text ?: "")
                }
            })
            tvShows.run {
                onScrollToEnd { model.loadMore() }
            }
            // If the error state has no view, the retry listener and the focus request on it do
            // nothing.
            val errorBinding = stateView.getView(MultiStateView.ViewState.ERROR)?.let(ViewStateErrorBinding::bind)

            errorBinding?.retry?.setOnClickListener {
                model.refresh()
            }

            val focusOnRetryRunnable = Runnable {
                errorBinding?.retry?.postRequestFocus()
            }

            val focusOnSearchRunnable = Runnable {
                searchInput.postRequestFocus()
            }
            val presenter = TvShowPresenter(
                this@TvShowsSearchFragment::openTvShow,
                { showOptions(it) }
            )
            val manager = tvShows.init(presenter)
            // More results are inserted, not a new data set, so the focused card keeps the focus.
            manager.setDiffCallback(TvShowDiffCallback)

            model.state.toLiveData()
                .observe(viewLifecycleOwner, {
                    // Any state other than ContentState clears the list.
                    val contentState = it as? TvShowsSearchViewModel.ContentState
                    manager.setItems(contentState?.tvShows ?: emptyList())
                    stateView.viewState = it.viewState
                    // Any state other than ErrorState sets the message to null.
                    errorBinding?.message?.text = (it as? TvShowsSearchViewModel.ErrorState)?.error?.findMessage(context)
                    // Pending focus requests from an earlier state are dropped so they cannot
                    // steal focus after the state has changed.
                    stateView.removeCallbacks(focusOnRetryRunnable)
                    stateView.removeCallbacks(focusOnSearchRunnable)
                    // The search box only takes focus when the list does not hold it, so a user
                    // moving through results keeps their place.
                    if (it is TvShowsSearchViewModel.ErrorState) {
                        stateView.postDelayed(focusOnRetryRunnable, 300)
                    } else if (!tvShows.hasFocus()) {
                        stateView.postDelayed(focusOnSearchRunnable, 300)
                    }
                })
        }
        return binding
    }

    override fun onBindingCreated(binding: FragmentTvShowsSearchBinding, state: Bundle?) {
        super.onBindingCreated(binding, state)
        search(query)
    }

    private fun search(query: CharSequence) {
        // The empty view is bound again on every call, so its text always matches the latest
        // query.
        val emptyBinding = getBinding()?.stateView?.getView(MultiStateView.ViewState.EMPTY)?.let(ViewStateTvShowsSearchEmptyBinding::bind)
        debouncer.debounce(1000) { model.search(query.toString()) }
        // The prompt changes at once, before the search runs: "   " shows the type-a-name text,
        // while "abc" shows the no-results text.
        emptyBinding?.emptyView?.setText(
            when {
                query.isBlank() -> R.string.type_tv_show_name_to_search
                else -> R.string.empty_search
            }
        )
    }

    fun openTvShow(tvShow: TvShow) {
        // Nothing happens without a fragment manager; the details replace this fragment's
        // container, and back returns to the search.
        fragmentManager?.beginTransaction()
            ?.replace(id, TvShowDetailsFragment.create(tvShow.id))
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * The favorite flag is read once, so the option label shows the state at the moment the dialog
     * opens. The method always returns true.
     */
    private fun showOptions(item: TvShow) : Boolean {
        val isFavorite = model.isTvShowFavorite(item.id)
        val parent = parentFragment as? TvShowsCatalogFragment

        // Only a TvShowsCatalogFragment parent hides its instructions here, and it shows them
        // again when the dialog is dismissed.
        parent?.hideInstructions()

        SelectorDialog()
            .onDismiss { parent?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_tv_show) { openTvShow(item) }
            .addOption(
                if (isFavorite)
                    R.string.remove_from_favorites
                else
                    R.string.add_to_favorites
            ) { model.toggleTvShowFavorite(item.id) }
            .show(childFragmentManager)
        return true
    }

    companion object {
        /**
         * Stores the query as the argument that the query property reads.
         */
        fun create(query: String) =
            TvShowsSearchFragment().apply {
                arguments = bundleOf("query" to query)
            }
    }
}
