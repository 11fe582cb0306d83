/*
 * Plays one TV show episode inside the base playback fragment and adds a footer with seek and
 * action controls, plus a playback view that shrinks the player into a corner to show next-episode
 * and related-show panels. The view model gets show, season and episode ids from the navigation
 * arguments in onCreate, or from the episode selector later. Its episode, next-episode and
 * related-show LiveData then drive the poster, player and lists. While the fragment is resumed, a
 * periodic task saves the playback position every second. The footer binding receives the fragment
 * itself, so its layout can reach the public labels and action methods.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ItemEllasTvShowBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpisodePlaybackFooterBinding
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingEllasBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowEpisodePlaybackViewModel
import com.belvofen.webtv.client.future.util.distinctUntilChanged
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.PeriodicWorker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.EpisodeSelectorFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowPlaybackSettingsDialogFragment
import com.belvofen.webtv.client.simple.util.plus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class TvShowEpisodePlaybackFragment : BasePlaybackFragment(), EpisodeSelectorFragment.OnEpisodeClickListener {

    companion object {

        /**
         * Key for the periodic progress task. onResume starts it and onPause stops it under the
         * same key, so the task runs only while the fragment is resumed.
         */
        private const val RECORD_PROGRESS_TASK = "RECORD_PROGRESS_TASK"
    }

    private lateinit var binding: ViewTvShowPlaybackFinishingEllasBinding

    val model: TvShowEpisodePlaybackViewModel by viewModels()

    private val args: TvShowEpisodePlaybackFragmentArgs by navArgsSafe()

    /**
     * Formats millisecond values as clock times. The GMT zone keeps the local offset out of the
     * result, so 3,723,000 ms becomes 1:02:03.
     */
    private val timeFormatWithHOurs = SimpleDateFormat("H:mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * Used for durations under one hour, so 754,000 ms shows as 12:34 with no hour field.
     */
    private val timeFormatWithoutHOurs = SimpleDateFormat("mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * Built lazily. Clicking a related show navigates to its first playable path, and a show with
     * no playable path ignores the click.
     */
    private val tvShowPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<TvShow, ItemEllasTvShowBinding>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, item, _ ->
                item.firstPlayablePath?.let { path ->
                    findNavController().navigate(
                        TvShowEpisodePlaybackFragmentDirections.actionNext(
                            path
                        )
                    )
                }
            }
            .build()
    }

    /**
     * Combines the episode and the player's total duration into one tag line. Season 2, episode 5
     * with 5,400,000 ms gives the two-argument episode tag followed by "1:30:00", joined with " •
     * ". This reads the player view, so it can only be built once a view exists.
     */
    val episodeTags: LiveData<String> by viewLifecycleLazy {
        (model.episode + requirePlayerView().liveData.totalDuration).map { (episode, totalDuration) ->
            val season = episode?.parent?.number
            val episodeOfSeason = episode?.number
            // A duration of zero or null is left out. A duration of 3,600,000 ms or more, which is
            // one hour, switches to the format with hours.
            val duration = totalDuration?.takeIf { it > 0 }
                ?.let { if (it >= 3600000) timeFormatWithHOurs.format(it) else timeFormatWithoutHOurs.format(it) }

            val tags = mutableListOf<String>()
            // Without a season number, only the episode number is shown, using the one-argument
            // form of the same string. If the episode number is also missing, no episode tag is
            // added.
            if (season == null || episodeOfSeason == null) {
                episodeOfSeason?.let { tags += getString(R.string.episode_tag, it) }
            } else {
                tags += getString(R.string.episode_tag, season, episodeOfSeason)
            }
            duration?.let { tags += it }

            return@map tags.joinToString(" • ")
        }.distinctUntilChanged()
    }

    /**
     * The current position always includes hours, so 65,000 ms reads 0:01:05. distinctUntilChanged
     * drops repeated strings while the position stays within the same second.
     */
    val positionLabel: LiveData<String> by viewLifecycleLazy {
        requirePlayerView().liveData.currentPosition
            .map { timeFormatWithHOurs.format(it) }
            .distinctUntilChanged()
    }

    /**
     * Unlike episodeTags, this label always uses the hour format, even for short episodes.
     */
    val durationLabel: LiveData<String> by viewLifecycleLazy {
        requirePlayerView().liveData.totalDuration
            .map { timeFormatWithHOurs.format(it) }
            .distinctUntilChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ids come from the navigation arguments and are set once per fragment instance,
        // before any view exists.
        model.setEpisodeId(
            showId = args.showId,
            seasonId = args.seasonId,
            episodeId = args.episodeId,
        )
        // Observed with the fragment's own lifecycle rather than the view's. The dialog is skipped
        // if the fragment has no context.
        model.onError.observe(this) {
            val context = context ?: return@observe
            AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Set after super.onCreateView so that the player view already exists. The flag comes from
        // a boolean resource.
        playerView?.shouldShowBufferingIndicator = resources.getBoolean(R.bool.buffering_indicator_enabled)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Saves progress once every 1,000 ms through recordEpisodeProgress.
        PeriodicWorker.start(RECORD_PROGRESS_TASK, 1000) {
            recordEpisodeProgress()
        }
    }

    override fun onPause() {
        super.onPause()
        PeriodicWorker.stop(RECORD_PROGRESS_TASK)
    }

    override fun onCreateFooterView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewEllasEpisodePlaybackFooterBinding.inflate(inflater, container, false).apply {
            // Focuses play/pause just before the first draw, so remote-control input starts on it.
            playPause.doOnPreDraw {
                it.requestFocus()
            }
            lifecycleOwner = viewLifecycleOwner
            fragment = this@TvShowEpisodePlaybackFragment
            // The Next episode word hides with its button (the binding hides the button at the last episode).
            model.hasNextEpisode.observe(viewLifecycleOwner) { root.findViewById<View>(R.id.nextEpisodeLabel)?.isInvisible = !it }
            progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                // The pending delayed resume. It is kept so that the next seek can cancel it.
                private var playRunnable: Runnable? = null

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    pause()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    play()
                }

                // Only changes made by the user seek the stream. Each change pauses, seeks and
                // schedules play 500 ms later, after removing the previous runnable. Several quick
                // presses therefore resume playback only once, 500 ms after the last press.
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    pause()
                    playRunnable?.let { seekbar.removeCallbacks(it) }
                    playRunnable = Runnable {
                        play()
                    }
                    seekTo(progress)
                    seekbar.postDelayed(playRunnable, 500)
                }
            })
        }
        return binding.root
    }

    override fun onPlaybackStarted() {
        isFinishingViewHiddenOverride = false
        // The saved position is sought once the stream plays: the stream's arrival starts it at 0.
        model.playbackPosition.value?.let { position -> seekTo(position) }
    }

    override fun onPlaybackFinished() {
        // When an episode ends, the view model moves on to the next episode.
        model.nextEpisode()
    }

    override fun onCreatePlaybackView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewTvShowPlaybackFinishingEllasBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        val adapter = RecyclerViewAdapter(
            context = inflater.context,
            tvShowPresenter,
        )

        // The next-episode card is bound directly from the view model. The related title further
        // down is hidden only when there is neither a next episode nor any related show.
        model.nextEpisode.observe(viewLifecycleOwner, binding::setNextEpisode)
        model.relatedTvShows.observe(viewLifecycleOwner) {
            adapter.submit(it)
        }
        (model.hasNextEpisode + model.relatedTvShows).observe(viewLifecycleOwner) { (hasNextEpisode, relatedTvShows) ->
            binding.relatedTitle.isInvisible = !hasNextEpisode && relatedTvShows.isEmpty()
        }
        // Every new episode reloads the poster from its first background and hands the episode to
        // the player.
        model.episode.observe(viewLifecycleOwner) { episode ->
            binding.poster.loadUrl(episode?.backgrounds?.firstOrNull()?.path)
            binding.player.setEpisode(episode!!)
        }

        binding.recommended.adapter = adapter
        binding.back.setOnClickListener { findNavController().navigateUp() }
        binding.playNextEpisode.setOnClickListener { model.nextEpisode() }
        // Clicking the player sets the override, which keeps the finishing view hidden.
        binding.player.setOnClickListener { isFinishingViewHiddenOverride = true }
        return binding.root
    }

    /**
     * Expanded means a full-screen player. Collapsed means a bordered 16:9 player at 30% width,
     * anchored to guideTop and guideStart. The early return skips the layout and focus changes
     * when the state has not changed.
     */
    private fun setExpanded(isExpanded: Boolean) {
        if (binding.isExpanded == isExpanded) return
        binding.isExpanded = isExpanded

        with(binding.player) {
            background = if (isExpanded) null
            else AppCompatResources.getDrawable(requireContext(), R.drawable.bg_item_border)

            updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToEnd = if (isExpanded) PARENT_ID else UNSET
                bottomToBottom = if (isExpanded) PARENT_ID else UNSET
                topToTop = if (isExpanded) PARENT_ID else R.id.guideTop
                startToStart = if (!isExpanded) R.id.guideStart else PARENT_ID
                dimensionRatio = if (isExpanded) null else "16:9"
                matchConstraintPercentWidth = if (isExpanded) 1f else 0.3f
            }
        }

        if (!isExpanded) {
            // After shrinking, focus moves to the play-next button so the remote can act on it at
            // once.
            binding.playNextEpisode.doOnPreDraw { it.requestFocus() }
        }
    }

    override fun providePlayerView(view: View): PlayerView {
        return binding.player
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While the finishing view can show, the player is collapsed. Otherwise it is expanded.
        canShowFinishingView.observe(viewLifecycleOwner) {
            setExpanded(!it)
        }
    }

    fun settings() {
        // Falls back to the navigation argument until the view model has loaded an episode.
        val id = model.episode.value?.id
            ?: args.episodeId!!
        TvShowPlaybackSettingsDialogFragment.create(id).show(childFragmentManager)
        setControlsVisible(false)
    }

    fun episodesList() {
        setControlsVisible(false)
        // Each id prefers the loaded episode's hierarchy (episode, then season, then show) and
        // falls back to the matching argument.
        val showId = model.episode.value?.parent?.parent?.id ?: args.showId!!
        val seasonId = model.episode.value?.parent?.id ?: args.seasonId!!
        val episodeId = model.episode.value?.id ?: args.episodeId!!
        EpisodeSelectorFragment.show(childFragmentManager, showId, seasonId, episodeId)
    }

    internal fun recordEpisodeProgress() {
        val position = binding.player.currentPosition
        val duration = binding.player.totalDuration
        // Saves only when both values are positive, so the zeros reported before the stream starts
        // are not recorded.
        if (position > 0 && duration > 0) {
            model.setEpisodeLastWatched(position, duration)
            model.setEpisodePositionAndDuration(position, duration)
        }
    }

    /**
     * Episode selected in [EpisodeSelectorFragment]
     */
    override fun onEpisodeClick(episode: TvShowEpisode) {
        // Reloads through the same view model entry point that onCreate uses, with ids taken from
        // the chosen episode's season and show.
        model.setEpisodeId(
            showId = episode.parent.parent.id,
            seasonId = episode.parent.id,
            episodeId = episode.id,
        )
    }

    fun toggleFavorite(view: View) {
        model.toggleFavorite()
        // Gives focus back to the clicked view 600 ms after the toggle.
        view.postDelayed(600) {
            it.requestFocus()
        }
    }

    fun subtitles() {
        setControlsVisible(false)
        // Opens the subtitle settings for the loaded episode's show, or for the show id from the
        // arguments.
        playerView?.subtitleSettings(
            tvShowId = model.episode.value?.parent?.parent?.id ?: args.showId
        )
    }
}
