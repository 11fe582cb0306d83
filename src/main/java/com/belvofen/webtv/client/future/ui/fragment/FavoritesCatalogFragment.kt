/*
 * Shows the user's favourite TV channels, TV shows and movies as a grid of items under a row of
 * section tabs, and handles TV remote D-pad focus between the two lists. The view model publishes
 * the list of sections, the selected section, a column count and a screen state. This fragment
 * observes each of these and pushes them into two recycler adapters. Tapping a tab reports the
 * section back to the model, which then re-emits the selected section and refills the grid.
 * Presenters and adapters are built lazily per view lifecycle, so they are created again with each
 * new view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentFutureFavoritesCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.future.util.findViewForAdapterPosition
import com.belvofen.webtv.client.simple.util.viewModel

class FavoritesCatalogFragment : MultiStateFragment<FragmentFutureFavoritesCatalogBinding>() {
    internal val model by viewModel<FavoritesViewModel>()

    /**
     * The factory is built with this fragment and then invoked to produce the presenter.
     */
    private val tvChannelPresenter by viewLifecycleLazy { TvChannelPresenterFactory(this)() }

    private val moviePresenter by viewLifecycleLazy {
        ItemPresenter.builder<VideoTitle, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, videoTitle, _ ->
                findNavController().navigateSafe(
                    FavoritesCatalogFragmentDirections.actionMyListToMovieDetails(videoTitle.id)
                )
            }
            .build()
    }

    private val tvShowPresenter by viewLifecycleLazy {
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(TvShowClickAction(this))
            .build()
    }

    /**
     * Clicking a tab only tells the model which section to show. The grid is refilled by the
     * selectedSection observer below, not here.
     */
    private val sectionPresenter by viewLifecycleLazy {
        Section.sectionPresenter(viewLifecycleOwner, model.selectedSection) { section, _ -> model.setCurrentSection(section) }
    }

    private val tvChannelsRowPresenter by viewLifecycleLazy {
        Row.newPresenter<FavoritesViewModel.FavoriteChannelsRow>(requireContext(), tvChannelPresenter)
    }

    private val moviesRowPresenter by viewLifecycleLazy {
        Row.newPresenter<FavoritesViewModel.FavoriteMoviesRow>(requireContext(), moviePresenter)
    }

    private val tvShowsRowPresenter by viewLifecycleLazy {
        Row.newPresenter<FavoritesViewModel.FavoriteTvShowsRow>(requireContext(), tvShowPresenter)
    }

    /**
     * Registers both single-item presenters and row presenters, so a section's items can be plain
     * titles or whole rows of channels, shows or movies.
     */
    private val adapter by viewLifecycleLazy {
        RecyclerViewAdapter(
            requireContext(), *arrayOf(
                tvChannelPresenter,
                tvShowPresenter,
                moviePresenter,
                tvChannelsRowPresenter,
                tvShowsRowPresenter,
                moviesRowPresenter
            )
        )
    }
    private val tabsAdapter by viewLifecycleLazy { RecyclerViewAdapter(requireContext(), sectionPresenter) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.adapter = adapter
        binding.tabs.adapter = tabsAdapter

        model.sections.observe(viewLifecycleOwner) { tabsAdapter.submit(it) }
        // Each emission replaces the grid contents and shows the empty view when the section has
        // no items.
        model.selectedSection.observe(viewLifecycleOwner) { section ->
            adapter.submit(section.items)
            binding.emptyView.isVisible = section.items.isEmpty()

            // Move focus to the first item once the new list is laid out, unless the list already holds focus
            view.postDelayed(300L) {
                if (binding.content.findFocus() != null) return@postDelayed
                binding.content.findViewForAdapterPosition(0) { it.requestFocus() }
            }
        }
        // The column count also bounds the top-row check in onKeyDown, so the grid and that check
        // stay in step.
        model.columnCount.observe(viewLifecycleOwner) {
            binding.content.setNumColumns(it)
        }

        observe(model.state) { setState(it) }

        // Handles only key-down events. Pressing up on adapter position 0 moves focus to the tabs,
        // and the event counts as consumed only if requestFocus succeeds.
        binding.content.setOnKeyInterceptListener {
            if (it.action != KeyEvent.ACTION_DOWN) return@setOnKeyInterceptListener false

            if (it.keyCode == KeyEvent.KEYCODE_DPAD_UP && binding.content.selectedPosition == 0) {
                binding.tabs.requestFocus()
            } else false
        }
        // Any down press while the tabs intercept the key sends focus into the grid.
        binding.tabs.setOnKeyInterceptListener {
            if (it.action != KeyEvent.ACTION_DOWN) return@setOnKeyInterceptListener false

            if (it.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                binding.content.requestFocus()
            } else false
        }
    }

    /**
     * Up is handled only from the grid's first row. For example, with 4 columns, positions 0 to 3
     * jump to the selected tab, while position 5 returns false. If the column count has not been
     * emitted yet, the key is left unhandled.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val selectedPosition = binding.content.selectedPosition
                val columnCount = model.columnCount.value ?: return false

                if (selectedPosition in 0 until columnCount) {
                    getSelectedTab()?.requestFocus() ?: false
                } else false
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Down is taken only when focus is somewhere inside the tabs; otherwise normal
                // focus movement applies.
                if (binding.tabs.findFocus() == null) return false
                binding.content.requestFocus()
            }
            else -> false
        }
    }

    private fun getSelectedTab(): View? {
        // Matches the selected section by equality; yields -1 when sections are not loaded yet or
        // no entry matches.
        val index = model.sections.value?.indexOfFirst { it == model.selectedSection.value } ?: -1
        if (index < 0) return null

        binding.tabs.scrollToPosition(index)
        // Right after scrolling, the view holder may not be laid out yet, giving null, so
        // onKeyDown then returns false.
        return binding.tabs.findViewHolderForAdapterPosition(index)?.itemView
    }
}
