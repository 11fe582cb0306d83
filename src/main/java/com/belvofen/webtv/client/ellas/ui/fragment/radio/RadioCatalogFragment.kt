/*
 * Shows the radio catalog as a grid or as rows of channels, driven by RadioCatalogViewModel. Once
 * the view exists, one RecyclerViewAdapter holding both presenters is attached to both lists and a
 * radio search starts. Each selected section's items are then submitted, and focus moves to
 * whichever list is visible. Loading states are mapped against the current radio list, and a
 * channel click navigates to playback, passing the clicked row's category, genre or language when
 * the section carries one.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FragmentEllasRadioCatalogBinding
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelGridBinding
import com.belvofen.webtv.client.databinding.ViewEllasItemRadioChannelBinding
import com.belvofen.webtv.client.ellas.model.Section
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.PreferencesRepository

class RadioCatalogFragment : BaseFragment<FragmentEllasRadioCatalogBinding>() {
    private lateinit var preferencesRepository: PreferencesRepository

    val model: RadioCatalogViewModel by viewModels()

    /**
     * Must only be read while the view exists, because it needs viewLifecycleOwner.
     */
    private val radioChannelRowPresenter
        get() = ItemPresenter.builder<RadioChannel, ViewEllasItemRadioChannelBinding>()
                .setLifecycleOwner(viewLifecycleOwner)
                .setOnItemClickListener { _, item, info -> onChannelClick(item, info.itemPosition) }
                .build()
    /**
     * Grid clicks pass position -1, so onChannelClick finds no row and sends no source.
     */
    private val radioChannelGridPresenter
        get() = ItemPresenter.builder<RadioChannel, ViewEllasRadioChannelGridBinding>()
                .setLifecycleOwner(viewLifecycleOwner)
                .setOnItemClickListener { _, item, _ -> onChannelClick(item, -1) }
                .build()
    /**
     * Each read builds a new row presenter that uses radioChannelRowPresenter for its items, so it
     * also needs the view to exist.
     */
    private val rowPresenter
        get() = Row.newPresenter<Row<*>>(requireContext(), radioChannelRowPresenter)

    private lateinit var adapter: RecyclerViewAdapter

    /**
     * True only for RadioSection; null and every other section give false.
     */
    val Section<*>?.isGrid: Boolean
        get() = this is RadioCatalogViewModel.RadioSection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext is valid here because onCreate runs after the fragment is attached.
        preferencesRepository = PreferencesRepository.getInstance(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Exposes this fragment to the layout's data binding.
        binding.fragment = this
        // Built here, not at construction, because both presenter getters read viewLifecycleOwner;
        // one adapter serves the grid and the rows.
        adapter = RecyclerViewAdapter(requireContext(), radioChannelGridPresenter, rowPresenter)
        binding.contentGrid.adapter = adapter
        binding.contentRows.adapter = adapter

        model.searchRadio()

        // The callback runs after the new items are applied, so focus lands on a list that already
        // holds them.
        model.selectedSection.observe { section ->
            adapter.submit(section?.items) {
                if (binding.contentGrid.isVisible) binding.contentGrid.requestFocus()
                else binding.contentRows.requestFocus()
            }
        }

        // With radioList null the raw state is used, and it must be non-null. A Loading state
        // stays Loading only while the list is empty, so a reload over 3 loaded channels shows
        // Content. Any other state becomes Content once the list exists.
        model.state.observe { state ->
            setState(model.radioList.value.let {
                when {
                    it == null -> state!!
                    state is State.Loading -> if (it.isEmpty()) state else State.Content
                    else -> State.Content
                }
            })
        }
    }

    internal fun onChannelClick(
            item: RadioChannel,
            position: Int
    ) {
        // Position indexes the section's items; getOrNull makes an out-of-range or -1 position
        // yield a null source.
        val source = when (val section = model.selectedSection.value) {
            is RadioCatalogViewModel.CategoriesSection ->
                section.items.getOrNull(position)?.category?.let {
                    RadioStationPlaybackFragment.Source.Categories(category = it)
                }
            is RadioCatalogViewModel.GenresSection ->
                section.items.getOrNull(position)?.genre?.let {
                    RadioStationPlaybackFragment.Source.Genres(genre = it)
                }
            is RadioCatalogViewModel.LanguagesSection ->
                section.items.getOrNull(position)?.language?.let {
                    RadioStationPlaybackFragment.Source.Languages(language = it)
                }
            else -> null
        }

        // source may be null here, and the channel id is always passed.
        findNavController().navigateSafe(
                directions = RadioCatalogFragmentDirections.actionRadioToRadioStationPlayback(
                        channelId = item.id,
                        source = source
                )
        )
    }
}
