/*
 * Sends app events to Firebase Analytics, each as one logEvent call whose parameters come from
 * bundleOf. Channel and movie views share the VIEW_ITEM event and differ only in their
 * CONTENT_TYPE text. Favorite toggles share ADD_TO_WISHLIST, and an isFavorite flag tells adding
 * from removing. Playback failures go under a custom "Error" event with the source URL, the stack
 * trace and a status code. getStatusCode finds that code by recursively unwrapping wrapper
 * exceptions. The Firebase analytics instance and the device repository are fetched once, at
 * construction, and every logging method reuses them.
 */
package com.belvofen.webtv.client.repository.analytics

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.fragment.app.Fragment

import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.bundleOf
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.exceptions.CompositeException

/**
 * Implements AnalyticsTracker and keeps no mutable state, so its methods can be called in any
 * order.
 */
class FirebaseAnalyticsTracker(context: Context) : AnalyticsTracker {

    private val analytics = FirebaseAnalytics.getInstance(context)
    private val deviceRepository = DeviceRepository.getInstance(context)

    init {
        FirebaseApp.initializeApp(context)
    }

    /**
     * The radio and movie view methods below build the same VIEW_ITEM bundle, so reports can only
     * split these events by the CONTENT_TYPE string.
     */
    override fun logTvChannelView(channelId: String) {
        analytics.logEvent(
            FirebaseAnalytics.Event.VIEW_ITEM, bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to channelId,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Tv Channel"
            )
        )
    }

    override fun logRadioChannelView(channelId: String) {
        analytics.logEvent(
            FirebaseAnalytics.Event.VIEW_ITEM, bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to channelId,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Radio Channel"
            )
        )
    }

    override fun logMovieView(movieId: String) {
        analytics.logEvent(
            FirebaseAnalytics.Event.VIEW_ITEM, bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to movieId,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Movie"
            )
        )
    }

    /**
     * The class name fills both screen parameters: SCREEN_CLASS gets the fully qualified name and
     * SCREEN_NAME the simple name, so an activity class a.b.MainActivity yields "a.b.MainActivity"
     * and "MainActivity".
     */
    override fun logView(activity: Activity) {
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
                FirebaseAnalytics.Param.SCREEN_CLASS to activity.javaClass.name,
                FirebaseAnalytics.Param.SCREEN_NAME to activity.javaClass.simpleName,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Activity"
            )
        )
    }

    override fun logView(fragment: Fragment) {
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
                FirebaseAnalytics.Param.SCREEN_CLASS to fragment.javaClass.name,
                FirebaseAnalytics.Param.SCREEN_NAME to fragment.javaClass.simpleName,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Fragment"
            )
        )
    }

    /**
     * The device identifier is read from the repository on every call and sent under the custom
     * key "UDID".
     */
    override fun logLogin() {
        analytics.logEvent(
            FirebaseAnalytics.Event.LOGIN, bundleOf(
                "UDID" to deviceRepository.getUuid()
            )
        )
    }

    /**
     * Both favoriting and unfavoriting are logged as ADD_TO_WISHLIST, so a removal is only visible
     * through isFavorite being false.
     */
    override fun logTvChannelFavorite(tvChannelId: String, isFavorite: Boolean) {
        analytics.logEvent(
            FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to tvChannelId,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Tv Channel",
                "isFavorite" to isFavorite
            )
        )
    }

    override fun logRadioChannelFavorite(radioChannelId: String, isFavorite: Boolean) {
        analytics.logEvent(
            FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to radioChannelId,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Radio Channel",
                "isFavorite" to isFavorite
            )
        )
    }

    override fun logMovieFavorite(movieId: String, isFavorite: Boolean) {
        analytics.logEvent(
            FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to movieId,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Movie",
                "isFavorite" to isFavorite
            )
        )
    }

    /**
     * This reuses VIEW_ITEM, the event logMovieView sends, and adds watchTime, so it can only be
     * told apart from a plain movie view by that extra parameter.
     */
    override fun logMovieWatched(movieId: String, duration: Long) {
        analytics.logEvent(
            FirebaseAnalytics.Event.VIEW_ITEM, bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to movieId,
                "watchTime" to duration,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Movie"
            )
        )
    }

    /**
     * http_status is 0 when no code can be found in the error, and the full stack trace text is
     * sent as the "error" value.
     */
    override fun logTvChannelPlaybackError(
        tvChannelId: String,
        sourceUrl: String,
        error: Throwable
    ) {
        analytics.logEvent(
            "Error", bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to tvChannelId,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Tv Channel",
                "source" to sourceUrl,
                "http_status" to getStatusCode(error),
                "error" to Log.getStackTraceString(error)
            )
        )
    }

    override fun logRadioChannelPlaybackError(
        radioChannelId: String,
        sourceUrl: String,
        error: Throwable
    ) {
        analytics.logEvent(
            "Error", bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to radioChannelId,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Radio Channel",
                "source" to sourceUrl,
                "http_status" to getStatusCode(error),
                "error" to Log.getStackTraceString(error)
            )
        )
    }

    override fun logMoviePlaybackError(movieId: String, sourceUrl: String, error: Throwable) {
        analytics.logEvent(
            "Error", bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to movieId,
                FirebaseAnalytics.Param.CONTENT_TYPE to "Movie",
                "source" to sourceUrl,
                "http_status" to getStatusCode(error),
                "error" to Log.getStackTraceString(error)
            )
        )
    }

    /**
     * Maps an error to a numeric code. A bad response code or an ApiException gives its own code,
     * an invalid content type gives 0, and wrappers are unwrapped recursively. For example, an
     * ExoPlaybackException of TYPE_SOURCE that wraps an InvalidResponseCodeException with code 404
     * returns 404. A null error, or one of any other type, reaches else and gives 0.
     */
    private fun getStatusCode(error: Throwable?): Int {
        return when (error) {
            is HttpDataSource.InvalidContentTypeException -> 0
            is HttpDataSource.InvalidResponseCodeException -> error.responseCode
            is ApiException -> error.code
            is CompositeException -> getStatusCode(error.exceptions.firstOrNull())
            is ExoPlaybackException -> getStatusCode(
                when (error.type) {
                    // Each inner exception is read only under its matching type, because
                    // ExoPlayer's accessor for a different type throws instead of returning null.
                    ExoPlaybackException.TYPE_SOURCE -> error.sourceException
                    ExoPlaybackException.TYPE_RENDERER -> error.rendererException
                    ExoPlaybackException.TYPE_UNEXPECTED -> error.unexpectedException
                    else -> null
                }
            )
            else -> 0
        }
    }
}
