/*
 * Plays a movie or trailer through MoviePlaybackViewModel. setMovieId in onCreate starts loading,
 * then model.stream delivers the movie, stream and profile, and play passes them to the player,
 * after a PIN check if the profile's level restricts the rating. Callbacks registered in onCreate
 * show the error, device-limit and resume dialogs. A runnable on a main-thread handler checks
 * every second and, in a movie's last minute, shrinks the picture and closes the controller.
 * onDestroyView stops that check and saves the position.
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
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentMoviePlaybackBinding
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.MoviePlaybackViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.ui.view.MovieFinishingView
import com.mux.stats.sdk.core.model.CustomerVideoData
import java.util.concurrent.TimeUnit

/**
 * Plays a movie (or its trailer) with the movie controller over it; near the end the picture
 * shrinks and recommended movies are offered.
 */
open class MoviePlaybackFragment : PlaybackFragment() {

    companion object {
        /**
         * A trailerId of -1 means the movie itself. Any value of 0 or more is a trailer, which
         * skips the end screen and closes when playback completes.
         */
        fun create(movieId: String, trailerId: Int = -1) = MoviePlaybackFragment().apply {
            arguments = bundleOf("movieId" to movieId, "trailerId" to trailerId)
        }
    }

    protected val model: MoviePlaybackViewModel by viewModels()

    private val movieId by lazy { arguments?.getString("movieId").orEmpty() }
    /**
     * Gives -1 both when the key is absent and when arguments is null.
     */
    protected val trailerId by lazy { arguments?.getInt("trailerId", -1) ?: -1 }

    /**
     * Created in showController; dismissed when the end screen appears and in onDestroyView.
     */
    protected var moviePlaybackController: MoviePlaybackController? = null
    /**
     * Set in onCreatePlayerView and cleared in onDestroyView, so the runnable's safe call does
     * nothing after that.
     */
    private var finishingView: MovieFinishingView? = null

    override fun reload() {
        model.reload()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Volume keys are left to the system
        if (event.keyCode in intArrayOf(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_MUTE)) {
            return false
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All callbacks are registered before setMovieId at the end of onCreate.
        model.onError {
            val context = context ?: return@onError
            Modal.Builder(context)
                .setCancellable(false)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.retry) { reload() }
                .setNegativeButton(R.string.close) { parentFragmentManager.popBackStack() }
                .show()
        }
        model.onContentRestricted {
            val fragmentManager = parentFragmentManager
            val context = context ?: return@onContentRestricted
            // The count both picks the plural form and fills the number; for example, total 3
            // picks the plural for 3 and formats it as 3.
            val devices = context.resources.getQuantityString(R.plurals.devices, it.total, it.total)
            Modal.Builder(context)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .setTitle(context.getString(R.string.limits_exceeded))
                .setMessage(context.getString(R.string.limits_exceeded_message, devices))
                .setNegativeButton(R.string.ok)
                .show()
            // Popped straight after show, without waiting for OK.
            fragmentManager.popBackStack()
        }
        model.canResume { position ->
            if (position > 0L) {
                Modal.Builder(context ?: return@canResume)
                    .setTitle(R.string.resume_playback)
                    .setMessage(R.string.resume_playback_from_last_position)
                    .setPositiveButton(R.string.yes) { seekTo(position) }
                    .setNegativeButton(R.string.no)
                    .show()
            }
        }
        model.setMovieId(movieId, trailerId)
    }

    private fun showController() {
        // Prefers model.movieId, which follows a movie picked from the recommendations, over the
        // original argument.
        moviePlaybackController = MoviePlaybackController.create(model.movieId ?: movieId).also {
            it.show(childFragmentManager)
        }
    }

