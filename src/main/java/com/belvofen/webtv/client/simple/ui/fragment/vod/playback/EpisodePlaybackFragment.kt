/*
 * Plays a TV show episode inside a playback fragment. The view model supplies the episode, its
 * stream and the profile, and playback starts once all three have arrived. The episode, season and
 * show ids passed at creation go from onCreate to setEpisodeId. setEpisodeId loads the episode
 * and, through a once-a-second poll, collapses the finishing view near the end so its end-screen
 * buttons appear. The next-episode button, the episode selector and onCreate all route through
 * setEpisodeId, so the poll and the resume prompt restart for each episode. When the view is
 * destroyed, the current position and duration are saved as the last-watched point.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.FragmentMoviePlaybackBinding
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.EpisodePlaybackViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.EpisodeSelectorFragment
import com.belvofen.webtv.client.simple.util.InactivityTracker
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.view.EpisodeFinishingView
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.rxkotlin.Observables
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

/**
 * Implements the selector's listener so that choosing an episode in the child selector switches
 * playback in place instead of opening a new fragment.
 */
class EpisodePlaybackFragment : PlaybackFragment(), EpisodeSelectorFragment.OnEpisodeClickListener {

    companion object {
        /**
         * With the default of false, a saved position is offered through a resume prompt rather
         * than applied directly.
         */
        fun create(
            episodeId: String,
            seasonId: String,
            tvShowId: String,
            seekToLastWatchedWithoutPrompt: Boolean = false
        ) = EpisodePlaybackFragment().apply {
            arguments = bundleOf(
                "episodeId" to episodeId,
                "seasonId" to seasonId,
                "tvShowId" to tvShowId,
                "seekToLastWatchedWithoutPrompt" to seekToLastWatchedWithoutPrompt
            )
        }
    }

    override fun reload() {
        model.reload()
    }

    /**
     * Read from arguments on every access; missing arguments or a missing key give false.
     */
    private val seekToLastWatchedWithoutPrompt get() =
        arguments?.getBoolean("seekToLastWatchedWithoutPrompt") ?: false

    /**
     * Set only while a player view exists and cleared in onDestroyView, so every use goes through
     * safe calls.
     */
    private var finishingView: EpisodeFinishingView? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every key counts as activity, volume keys included, before any other handling.
        inactivityTracker.notifyKeyPressed()
        // Volume keys are not consumed, so they still reach the system.
        if (intArrayOf(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_MUTE).contains(event.keyCode))
            return false

        // While the controller is hidden, the first non-Back key down only opens it and is
        // consumed. When the finishing view is collapsed, keys pass to super so the end-screen
        // buttons can take them.
        if (event.action == KeyEvent.ACTION_DOWN && !episodePlaybackController.isVisible &&
            event.keyCode != KeyEvent.KEYCODE_BACK && (finishingView == null ||
                finishingView?.isExpanded == true)
        ) {
            episodePlaybackController.show(childFragmentManager)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    val model: EpisodePlaybackViewModel by viewModel()

    private val sourceLiveData by lazy {
        // combineLatest emits once each of the three sources has emitted, then again on any
        // change, producing ((episode, source), profile value).
        Observables.combineLatest(model.episode, model.source, model.profile) { episode, source, profile ->
            episode to source to profile.value
        }.toLiveData()
    }

    private val episodePlaybackController = EpisodePlaybackController()
    /**
     * When the tracker's callback fires, this fragment is popped off the parent back stack.
     */
    private val inactivityTracker = InactivityTracker(this) {
        parentFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The error modal cannot be cancelled: Retry reloads through the model and Close pops the
        // fragment. Nothing is shown once the fragment has no context.
        model.onError {
            Modal.Builder(context ?: return@onError)
                .setCancellable(false)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.retry) { reload() }
                .setNegativeButton(R.string.close) { fragmentManager?.popBackStack() }
                .show()
        }
        // The plural device text is built from it.total. The fragment manager is captured first,
        // so the pop after showing the modal still works.
        model.onContentRestricted {
            val fragmentManager = fragmentManager
            val context = context ?: return@onContentRestricted
            val devices = context.resources.getQuantityString(R.plurals.devices, it.total, it.total)
            val message = context.getString(R.string.limits_exceeded_message, devices)
            Modal.Builder(context)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .setTitle(context.getString(R.string.limits_exceeded))
                .setMessage(message)
                .setNegativeButton(R.string.ok)
                .show()
            fragmentManager?.popBackStack()
        }
        // Missing arguments become empty strings rather than null.
        setEpisodeId(
            arguments?.getString("episodeId") ?: "",
            arguments?.getString("seasonId") ?: "",
            arguments?.getString("tvShowId") ?: ""
        )
    }

