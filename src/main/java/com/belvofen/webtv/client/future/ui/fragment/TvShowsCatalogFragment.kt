/*
 * Shows the TV-show catalog screen: a promo carousel on top, a row of section tabs under it, and a
 * grid of shows for the chosen tab, all fed by TvShowsCatalogViewModel LiveData. Each navigation
 * callback maps to one navigateSafe action on the fragment's NavController. onViewCreated sets the
 * custom up/down focus order between promos, tabs and grid, hides the promos based on focus and
 * promo count, and sets up the pager, its indicator and the page flipper. onResume binds the
 * selected section to the grid's items, column count and padding. Adapters and presenters are lazy
 * and must first be read only once the fragment is attached, since they call requireContext().
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowsCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.ABOUT_OPTION_ID
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.SUPPORT_OPTION_ID
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowsCatalogViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.future.util.distinctUntilChanged
import com.belvofen.webtv.client.future.util.filter
import com.belvofen.webtv.client.future.util.globalFocusLiveData
import com.belvofen.webtv.client.simple.util.plus

class TvShowsCatalogFragment : MultiStateFragment<FragmentFutureTvShowsCatalogBinding>(),
        PromoClickHandler {

    /**
     * Scoped to this fragment by viewModels(), so promos, sections and the selected section
     * survive view recreation.
     */
    private val model: TvShowsCatalogViewModel by viewModels()

    /**
     * Built on first access in onViewCreated. It reads sectionPresenter, which is declared lower
     * down; this works because both are lazy.
     */
    private val sectionsAdapter by lazy {
        RecyclerViewAdapter(requireContext(), sectionPresenter)
    }
    /**
     * Registers two presenters, so the grid can bind plain TvShow items as well as LiveRow rows.
     */
    private val contentAdapter by lazy {
        RecyclerViewAdapter(requireContext(), tvShowPresenter, tvShowsRowPresenter)
    }
    /**
     * A promo tap goes through handlePromoClick, which hands off to the PromoClickHandler default.
     */
    private val promoPresenter by lazy {
        ItemPresenter.builder<Promo, ViewFuturePromoBinding>()
                .setLifecycleOwner(this)
                .setOnItemClickListener { _, item, _ -> handlePromoClick(item) }
                .build()
    }

    override fun openTvShowCatalog() {
    }

    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToEpisodePlayback(tvShowId, seasonId, episodeId))
    }

    override fun openTvShowSeason(tvShowId: String, seasonId: String) {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToSeasonDetails(tvShowId, seasonId))
    }

    override fun openAbout() {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToSettings(ABOUT_OPTION_ID))
    }

    override fun openSupport() {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToSettings(SUPPORT_OPTION_ID))
    }

    override fun openAccountDetails() {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToAccountDetails())
    }

    override fun openMyList() {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToFavoritesCatalog())
    }

    override fun openMoviesCatalog() {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToMoviesCatalog())
    }

    override fun openMovie(movieId: String) {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToMovieDetails(movieId))
    }

    override fun openTvShow(tvShowId: String) {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToTvShowDetails(tvShowId))
    }

    override fun openSettings() {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToSettings())
    }

    override fun openTvCatalog() {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToTvCatalog())
    }

    override fun openTvChannel(channelId: String) {
        findNavController().navigateSafe(TvShowsCatalogFragmentDirections.actionTvShowsToTvPlayback(channelId))
    }

    /**
     * Only forwards to the interface's default, returning its Boolean unchanged.
     */
    override fun handlePromoClick(promo: Promo): Boolean = super.handlePromoClick(promo)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Picks the next view for up and down key presses and returns null for every other
        // direction.
        binding.rootView.setFocusSearchListener { _, direction ->
            when (direction) {
                View.FOCUS_UP -> {
                    when {
                        binding.content.hasFocus() -> {
                            // The pair's second value is the grid's column count, or 0 if no
                            // section is chosen yet. With 4 columns, positions 0 to 3 are the top
                            // row, so up from position 2 goes to the tabs and up from position 5
                            // does not. With 0 the range is empty, so focus never jumps from the
                            // grid to the tabs.
                            val columns = model.selectedSection.value?.second ?: 0
                            if (binding.content.selectedPosition in 0 until columns)
                                binding.tabs
                            else if (binding.tabs.hasFocus())
                                binding.promosLayout.root
                            else
                                null
                        }
                        // Up from the tabs always goes to the promo banner, even when it is GONE.
                        binding.tabs.hasFocus() -> binding.promosLayout.root
                        else -> null
                    }
                }
                View.FOCUS_DOWN -> {
                    // Down runs promos, then tabs, then grid, the reverse of the up path.
                    if (binding.promosLayout.root.hasFocus())
                        binding.tabs
                    else if (binding.tabs.hasFocus())
                        binding.content
                    else null
                }
                else -> null
            }
        }

        // Zeroing every start delay makes all layout changes start at once, such as the promo
        // banner appearing or hiding. The views below appearing promos move at once: sliding the
        // focused tabs down passes through a zero height, which clears their focus.
        binding.rootView.layoutTransition = LayoutTransition().also {
            it.setStartDelay(LayoutTransition.APPEARING, 0)
            it.setStartDelay(LayoutTransition.DISAPPEARING, 0)
            it.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
            it.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
            it.setStartDelay(LayoutTransition.CHANGING, 0)
        }

        // True while focus sits in the tabs or the promos. The filter drops focus changes that
        // happen while the root itself holds no focus.
        val focusInSectionsLiveData = view.globalFocusLiveData.map { binding.tabs.hasFocus() || binding.promosLayout.root.hasFocus() }.filter { binding.rootView.hasFocus() }
        // Emits true for an empty promo list, so a loaded empty list hides the banner.
        val isPromosEmptyLiveData = model.promos.map { it.isEmpty() }
        // Promos are hidden while focus is outside tabs/promos or when there are no promos
        observe((focusInSectionsLiveData + isPromosEmptyLiveData).map { (focusInSections, isPromosEmpty) ->
            focusInSections == false || isPromosEmpty != false
        }.distinctUntilChanged()) {
            // The flag tests are null-aware: a null isPromosEmpty (no promos emitted yet) counts
            // as empty and hides the banner, while a null focusInSections does not hide it by
            // itself. For example, focus in the grid with 3 promos gives false/false, so the
            // banner hides.
            binding.promosLayout.root.visibility = if (it) View.GONE else View.VISIBLE
        }

        val promosAdapter = ViewPagerAdapter(requireContext(), promoPresenter)
        binding.promosLayout.promos.adapter = promosAdapter
        binding.promosLayout.promosIndicator.setViewPager(binding.promosLayout.promos)
        binding.promosLayout.promos.setScrollDurationFactor(4.0)
        // Gets the count as a lambda, so each use reads the adapter's current size, not a snapshot
        // taken at setup.
        val pageFlipper = PromoPageFlipper(binding.promosLayout.promos, binding.promosLayout.promosIndicator) { promosAdapter.count }
        binding.promosLayout.promos.addOnPageChangeListener(pageFlipper)

        observe(model.promos) { promos ->
            promosAdapter.submit(promos)
            // Sends the current page to the flipper after each submit, so it works from the new
            // promo count.
            pageFlipper.onPageSelected(binding.promosLayout.promos.currentItem)
        }
        binding.tabs.adapter = sectionsAdapter
        binding.content.adapter = contentAdapter

        observe(model.sections) {
            sectionsAdapter.submit(it)
        }
        observe(model.state) {
            // Assumes state never emits null; a null would throw here.
            setState(it!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each emission is a (section, columns) pair. It replaces the grid's items, its column
        // count and its padding.
        observe(model.selectedSection) {
            contentAdapter.submit(it.first.items)
            binding.content.setNumColumns(it.second)
            // One column gets zero horizontal padding so the rows span the full width. For
            // example, 1 gives 0 while 4 gives catalog_content_padding_horizontal. Top and bottom
            // padding stay the same either way.
            val hPadding = if (it.second == 1) 0
            else resources.getDimensionPixelSize(R.dimen.catalog_content_padding_horizontal)
            binding.content.setPaddingRelative(
                    hPadding,
                    resources.getDimensionPixelSize(R.dimen.catalog_content_padding_top),
                    hPadding,
                    resources.getDimensionPixelSize(R.dimen.catalog_content_padding_bottom),
            )
        }
    }

    private val sectionPresenter: ItemPresenter by lazy {
        // Tabs see only the Section half of the pair, which they use to mark the selected tab.
        val selectedSection = model.selectedSection.map { it.first }
        // A tab click calls setCurrentSection. The grid refills when model.selectedSection emits
        // next, through the onResume observer.
        Section.sectionPresenter(this, selectedSection) { section, _ -> model.setCurrentSection(section) }
    }

    private val tvShowsRowPresenter: ItemPresenter by lazy {
        // Rows bind their shows with tvShowPresenter, so a tap inside a row also opens that show's
        // details.
        LiveRow.newPresenter<LiveRow<*>>(requireContext(), this, tvShowPresenter)
    }

    private val tvShowPresenter: ItemPresenter by lazy {
        // A tap opens the show's details screen by its id, through openTvShow.
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
                .setLifecycleOwner(this)
                .setOnItemClickListener { _, item, _ -> openTvShow(item.id) }
                .build()
    }
}