    override fun onCreatePlayerView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MovieFinishingView(ContextThemeWrapper(inflater.context, R.style.AppTheme_Simple)).apply {
            finishingView = this
            // Starts full size; the runnable below shrinks it near the end.
            isExpanded = true
            // While full size, each click creates and shows a new controller.
            surfaceView.setOnClickListener {
                // A click on the shrunken picture brings it back to full screen.
                if (isExpanded) showController() else isExpanded = true
            }
            backToCatalog.setOnClickListener { parentFragmentManager.popBackStack() }
            onMovieClick { movie ->
                isExpanded = true
                // Passes -1 so a recommended item plays as a full movie, not a trailer.
                model.setMovieId(movie.id, -1)
            }
            model.recommendedMovies.observe(viewLifecycleOwner) {
                recommendedMoviesAdapter.setItems(it)
            }
        }

    /**
     * The cast holds because onCreatePlayerView here returns a MovieFinishingView.
     */
    override fun getSurfaceView(playerView: View): SurfaceView = (playerView as MovieFinishingView).surfaceView

    /**
     * Bound to the main looper so the runnable can touch views.
     */
    protected val handler = Handler(Looper.getMainLooper())
    private val showEndScreenRunnable: Runnable = object : Runnable {
        override fun run() {
            // The end screen shows in the last minute of a movie, not for trailers.
            val duration = getDuration()
            // For example, duration 5,400,000 ms and position 5,350,000 leave 50,000 ≤ 60,000, so
            // the picture shrinks. At position 5,000,000 it re-posts. It stops re-posting once it
            // fires, and it waits while paused or while the duration is unknown.
            if (trailerId < 0 && duration > 0L && adapter.isPlaying &&
                duration - getCurrentPosition() <= TimeUnit.MINUTES.toMillis(1)
            ) {
                finishingView?.isExpanded = false
                moviePlaybackController?.dismissAllowingStateLoss()
            } else {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * Used for both postDelayed and removeCallbacks, so an override must return the same instance
     * on every call or the callback is never removed.
     */
    open fun getShowEndScreenRunnable(): Runnable = showEndScreenRunnable

    override fun onPlaybackCompleted() {
        // A movie stays on the end screen when it completes; only a trailer leaves.
        if (trailerId >= 0) parentFragmentManager.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMoviePlaybackBinding.inflate(inflater, container, false)
        // Cast to ViewGroup for setRootView, bind and addView below.
        val playerView = super.onCreateView(inflater, binding.root, savedInstanceState) as ViewGroup
        progressBarManager.setRootView(playerView)

        model.stream.observe(viewLifecycleOwner) { (movie, stream, profile) ->
            if (profile.isLevelRestricted(movie.pgRating)) {
                // Plays only when the PIN result is true; otherwise nothing starts.
                PinCodeInputActivity.show(inflater.context) { if (it) play(movie, stream) }
            } else {
                play(movie, stream)
            }
        }
        playerView.bind(model.isLoading) {
            if (it) progressBarManager.show() else progressBarManager.hide()
        }
        playerView.bind(model.aspectRatio) { setAspectRatio(it) }
        binding.playbackContent.addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The first end-screen check runs one second after the view is created.
        handler.postDelayed(getShowEndScreenRunnable(), 1000L)
        return binding.root
    }

    private fun play(movie: VideoTitle, stream: MediaStream) {
        setMediaStream(stream, CustomerVideoData().apply {
            videoContentType = "movie"
            videoId = "MOVIE:${movie.id}"
            videoTitle = "MOVIE:${movie.id}:${movie.title}"
            videoStreamType = "on-demand"
            videoIsLive = false
        })
    }

    override fun onDestroyView() {
        // Removes the pending check so it cannot run against a destroyed view.
        handler.removeCallbacks(getShowEndScreenRunnable())
        moviePlaybackController?.dismissAllowingStateLoss()
        // Runs before super.onDestroyView, so the position and duration are read before the base
        // class runs its own teardown.
        model.updateMoviePosition(getCurrentPosition(), getDuration())
        finishingView = null
        super.onDestroyView()
    }
}
