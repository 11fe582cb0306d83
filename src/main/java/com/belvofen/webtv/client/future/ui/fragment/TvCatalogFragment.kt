/*
 * Runs the TV channel catalog screen: a rotating promo pager, a row of section tabs and a grid of
 * channels or rows for the chosen section. All content comes from TvCatalogViewModel LiveData
 * (promos, sections, currentSection, state), which onViewCreated observes and pushes into the
 * adapters. Tapping a tab calls setCurrentSection, which re-emits currentSection and refills the
 * grid. D-pad focus search moves up and down between promos, tabs and content. The promo panel is
 * shown only while promos exist and the tabs or promos hold focus. The PromoClickHandler open*
 * callbacks map to navigation actions.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.FragmentFutureTvCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.ABOUT_OPTION_ID
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.SUPPORT_OPTION_ID
import com.belvofen.webtv.client.future.ui.viewmodel.TvCatalogViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.future.util.distinctUntilChanged
import com.belvofen.webtv.client.future.util.filter
import com.belvofen.webtv.client.future.util.globalFocusLiveData

/**
 * Presenters and adapters are lazy, so they are first built inside onViewCreated, once the context
 * and view model can be reached.
 */
class TvCatalogFragment : MultiStateFragment<FragmentFutureTvCatalogBinding>(), PromoClickHandler {

    //region Fields

    private val model by viewModels<TvCatalogViewModel>()

