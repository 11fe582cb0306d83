/*
 * Shows a favorites screen with a row of section tabs above a grid, both driven by LiveData from
 * FavoritesViewModel. Choosing a tab writes model.selectedSection, and its observer refills the
 * grid, sets the empty-state text and moves focus. The presenters and adapters are built lazily
 * per view lifecycle and bound to viewLifecycleOwner, so they may only be read between
 * onViewCreated and onDestroyView. D-pad moves between tabs and grid are handled in two places:
 * the key-intercept listeners on both lists and onKeyDown.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.map
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.FragmentEllasFavoritesCatalogBinding
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBinding
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.view.EllasMenu
import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.findViewForAdapterPosition
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.future.util.viewLifecycleLazy

class FavoritesCatalogFragment : BaseFragment<FragmentEllasFavoritesCatalogBinding>() {

    internal val model: FavoritesViewModel by viewModel()

    /**
     * When the menu expands, the root gets a left padding of padding_expanded so the content moves
     * clear of it; when it collapses, all padding is reset to zero. It reads binding, so it must
     * stay registered only while the view exists, which is why onDestroyView removes it.
     */
    private val menuListener = object : EllasMenu.Listener {
        override fun onExpandChange(isExpanded: Boolean) {
            // With no context the fragment is detached, so the padding is left unchanged.
            val resources = context?.resources ?: return
            if (isExpanded) {
                binding.root.setPadding(
                    resources.getDimensionPixelSize(R.dimen.padding_expanded), 0, 0, 0
                )
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
        }

        override fun onTransformChange(isTransformed: Boolean) {
        }
    }

    /**
     * The useInGrid extra is a LiveData that is true for every section except MyListSection, so a
     * cell can lay itself out differently in My List. All four item presenters use the same
     * mapping.
     */
    private val tvChannelPresenter by viewLifecycleLazy {
        ItemPresenter.builder<TvChannel, ViewEllasTvChannelBinding>()
            .putExtra(
                BR.useInGrid,
                model.selectedSection.map { it !is FavoritesViewModel.MyListSection }
            )
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingBound { binding, _, _ -> binding.lifecycleOwner = viewLifecycleOwner }
            .setOnItemClickListener(TvChannelNavigationAction(this))
            .build()
    }

    private val moviePresenter by viewLifecycleLazy {
        ItemPresenter.builder<VideoTitle, ViewEllasMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingBound { binding, _, _ -> binding.lifecycleOwner = viewLifecycleOwner }
            .putExtra(
                BR.useInGrid,
                model.selectedSection.map { it !is FavoritesViewModel.MyListSection }
            )
            .setOnItemClickListener(MoviePresenterDetailsNavigator(this))
            .build()
    }

    private val tvShowPresenter by viewLifecycleLazy {
        ItemPresenter.builder<TvShow, ViewEllasMovieBinding>()
            .putExtra(
                BR.useInGrid,
                model.selectedSection.map { it !is FavoritesViewModel.MyListSection }
            )
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingBound { binding, _, _ -> binding.lifecycleOwner = viewLifecycleOwner }
            .setOnItemClickListener(ShowDetailsNavigator(this))
            .build()
    }

    private val radioPresenter by viewLifecycleLazy {
        ItemPresenter.builder<RadioChannel, ViewEllasRadioChannelBinding>()
            .putExtra(
                BR.useInGrid,
                model.selectedSection.map { it !is FavoritesViewModel.MyListSection }
            )
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingBound { binding, _, _ -> binding.lifecycleOwner = viewLifecycleOwner }
            .setOnItemClickListener(RadioPresenterNavigator(this))
            .build()
    }

    /**
     * Clicking a tab stores that section in selectedSection, which runs the selectedSection
     * observer set up in onViewCreated. The same LiveData is also passed in alongside the owner.
     */
    private val sectionPresenter by viewLifecycleLazy {
        Section.sectionPresenter(
            viewLifecycleOwner,
            this.model.selectedSection
        ) { section, _ -> model.selectedSection.value = section }
    }

    /**
     * Each row presenter wraps one item presenter for one favorites row type from the view model.
     */
    private val tvChannelsRowPresenter by viewLifecycleLazy {
        Row.newPresenter<FavoritesViewModel.FavoriteChannelsRow>(requireContext(), tvChannelPresenter)
    }

    private val moviesRowPresenter by viewLifecycleLazy {
        Row.newPresenter<FavoritesViewModel.FavoriteMoviesRow>(requireContext(), moviePresenter)
    }

    private val tvShowsRowPresenter by viewLifecycleLazy {
        Row.newPresenter<FavoritesViewModel.FavoriteTvShowsRow>(requireContext(), tvShowPresenter)
    }

    private val radioStationsRowPresenter by viewLifecycleLazy {
        Row.newPresenter<FavoritesViewModel.FavoriteRadioStationsRow>(requireContext(), radioPresenter)
    }

    /**
     * The grid adapter gets all eight presenters, so a section's items can mix single items and
     * rows of any of the four kinds.
     */
    private val adapter by viewLifecycleLazy {
        RecyclerViewAdapter(
            requireContext(),
            tvChannelPresenter,
            tvShowPresenter,
            moviePresenter,
            radioPresenter,
            tvChannelsRowPresenter,
            tvShowsRowPresenter,
            moviesRowPresenter,
            radioStationsRowPresenter
        )
    }

    private val tabsAdapter by viewLifecycleLazy {
        RecyclerViewAdapter(requireContext(), sectionPresenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because of the safe calls, nothing is registered when there is no MainActivity or no
        // menu.
        MainActivity.get(this)?.menu?.addListener(menuListener)

        binding.content.setAdapter(adapter)

        binding.tabs.setAdapter(tabsAdapter)
        model.sections.observe(viewLifecycleOwner) { tabsAdapter.submit(it) }

        model.selectedSection.observe(viewLifecycleOwner) { section ->
            adapter.submit(section.items)

            // For example, a Live TV section inserts live_tv_channels into add_to_your_list, My
            // List uses its own fixed message, and any other section inserts its own title.
            binding.emptyView.setText(
                when (section.titleResId) {
                    R.string.live_tv -> getString(
                        R.string.add_to_your_list,
                        resources.getString(R.string.live_tv_channels)
                    )
                    R.string.my_list -> getString(R.string.your_list_is_empty)
                    else -> getString(
                        R.string.add_to_your_list,
                        resources.getString(section.titleResId)
                    )
                }
            )

            // The empty view stays hidden whenever the section has at least one item.
            binding.emptyView.isVisible = section.items.isEmpty()

            // Give the grid time to lay out before moving focus
            view.postDelayed({
                if (section.items.isNotEmpty() &&
                    binding.content.findFocus() == null && binding.tabs.findFocus() == null
                ) {
                    // Focus goes to the first grid cell only when the section has items and
                    // nothing in the grid or the tabs is focused yet. Otherwise the tabs take focus.
                    binding.content.findViewForAdapterPosition(0, View::requestFocus)
                } else {
                    binding.tabs.requestFocus()
                }
            }, 300)
        }

        // onKeyDown uses the same column count to tell whether the selected cell is in the top
        // row.
        model.columnCount.observe(viewLifecycleOwner) { binding.content.setNumColumns(it) }

        model.state.observe { setState(it) }

        // Pressing up on cell 0 moves focus to the tabs, and the result of requestFocus becomes
        // the consumed flag. Other keys return false so the grid handles them itself. The other
        // top-row cells are handled in onKeyDown.
        binding.content.setOnKeyInterceptListener { event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP &&
                binding.content.selectedPosition == 0
            ) {
                binding.tabs.requestFocus()
            } else {
                false
            }
        }

        // Pressing down from any tab always tries to move focus to the grid, even when the grid is
        // empty; the result says whether the grid took focus.
        binding.tabs.setOnKeyInterceptListener { event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                binding.content.requestFocus()
            } else {
                false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes the listener added in onViewCreated, so the menu no longer calls back into
        // a binding that is gone.
        MainActivity.get(this)?.menu?.removeListener(menuListener)
    }

    /**
     * Returns true only when focus actually moved; false lets the key be handled elsewhere.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        fun getSelectedTab(): View? {
            // This is -1 when sections has no value yet or when no section equals the selected
            // one.
            val selectedTab = model.sections.value?.indexOfFirst {
                it == model.selectedSection.value
            } ?: -1

            return if (selectedTab >= 0) {
                // Scrolling first gives the tab a chance to be laid out. Its view holder can still
                // be null if layout has not happened yet, and then no tab is returned.
                binding.tabs.scrollToPosition(selectedTab)
                binding.tabs.findViewHolderForAdapterPosition(selectedTab)?.itemView
            } else {
                null
            }
        }

        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val position = binding.content.selectedPosition
                // The selected cell is in the top row when its position is below the column count.
                // With 4 columns, position 2 moves focus up to the selected tab and position 5
                // returns false. If columnCount has no value, the whole method returns false.
                if (binding.content.findFocus() != null &&
                    position >= 0 && position < model.columnCount.value ?: return false
                ) {
                    getSelectedTab()?.requestFocus() == true
                } else {
                    false
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Down only counts as handled when a tab holds focus and the grid accepts it.
                if (binding.tabs.findFocus() != null) {
                    binding.content.requestFocus()
                } else {
                    false
                }
            }
            else -> false
        }
    }
}
