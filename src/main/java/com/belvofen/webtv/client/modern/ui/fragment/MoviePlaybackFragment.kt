/*
 * Plays a movie or trailer inside a MovieFinishingView that also serves as an end screen with
 * recommendations. Near the end of a movie, a runnable that re-checks every second collapses that
 * view and dismisses the playback controller. While the view is expanded, key presses and surface
 * taps open the controller, and a tap on the collapsed view expands it again. Picking a
 * recommended movie expands the view and loads that movie into the shared model, whose movie and
 * recommendation data reach the view through observers. Both playback completion and the catalog
 * button pop the back stack.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.MovieFinishingView
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackController
import com.belvofen.webtv.client.simple.util.bundleOf

import java.util.concurrent.TimeUnit

class MoviePlaybackFragment : com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment() {
    companion object {
        /**
         * trailerId defaults to -1, which the end-screen check treats as not a trailer.
         */
        fun create(movieId: String, trailerId: Int = -1) = MoviePlaybackFragment().apply {
            arguments = bundleOf("movieId" to movieId, "trailerId" to trailerId)
        }
    }

    // Collapses the finishing view during the last minute of a movie (not a trailer); otherwise re-checks every second.
    private val showEndScreenRunnable: Runnable = object : Runnable {
        override fun run() {
            val duration = this@MoviePlaybackFragment.getDuration()
            val position = getCurrentPosition()
            val isTrailer = trailerId != -1
            // For example, a duration of 5,400,000 ms and a position of 5,350,000 leave 50,000 ≤
            // 60,000, so the view collapses and the runnable is not posted again. A zero duration
            // or a trailer keeps polling.
            if (duration > 0 && duration - position <= TimeUnit.MINUTES.toMillis(1) && !isTrailer) {
                finishingView?.isExpanded = false
                moviePlaybackController?.takeIf { it.isVisible }?.dismissAllowingStateLoss()
            } else {
                handler?.postDelayed(this, 1_000)
            }
        }
    }

    override fun getShowEndScreenRunnable(): Runnable = showEndScreenRunnable

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The controller opens and the event is consumed only for a non-Back key press while the
        // controller is hidden and the view is expanded or not yet created. A null movieId falls
        // through to the default handling.
        if (event.action == KeyEvent.ACTION_DOWN && (moviePlaybackController?.isVisible != true) && event.keyCode != KeyEvent.KEYCODE_BACK && (finishingView?.isExpanded != false)) {
            moviePlaybackController = MoviePlaybackController.create(model.movieId ?: return super.dispatchKeyEvent(event))
            moviePlaybackController?.show(childFragmentManager)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private var finishingView: MovieFinishingView? = null

    override fun getSurfaceView(playerView: View): SurfaceView {
        // This cast expects the view built in onCreatePlayerView; any other view throws here.
        return (playerView as MovieFinishingView).surfaceView
    }

    override fun onPlaybackCompleted() {
        super.onPlaybackCompleted()
        parentFragmentManager.popBackStack()
    }

    override fun onCreatePlayerView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val finishingView = MovieFinishingView(context)

        // Starting expanded lets taps and key presses open the controller until the end-screen
        // check collapses the view.
        finishingView.isExpanded = true
        this.finishingView = finishingView

        finishingView.surfaceView.setOnClickListener {
            if (finishingView.isExpanded) {
                moviePlaybackController = MoviePlaybackController.create(model.movieId ?: return@setOnClickListener)
                moviePlaybackController?.show(childFragmentManager)
            } else {
                finishingView.isExpanded = true
            }
        }

        finishingView.onMovieClick {
            this.finishingView?.isEnabled = true
            this.finishingView?.isExpanded = true
            // Passing -1 as the trailer id makes the new title count as a movie for the end-screen
            // check.
            model.setMovieId(it.id, -1)
        }

        finishingView.backToCatalog.setOnClickListener { fragmentManager?.popBackStack() }

        model.recommendedMovies.observe(viewLifecycleOwner) { movies ->
            finishingView.recommendedMoviesAdapter.setItems(movies)
        }

        model.movie.observe(viewLifecycleOwner) { movie ->
            finishingView.movieBackground.loadUrl(
                movie.backgrounds.firstOrNull()?.path,
                R.drawable.ic_video_title_placeholder
            )
        }

        return finishingView
    }
}
