/*
 * Plays a TV show trailer full screen. The show id and trailer id come from the fragment arguments
 * and go to the view model, whose stream is tagged with analytics metadata and passed to the base
 * playback fragment. Errors and concurrent-device limits from the view model are shown as modal
 * dialogs; hitting a limit also pops this fragment and offers a retry that adds a fresh instance.
 * Model callbacks are registered once in onCreate, while the stream, loading and aspect-ratio
 * observers are attached to each new view in onCreateView. Tapping the root opens a playback
 * controller, whose reference is dropped on destroy.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.FragmentMoviePlaybackBinding
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.TvShowTrailerPlaybackViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.mux.stats.sdk.core.model.CustomerVideoData
import org.koin.androidx.viewmodel.ext.android.viewModel

class TvShowTrailerPlaybackFragment : PlaybackFragment() {

    companion object {
        /**
         * The argument keys must match the ones read by the lazy tvShowId and trailerId properties
         * below.
         */
        fun create(id: String, trailerId: Int): TvShowTrailerPlaybackFragment {
            return TvShowTrailerPlaybackFragment().apply {
                arguments = bundleOf(
                    "tvShowId" to id,
                    "trailerId" to trailerId
                )
            }
        }
    }

    private var playbackController: TvShowTrailerPlaybackController? = null

    protected fun getPlaybackController(): TvShowTrailerPlaybackController? {
        return playbackController
    }

    protected fun setPlaybackController(value: TvShowTrailerPlaybackController?) {
        playbackController = value
    }

    private val model: TvShowTrailerPlaybackViewModel by viewModel()

    protected val handler = Handler(Looper.getMainLooper())

    /**
     * Missing arguments fall back to an empty id here and -1 below, and these values are sent to
     * the model unchanged.
     */
    private val tvShowId by lazy { arguments?.getString("tvShowId") ?: "" }

    private val trailerId by lazy { arguments?.getInt("trailerId", -1) ?: -1 }

    override fun reload() {
        model.reload()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Volume keys are left to the system
        if (event.keyCode in intArrayOf(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_MUTE)) {
            // Returning false leaves the volume event unhandled here, so it is not passed to the
            // base fragment.
            return false
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A detached fragment has no context, so the error is dropped. Retry sends the same ids to
        // the model again.
        model.onError {
            val context = context ?: return@onError

            Modal.Builder(context)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setNegativeButton(R.string.ok)
                .setPositiveButton(R.string.retry) { model.setTvShowId(tvShowId, trailerId) }
                .show()
        }

        model.setTvShowId(tvShowId, trailerId)
        model.onContentRestricted { concurrentDeviceLimit ->
            val fragmentManager = parentFragmentManager
            val parent = parentFragment
            val activity = activity

            val context = context ?: return@onContentRestricted
            // The total is used both to pick the plural form and as the format argument, e.g. a
            // total of 2 yields the plural text for 2 devices.
            val devices = context.resources.getQuantityString(
                R.plurals.devices,
                concurrentDeviceLimit.total,
                concurrentDeviceLimit.total
            )
            val message = context.getString(R.string.limits_exceeded_message, devices)

            Modal.Builder(context)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .setTitle(context.getString(R.string.limits_exceeded))
                .setMessage(message)
                .setNegativeButton(R.string.ok)
                .setPositiveButton(R.string.retry) {
                    val f = create(tvShowId, trailerId)
                    // A parent fragment takes precedence over the activity. If neither was
                    // captured, retry does nothing.
                    when {
                        null != parent -> parent.add(f)
                        null != activity -> activity.add(f)
                    }
                }
                .show()

            // This fragment is popped right after the dialog is shown, so playback leaves while
            // the modal stays up.
            fragmentManager.popBackStack()
        }
    }

    override fun onPlaybackCompleted() {
        parentFragmentManager.popBackStack()
    }

    private fun setMediaStream(tvShow: TvShow, mediaStream: MediaStream) {
        val videoData = CustomerVideoData()
        videoData.videoContentType = "trailer"
        // For show id 42 and trailer 3 this yields TV_SHOW_TRAILER:42:3.
        videoData.videoId = "TV_SHOW_TRAILER:${tvShow.id}:${trailerId}"
        videoData.videoTitle = "TV_SHOW_TRAILER:${tvShow.id}:${tvShow.title} - Trailer#:${trailerId}"
        videoData.videoContentType = "on-demand"
        videoData.videoIsLive = false
        setMediaStream(mediaStream, videoData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val rootView = FragmentMoviePlaybackBinding.inflate(inflater, container, false)
        val playbackView = rootView.playbackContent
        // The base playback view is inflated against the binding root and later added into
        // playbackContent at full size. The progress bar is rooted in that base view.
        val fullScreenPlaybackView = super.onCreateView(inflater, rootView.root, savedInstanceState)
        progressBarManager.setRootView(fullScreenPlaybackView as ViewGroup)

        val fragment = this

        // If the profile restricts the rating, the stream starts only after a correct PIN. A
        // failed PIN starts nothing.
        model.stream.observe(viewLifecycleOwner) { (media, mediaStream, profile) ->
            if (profile.isLevelRestricted(media.pgRating)) {
                val context = inflater.context
                PinCodeInputActivity.show(context) { if (it) setMediaStream(media, mediaStream) }
            } else {
                setMediaStream(media, mediaStream)
            }
        }

        fullScreenPlaybackView.bind(model.isLoading) { isLoading ->
            if (isLoading) {
                progressBarManager.show()
            } else {
                progressBarManager.hide()
            }
        }
        fullScreenPlaybackView.bind(model.aspectRatio) { aspectRatio ->
            setAspectRatio(aspectRatio)
        }

        playbackView.addView(fullScreenPlaybackView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Each click creates a new controller and replaces the stored reference.
        rootView.root.setOnClickListener {
            fragment.playbackController = TvShowTrailerPlaybackController
                .create(tvShowId)
            fragment.playbackController?.show(fragment.childFragmentManager)
        }
        // The root is made focusable and then focused after layout, so it receives key input
        // without a touch.
        rootView.root.isFocusable = true

        rootView.root.postRequestFocus()

        return rootView.root
    }

    override fun onDestroy() {
        super.onDestroy()
        playbackController = null
    }
}
