/*
 * A single entry point for app analytics events. The interface lists every event the app reports,
 * and its companion implements the same interface, so callers write AnalyticsTracker.logLogin()
 * and the like without holding an instance. The companion keeps one concrete tracker in a field
 * and passes each call straight to it. Only init fills that field, so init has to run before
 * events are wanted.
 */
package com.belvofen.webtv.client.repository.analytics

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

/**
 * App events for analytics. The companion forwards each call to the tracker set up by [init]; before
 * that, calls are dropped.
 */
interface AnalyticsTracker {

    fun logTvChannelView(channelId: String)
    fun logRadioChannelView(channelId: String)
    fun logMovieView(movieId: String)
    fun logView(activity: Activity)
    fun logView(fragment: Fragment)
    fun logLogin()
    fun logTvChannelFavorite(tvChannelId: String, isFavorite: Boolean)
    fun logRadioChannelFavorite(radioChannelId: String, isFavorite: Boolean)
    fun logMovieFavorite(movieId: String, isFavorite: Boolean)
    fun logMovieWatched(movieId: String, duration: Long)
    fun logTvChannelPlaybackError(tvChannelId: String, sourceUrl: String, error: Throwable)
    fun logRadioChannelPlaybackError(radioChannelId: String, sourceUrl: String, error: Throwable)
    fun logMoviePlaybackError(movieId: String, sourceUrl: String, error: Throwable)

    /**
     * Implementing the interface keeps the companion and the real tracker in step: adding a method
     * to the interface forces a forwarding override here.
     */
    companion object : AnalyticsTracker {

        // Volatile makes a tracker set by init on one thread visible to log calls made on any
        // other thread.
        @Volatile
        private var tracker: AnalyticsTracker? = null

        // Each call builds a new tracker and replaces the old one. The application context is
        // passed so that no Activity is kept alive by the tracker.
        fun init(context: Context) {
            tracker = FirebaseAnalyticsTracker(context.applicationContext)
        }

        // Every override below uses a safe call, so a null tracker makes the call a silent no-op
        // rather than an exception.
        override fun logTvChannelView(channelId: String) { tracker?.logTvChannelView(channelId) }
        override fun logRadioChannelView(channelId: String) { tracker?.logRadioChannelView(channelId) }
        override fun logMovieView(movieId: String) { tracker?.logMovieView(movieId) }
        override fun logView(activity: Activity) { tracker?.logView(activity) }
        override fun logView(fragment: Fragment) { tracker?.logView(fragment) }
        override fun logLogin() { tracker?.logLogin() }
        override fun logTvChannelFavorite(tvChannelId: String, isFavorite: Boolean) { tracker?.logTvChannelFavorite(tvChannelId, isFavorite) }
        override fun logRadioChannelFavorite(radioChannelId: String, isFavorite: Boolean) { tracker?.logRadioChannelFavorite(radioChannelId, isFavorite) }
        override fun logMovieFavorite(movieId: String, isFavorite: Boolean) { tracker?.logMovieFavorite(movieId, isFavorite) }
        override fun logMovieWatched(movieId: String, duration: Long) { tracker?.logMovieWatched(movieId, duration) }
        override fun logTvChannelPlaybackError(tvChannelId: String, sourceUrl: String, error: Throwable) { tracker?.logTvChannelPlaybackError(tvChannelId, sourceUrl, error) }
        override fun logRadioChannelPlaybackError(radioChannelId: String, sourceUrl: String, error: Throwable) { tracker?.logRadioChannelPlaybackError(radioChannelId, sourceUrl, error) }
        override fun logMoviePlaybackError(movieId: String, sourceUrl: String, error: Throwable) { tracker?.logMoviePlaybackError(movieId, sourceUrl, error) }
    }
}
