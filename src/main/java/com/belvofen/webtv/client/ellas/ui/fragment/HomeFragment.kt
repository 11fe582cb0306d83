/*
 * Shows the home screen as a vertical list of rows and opens channel playback from it. The base
 * view is wrapped in a ChannelSwitcherView, whose listener passes a channel id to navigation. Once
 * the binding exists, the model's state and rows are observed, and the rows are fed into one
 * adapter built from several lazily created row presenters. Some of those presenters reuse the
 * item presenters declared above them. Selecting a row also updates the activity menu.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasHomeBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.tv.ChannelSwitcherView
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class HomeFragment : BaseFragment<FragmentEllasHomeBinding>() {

    /**
     * The view model is scoped to this fragment, so it survives view recreation along with the
     * presenters.
     */
    val model by viewModels<HomeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With FOCUS_AFTER_DESCENDANTS, the switcher itself takes focus only when none of its
        // children accepts it.
        val channelSwitcherView = ChannelSwitcherView(inflater.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        // The view built by the base class fills the switcher, so key and focus handling pass
        // through the wrapper first.
        channelSwitcherView.addView(
            super.onCreateView(inflater, container, savedInstanceState),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The switcher reports a channel, and its id is turned into a navigation to playback.
        channelSwitcherView.setListener {
            openChannel(it.id)
        }
        return channelSwitcherView
    }

    internal fun openChannel(id: String) {
        findNavController().navigateSafe(
            HomeFragmentDirections.actionHomeToChannelPlayback(id)
        )
    }

    /**
     * Reads the list's current row, so it is only valid while the binding exists.
     */
    val selectedPosition: Int
        get() = binding.content.selectedPosition

    override fun onBindingCreated(binding: FragmentEllasHomeBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        observe(model.state) { state ->
            setState(state!!)
            if (state == State.Content) {
                // Waits 300 ms after the state becomes Content, then selects row 0 and focuses the
                // list.
                binding.content.postDelayed({
                    binding.content.selectedPosition = 0
                    binding.content.requestFocus()
                }, 300L)
            }
        }
        observe(model.rows) { rows ->
            adapter.submit(rows)
        }
        binding.fragment = this
        // The menu is marked transformed only while the first row is selected; moving to row 2,
        // for example, sets it to false. If MainActivity.get returns null, nothing happens.
        binding.content.setOnChildSelectedListener { _, _, position, _ ->
            MainActivity.get(this)?.menu?.let {
                it.isTransformed = position == 0
            }
        }
    }

    /**
     * The value comes from a boolean resource, so it follows the resource qualifiers of the
     * current configuration.
     */
    internal fun isRtl(): Boolean {
        return resources.getBoolean(R.bool.is_right_to_left)
    }

    /**
     * These lazy presenters are tied to the fragment's lifecycle, so they stay valid when the view
     * is recreated. They read requireContext, so they must first be used after onCreateView.
     */
    private val tvChannelPresenter by lazy<ItemPresenter> {
        HomeTvChannelBindingBuilder()
            .setLifecycleOwner(this)
            .setOnItemClickListener(TvChannelPresenterClickAction(this))
            .build()
    }
    private val moviePresenter by lazy<ItemPresenter> {
        HomeMoviePresenterBuilder()
            .setLifecycleOwner(this)
            .setOnItemClickListener(MoviePresenterClickAction(this))
            .onBindingBound(HomeMoviePresenterProgressBinder(this))
            .build()
    }
    private val episodePresenter by lazy<ItemPresenter> {
        EpisodePresenterBuilder()
            .setLifecycleOwner(this)
            .putExtra(BR.displayTvShowName, true)
            .onBindingBound(EpisodeWatchedProgressBinder(this))
            .setOnItemClickListener(EpisodePlaybackNavigator(this))
            .build()
    }

    private val channelsFilterPresenter by lazy {
        // run makes the model's row the implicit receiver, so this@HomeFragment is needed to name
        // the fragment. The shared tvChannelPresenter instance is reused for the items in this
        // row.
        model.channelsWithFilterRow.run {
            val lifecycleOwner = this@HomeFragment
            val context = requireContext()
            val presenter = tvChannelPresenter
            ChannelsFilterPresenterBuilder()
                .setLifecycleOwner(lifecycleOwner)
                .putExtra(BR.filtersAdapter, RecyclerViewAdapter(context, filterOptionPresenter(lifecycleOwner)))
                .putExtra(BR.itemsAdapter, RecyclerViewAdapter(context, presenter))
                .build()
        }
    }
    private val episodesFilterPresenter by lazy {
        // Same pattern as the channel filter row, using the episode row and the shared episode
        // presenter.
        model.episodesWithFilterRow.run {
            val lifecycleOwner = this@HomeFragment
            val context = requireContext()
            val presenter = episodePresenter
            EpisodesFilterPresenterBuilder()
                .setLifecycleOwner(lifecycleOwner)
                .putExtra(BR.filtersAdapter, RecyclerViewAdapter(context, filterOptionPresenter(lifecycleOwner)))
                .putExtra(BR.itemsAdapter, RecyclerViewAdapter(context, presenter))
                .build()
        }
    }
    private val moviesFilterPresenter by lazy {
        // Same pattern, using the filtered movies row and the shared movie presenter.
        model.filteredMoviesRow.run {
            val lifecycleOwner = this@HomeFragment
            val context = requireContext()
            val presenter = moviePresenter
            MoviesFilterPresenterBuilder()
                .setLifecycleOwner(lifecycleOwner)
                .putExtra(BR.filtersAdapter, RecyclerViewAdapter(context, filterOptionPresenter(lifecycleOwner)))
                .putExtra(BR.itemsAdapter, RecyclerViewAdapter(context, presenter))
                .build()
        }
    }
    private val tvShowPresenter by lazy {
        TvShowBindingBuilder()
            .setLifecycleOwner(this)
            .setOnItemClickListener(TvShowDetailsNavigator(this))
            .build()
    }
    private val recommendedTvShowsRowPresenter by lazy {
        RecommendedTvShowsRowBuilder()
            .setLifecycleOwner(this)
            .putExtra(BR.title, getString(R.string.series_on_demand_for_you))
            .putExtra(BR.adapter, RecyclerViewAdapter(requireContext(), tvShowPresenter))
            .build()
    }
    /**
     * Like the other presenters, this one is tied to the fragment's lifecycle, not the view's.
     */
    private val playbackRowPresenter by lazy {
        ChannelPlaybackRowBindingBuilder()
            .setLifecycleOwner(this)
            .onBindingBound(ChannelPlaybackRowBinder(this))
            .onBindingCreated(ChannelPlaybackBindingSetup(this))
            .build()
    }

    /**
     * The first access to the adapter builds all six row presenters. Through them, it also builds
     * the channel, episode, movie and show item presenters. That access happens when the rows are
     * first submitted.
     */
    val adapter by lazy {
        RecyclerViewAdapter(
            requireContext(),
            playbackRowPresenter,
            channelsFilterPresenter,
            episodesFilterPresenter,
            moviesFilterPresenter,
            recommendedTvShowsRowPresenter,
        )
    }

    companion object {
        /**
         * Searches depth-first through child fragment managers and returns the first HomeFragment
         * found, checking the fragment itself before its children. It returns null for null input
         * or when no match exists.
         */
        fun find(fragment: Fragment?): HomeFragment? {
            if (fragment == null) return null
            if (fragment is HomeFragment) return fragment
            fragment.childFragmentManager.fragments.forEach {
                find(it)?.let {
                    return it
                }
            }
            return null
        }
    }
}
