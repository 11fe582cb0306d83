/*
 * Shows a two-level TV show catalog: a row of section tabs and a content list, both filled from
 * TvShowCatalogViewModel through observers. Clicking a tab calls setCurrentSection, and the view
 * model's selectedSection then comes back to replace the content list's items. Focusing a content
 * item reports it through setCurrentItem. Clicking an item opens the show list with a sort type
 * chosen from the item's type. D-pad up and down move focus between the tabs and the content list.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowCatalogBinding
import com.belvofen.webtv.client.databinding.ItemEllasTvShowCatalogBinding
import com.belvofen.webtv.client.ellas.model.CategoryType
import com.belvofen.webtv.client.ellas.model.GenreType
import com.belvofen.webtv.client.ellas.model.Section
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo
import com.belvofen.webtv.client.ellas.model.TvShowSortType
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.viewLifecycleLazy

class TvShowCatalogFragment : BaseFragment<FragmentEllasTvShowCatalogBinding>() {

    override val defaultFocus: KProperty1<FragmentEllasTvShowCatalogBinding, View> =
        FragmentEllasTvShowCatalogBinding::content

    private val viewModel: TvShowCatalogViewModel by viewModels { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.content.adapter = contentAdapter
        binding.tabs.adapter = sectionsAdapter

        observe(viewModel.viewState) { setState(it) }
        observe(viewModel.sectionList) { sectionsAdapter.submit(it) }
        // The section is force-unwrapped, so a null value throws here; otherwise its items replace
        // everything in the content adapter.
        observe(viewModel.selectedSection) {
            Log.d("dasdas", "titleResId: ${getString(it!!.titleResId)}")
            contentAdapter.submit(it.items)
        }

        // Called after the three observers are attached, so the search results reach both
        // adapters.
        viewModel.searchCatalogs()
    }

    /**
     * Returns true only when focus actually moves, so every other key stays unhandled here. UP
     * leaves the content list only from position 0; for example, UP at selectedPosition 3 returns
     * false and stays in the list.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> binding.tabs.findFocus() != null && binding.content.requestFocus()
            KeyEvent.KEYCODE_DPAD_UP -> binding.content.findFocus() != null
                    && binding.content.selectedPosition == 0
                    && binding.tabs.requestFocus()
            else -> false
        }
    }

    /**
     * Focus goes back to the content list each time the fragment resumes, including on return from
     * the show list.
     */
    override fun onResume() {
        super.onResume()
        binding.content.requestFocus()
    }

    /**
     * Each bound item view gets a focus listener that reports its item to the view model.
     * Unbinding clears that listener, so a recycled view does not report the item it held before.
     */
    private val itemsPresenter by viewLifecycleLazy {
        TvShowItemPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item: TvShowItemInfo, _ -> itemClicked(item) }
            .onBindingBound { binding, item, _ ->
                binding.lifecycleOwner = viewLifecycleOwner
                setOnFocusChangeListener(binding, item)
            }
            .onBindingUnBound { it.root.setOnFocusChangeListener(null) }
            .build()
    }

    /**
     * A tab click changes the current section, which the selectedSection observer then passes on
     * to the content adapter.
     */
    private val sectionPresenter by lazy {
        Section.sectionPresenter(this) { section, _, _ -> viewModel.setCurrentSection(section) }
    }

    private fun setOnFocusChangeListener(
        binding: ItemEllasTvShowCatalogBinding,
        item: TvShowItemInfo,
    ) {
        binding.root.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) viewModel.setCurrentItem(item) }
    }

    private val contentAdapter by viewLifecycleLazy {
        RecyclerViewAdapter(
            requireContext(),
            itemsPresenter
        )
    }

    private val sectionsAdapter by lazy {
        RecyclerViewAdapter(
            requireContext(),
            sectionPresenter
        )
    }

    /**
     * CategoryType opens the list with ChannelSort and GenreType with GenreSort; any other type
     * does nothing.
     */
    private fun itemClicked(item: TvShowItemInfo) {
        when (item.type) {
            CategoryType -> openTvShowList(item.id, item.title, TvShowSortType.ChannelSort)
            GenreType -> openTvShowList(item.id, item.title, TvShowSortType.GenreSort)
        }
    }

    /**
     * The id, title and sort type become the navigation action's arguments.
     */
    private fun openTvShowList(id: String, title: String, type: TvShowSortType) {
        findNavController().navigateSafe(TvShowCatalogFragmentDirections.actionTvShowsToShowList(id, title, type))
    }
}
