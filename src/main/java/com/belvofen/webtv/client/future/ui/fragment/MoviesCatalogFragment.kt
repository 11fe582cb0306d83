/*
 * Builds a TV movies catalog screen from three stacked areas: a promo pager, a row of section tabs
 * and a content grid, all fed by LiveData from MoviesCatalogViewModel. Picking a tab makes it the
 * model's current section, and that section's items then fill the grid. The model's column count
 * sets the grid's columns and padding. A custom focus search moves D-pad focus between the three
 * areas, and the promos are visible only while the tabs or promos hold focus and the promo list is
 * not empty. Movie clicks and the open overrides navigate with navigateSafe, and promo clicks go
 * to handlePromoClick.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.FragmentFutureMoviesCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.ABOUT_OPTION_ID
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.SUPPORT_OPTION_ID
import com.belvofen.webtv.client.future.ui.viewmodel.MoviesCatalogViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.distinctUntilChanged
import com.belvofen.webtv.client.future.util.filter
import com.belvofen.webtv.client.future.util.globalFocusLiveData
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

class MoviesCatalogFragment : MultiStateFragment<FragmentFutureMoviesCatalogBinding>(), PromoClickHandler {

    /**
     * Created through viewModels(), so it is scoped to this fragment and outlives view recreation
     * while the fragment lives.
     */
    internal val model: MoviesCatalogViewModel by viewModels()

    /**
     * Draws the section tabs and is given the model's currentSection. A click makes the clicked
     * section current, and the currentSection observer in onViewCreated then refills the grid.
     */
    private val sectionPresenter: ItemPresenter by lazy {
        Section.sectionPresenter(this, model.currentSection) { section, _ ->
            model.setCurrentSection(section)
        }
    }
    /**
     * The presenters and adapters are lazy because requireContext() throws before attach. They are
     * first touched in onViewCreated.
     */
    private val sectionsAdapter: RecyclerViewAdapter by lazy {
        RecyclerViewAdapter(requireContext(), sectionPresenter)
    }

    /**
     * Shared by plain grid cells and by moviesRowPresenter, so a click on any movie opens its
     * details by id.
     */
    private val moviePresenter: ItemPresenter by lazy {
        ItemPresenter.builder<VideoTitle, ViewFutureMovieBinding>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, movie, _ ->
                openMovie(movie.id)
            }
            .build()
    }

    /**
     * Renders LiveRow items in the content list and hands their movies to moviePresenter.
     */
    private val moviesRowPresenter: ItemPresenter by lazy {
        LiveRow.newPresenter<LiveRow<*>>(requireContext(), this, moviePresenter)
    }

    /**
     * Takes both presenters, so a section's items may mix VideoTitle cells and LiveRow rows.
     */
    private val contentAdapter: RecyclerViewAdapter by lazy {
        RecyclerViewAdapter(requireContext(), moviePresenter, moviesRowPresenter)
    }

    private val promoPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<Promo, ViewFuturePromoBinding>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, promo, _ ->
                handlePromoClick(promo)
            }.build()
    }

    /**
     * Each open override pairs a destination with a generated direction from this screen and
     * navigates through navigateSafe.
     */
    override fun openMyList() {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToFavoritesCatalog()
        )
    }

    override fun openMovie(movieId: String) {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToMovieDetails(movieId)
        )
    }

    override fun openSettings() {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToSettings()
        )
    }

    override fun openAccountDetails() {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToAccountDetails()
        )
    }

    /**
     * Support and About reuse the settings destination and pass the matching SettingsFragment
     * option id as its argument.
     */
    override fun openSupport() {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToSettings(SUPPORT_OPTION_ID)
        )
    }

    override fun openAbout() {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToSettings(ABOUT_OPTION_ID)
        )
    }

    override fun openTvCatalog() {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToTvCatalog()
        )
    }

    /**
     * Left empty because this screen is the movies catalog itself, so no navigation happens.
     */
    override fun openMoviesCatalog() {}

    override fun openTvShowCatalog() {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToTvShowsCatalog()
        )
    }

    /**
     * The id-taking overrides pass their ids unchanged as the direction's arguments.
     */
    override fun openTvChannel(channelId: String) {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToTvPlayback(
                channelId
            )
        )
    }

    override fun openTvShow(tvShowId: String) {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToTvShowDetails(
                tvShowId
            )
        )
    }

    override fun openTvShowSeason(tvShowId: String, seasonId: String) {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToSeasonDetails(tvShowId, seasonId)
        )
    }

    override fun openTvShowEpisode(
        tvShowId: String,
        seasonId: String,
        episodeId: String
    ) {
        findNavController().navigateSafe(
            MoviesCatalogFragmentDirections.actionMoviesToEpisodePlayback(
                tvShowId,
                seasonId,
                episodeId
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning a view sends focus there, and null falls back to the default search. Moving
        // down, focus goes from the promos to the tabs and from the tabs to the grid.
        binding.rootView.setFocusSearchListener { _, direction: Int ->
            when (direction) {
                View.FOCUS_DOWN -> {
                    if (binding.promosLayout.root.hasFocus()) binding.tabs
                    else if (binding.tabs.hasFocus()) binding.content
                    else null
                }
                // Only a grid cell in the first row jumps up to the tabs. With 4 columns,
                // positions 0 to 3 do, while position 5 yields null. The early return is needed
                // because the expression would otherwise be true and pick the promos. A null
                // column count gives an empty range, so the grid never jumps. From the tabs, up
                // goes to the promos.
                View.FOCUS_UP -> {
                    if (
                        binding.content.hasFocus() && (model.columnCount.value ?: 0).let {
                            (binding.content.selectedPosition in 0 until it).also { focused ->
                                if (focused) return@setFocusSearchListener binding.tabs
                            }
                        } || binding.tabs.hasFocus()
                    ) binding.promosLayout.root
                    else null
                }
                else -> null
            }
        }
        // All start delays are zero, so showing or hiding the promos starts animating at once. The
        // views below appearing promos move at once: sliding the focused tabs down passes through
        // a zero height, which clears their focus.
        binding.rootView.layoutTransition = LayoutTransition().also {
            it.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
            it.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
            it.setStartDelay(LayoutTransition.APPEARING, 0)
            it.setStartDelay(LayoutTransition.DISAPPEARING, 0)
            it.setStartDelay(LayoutTransition.CHANGING, 0)
        }
        // On every global focus change, this recomputes whether the upper part (tabs or promos)
        // holds focus. The filter condition checks the root view, not the mapped value, so changes
        // made while focus is outside this screen are filtered out.
        val hasFocusLiveData: LiveData<Boolean> = view.globalFocusLiveData
            .map {
                binding.tabs.hasFocus() || binding.promosLayout.root.hasFocus()
            }
            .filter { binding.rootView.hasFocus() }
        val isPromosEmptyLiveData = model.promos.map { it.isEmpty() }
        // This observer is for focus changes and ignores its argument, reading both sources'
        // current values instead. A promo list not yet loaded counts as empty, and unknown focus
        // counts as unfocused, so both cases give hidden.
        fun combineFocusAndPromos(
            source: MutableLiveData<Boolean>,
            hasFocus: LiveData<Boolean>,
            isEmpty: LiveData<Boolean>
        ) = Observer { _: Boolean ->
            source.value = !(isEmpty.value ?: true) && hasFocus.value ?: false
        }
        // This observer is for emptiness changes. It uses the emitted flag together with the
        // current focus value.
        fun combineWithFocus(
            source: MutableLiveData<Boolean>,
            hasFocus: LiveData<Boolean>
        ) = Observer { isEmpty: Boolean ->
            source.value = !(isEmpty) && hasFocus.value ?: false
        }
        // Promos are shown only while the upper part has focus and there are promos to show
        val isVisible = MediatorLiveData<Boolean>().also {
            // Each source has its own observer, so visibility is recomputed when either input
            // changes. For example, three promos with the tabs focused give true, and moving focus
            // into the grid gives false.
            it.addSource(
                hasFocusLiveData,
                combineFocusAndPromos(it, hasFocusLiveData, isPromosEmptyLiveData)
            )
            it.addSource(isPromosEmptyLiveData, combineWithFocus(it, hasFocusLiveData))
        }
        // The value is inverted and de-duplicated, so visibility is written only on a real change.
        // GONE takes the promos out of the layout, so the tabs and grid move up through the layout
        // transition.
        observe(isVisible.map { !it }.distinctUntilChanged()) { isHidden: Boolean ->
            binding.promosLayout.root.visibility = if (isHidden) View.GONE else View.VISIBLE
        }
        observe(model.state) { setState(it!!) }

        // Returns a lambda rather than the count, so the flipper reads adapter.count afresh after
        // later submissions.
        fun pageFlipperCount(adapter: ViewPagerAdapter) = { adapter.count }

        val adapter = ViewPagerAdapter(requireContext(), promoPresenter)
        binding.promosLayout.promos.adapter = adapter
        binding.promosLayout.promosIndicator.setViewPager(binding.promosLayout.promos)
        binding.promosLayout.promos.setScrollDurationFactor(4.0)
        val pageFlipper = PromoPageFlipper(
            binding.promosLayout.promos,
            binding.promosLayout.promosIndicator,
            pageFlipperCount(adapter),
        )
        // The flipper was built with this same pager and indicator and now receives its page
        // changes.
        binding.promosLayout.promos.addOnPageChangeListener(pageFlipper)
        fun onPromosChanged(
            adapter: ViewPagerAdapter,
            pageFlipper: PromoPageFlipper
        ): (List<Promo>) -> Unit {
            // After a new promo list is submitted, the flipper's page-selected callback is called
            // with 0, as if the pager were back on the first page.
            return {
                adapter.submit(it)
                pageFlipper.onPageSelected(0)
            }
        }
        observe(
            model.promos,
            onPromosChanged(adapter, pageFlipper)
        )
        binding.tabs.adapter = sectionsAdapter
        binding.content.adapter = contentAdapter
        // Each new section list replaces the tab items.
        fun sectionPresenterBinding(adapter: RecyclerViewAdapter): (List<Section<*>>) -> Unit {
            return {
                adapter.submit(it)
            }
        }
        observe(
            model.sections,
            sectionPresenterBinding(sectionsAdapter)
        )
        // When currentSection changes, its items replace the grid's contents. A null section
        // passes null to submit.
        fun contentPresenterBinding(adapter: RecyclerViewAdapter): (Section<*>?) -> Unit {
            return {
                adapter.submit(it?.items)
            }
        }
        observe(
            model.currentSection,
            contentPresenterBinding(contentAdapter)
        )
        // Sets the grid's columns, then its padding in start, top, end, bottom order. With one
        // column both horizontal paddings are 0, so rows span the full width. With, say, 4
        // columns, both sides get catalog_content_padding_horizontal. Top and bottom padding are
        // the same in both cases. The same column count also bounds the first-row test in the
        // focus search.
        fun columnCountConsumer(binding: FragmentFutureMoviesCatalogBinding): (Int) -> Unit {
            return {
                binding.content.setNumColumns(it)
                binding.content.setPaddingRelative(
                    if (it == 1) 0 else resources.getDimensionPixelSize(
                        R.dimen.catalog_content_padding_horizontal
                    ), resources.getDimensionPixelSize(
                        R.dimen.catalog_content_padding_top
                    ), if (it != 1) resources.getDimensionPixelSize(
                        R.dimen.catalog_content_padding_horizontal
                    ) else 0, resources.getDimensionPixelSize(
                        R.dimen.catalog_content_padding_bottom
                    )
                )
            }
        }
        observe(
            model.columnCount,
            columnCountConsumer(binding)
        )
    }
}
