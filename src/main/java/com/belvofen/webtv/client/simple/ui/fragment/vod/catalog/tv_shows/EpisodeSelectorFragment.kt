/*
 * Shows a translucent dialog that lists a TV show's seasons on one side and, in a child fragment,
 * the episodes of the chosen season. Picking a season posts its id to a LiveData whose observer
 * updates the season highlight and swaps in a new EpisodesListFragment. Each fragment maps its
 * model's loading, error and content states onto a MultiStateView, and its retry button repeats
 * that fragment's load. Clicking an episode walks up the fragment chain to an
 * OnEpisodeClickListener, hands it the episode and then closes the dialog.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.FragmentEpisodeSelectorBinding
import com.belvofen.webtv.client.databinding.FragmentTvShowEpisodesSelectorEpisodesListBinding
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.EpisodeSelectorViewModel
import com.belvofen.webtv.client.simple.presenter.EpisodeSelectorPresenter
import com.belvofen.webtv.client.simple.presenter.SeasonSelectorPresenter
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.viewModel
import com.kennyc.view.MultiStateView

class EpisodeSelectorFragment : DialogFragment() {

    private val model by viewModel<EpisodeSelectorViewModel>()
    /**
     * Arguments are reread on every access, so a missing key yields an empty string rather than
     * null.
     */
    private val tvShowId: String get() = arguments?.getString("tvShowId").orEmpty()
    private val currentEpisodeId: String get() = arguments?.getString("currentEpisodeId").orEmpty()
    private val currentSeasonId: String get() = arguments?.getString("currentSeasonId").orEmpty()
    /**
     * Holds the season whose episodes are shown; a null value updates the highlight but shows no
     * episode list.
     */
    private val selectedSeasonId = MutableLiveData<String?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing null as the season loads at show level, which feeds the seasons list;
        // EpisodesListFragment passes a real season id instead.
        model.setTvShowId(tvShowId, null)
        // Posted before any observer exists; LiveData keeps the latest value and delivers it once
        // the view observer in onCreateView becomes active.
        selectedSeasonId.postValue(currentSeasonId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#CC000000")))
            // Turning off the default dimming leaves the translucent black background as the only
            // darkening behind the dialog.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentEpisodeSelectorBinding.inflate(inflater, container, false)
        val multiStateView = binding.multiStateView
        val errorView = multiStateView.getView(MultiStateView.ViewState.ERROR)
        val seasonPresenter = SeasonSelectorPresenter { season: TvShowSeason -> selectedSeasonId.postValue(season.id) }

        binding.seasons.apply {
            // Retry repeats the show-level load from onCreate.
            errorView?.findViewById<View>(R.id.retry)?.setOnClickListener { model.setTvShowId(tvShowId, null) }
            bind(model.seasons, seasonPresenter)
        }
        selectedSeasonId.observe(viewLifecycleOwner) { seasonId ->
            seasonPresenter.selectedSeasonId = seasonId
            // Redraws all season rows so the old highlight clears and the new one appears.
            binding.seasons.adapter?.notifyDataSetChanged()

            // Each season choice replaces the previous episode list in episodesContainer. The
            // current episode id is passed for every season, so in other seasons focus falls back
            // to the first row.
            val fragment = EpisodesListFragment.create(tvShowId, seasonId ?: return@observe, currentEpisodeId)
            childFragmentManager
                .beginTransaction()
                .replace(R.id.episodesContainer, fragment)
                .commitAllowingStateLoss()
        }

        model.state.toLiveData().observe(viewLifecycleOwner) { state ->
            val viewState = when (state) {
                EpisodeSelectorViewModel.LoadingState -> MultiStateView.ViewState.LOADING
                is EpisodeSelectorViewModel.ErrorState -> {
                    errorView?.findViewById<TextView>(R.id.message)?.text = state.error.findMessage(context)
                    MultiStateView.ViewState.ERROR
                }
                else -> MultiStateView.ViewState.CONTENT
            }
            // Anything other than loading or error, including a loaded but empty result, shows
            // content.
            multiStateView.viewState = viewState
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog window exists; for a 1920x1080 screen the size
        // is 1367x620 (1920*0.712=1367.04, 1080*0.5741=620.03, truncated).
        dialog?.window?.setLayout(
            (DeviceRepository.screenWidth * 0.712f).toInt(),
            (DeviceRepository.screenHeight * 0.5741f).toInt()
        )
    }

    /**
     * Lists one season's episodes, created only through create so that its arguments are set.
     */
    class EpisodesListFragment : Fragment() {

        private val model by viewModel<EpisodeSelectorViewModel>()
        private val tvShowId: String get() = arguments?.getString("tvShowId").orEmpty()
        private val seasonId: String get() = arguments?.getString("seasonId").orEmpty()
        private val episodeId: String get() = arguments?.getString("episodeId").orEmpty()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Loads the episodes of this fragment's own season; each season change in the parent
            // builds a new instance.
            model.setTvShowId(tvShowId, seasonId)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val binding = FragmentTvShowEpisodesSelectorEpisodesListBinding.inflate(inflater, container, false)

            binding.multiStateView.getView(MultiStateView.ViewState.ERROR)?.run {
                findViewById<View>(R.id.retry)?.setOnClickListener {
                    model.setTvShowId(tvShowId, seasonId)
                }
            }

            binding.episodes.run {
                // The presenter gets the click handler and the current episode id.
                bind(model.episodes, EpisodeSelectorPresenter(::onEpisodeClick, episodeId))
                // Empty view toggles on every emission, separately from the MultiStateView state.
                model.episodes.map { it.isEmpty() }.toLiveData().observe(viewLifecycleOwner) { isEmpty ->
                    binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                }
                // Every new episode list re-scrolls and refocuses, not only the first one.
                model.episodes.toLiveData().observe(viewLifecycleOwner) { episodes ->
                    focusOnCurrentEpisode(this@run, episodes)
                }
            }

            model.state.toLiveData().observe(viewLifecycleOwner) { state ->
                binding.multiStateView.run {
                    viewState = when (state) {
                        EpisodeSelectorViewModel.LoadingState -> MultiStateView.ViewState.LOADING
                        is EpisodeSelectorViewModel.ErrorState -> {
                            getView(MultiStateView.ViewState.ERROR)?.findViewById<TextView>(R.id.message)?.text =
                                state.error.findMessage(this@EpisodesListFragment.context)
                            MultiStateView.ViewState.ERROR
                        }
                        else -> MultiStateView.ViewState.CONTENT
                    }
                }
            }

            return binding.root
        }

        private fun focusOnCurrentEpisode(view: RecyclerView, episodes: List<TvShowEpisode>) {
            // For ids [a, b, c] and episodeId b the position is 1; an id not found gives -1,
            // clamped to 0.
            val position = episodes.indexOfFirst { episode -> episode.id == episodeId }.coerceAtLeast(0)
            // An object rather than a lambda, so run can repost itself through this.
            view.post(object : Runnable {
                override fun run() {
                    view.scrollToPosition(position)
                    val itemView = view.findViewHolderForAdapterPosition(position)?.itemView
                    // Retries every 100 ms until the holder at that position exists; nothing else
                    // ends the loop.
                    if (itemView == null) {
                        // Item not laid out yet, try again shortly
                        view.postDelayed(this, 100)
                    } else {
                        itemView.postRequestFocus()
                    }
                }
            })
        }

        internal fun onEpisodeClick(episode: TvShowEpisode) {
            // If this fragment is not hosted inside the selector, the click is ignored and the
            // dialog stays open.
            val selector = (parentFragment as? EpisodeSelectorFragment) ?: return
            // Needs the dialog to be shown with a fragment's child manager, because only then does
            // the selector have a parentFragment to receive the episode.
            val dialogCallback = (selector.parentFragment as? OnEpisodeClickListener) ?: return
            dialogCallback.onEpisodeClick(episode)
            // The callback runs before the dismiss, so the listener receives the episode while the
            // dialog is still attached.
            selector.dismissAllowingStateLoss()
        }

        companion object {

            fun create(tvShowId: String, seasonId: String, episodeId: String): EpisodesListFragment {
                return EpisodesListFragment().apply {
                    arguments = bundleOf(
                        "tvShowId" to tvShowId,
                        "seasonId" to seasonId,
                        "episodeId" to episodeId
                    )
                }
            }
        }
    }

    /**
     * Implemented by the fragment whose child FragmentManager shows the dialog; no other receiver
     * is looked up.
     */
    interface OnEpisodeClickListener {

        fun onEpisodeClick(episode: TvShowEpisode)
    }

    companion object {

        /**
         * Arguments are set before show, so onCreate can read the ids. The class name serves as
         * the tag, and the returned instance is the one shown.
         */
        fun show(
            fm: FragmentManager,
            tvShowId: String,
            currentSeasonId: String,
            currentEpisodeId: String
        ): EpisodeSelectorFragment {
            return EpisodeSelectorFragment()
                .apply {
                    arguments = bundleOf(
                        "tvShowId" to tvShowId,
                        "currentSeasonId" to currentSeasonId,
                        "currentEpisodeId" to currentEpisodeId
                    )
                }.also { it.show(fm, it.javaClass.name) }
        }
    }
}
