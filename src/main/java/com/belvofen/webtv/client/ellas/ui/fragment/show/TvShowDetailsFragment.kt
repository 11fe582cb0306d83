/*
 * Shows one TV show's seasons as a row of tabs and the chosen season's episodes as cards, with
 * D-pad focus moving between them. The show id from the navigation arguments starts the search,
 * and the view model's live data then fills the tabs, the episode list and the header. Focusing a
 * season tab tells the view model to select that season. Clicking an episode card opens its
 * playback with the show, season and episode ids.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowDetailsBinding
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsBinding
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsSectionBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.navArgsSafe
import kotlin.reflect.KProperty1

class TvShowDetailsFragment :
    BaseFragment<FragmentEllasTvShowDetailsBinding>() {
    /**
     * The show id is passed to the view model for the first search, for selecting a season and for
     * toggling the favourite.
     */
    internal val args: TvShowDetailsFragmentArgs by navArgsSafe()

    val viewModel: TvShowDetailsViewModel by viewModels()

    /**
     * The presenter is made on first use and then kept by the fragment, so it outlives each view.
     * Moving focus onto a season tab selects that season, and no click is needed.
     */
    private val sectionPresenter by lazy {
        ItemPresenter.builder<TvShowSeason, ItemEllasTvShowDetailsSectionBinding>()
            .setLifecycleOwner(this@TvShowDetailsFragment)
            .putExtra(BR.viewModel, this@TvShowDetailsFragment.viewModel)
            .onBindingBound { binding, _, _ -> binding.lifecycleOwner = viewLifecycleOwner }
            .setOnFocusChangeListener { _, season, _, hasFocus ->
                if (hasFocus) viewModel.setSelectedSeason(args.showId, season)
            }
            .build()
    }
    /**
     * Both adapters call requireContext when first used, so they must not be touched before the
     * fragment is attached.
     */
    private val sectionsAdapter by lazy { RecyclerViewAdapter(requireContext(), sectionPresenter) }

    /**
     * The fragment is the presenter's owner, and each bound card takes the current view's owner: the
     * view is made again on the way back from an episode, and a first view's owner kept here would
     * leave the episodes' progress unobserved.
     */
    private val episodePresenter by lazy {
        ItemPresenter.builder<TvShowEpisode, ItemEllasTvShowDetailsBinding>()
            .setLifecycleOwner(this@TvShowDetailsFragment)
            .onBindingBound { binding, episode, _ ->
                binding.lifecycleOwner = viewLifecycleOwner
                // Progress is looked up by episode id each time a card is bound.
                binding.progress = viewModel.getEpisodeProgress(episode.id)
                binding.item = episode
                // The show id is taken two parents up from the episode, and the season id one
                // parent up.
                binding.cardView.setOnClickListener {
                    goToEpisode(
                        episode.parent.parent.id,
                        episode.parent.id,
                        episode.id
                    )
                }
            }
            .setOnFocusChangeListener { binding, _, _, hasFocus ->
                onFocusChanged(hasFocus, binding)
            }
            .build()
    }
    private val contentAdapter by lazy { RecyclerViewAdapter(requireContext(), episodePresenter) }

    /**
     * The season tabs are named as the view that takes focus first.
     */
    override val defaultFocus: KProperty1<FragmentEllasTvShowDetailsBinding, View> =
        FragmentEllasTvShowDetailsBinding::tabs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
        binding.tabs.adapter = sectionsAdapter
        binding.content.adapter = contentAdapter

        // This listener runs on every layout pass of the container, not only the first, so the
        // description is handled again whenever the layout changes.
        binding.contentContainer.viewTreeObserver.addOnGlobalLayoutListener {
            animateScroll(binding.description, binding.description.height, -1)
        }

        setOnKeyInterceptors()
        observe(viewModel.viewState) { setState(it) }
        observe(viewModel.seasonList) { sectionsAdapter.submit(it) }

        binding.sortByRecent.setOnClickListener {
            viewModel.sortByRecent()
        }

        // The header shows the selected season's parent, so its title and year belong to the show.
        observe(viewModel.selectedSeason) {
            binding.episodeTitle.text = it.parent.title
            binding.episodeGenre.text = it.parent.year.toString()
        }
        // The list is emptied before the new episodes are given. Focus then moves to the episode
        // list just before the next draw, once the new cards are laid out.
        observe(viewModel.episodes) {
            contentAdapter.submit(null)
            contentAdapter.submit(it)
            binding.content.doOnPreDraw(View::requestFocus)
        }

        binding.sortByRecent.setOnClickListener {
            viewModel.sortByRecent()
        }

        binding.addToMyList.setOnClickListener {
            viewModel.toggleTvShowFavorite(args.showId)
        }

        // The search starts only after all observers are registered. A view made again on the way
        // back from an episode keeps the show already loaded: a new search would stay loading.
        if (viewModel.tvShow.value == null) viewModel.searchTvShow(args.showId)
    }

    private fun setOnKeyInterceptors() {
        // Every key event on the tabs triggers the description scroll before the key is checked. A
        // down press of D-pad down is consumed only if the episode list takes focus.
        binding.tabs.setOnKeyInterceptListener {
            animateScroll(binding.description, binding.description.height, -1)
            if (it.action == KeyEvent.ACTION_DOWN && it.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                binding.content.requestFocus()
            else false
        }
        binding.content.setOnKeyInterceptListener {
            // Up from the first card sends focus to the tabs, but that result is not returned.
            // Unless the key is keyCodeStart, the event is still reported as not handled.
            if (it.action == KeyEvent.ACTION_DOWN
                    && it.keyCode == KeyEvent.KEYCODE_DPAD_UP
                    && binding.content.selectedPosition == 0) {
                binding.tabs.requestFocus()
            }
            return@setOnKeyInterceptListener if (it.action == KeyEvent.ACTION_DOWN && it.keyCode == keyCodeStart) {
                // The event counts as handled only when the activity exists, has a menu and the
                // menu takes focus.
                MainActivity.get(this)?.menu?.requestFocus() == true
            } else false
        }
        // Both buttons send D-pad up to the tabs, and any other key is passed on.
        binding.sortByRecent.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP)
                binding.tabs.requestFocus()
            else false
        }
        binding.addToMyList.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP)
                binding.tabs.requestFocus()
            else false
        }
    }

    private fun goToEpisode(
        tvShowId: String,
        seasonId: String,
        episodeId: String
    ) {
        findNavController().navigateSafe(
            TvShowDetailsFragmentDirections
                .actionTvShowDetailsToEpisodePlayback(
                    tvShowId, seasonId, episodeId
                )
        )
    }

    /**
     * A focused card grows to 105% and its title takes the primary colour. Losing focus scales it
     * back to 100% and restores the primary text colour.
     */
    private fun onFocusChanged(hasFocus: Boolean, binding: ItemEllasTvShowDetailsBinding) {
        val colorRes = if (hasFocus) {
            binding.cardView.animate().scaleX(1.05f).scaleY(1.05f).start()
            R.color.primary
        } else {
            binding.cardView.animate().scaleX(1f).scaleY(1f).start()
            R.color.textPrimary
        }
        binding.showTitle.setTextColor(binding.root.resources.getColor(colorRes))
    }
}