    /**
     * A click on a promo passes the Promo object to handlePromoClick.
     */
    private val promoPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<Promo, ViewFuturePromoBinding>()
            .setLifecycleOwner(this@TvCatalogFragment)
            .setOnItemClickListener { _, promo, _ -> handlePromoClick(promo) }
            .build()
    }
    /**
     * A click passes only the channel id, so playChannel gets position -1 and the playback screen
     * gets no section source.
     */
    private val tvChannelPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<TvChannel, ViewFutureTvChannelBinding>()
            .setLifecycleOwner(this@TvCatalogFragment)
            .setOnItemClickListener { _, channel, _ -> playChannel(channel.id) }
            .build()
    }
    /**
     * The tab that shows as selected comes from the first element of currentSection. Clicking a
     * tab writes that section back to the view model.
     */
    private val sectionPresenter: ItemPresenter by lazy {
        Section.sectionPresenter(
            this,
            model.currentSection.map { it.first },
            { section, _ -> model.setCurrentSection(section) }
        )
    }
    /**
     * Row items reuse tvChannelPresenter to draw the channels inside each row.
     */
    private val rowPresenter by lazy {
        Row.newPresenter<Row<*>>(requireContext(), tvChannelPresenter)
    }
    /**
     * The content grid can show both plain channels and rows of channels, so it is given both
     * presenters.
     */
    private val adapter by lazy { RecyclerViewAdapter(requireContext(), tvChannelPresenter, rowPresenter) }
    private val tabsAdapter by lazy { RecyclerViewAdapter(requireContext(), sectionPresenter) }

    //endregion

    //region Methods

    override fun openSupport() =
        findNavController().navigateSafe(
            TvCatalogFragmentDirections.actionTvCatalogToSettings(
                SUPPORT_OPTION_ID
            )
        )

    override fun openMoviesCatalog() = findNavController().navigateSafe(
        TvCatalogFragmentDirections.actionTvCatalogToMoviesCatalog(),
    )

    override fun openTvShowCatalog() = findNavController().navigateSafe(
        TvCatalogFragmentDirections.actionTvCatalogToTvShowsCatalog(),
    )

    /**
     * No position is passed, so the source resolves to null, as it does for a click in the grid.
     */
    override fun openTvChannel(channelId: String) = playChannel(channelId)

    /**
     * Builds the playback source from the item at position in the current section. For example,
     * with a GenresSection and position 2, it passes Source.Genres(items[2].genre). With the
     * default -1, getOrNull returns null, so no source is passed.
     */
    private fun playChannel(channelId: String, position: Int = -1) = findNavController()
        .navigateSafe(
            TvCatalogFragmentDirections.actionTvCatalogToTvPlayback(
                channelId,
                model.currentSection.value?.first.let { section ->
                    when (section) {
                        // .let runs on a null section too, so this branch covers a missing value
                        // or a null section.
                        null -> null
                        is TvCatalogViewModel.CategoriesSection -> section.items.getOrNull(position)
                            ?.category?.let { TvPlaybackFragment.Source.Categories(it) }
                        is TvCatalogViewModel.GenresSection -> section.items.getOrNull(position)
                            ?.genre?.let { TvPlaybackFragment.Source.Genres(it) }
                        is TvCatalogViewModel.LanguagesSection -> section.items.getOrNull(position)
                            ?.language?.let { TvPlaybackFragment.Source.Languages(it) }
                        else -> null
                    }
                },
            )
        )

    override fun openMovie(movieId: String) = findNavController()
        .navigateSafe(
            TvCatalogFragmentDirections.actionTvCatalogToMovieDetails(movieId)
        )

    override fun openTvShow(tvShowId: String) =
        findNavController().navigateSafe(
            TvCatalogFragmentDirections.actionTvCatalogToTvShowDetails(tvShowId)
        )

    override fun openTvShowSeason(tvShowId: String, seasonId: String) =
        findNavController().navigateSafe(
            TvCatalogFragmentDirections.actionTvCatalogToSeasonDetails(tvShowId, seasonId)
        )

    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) =
        findNavController().navigateSafe(
            TvCatalogFragmentDirections.actionTvCatalogToEpisodePlayback(
                tvShowId,
                seasonId,
                episodeId
            )
        )

    override fun openMyList() =
        findNavController().navigateSafe(TvCatalogFragmentDirections.actionTvCatalogToFavoritesCatalog())

    /**
     * Does nothing, because this fragment is the TV catalog destination.
     */
    override fun openTvCatalog() = Unit

    override fun openAbout() = findNavController().navigateSafe(
        TvCatalogFragmentDirections.actionTvCatalogToSettings(
            ABOUT_OPTION_ID
        )
    )

    override fun openAccountDetails() =
        findNavController().navigateSafe(TvCatalogFragmentDirections.actionTvCatalogToAccountDetails())

    override fun openSettings() =
        findNavController().navigateSafe(TvCatalogFragmentDirections.actionTvCatalogToSettings())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning a view sends focus there. Returning null leaves the default focus search in
        // place.
        binding.rootView.setFocusSearchListener { _, direction ->
            when (direction) {
                View.FOCUS_UP -> {
                    val content = binding.content
                    val isContentFocused = content.hasFocus()
                    val contentItemCount = model.currentSection.value?.second ?: 0
                    val selectedContentItemIndex = content.selectedPosition
                    // The second value of currentSection is the grid's column count, so this is
                    // true only on the first grid row. With 4 columns, index 2 moves up to the
                    // tabs, while index 5 returns null.
                    val isTabs =
                        isContentFocused && selectedContentItemIndex in 0 until contentItemCount
                    when {
                        isTabs -> binding.tabs
                        // Moving up from the tabs goes to the promo panel.
                        binding.tabs.hasFocus() -> binding.promosLayout.root
                        else -> null
                    }
                }
                // Down goes from promos to tabs to content, the reverse of the FOCUS_UP chain.
                View.FOCUS_DOWN -> {
                    val promos = binding.promosLayout.root
                    val isPromosFocused = promos.hasFocus()
                    when {
                        isPromosFocused -> binding.tabs
                        binding.tabs.hasFocus() -> binding.content
                        else -> null
                    }
                }
                else -> null
            }
        }

        // All start delays are set to zero so layout changes, such as the promo panel showing or
        // hiding, animate at once instead of after the default delay.
        binding.rootView.layoutTransition = LayoutTransition().apply {
            arrayOf(
                LayoutTransition.APPEARING,
                LayoutTransition.DISAPPEARING,
                LayoutTransition.CHANGE_APPEARING,
                LayoutTransition.CHANGE_DISAPPEARING,
                LayoutTransition.CHANGING,
            ).forEach { setStartDelay(it, 0) }
        }

        // This is recomputed on every global focus change in the view tree.
        val isTabsOrPromosFocusedLiveData = view
            .globalFocusLiveData
            .map { binding.tabs.hasFocus() || binding.promosLayout.root.hasFocus() }

        // Focus changes are only taken into account while the root view holds the focus
        val isRootHasFocusLiveData = isTabsOrPromosFocusedLiveData
            .filter { binding.rootView.hasFocus() }

        // Until promos emit, this has no value. The checks below treat that as not empty.
        val isPromosEmptyLiveData = model.promos.map { it.isEmpty() }
        // Either source can update the result, and both combine the latest of the two values.
        // Visibility is true only when there are promos and the tabs or promos are focused.
        MediatorLiveData<Boolean>().apply {
            addSource(isRootHasFocusLiveData) { isRootHasFocus ->
                val isPromosEmpty = isPromosEmptyLiveData.value == true
                value = !isPromosEmpty && isRootHasFocus
            }
            addSource(isPromosEmptyLiveData) { isPromosEmpty ->
                val isRootHasFocus = isRootHasFocusLiveData.value == true
                value = !isPromosEmpty && isRootHasFocus
            }
        }
            .distinctUntilChanged()
            .observe { isFocus ->
                binding.promosLayout.root.isVisible = isFocus
            }

        // The indicator binds to the pager after the adapter is set, so it sees the pages.
        val promoAdapter = ViewPagerAdapter(requireContext(), promoPresenter)
        binding.promosLayout.promos.adapter = promoAdapter
        binding.promosLayout.promosIndicator.setViewPager(binding.promosLayout.promos)
        binding.promosLayout.promos.setScrollDurationFactor(4.0) // *4 times slower
        // The count is read through a lambda, so the flipper always uses the adapter's current
        // size after each submit.
        val pageFlipper = PromoPageFlipper(
            binding.promosLayout.promos,
            binding.promosLayout.promosIndicator,
            { promoAdapter.count }
        )
        binding.promosLayout.promos.addOnPageChangeListener(pageFlipper)

        // After new promos arrive, the flipper is given the current page again so it restarts from
        // the new list.
        model.promos.observe { promos ->
            promoAdapter.submit(promos)
            pageFlipper.onPageSelected(binding.promosLayout.promos.currentItem)
        }

        binding.tabs.adapter = tabsAdapter
        // Each pair holds the section and the column count. Submitting null first drops the old
        // section's items before the new ones are shown.
        model.currentSection.observe {
            adapter.submit(null)
            adapter.submit(it.first?.items)
            binding.content.apply {
                // Each new section starts with the first item selected.
                selectedPosition = 0
                setNumColumns(it.second)
                // A single-column layout (rows) uses no horizontal padding. Multi-column grids get
                // the catalog horizontal padding.
                val horizontalPadding = if (it.second == 1)
                    0
                else
                    resources.getDimensionPixelSize(R.dimen.catalog_content_padding_horizontal)
                setPaddingRelative(
                    horizontalPadding,
                    resources.getDimensionPixelSize(R.dimen.catalog_content_padding_top),
                    horizontalPadding,
                    resources.getDimensionPixelSize(R.dimen.catalog_content_padding_bottom)
                )
            }
        }
        binding.content.adapter = adapter
        // Passes the view model's screen state to MultiStateFragment, which switches between its
        // state views.
        model.state.observe { state ->
            setState(state)
        }
        // Fills the tab strip with the sections list each time it changes.
        model.sections.observe { tabsAdapter.submit(it) }
    }

    //endregion

}