    override fun onCreatePlayerView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        EpisodeFinishingView(ContextThemeWrapper(inflater.context, R.style.AppTheme_Simple)).apply {
            isExpanded = true
            finishingView = this
            // A tap opens the controller when the view is expanded and the controller is hidden;
            // otherwise it re-expands the view, leaving the collapsed end state.
            surfaceView.setOnClickListener {
                if (isExpanded && !episodePlaybackController.isVisible)
                    episodePlaybackController.show(childFragmentManager)
                else
                    isExpanded = true
            }
            playNextEpisode.setOnClickListener {
                // Without a next episode nothing happens. Seeking to 0 starts the new episode at
                // the beginning instead of carrying over the old position.
                model.nextEpisodeValue?.let {
                    setEpisodeId(it.id, it.parent.id, it.parent.parent.id)
                    seekTo(0L)
                }
            }
            moreEpisodes.setOnClickListener {
                showMoreEpisodes()
            }
            backToCatalog.setOnClickListener {
                // Goes through the back-press dispatcher so it is handled the same way as the Back
                // key.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            // Bound to the view lifecycle, so updates stop when this view is destroyed.
            model.nextEpisode.observe(viewLifecycleOwner) {
                this.updateNextEpisode(it)
            }
        }

    override fun onDestroyView() {
        // Allows state loss because this can run after state has been saved.
        episodePlaybackController.dismissAllowingStateLoss()
        model.setEpisodeLastWatched(getCurrentPosition(), getDuration())
        finishingView = null
        // Stops the poll so it cannot touch the finishing view after it is cleared.
        handler.removeCallbacks(showEndScreenRunnable)
        val fragment = activity?.findViewById<View>(R.id.catalog_fragment_container)

        // After 300 ms, focus is requested on the catalog container so D-pad focus lands back in
        // the catalog.
        fragment?.let{it.postDelayed({
            it.postRequestFocus()
        }, 300L)}
        super.onDestroyView()
    }

    override fun onEpisodeClick(episode: TvShowEpisode) {
        setEpisodeId(episode.id, episode.parent.id, episode.parent.parent.id)
    }

    /**
     * The main looper runs the poll on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val showEndScreenRunnable = object: Runnable {

        override fun run() {
            // The end-state threshold is one minute, or one second for items shorter than a
            // minute. A 45-minute episode at 44:10 has 50 s left, which is within 60 s, so it
            // collapses. A 30-second clip collapses only in its last second. An unknown duration
            // or paused playback reposts the check; once it fires, polling stops until
            // setEpisodeId posts again.
            val forceDuration = TimeUnit.MINUTES.toMillis(1)
            val duration = getDuration()
            val currentPosition = getCurrentPosition()
            if (duration > 0L && adapter.isPlaying &&
                    duration - currentPosition <=
                    if (duration < forceDuration) TimeUnit.SECONDS.toMillis(1) else forceDuration) {
                finishingView?.isExpanded = false
                episodePlaybackController.dismissAllowingStateLoss()
            } else {
                handler.postDelayed(this, 1000L)
            }
        }
    }


    private fun setEpisodeId(episodeId: String, seasonId: String, tvShowId: String) {
        // Clears any poll left from the previous episode and resets the view to enabled and
        // expanded.
        handler.removeCallbacks(showEndScreenRunnable)
        finishingView?.isEnabled = true
        finishingView?.isExpanded = true
        // The poll is scheduled only from the model's callback, one second after it runs.
        model.setEpisodeId(tvShowId, seasonId, episodeId) {
            handler.postDelayed(showEndScreenRunnable, 1000L)
        }
        model.onEpisodeLastWatched {
            // A non-positive saved position starts from 0, the argument flag resumes directly, and
            // otherwise the user is asked; "No" leaves the position unchanged.
            if (it <= 0L)
                seekTo(0L)
            else if (seekToLastWatchedWithoutPrompt)
                seekTo(it)
            else
                Modal.Builder(context ?: return@onEpisodeLastWatched)
                    .setTitle(R.string.resume_playback)
                    .setMessage(R.string.resume_playback_from_last_position)
                    .setPositiveButton(R.string.yes) { seekTo(it) }
                    .setNegativeButton(R.string.no)
                    .show()
        }
    }

    fun showMoreEpisodes() {
        // If any of the three ids is null, no selector is shown.
        EpisodeSelectorFragment.show(
            childFragmentManager,
            model.tvShowId ?: return,
            model.seasonId ?: return,
            model.episodeId ?: return
        )
    }

    override fun getSurfaceView(playerView: View): SurfaceView {
        // The cast holds because onCreatePlayerView always returns an EpisodeFinishingView.
        return (playerView as EpisodeFinishingView).surfaceView
    }

    override fun onPlaybackCompleted() {
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentMoviePlaybackBinding = FragmentMoviePlaybackBinding.inflate(inflater, container, false)
        // The superclass view is inflated against the binding root, then added to playbackContent
        // with -1 (match parent) for both width and height.
        val viewGroup = super.onCreateView(inflater, binding.root, savedInstanceState) as ViewGroup
        progressBarManager.setRootView(viewGroup)
        // Each combined emission may start or adjust playback.
        sourceLiveData.observe(viewLifecycleOwner) { this.observeSource(inflater, it) }
        viewGroup.bind(model.isLoading) {
            if (it) progressBarManager.show() else progressBarManager.hide()
        }
        viewGroup.bind(model.isLoading) {
            if (it) progressBarManager.show() else progressBarManager.hide()
        }
        binding.playbackContent.addView(viewGroup, -1, -1)
        return binding.root
    }

    private fun observeSource(
        inflater: LayoutInflater,
        data: Pair<Pair<TvShowEpisode, MediaStream?>, Profile?>
    ) {
        // The profile part is ignored; while the stream is null nothing plays.
        val (episodeAndStream) = data
        val (episode, stream) = episodeAndStream
        play(episode, stream ?: return)
    }


    private fun play(episode: TvShowEpisode, stream: MediaStream) {
        // Aspect ratio and preferred languages are reapplied on every emission, even when the
        // stream is unchanged.
        setAspectRatio(stream.screenRatio)
        playerAdapter.setPreferredLanguages(stream.audioLanguages, stream.subtitlesLanguages)
        // A matching first URL skips setMediaStream, so re-emissions such as a profile change do
        // not restart playback. Two null first URLs also count as a match.
        if (getMediaStream()?.urls?.firstOrNull() == stream.urls.firstOrNull())
            return
        // Analytics metadata uses the "EPISODE:" prefix with the episode id, and a title built
        // from the show title, season number and episode title.
        setMediaStream(stream, CustomerVideoData().apply {
            this.videoContentType = "movie"
            this.videoId = "EPISODE:${episode.id}"
            this.videoTitle = "EPISODE:${episode.id}:{${episode.parent.parent.title} - Season#${episode.season} - ${episode.title}"
            this.videoStreamType = "on-demand"
            this.videoIsLive = false
        })
    }
}
