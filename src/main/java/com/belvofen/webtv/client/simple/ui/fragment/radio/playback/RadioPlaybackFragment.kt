/*
 * Plays the radio station named by the "channelId" and "playlist" arguments. The arguments also
 * serve as live state: the model's channel changes and picks in the station list are written back
 * into them, so the getters and a recreated fragment start from the current ones. Once the model
 * has loaded a stream, a PIN check runs when the profile restricts the station's rating, then the
 * stream plays with Mux metadata. Errors and device limits are shown in a Modal; after the
 * device-limit message, the fragment leaves the back stack.
 */
package com.belvofen.webtv.client.simple.ui.fragment.radio.playback

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.radio.RadioPlaybackViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * Plays a radio station: Up and Down switch stations, Left and Right open the station list, OK
 * shows the station's controller.
 */
class RadioPlaybackFragment : PlaybackFragment() {
    private val model: RadioPlaybackViewModel by viewModels()
    private val disposables = CompositeDisposable()
    private var playbackController: RadioPlaybackController? = null

    /**
     * Falls back to AllPlaylist when the argument is missing or is not a Playlist.
     */
    @Suppress("DEPRECATION")
    private val playlist get() = arguments?.getSerializable("playlist") as? Playlist ?: AllPlaylist()
    /**
     * A missing id becomes an empty string.
     */
    private val channelId get() = arguments?.getString("channelId").orEmpty()

    override fun reload() {
        model.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Writes each new channel id into the arguments so that channelId follows the station
        // actually playing.
        model.onChannelChange { arguments?.putString("channelId", it) }
        model.setTvChannel(channelId)
        model.setPlaylist(playlist)
        // Shows or hides the progress bar for each value; the subscription is cleared in
        // onDestroy.
        disposables += model.isLoading.subscribe { if (it) progressBarManager.show() else progressBarManager.hide() }
        // The model hands over the channel, its stream and the profile, so the rating check
        // happens here before playback.
        model.onMediaStreamLoaded { channel, stream, profile ->
            if (profile.isLevelRestricted(channel.pgRating)) {
                // Plays only if the PIN activity reports true; with no context, nothing is shown
                // or played.
                PinCodeInputActivity.show(context ?: return@onMediaStreamLoaded) { if (it) play(channel, stream) }
            } else {
                play(channel, stream)
            }
        }
        model.onError {
            // With no context, the fragment is detached and nothing is shown.
            val context = context ?: return@onError
            Modal.Builder(context)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.ok)
                .show()
        }
        model.onContentRestricted {
            val context = context ?: return@onContentRestricted
            // it.total both picks the plural form and fills in the number.
            val devices = context.resources.getQuantityString(R.plurals.devices, it.total, it.total)
            Modal.Builder(context)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .setTitle(context.getString(R.string.limits_exceeded))
                .setMessage(context.getString(R.string.limits_exceeded_message, devices))
                .setNegativeButton(R.string.ok)
                .show()
            // Leaves playback right after showing the message.
            parentFragmentManager.popBackStack()
        }
    }

    private fun play(channel: RadioChannel, stream: MediaStream) {
        // Example: a station with id 42 and title Jazz is reported as videoId RADIO:42 and
        // videoTitle RADIO:42:Jazz, marked live.
        setMediaStream(stream, CustomerVideoData().apply {
            videoContentType = "radio"
            videoId = "RADIO:${channel.id}"
            videoTitle = "RADIO:${channel.id}:${channel.title}"
            videoIsLive = true
        })
    }

    private fun showInfo() {
        // Nothing opens until the model knows a channel.
        val id = model.channelId ?: return
        // Keeps a second controller from stacking on top of a visible one.
        if (playbackController?.isVisible == true) return
        // The controller gets openList, so it can open the station list itself.
        playbackController = RadioPlaybackController.create(id, ::openList).also { it.show(childFragmentManager) }
    }

    private fun openList() {
        val id = model.channelId ?: return
        // A pick stores the playlist in the arguments, so the next list and a recreated fragment
        // start from it. The model then gets the playlist before the channel.
        RadioPlaybackCatalogFragment.create(id, playlist) { playlist, channelId ->
            arguments?.putSerializable("playlist", playlist)
            model.setPlaylist(playlist)
            model.setTvChannel(channelId)
        }.show(childFragmentManager)
    }

    /**
     * Up and Next go forward, Down and Previous go back, Left and Right open the list, and OK or
     * Enter show the controller. Any other key goes to the base class.
     */
    override fun onKeyDown(keyCode: Int): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_MEDIA_NEXT -> {
            model.switchToNextChannel()
            true
        }
        KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
            model.switchToPrevChannel()
            true
        }
        KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
            openList()
            true
        }
        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
            showInfo()
            true
        }
        else -> super.onKeyDown(keyCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root view takes focus and clicks, so both remote and touch can open the controller.
        // The focus request is posted to run after layout.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            isFocusable = true
            setOnClickListener { showInfo() }
            postRequestFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from dismissing the controller is swallowed, so destruction goes on.
        runCatching { playbackController?.dismissAllowingStateLoss() }
        disposables.clear()
    }

    companion object {
        /**
         * Both values go into the arguments read by the getters above; the playlist defaults to
         * AllPlaylist.
         */
        fun create(channelId: String, playlist: Playlist = AllPlaylist()) = RadioPlaybackFragment().apply {
            arguments = bundleOf("channelId" to channelId, "playlist" to playlist)
        }
    }
}
