/*
 * Shows a TV channel catalog as a strip of section tabs over a content area. The content area is
 * either a grid or a list of channel rows, chosen by the kind of the current section. Tabs and
 * content are driven by the view model's sections and currentSection. Picking a tab writes back to
 * the model, which re-fills the shared content adapter. A channel click navigates to playback with
 * a source and filter derived from the current section and row position. D-pad keys move focus
 * between tabs and content, and on resume the grid scrolls to the last watched channel.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentEllasTvCatalogBinding
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelGridBinding
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvCatalogViewModel
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvCatalogViewModel.AllSection
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvCatalogViewModel.CategoriesSection
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvCatalogViewModel.GenresSection
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvCatalogViewModel.LanguagesSection
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvCatalogViewModel.MyListSection
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvCatalogViewModel.RecentSection
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvCatalogViewModel.TopSection
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.repository.PreferencesRepository

class TvCatalogFragment :
  BaseFragment<FragmentEllasTvCatalogBinding>() {

  /**
   * Assigned in onCreate, before onResume reads the last seen channel id from it.
   */
  private lateinit var preferencesRepository: PreferencesRepository

  val model: TvCatalogViewModel by viewModels { defaultViewModelProviderFactory }

  /**
   * Presenter for channel cards inside rows. The position passed on is the containing row holder's
   * position in contentRows, or -1 when no holder contains the card. In onChannelClick, -1 makes
   * getOrNull return null.
   */
  private val tvChannelRowPresenter by viewLifecycleLazy {
    ItemPresenter.builder<TvChannel, ViewEllasItemTvChannelBinding>()
      .setLifecycleOwner(viewLifecycleOwner)
      // The row's place in the section, not the channel's place in its row
      .setOnItemClickListener { card, item, _ ->
        onChannelClick(item, binding.contentRows.findContainingViewHolder(card.root)?.bindingAdapterPosition ?: -1)
      }
      .build()
  }

  private val tvChannelGridPresenter by viewLifecycleLazy {
    ItemPresenter.builder<TvChannel, ViewEllasTvChannelGridBinding>()
      .setLifecycleOwner(viewLifecycleOwner)
      .setOnItemClickListener { _, item, info -> onChannelClick(item, info.itemPosition) }
      .build()
  }

  /**
   * Tab presenter. Its callback stores the chosen section in the model and keeps exactly one of
   * the two content lists visible. For example, choosing a GenresSection shows contentRows and
   * hides contentGrid.
   */
  private val sectionPresenter by viewLifecycleLazy {
    Section.sectionPresenter(
      viewLifecycleOwner,
      model.currentSection
    ) { selectedItem, _ ->
      model.setCurrentSection(selectedItem)
      if (isGrid(selectedItem)) {
        binding.contentRows.isVisible = false
        binding.contentGrid.isVisible = true
      } else {
        binding.contentRows.isVisible = true
        binding.contentGrid.isVisible = false
      }
    }
  }

  private val rowPresenter by viewLifecycleLazy {
    // Rows are rendered with tvChannelRowPresenter for their channel cards, which is how row
    // clicks reach onChannelClick.
    Row.newPresenter<Row<TvChannel>>(requireContext(), tvChannelRowPresenter)
  }

  /**
   * One adapter for both content lists; it carries the grid card presenter and the row presenter.
   */
  private val adapter by viewLifecycleLazy {
    RecyclerViewAdapter(
      requireContext(),
      tvChannelGridPresenter,
      rowPresenter
    )
  }

  private val tabsAdapter by viewLifecycleLazy {
    RecyclerViewAdapter(
      requireContext(),
      sectionPresenter
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    preferencesRepository = PreferencesRepository.getInstance(requireContext())
  }

  override fun onBindingCreated(binding: FragmentEllasTvCatalogBinding, savedInstanceState: Bundle?) {
    super.onBindingCreated(binding, savedInstanceState)
    // Makes this fragment available to the layout's binding expressions.
    binding.fragment = this
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    binding.contentGrid.adapter = adapter
    // Both lists share the same adapter and items, so visibility alone decides which one the user
    // sees.
    binding.contentRows.adapter = adapter
    binding.tabs.adapter = tabsAdapter

    // Pressing down on the tabs moves focus to the visible content list
    binding.tabs.setOnKeyInterceptListener {
      // Reacts only to the press of DPAD_DOWN. The result of requestFocus becomes the listener's
      // result, so other keys return false.
      if (it.action == KeyEvent.ACTION_DOWN && it.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
        (if (binding.contentGrid.isVisible) binding.contentGrid else binding.contentRows).requestFocus()
      } else {
        false
      }
    }
    // Installed once when the view is created, whichever list is visible at that moment.
    run {
      // Pressing up on the first grid item returns focus to the tabs
      binding.contentGrid.setOnKeyInterceptListener {
        // Runs for every key event that reaches the grid, before and regardless of the up-key
        // check below.
        this.setFocusOnLastRowElements(
          6,
          it,
          binding.contentGrid
        )
        // This check uses ACTION_UP, unlike the tabs listener, and applies only while the first
        // grid item is selected.
        if (binding.contentGrid.selectedPosition == 0 &&
          it.action == KeyEvent.ACTION_UP && it.keyCode == KeyEvent.KEYCODE_DPAD_UP
        ) {
          binding.tabs.requestFocus()
        } else {
          false
        }
      }
    }

    observe(model.sections) { tabsAdapter.submit(it) }
    observe(model.currentSection) {
      // Clears the list before submitting the new section's items, and a null section leaves it
      // empty.
      adapter.submit(null)
      adapter.submit(it?.items)
      // The fallback 0 covers only a null sections list; a section missing from the list yields
      // indexOf's -1.
      binding.tabs.selectedPosition = model.sections.value?.indexOf(it) ?: 0
    }
    // Throws if the state value is null.
    observe(model.state) { state -> setState(state!!) }
  }

  override fun onResume() {
    super.onResume()
    // Has an effect only while the current section is AllSection.
    preferencesRepository.lastSeenChannelId?.let { setFocusOnLastWatchedChannel(it) }

    // Registered on every resume. The 100 ms delay runs only if a view exists, and the scroll
    // happens only if the result carries a channel_id.
    setFragmentResultListener("channel_request_key") { _, data ->
      view?.postDelayed(100L) {
        data.getString("channel_id")?.let { setFocusOnLastWatchedChannel(it) }
      }
    }
  }

  /**
   * These four sections are shown as a grid; any other section, including null, is shown as rows.
   */
  fun isGrid(section: Section<*>?) = section is AllSection || section is TopSection ||
    section is RecentSection || section is MyListSection

  private fun setFocusOnLastWatchedChannel(previousChannelId: String) {
    if (model.currentSection.value is AllSection) {
      val allChannels = (model.currentSection.value as AllSection).items
      val lastChannelPos = allChannels.indexOfFirst { channel -> channel.id == previousChannelId }
      // A missing id scrolls to the top; a match at index 12 scrolls to position 12.
      binding.contentGrid.scrollToPosition(if (lastChannelPos >= 0) lastChannelPos else 0)
    }
  }

  /**
   * itemPosition is the row index within a row section's items, or -1 when no row is known.
   */
  internal fun onChannelClick(tvChannel: TvChannel, itemPosition: Int) {
    // Non-null only for language, genre and category sections when a row exists at itemPosition,
    // e.g. null for itemPosition -1.
    fun getSource(): TvChannelPlaybackFragment.Source? {
      return when (model.currentSection.value) {
        is LanguagesSection -> {
          (model.currentSection.value as LanguagesSection)
            .items
            .getOrNull(itemPosition)
            ?.language
            ?.let { TvChannelPlaybackFragment.Source.Languages(it) }
        }
        is GenresSection -> {
          (model.currentSection.value as GenresSection)
            .items
            .getOrNull(itemPosition)
            ?.genre
            ?.let { TvChannelPlaybackFragment.Source.Genres(it) }
        }
        is CategoriesSection -> {
          (model.currentSection.value as CategoriesSection)
            .items
            .getOrNull(itemPosition)
            ?.category
            ?.let { TvChannelPlaybackFragment.Source.Categories(it) }
        }
        else -> null
      }
    }

    // Grid sections map to a fixed filter type whatever the position. Row sections need the row's
    // item id, so a missing row or a null id gives null.
    fun getFilterType(): TvChannelPlaybackViewModel.ChannelsFilterType? {
      return when (model.currentSection.value) {
        is AllSection -> TvChannelPlaybackViewModel.ChannelsFilterType.ALL
        is TopSection -> TvChannelPlaybackViewModel.ChannelsFilterType.TOP
        is RecentSection -> TvChannelPlaybackViewModel.ChannelsFilterType.RECENT
        is MyListSection -> TvChannelPlaybackViewModel.ChannelsFilterType.FAVORITE
        is LanguagesSection -> {
          (model.currentSection.value as LanguagesSection)
            .items
            .getOrNull(itemPosition)
            ?.language
            ?.id
            ?.let { TvChannelPlaybackViewModel.ChannelsFilterType.Language(it) }
        }
        is GenresSection -> {
          (model.currentSection.value as GenresSection)
            .items
            .getOrNull(itemPosition)
            ?.genre
            ?.id
            ?.let { TvChannelPlaybackViewModel.ChannelsFilterType.Genre(it) }
        }
        is CategoriesSection -> {
          (model.currentSection.value as CategoriesSection)
            .items
            .getOrNull(itemPosition)
            ?.category
            ?.id
            ?.let { TvChannelPlaybackViewModel.ChannelsFilterType.Category(it) }
        }
        else -> null
      }
    }

    // The channel id is always passed; source and filter may both be null.
    navigateSafe(
      findNavController(),
      TvCatalogFragmentDirections.actionChannelsToTvPlayback(
        tvChannel.id,
        getSource(),
        getFilterType()
      )
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Wraps the base view in a ChannelSwitcherView sized to match its parent.
    return ChannelSwitcherView(inflater.context).also {
      it.addView(
        super.onCreateView(inflater, container, savedInstanceState),
        MATCH_PARENT,
        MATCH_PARENT
      )
      // Switcher picks have no row, so they pass -1. The source is then null, and only grid
      // sections still get a filter type.
      it.setListener { tvChannel -> onChannelClick(tvChannel, -1) }
    }
  }
}
