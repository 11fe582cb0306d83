/*
 * Runs a search screen. Once the filter field holds three or more characters, each text change
 * asks SearchViewModel to search, and the model's search state and message are combined and handed
 * to SearchResultsHandler, which fills a RecyclerViewAdapter. That adapter has four row
 * presenters, one per result kind (TV channels, movies, TV shows, radio), and each wraps an item
 * presenter with its own click action. The fragment also collapses the activity menu when its view
 * is created and pads its root while the menu is expanded. As a key-event dispatcher it moves
 * focus between the filter, the results and the menu on D-pad and back keys.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentEllasSearchBinding
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.view.EllasMenu
import com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.plus
import com.belvofen.webtv.client.simple.util.showKeyboard

class SearchFragment : BaseFragment<FragmentEllasSearchBinding>(), MainActivity.KeyEventDispatcher {
    /**
     * Unregistering here means this fragment stops receiving key events from MainActivity once it
     * is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        MainActivity.unregisterKeyEventDispatcher(this)
    }

    /**
     * Shifts the root content right by padding_expanded while the menu is expanded, and resets all
     * four paddings to zero when the menu collapses.
     */
    private val menuListener = object : EllasMenu.Listener {
        override fun onExpandChange(isExpanded: Boolean) {
            // Returns without changing anything when the fragment has no context, for example
            // after it has been detached.
            val resources = context?.resources ?: return
            if (isExpanded) binding.root.setPadding(
                resources.getDimensionPixelSize(R.dimen.padding_expanded), 0, 0, 0
            )
            else binding.root.setPadding(0, 0, 0, 0)
        }

        // Transform changes do not affect the layout here.
        override fun onTransformChange(isTransformed: Boolean) {}
    }

    /**
     * Built on each read, so viewLifecycleOwner and requireContext are read in onViewCreated, when
     * they are available, and each new view gets presenters bound to its own lifecycle owner.
     */
    private val tvChannelPresenter: ItemPresenter get() = run {
        ItemPresenter.builder<TvChannel, ViewEllasItemTvChannelBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(SearchTvChannelClick(this))
            .build()
    }
    private val moviePresenter: ItemPresenter get() = run {
        ItemPresenter.builder<VideoTitle, ViewEllasMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(MovieItemAction(this))
            .build()
    }
    private val tvShowPresenter: ItemPresenter get() = run {
        ItemPresenter.builder<TvShow, ViewEllasMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(TvShowSelectAction(this))
            .build()
    }
    private val radioPresenter: ItemPresenter get() = run {
        ItemPresenter.builder<RadioChannel, ViewEllasRadioChannelBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(SearchRadioChannelClick(this))
            .build()
    }
    /**
     * Each read also builds a new item presenter through its getter, so a row presenter and its
     * items share the current view lifecycle owner.
     */
    private val channelsRowPresenter: ItemPresenter get() = run {
        Row.newPresenter<ChannelsRow>(requireContext(), tvChannelPresenter)
    }
    private val moviesRowPresenter: ItemPresenter get() = run {
        Row.newPresenter<MoviesRow>(requireContext(), moviePresenter)
    }
    private val tvShowsRowPresenter: ItemPresenter get() = run {
        Row.newPresenter<TvShowsRow>(requireContext(), tvShowPresenter)
    }
    private val radioChannelsRowPresenter: ItemPresenter get() = run {
        Row.newPresenter<RadioChannelsRow>(requireContext(), radioPresenter)
    }

    /**
     * Scoped to this fragment by viewModels, so the model and its search state outlive
     * configuration changes of the view.
     */
    val model by viewModels<SearchViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.menu?.isExpanded = false
        // Paired with removeListener in onDestroyView, so a recreated view does not leave a stale
        // listener on the menu.
        MainActivity.get(this)?.menu?.addListener(menuListener)

        // The adapter receives one presenter for each row class defined at the bottom of this
        // file.
        val adapter = RecyclerViewAdapter(
            requireContext(),
            channelsRowPresenter,
            moviesRowPresenter,
            tvShowsRowPresenter,
            radioChannelsRowPresenter
        )
        with(binding) {
            // Gives data-binding expressions in the layout a lifecycle, so they can observe
            // LiveData. The fragment variable lets the layout reach this fragment.
            lifecycleOwner = viewLifecycleOwner
            fragment = this@SearchFragment

            searchResults.adapter = adapter
            // Focus is requested after the first layout pass, once the field is attached. The
            // focus listener below then opens the keyboard.
            filter.doOnPreDraw {
                binding.filter.requestFocus() // to display keyboard
            }
            // The soft keyboard follows the filter's focus: it is shown when the filter gains
            // focus and hidden when it loses it.
            filter.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) binding.filter.showKeyboard()
                else binding.filter.hideKeyboard()
            }
            filter.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Typing "ab" triggers nothing. Typing "abc" searches, and every further
                    // change searches again. Deleting back to two characters stops new searches.
                    // The text is not passed to performSearch.
                    if (s != null && s.length >= 3) model.performSearch()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
        // The combined source is observed with the view lifecycle, so the handler stops receiving
        // updates when the view is destroyed.
        val searchState = model.searchState
        val stateMessage = model.stateMessage
        (searchState + stateMessage).observe(viewLifecycleOwner, SearchResultsHandler(adapter, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MainActivity.get(this)?.menu?.removeListener(menuListener)
    }

    /**
     * Returns true only when the key was consumed, so any other key, or an unmet condition, falls
     * through to the caller's default handling.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Focus moves from the filter to the menu, but the method still returns false, so
                // the left key is not treated as consumed.
                if (binding.filter.findFocus() != null) {
                    (activity as? MainActivity)?.menu?.requestFocus()
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Jumps back to the filter only from the first result. At selectedPosition 2, for
                // example, this returns false and normal upward navigation applies.
                return binding.searchResults.findFocus() != null &&
                        binding.searchResults.selectedPosition == 0 &&
                        binding.filter.requestFocus()
            }
            KeyEvent.KEYCODE_BACK -> {
                // Back moves focus from the filter to the results only when at least one result
                // view exists. Otherwise back is left unconsumed.
                return binding.filter.findFocus() != null &&
                        binding.searchResults.childCount != 0 &&
                        binding.searchResults.requestFocus()
            }
        }
        return false
    }

    /**
     * Each row class only pairs its item list with a fixed title string resource.
     */
    class ChannelsRow(context: Context, items: List<TvChannel>) : Row<TvChannel>() {
        override val items: List<TvChannel> = items
        override val title: CharSequence = context.getText(R.string.live_tv_channels)
    }

    class MoviesRow(context: Context, items: List<VideoTitle>) : Row<VideoTitle>() {
        override val items: List<VideoTitle> = items
        override val title: CharSequence = context.getText(R.string.movies)
    }

    class TvShowsRow(context: Context, items: List<TvShow>) : Row<TvShow>() {
        override val items: List<TvShow> = items
        override val title: CharSequence = context.getText(R.string.tv_shows)
    }

    class RadioChannelsRow(context: Context, items: List<RadioChannel>) : Row<RadioChannel>() {
        override val items: List<RadioChannel> = items
        override val title: CharSequence = context.getText(R.string.radio_stations)
    }
}
