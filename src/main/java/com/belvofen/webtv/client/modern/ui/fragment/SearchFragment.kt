/*
 * Leanback search screen: text typed in the title's search bar goes to SearchViewModel, either
 * after a one-second debounce or at once on an editor action. The view model's state stream drives
 * both the result rows and the title's progress, message and retry widgets. onCreate subscribes to
 * the model and copies each state into a local LiveData, which onInflateTitleView observes; search
 * results become up to four ListRows. Clicking an item adds a details or playback fragment, and
 * back is offered to the model first. A pending debounced search is kept in searchRunnable and
 * cancelled whenever a different query arrives and in onDestroy.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.LayoutTitleSearchBinding
import com.belvofen.webtv.client.future.ui.veiw.FocusSearchLayout
import com.belvofen.webtv.client.modern.model.SearchViewModel
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.presenter.RadioStationPresenter
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.OnBackPressedDelegate
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.showKeyboard

@Suppress("UNCHECKED_CAST")
class SearchFragment : BrowseSupportFragment(), OnBackPressedDelegate, OnItemViewClickedListener {
    /**
     * Row adapter whose presenter has zoom, shadow, rounded corners and select dimming turned off,
     * so result cards draw flat.
     */
    private val adapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
        shadowEnabled = false
        enableChildRoundedCorners(false)
        selectEffectEnabled = false
    })
    /**
     * Debounced search waiting on handler, kept so it can be removed when a newer query arrives or
     * the fragment is destroyed.
     */
    private var searchRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts in ContentState, so before any search the message is hidden and no spinner shows; it
     * is fed from the model in onCreate and read by the title view.
     */
    private val state = MutableLiveData<StateViewModel.State>(SearchViewModel.ContentState())
    internal val model: SearchViewModel by lazy {
        ViewModelProviders.of(this).get(SearchViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdapter(adapter)
        onItemViewClickedListener = this
        setHeadersState(HEADERS_DISABLED)
        // A missing arguments bundle or key falls back to FIND_ALL, so create() with no flags
        // searches with 0x1111.
        model.setSearchFlags(arguments?.getInt("searchFlags", FIND_ALL) ?: FIND_ALL)
        model.subscribeToState {
            // postValue hands the state to the title-view observer on the main thread, while the
            // rows below are updated directly.
            state.postValue(it)
            // Any state other than search results clears the rows, so old results never stay
            // beside the message.
            when (it) {
                is SearchViewModel.SearchResultsState -> {
                    // Empty categories yield null and are dropped by listOfNotNull, so a result
                    // with only movies and stations gives two rows; rows keep channel, movie, TV
                    // show, station order, and the null diff callback replaces every row at once.
                    adapter.setItems(listOfNotNull(
                            it.channels.takeIf { it.isNotEmpty() }?.let {
                                ListRow(
                                    HeaderItem(context?.getString(R.string.tv_channels) ?: ""),
                                    it.toObjectAdapter(TvChannelPresenter())
                                )
                            },
                            it.movies.takeIf { it.isNotEmpty() }?.let {
                                ListRow(
                                    HeaderItem(context?.getString(R.string.movies) ?: ""),
                                    it.toObjectAdapter(VideoTitlePresenter())
                                )
                            },
                            it.tvShows.takeIf { it.isNotEmpty() }?.let {
                                ListRow(
                                    HeaderItem(context?.getString(R.string.tv_shows) ?: ""),
                                    it.toObjectAdapter(TvShowCardPresenter())
                                )
                            },
                            it.stations.takeIf { it.isNotEmpty() }?.let {
                                ListRow(
                                    HeaderItem(context?.getString(R.string.radio_stations) ?: ""),
                                    it.toObjectAdapter(RadioStationPresenter())
                                )
                            }
                    ), null)
                }
                else -> adapter.clear()
            }
        }
    }

    override fun onInflateTitleView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = LayoutTitleSearchBinding.inflate(inflater, parent, false)
        binding.searchBar.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.searchBar.showKeyboard()
            } else {
                binding.searchBar.hideKeyboard()
            }
        }
        // Requests focus once, just before the first draw, which through the focus listener above
        // also shows the keyboard.
        binding.searchBar.doOnPreDraw { it.requestFocus() }
        binding.searchBar.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each text change schedules a search 1000 ms out and replaces the previous one:
                // typing "a" at 0 ms and "ab" at 400 ms runs only "ab", at 1400 ms.
                find(s?.toString(), SEARCH_DEBOUNCE)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The editor action searches at once; if the text already equals model.query nothing is
        // searched and focus moves to the result grid. Returning true consumes the action only
        // when rows exist.
        binding.searchBar.setOnEditorActionListener { _, _, _ ->
            if (!find(binding.searchBar.text.toString())) {
                rowsSupportFragment.verticalGridView.requestFocus()
            }
            adapter.size() != 0
        }
        binding.retry.setOnClickListener {
            model.resetState()
        }
        state.observe(this) {
            // Input is locked while a search loads, so the query can't be edited mid-request.
            binding.searchBar.isEnabled = it !is SearchViewModel.LoadingState
            binding.progress.run {
                if (it is SearchViewModel.LoadingState) {
                    show()
                } else {
                    hide()
                }
            }
            binding.retry.visibility = if (it is SearchViewModel.ErrorState) View.VISIBLE else View.GONE
            // Only ContentState hides the message; the empty, error and loading states each set
            // their own text below.
            binding.message.visibility = if (it is SearchViewModel.ContentState) View.GONE else View.VISIBLE
            binding.message.text = when (it) {
                is SearchViewModel.EmptyState -> context?.getString(R.string.no_results, model.query)
                is SearchViewModel.ErrorState -> (it.error).findMessage(context)
                is SearchViewModel.LoadingState -> context?.getText(R.string.loading)
                else -> null
            }
        }
        return binding.root
    }

    /**
     * Returns false only when query already equals model.query, and then leaves any pending search
     * untouched. A timeout of zero or less searches immediately with true as the second argument;
     * otherwise the search is posted with false after timeout milliseconds.
     */
    private fun find(query: String?, timeout: Long = 0): Boolean {
        if (model.query == query) return false
        searchRunnable?.let {
            handler.removeCallbacks(it)
        }
        searchRunnable = null
        if (timeout <= 0) {
            model.find(query.orEmpty(), true)
            return true
        }
        searchRunnable = Runnable {
            model.find(query.orEmpty(), false)
        }.also {
            handler.postDelayed(it, timeout)
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = FocusSearchLayout(inflater.context)
        // The browse view is inflated against the wrapper and then added to it, so the key
        // listener below sits on the parent of the whole browse view.
        val result = super.onCreateView(inflater, view, savedInstanceState)
        view.addView(result, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Swallows arrow keys while there are no results and the search bar holds the focus
        view.setKeyEventListener {
            it.action == KeyEvent.ACTION_DOWN && it.keyCode in intArrayOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN) && adapter.size() == 0 && result?.findViewById<View>(R.id.searchBar)?.findFocus() != null
        }
        return view
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Branches are tried from the top down, so an item that matches both TvShow and VideoTitle
        // opens TV show details. Channel and station playback also receive the clicked row's title
        // and ids.
        when (item) {
            is TvShow -> add(TvShowDetailsFragment.create(item.id))
            is VideoTitle -> add(MovieDetailsFragment.create(item.id))
            is TvChannel -> add(TvChannelPlaybackFragment.create(
                    item.id,
                    null,
                    row.title,
                    row.channelIds
            ))
            is RadioChannel -> add(RadioStationPlaybackFragment.create(
                    item.id,
                    null,
                    row.title,
                    row.channelIds
            ))
        }
    }

    /**
     * Header name of the clicked row, or null when the row is null or is not a ListRow.
     */
    private val Row?.title: String?
        get() = (this as? ListRow)?.headerItem?.name

    // Ids of the TV channels in the row; empty for the recent and favorite rows
    private val Row?.channelIds: List<String>
        get() {
            if (this is ListRow && headerItem.name != getString(R.string.recent) && headerItem.name != getString(R.string.favorite)) {
                // Here adapter resolves to the smart-cast row's own adapter, not the fragment's
                // field, because the extension receiver takes precedence; items that are not
                // TvChannel are skipped.
                return adapter.toList().mapNotNull {
                    (it as? TvChannel)?.id
                }
            }
            return emptyList()
        }

    override fun onBackPressed(): Boolean {
        // When model.back() handles the press, the search bar gets focus again through
        // postRequestFocus(1500). Otherwise the rows are cleared and false lets the host handle
        // back.
        return model.back().also {
            if (it) {
                view?.findViewById<View>(R.id.searchBar)?.postRequestFocus(1500)
            } else {
                adapter.clear()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending debounced search, so model.find is not called after the fragment is
        // destroyed.
        searchRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    companion object {
        /**
         * Category bits for setSearchFlags; each sits in its own hex digit, so they combine with
         * or.
         */
        const val FIND_MOVIES = 0x00000010
        const val FIND_TV_SHOWS = 0x00000001
        const val FIND_CHANNELS = 0x00000100
        const val FIND_RADIO = 0x00001000
        /**
         * This is a bitwise union: 0x10 | 0x01 | 0x100 | 0x1000 = 0x1111.
         */
        const val FIND_ALL = FIND_MOVIES or FIND_TV_SHOWS or FIND_CHANNELS or FIND_RADIO
        /**
         * Debounce delay in milliseconds for typed queries.
         */
        const val SEARCH_DEBOUNCE = 1000L

        /**
         * Stores the flags in arguments, where onCreate reads them back under the same key.
         */
        fun create(searchFlags: Int = FIND_ALL): SearchFragment {
            return SearchFragment().apply {
                arguments = bundleOf("searchFlags" to searchFlags)
            }
        }
    }
}
