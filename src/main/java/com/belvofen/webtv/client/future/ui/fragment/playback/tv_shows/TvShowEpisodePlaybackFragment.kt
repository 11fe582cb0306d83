/*
 * Plays one TV-show episode on top of PlaybackFragment. onCreate loads the episode through
 * TvShowEpisodePlaybackViewModel from the navigation arguments, feeds the model's stream and start
 * position to the player, and shows its errors in a dialog. The inherited duration, position,
 * playing and buffered values are turned into LiveData. These drive the footer's seek bar, time
 * labels and tags, and a collapsed view at the episode's end that offers the next episode and
 * related shows. Whenever the model has loaded an episode, its ids take priority over the
 * arguments for the selector, settings and subtitles.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import androidx.core.view.isVisible
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.TvShowDetailsFragmentArgs
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewFutureEpisodePlaybackFooterBinding
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowEpisodePlaybackViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.EpisodeSelectorFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowPlaybackSettingsDialogFragment
import com.belvofen.webtv.client.simple.util.plus
import com.belvofen.webtv.client.simple.util.toLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvShowEpisodePlaybackFragment : PlaybackFragment(),
    EpisodeSelectorFragment.OnEpisodeClickListener {

    private val args: TvShowEpisodePlaybackFragmentArgs by navArgs()
    val model: TvShowEpisodePlaybackViewModel by viewModels()

    // The player stays expanded until the episode reaches its end, or while the user forces it open.
    private val isExpanded: LiveData<Boolean> by lazy {
        // Unknown values or a non-positive duration count as not finished. For example, duration
        // 1,200,000 and position 1,200,000 gives false, so the view collapses unless forceExpanded
        // is true. The lazy block runs after construction, so forceExpanded, declared below, is
        // already set by then.
        FutureUtils.distinctUntilChanged(
            (durationLiveData + positionLiveData)
                .map { (duration, position) ->
                    duration == null || position == null || duration <= 0L || position < duration
                }
                .plus(forceExpanded)
                .map { (notFinished, forced) -> notFinished == true || forced == true }
        )
    }
    /**
     * Set to true by a tap on the surface, and set back to false when playback starts.
     */
    private val forceExpanded = MutableLiveData(false)
    val durationLiveData = duration.toLiveData()
    val positionLiveData = position.toLiveData()
    val isPlayingLiveData = isPlaying.toLiveData()
    val bufferedPositionLiveData = bufferedPosition.toLiveData()
    /**
     * Clamps the position into 0..duration, with a null or negative duration treated as 0. For
     * example, position -300 gives 0, and position 5000 with a null duration also gives 0.
     */
    val progress by lazy {
        (positionLiveData + durationLiveData).map { (position, duration) ->
            (position ?: 0L).coerceIn(0L, (duration ?: 0L).coerceAtLeast(0L)).toInt()
        }
    }

    /**
     * Seeks 10,000 ms back from currentPosition; any bounds are left to seekTo.
     */
    fun rev() {
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10))
    }

    fun ff() {
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10))
    }

    fun togglePlayPause() {
        if (playing)
            pause()
        else
            play()
    }

    override fun reload() {
        model.reload()
    }

    /**
     * Passes the show, season and episode ids by walking up the episode's parent chain.
     */
    override fun onEpisodeClick(episode: TvShowEpisode) {
        model.setEpisodeId(
            episode.parent.parent.id,
            episode.parent.id,
            episode.id,
        )
    }

    /**
     * Each id comes from the loaded episode, or from the arguments if none is loaded; !! throws if
     * both are null.
     */
    fun episodesList() {
        isControlsVisible = false
        val episode = model.episode.value
        EpisodeSelectorFragment.show(
            childFragmentManager,
            (episode?.parent?.parent?.id ?: args.tvShowId)!!,
            (episode?.parent?.id ?: args.seasonId)!!,
            (episode?.id ?: args.episodeId)!!,
        )
    }

    override fun onPlaybackStarted() {
        // Clearing the flag lets a new playback, such as the next episode, collapse again at its
        // end.
        forceExpanded.postValue(false)
    }

    override fun onCreatePlaybackView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Pair<View, SurfaceView> {
        val binding = ViewTvShowPlaybackFinishingFutureBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.isCollapsed = isExpanded.map { !it }

        // The presenter reads viewLifecycleOwner, so it is built here for each new view, after
        // the view exists.
        val presenter = tvShowPresenter
        val adapter = RecyclerViewAdapter(inflater.context, presenter)

        // The season view is shown only while a next episode exists.
        model.nextEpisode.observe(viewLifecycleOwner) {
            binding.setNextEpisode(it)
            binding.season.isVisible = it != null
        }
        model.relatedTvShows.observe(viewLifecycleOwner) { adapter.submit(it) }

        binding.back.setOnClickListener { findNavController().navigateUp() }
        binding.playNextEpisode.setOnClickListener { model.nextEpisode() }

        binding.recommended.adapter = adapter

        // A tap on the surface undoes a collapse and keeps the player expanded, even past the end.
        binding.surface.setOnClickListener { forceExpanded.postValue(true) }

        // On collapse, hide the player controls and give focus to the next-episode button (the
        // related shows after the last episode) so a remote can pick it straight away. The binding
        // makes them focusable on its next pass, which the request waits for.
        isExpanded.observe(viewLifecycleOwner) { expanded ->
            if (!expanded) {
                isControlsVisible = false
                binding.root.post {
                    binding.executePendingBindings()
                    binding.playNextEpisode.requestFocus() || binding.recommended.requestFocus()
                }
            }
        }

        return binding.root to binding.surface
    }

    /**
     * While collapsed, this returns false, so controls cannot be shown over the finishing view.
     */
    override val canShowControls: Boolean
        get() = isExpanded.value == true

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy and hands the last position and duration to the model.
        model.setEpisodeUnfinished(playbackPosition, playbackDuration)
    }

    fun settings() {
        val episode = model.episode.value
        TvShowPlaybackSettingsDialogFragment
            .create((episode?.id ?: args.episodeId)!!)
            .show(childFragmentManager)
    }

    fun subtitles() {
        isControlsVisible = false
        val episode = model.episode.value
        // Unlike the other actions, no !! is used here, so tvShowId may be passed as null.
        subtitleSettings(
            tvShowId = episode?.parent?.parent?.id ?: args.tvShowId
        )
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ViewFutureEpisodePlaybackFooterBinding.inflate(inflater, root, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        // A single Runnable instance is kept so that removeCallbacks below matches the one already
        // posted; a fresh lambda each time would never be removed.
        val play = Runnable { play() }
        binding.progress.setOnClickListener { play.run() }
        binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                play()
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set by the player or the binding arrives with fromUser false and must
                // not trigger a seek.
                if (!fromUser) return
                pause()
                // The bar's progress is used directly as milliseconds, matching the progress value
                // derived above.
                seekTo(progress.toLong())
                // Resume playback shortly after the user stops seeking.
                binding.progress.removeCallbacks(play)
                // Each user step restarts the timer, so three quick steps leave one pending play,
                // 2000 ms after the last.
                binding.progress.postDelayed(play, 2000)
            }
        })
        return binding.root
    }

    /**
     * Uses H:mm:ss from 3,600,000 ms up and mm:ss below. For example, 3,725,000 gives "1:02:05"
     * and 125,000 gives "02:05". The lazy block defers use of the formatters declared further
     * down.
     */
    val durationLabel by lazy { durationLiveData.map { duration ->
        val format = if (duration >= TimeUnit.HOURS.toMillis(1)) timeFormatWithHOurs else timeFormatWithoutHOurs
        format.format(duration)
    } }
    val positionLabel by lazy { positionLiveData.map { position ->
        val format = if (position >= TimeUnit.HOURS.toMillis(1)) timeFormatWithHOurs else timeFormatWithoutHOurs
        format.format(position)
    } }

    /**
     * Millis are formatted as an instant from the epoch, so GMT keeps a local offset out of the
     * elapsed time.
     */
    private val timeFormatWithHOurs = SimpleDateFormat("H:mm:ss", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }
    private val timeFormatWithoutHOurs = SimpleDateFormat("mm:ss", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forwards the model's loading state to the inherited isLoading.
        model.isLoading
            .observe(this) { isLoading.postValue(it) }

        // Starts loading from the navigation arguments; later episode changes go through
        // onEpisodeClick or the next-episode button.
        model.setEpisodeId(
            args.tvShowId,
            args.seasonId,
            args.episodeId,
        )

        model.stream.observe(this) { media ->
            setMediaStream(media!!)
        }
        model.startPosition.observe(this, ::seekTo)
        model.onError.observe(this) { error ->
            context?.let {
                AlertDialog.Builder(it)
                    .setTitle(R.string.error)
                    .setMessage(error.findMessage(context))
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        }
    }

    /**
     * The getter builds a new presenter on each read. Clicks on items that are not TvShow are
     * ignored; a TvShow opens tvShowDetails with its id.
     */
    private val tvShowPresenter get() = run {
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ ->
                val tvShow = item as? TvShow
                    ?: return@setOnItemClickListener
                findNavController().navigate(R.id.tvShowDetails, TvShowDetailsFragmentArgs(tvShow.id).toBundle())
            }
            .build()
    }
    /**
     * Joins the genres with ", ", then a space and the duration when it is positive. For example,
     * [Drama, Crime] with 2,700,000 ms gives "Drama, Crime 45:00", and no genres with duration 0
     * gives "".
     */
    val episodeTags by lazy {
        (model.episode + durationLiveData).map { (episode, duration) ->
            val durationText = duration?.takeIf { it > 0L }?.let {
                val format = if (it >= TimeUnit.HOURS.toMillis(1)) timeFormatWithHOurs else timeFormatWithoutHOurs
                format.format(it)
            }
            val tagsText = episode?.genres.orEmpty().joinToString(", ")
            listOfNotNull(tagsText.takeIf { it.isNotEmpty() }, durationText).joinToString(" ")
        }
    }
}
