/*
 * Shows a radio catalog as a row of section tabs above a grid of channels, both fed by
 * RadioCatalogViewModel. The model's currentSection emits a pair of the current section and its
 * column count. Each emission refills the content list, resets its selection and sets the column
 * count and padding. A channel click navigates to radio playback, passing a source built from the
 * current section and the clicked position. A focus-search listener moves up and down focus
 * between the tabs and the content.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FragmentFutureRadioCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFutureRadioChannelBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.RadioCatalogViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class RadioCatalogFragment : MultiStateFragment<FragmentFutureRadioCatalogBinding>() {

    val model by viewModels<RadioCatalogViewModel>()
    /**
     * A click passes the channel id and its adapter position to playChannel, which uses the
     * position to find the channel's source.
     */
    private val radioChannelPresenter by lazy {
        ItemPresenter.builder<RadioChannel, ViewFutureRadioChannelBinding>()
            .setOnItemClickListener { _, tvChannel, info ->
                playChannel(tvChannel.id, info.itemPosition)
            }
            .build()
    }
    private val sectionPresenter by lazy {
        // The tab matching the first element of currentSection is shown as selected, and choosing
        // a tab sets it as the model's current section.
        Section.sectionPresenter(
            this,
            model.currentSection.map { it.first },
            { section, _ -> model.setCurrentSection(section) },
        )
    }
    private val rowPresenter by lazy {
        Row.newPresenter<Row<*>>(requireContext(), radioChannelPresenter)
    }
    private val adapter by lazy {
        RecyclerViewAdapter(requireContext(), radioChannelPresenter, rowPresenter)
    }
    private val tabsAdapter by lazy {
        RecyclerViewAdapter(requireContext(), sectionPresenter)
    }

    /**
     * The position indexes the current section's items through getOrNull, so the default -1 or any
     * out-of-range position gives a null source. Sections other than the three handled types also
     * give null, and playback then opens with only the channel id.
     */
    fun playChannel(channelId: String, position: Int = -1) {
        val section = model.currentSection.value?.first
        val source = when (section) {
            is RadioCatalogViewModel.CategoriesSection -> section.items.getOrNull(position)?.category?.let {
                RadioPlaybackFragment.Source.Categories(it)
            }

            is RadioCatalogViewModel.GenresSection -> section.items.getOrNull(position)?.genre?.let {
                RadioPlaybackFragment.Source.Genres(it)
            }

            is RadioCatalogViewModel.LanguagesSection -> section.items.getOrNull(position)?.language?.let {
                RadioPlaybackFragment.Source.Languages(it)
            }

            else -> null
        }
        findNavController().navigateSafe(
            RadioCatalogFragmentDirections.actionRadioCatalogToRadioPlayback(
                channelId,
                source,
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootView.setFocusSearchListener { _, direction ->
            when (direction) {
                // The second pair element is the column count, so positions 0 until numRows are
                // the first grid row. With 4 columns, position 3 moves focus to the tabs and
                // position 4 falls through to null, which keeps the default focus search.
                View.FOCUS_UP -> if (binding.content.hasFocus()) {
                    // move focus to the tabs when the selection is in the first row of the content
                    val numRows = model.currentSection.value?.second ?: 0
                    val position = binding.content.selectedPosition
                    if (position in 0 until numRows) binding.tabs else null
                } else null

                View.FOCUS_DOWN -> if (binding.tabs.hasFocus()) binding.content else null
                else -> null
            }
        }
        // Zero start delays make every kind of layout change animate at once rather than waiting
        // for other transitions.
        binding.rootView.layoutTransition = LayoutTransition().apply {
            setStartDelay(LayoutTransition.APPEARING, 0)
            setStartDelay(LayoutTransition.DISAPPEARING, 0)
            setStartDelay(LayoutTransition.CHANGE_APPEARING, 0)
            setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
            setStartDelay(LayoutTransition.CHANGING, 0)
        }
        binding.tabs.adapter = tabsAdapter
        observe(model.currentSection) {
            adapter.submit(null) // clear the list before submitting the new items
            adapter.submit(it.first?.items)
            // Selection goes back to the first item so a position from the previous section is not
            // kept in the new list.
            binding.content.selectedPosition = 0
            binding.content.setNumColumns(it.second)
            // A single-column layout gets no horizontal padding; any other column count gets the
            // catalog horizontal padding on both sides.
            val startPadding = if (it.second == 1) 0 else resources.getDimensionPixelSize(R.dimen.catalog_content_padding_horizontal)
            binding.content.setPaddingRelative(
                startPadding,
                resources.getDimensionPixelSize(R.dimen.catalog_content_padding_top),
                startPadding,
                resources.getDimensionPixelSize(R.dimen.catalog_content_padding_bottom),
            )
        }
        binding.content.adapter = adapter
        observe(model.state) { setState(it) }
        observe(model.sections) {
            // The tab list is cleared before the new sections are submitted, the same as the
            // content list.
            tabsAdapter.submit(null)
            tabsAdapter.submit(it)
        }
    }
}
