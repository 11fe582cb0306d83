/*
 * Plays live TV channels inside the shared playback screen, with a view model that picks the
 * channel and playlist and reports loading, loaded streams, errors and device limits. onCreate
 * seeds the model from the fragment arguments and subscribes to its callbacks. Each loaded stream
 * passes a rating PIN check before it reaches the player. Remote keys and clicks switch channels,
 * open a channel catalog or show an info overlay. The arguments are rewritten whenever the channel
 * or playlist changes, and onDestroy tears down the overlay, subscriptions, delayed posts and
 * error dialog.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.playback

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.repository.util.find
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.tv.TvPlaybackViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.InactivityTracker
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class TvPlaybackFragment : PlaybackFragment(),
    ProgramGuideDialogFragment.OnProgramClickListener {
    private val model: TvPlaybackViewModel by viewModels()
    /**
     * Read fresh from the arguments on every access. API 33 and later use the typed getter, older
     * versions cast, and the result is null if the entry is missing or has another type, so
     * callers fall back to AllPlaylist.
     */
    internal val playlist
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("playlist", Playlist::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("playlist") as? Playlist
            }
        }
    /**
     * Empty string when there are no arguments or no channel entry.
     */
    internal val channelId
        get() = arguments?.getString("channelId") ?: ""

    /**
     * Collects the subscriptions made in onCreate so onDestroy can clear them together.
     */
    private var disposables = CompositeDisposable()
    /**
     * Set only while an info overlay exists; its dismiss listener resets it to null.
     */
    private var playbackController: TvPlaybackController? = null
    /**
     * Emits each channel whose stream was handed to the player. Being a BehaviorSubject, a new
     * subscriber receives the latest channel at once.
     */
    val currentlyPlayingChannel = BehaviorSubject.create<TvChannel>()
    /**
     * When the tracker fires, popping the back stack closes playback; dispatchKeyEvent feeds it
     * every key press.
     */
    private val inactivityTracker = InactivityTracker(this) {
        parentFragmentManager.popBackStack()
    }
    /**
     * Posts to the main thread; onDestroy removes its pending callbacks, so a delayed program
     * switch cannot run after teardown.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built once on first error and reused. It is not cancelable, so the user must choose Retry,
     * which reloads through the model, or Close.
     */
    private val playerError: AlertDialog by lazy {
        AlertDialog.Builder(requireContext(), R.style.AppTheme_Simple_Alert)
            .setTitle(R.string.error)
            .setPositiveButton(R.string.retry) { _, _ ->
                reload()
            }
            .setNegativeButton(R.string.close, null)
            .setCancelable(false)
            .create()
    }

    override fun reload() {
        model.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the channel is set, so every later channel change made by the model is
        // written back into the arguments.
        model.onChannelChange {
            arguments?.putString("channelId", it)
        }
        model.setTvChannel(channelId)
        model.setPlaylist(playlist ?: AllPlaylist())
        model.isLoading()
            .subscribe { isLoading ->
                if (isLoading) {
                    progressBarManager.show()
                } else {
                    progressBarManager.hide()
                }
            }
            .let {
                disposables += it
            }
        // A channel whose rating exceeds the profile's level triggers the PIN screen instead of
        // playing at once.
        model.onMediaStreamLoaded { channel, mediaStream, profile ->
            if (profile.isLevelRestricted(channel.pgRating)) {
                val ctx = context ?: return@onMediaStreamLoaded
                // Restricted content starts only after the PIN code has been entered
                PinCodeInputActivity.show(ctx) {
                    // A rejected or cancelled PIN sets no stream.
                    if (it) setMediaStream(channel, mediaStream)
                }
            } else {
                setMediaStream(channel, mediaStream)
            }
        }
        model.onError {
            val ctx = context ?: return@onError
            Modal.Builder(ctx)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }

        // A READY state must hold for 200 ms before the overlay is told to dismiss, so brief
        // buffering flips do not trigger it.
        playbackState
            .debounce(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it == Player.STATE_READY) {
                    playbackController?.dismissDelayed()
                }
            }
            .let {
                disposables += it
            }

        model.onContentRestricted {
            val ctx = context ?: return@onContentRestricted

            // total both picks the plural form and fills it, so a total of 3 yields the plural
            // text formatted with 3.
            val devices = ctx.resources.getQuantityString(R.plurals.devices, it.total, it.total)
            // Parent and activity are captured now because the fragment is popped below, before
            // the user can press Retry.
            val parent = parentFragment
            val activity = activity
            val message = ctx.getString(R.string.limits_exceeded_message, devices)

            Modal.Builder(ctx)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .setTitle(ctx.getString(R.string.limits_exceeded))
                .setMessage(message)
                .setPositiveButton(R.string.retry) {
                    if (activity != null) {
                        // Retry swaps the parent's content for a fresh fragment on the same
                        // channel and playlist.
                        parent?.replace(create(channelId, playlist ?: AllPlaylist()), true)
                    }
                }
                .setNegativeButton(R.string.ok)
                .show()
            // Leaves playback right away while the modal stays on screen.
            fragmentManager?.popBackStack()
        }
    }

    fun switchToChannel(id: String) {
        model.setTvChannel(id)
    }

    private fun setMediaStream(channel: TvChannel, stream: MediaStream) {
        // Aspect ratio is applied before the stream starts.
        setAspectRatio(stream.screenRatio)
        val customerData = CustomerVideoData().apply {
            videoContentType = "event"
            // For channel id 5 titled News with time shift, videoId becomes TIMESHIFT:5 and
            // videoTitle becomes TIMESHIFT:5:News.
            val type = if (channel.hasTimeShift()) "TIMESHIFT" else "TV"
            videoId = "$type:${channel.id}"
            videoTitle = "$type:${channel.id}:${channel.title}"
            videoIsLive = true
        }
        setMediaStream(stream, customerData)
        currentlyPlayingChannel.onNext(channel)
    }

    internal fun showInfo(channelId: String) {
        // Does nothing while any child fragment, such as the catalog, is attached.
        if (childFragmentManager.fragments.isNotEmpty()) return
        playbackController?.dismissDelayed()
        // A controller that is no longer visible is dropped so a new one gets built below.
        if (playbackController?.isVisible != true) {
            playbackController = null
        }
        // A visible controller only gets the new channel id. Otherwise a new one is created, wired
        // to the model's channel switching, and shown.
        playbackController?.setChannelId(channelId) ?: run {
            playbackController = TvPlaybackController.create(channelId, ::openList)
            playbackController?.onSwitchToNextChannel(model::switchToNextChannel)
            playbackController?.onSwitchToPreviousChannel(model::switchToPrevChannel)
            playbackController?.onChannelSelected { id ->
                model.setTvChannel(id, true, true)
            }
            playbackController?.setOnDismissListener {
                // Clearing the reference lets the next showInfo build a fresh controller.
                playbackController = null
            }
            playbackController?.show(childFragmentManager)
        }
    }

    internal fun openList() {
        // Without a current channel there is nothing to preselect, so no catalog opens.
        val channelId = model.channelId ?: return
        // The picked playlist is stored in the arguments and pushed to the model before the picked
        // channel, so the channel is looked up in the new playlist.
        PlaybackCatalogFragment.create(channelId, this.playlist ?: AllPlaylist()) { playlist, channelId ->
            arguments?.putSerializable("playlist", playlist)
            model.setPlaylist(playlist)
            model.setTvChannel(channelId)
        }
        .show(childFragmentManager)
    }

    /**
     * Returning true marks the click as handled.
     */
    override fun onChannelClick(tvChannelId: String): Boolean {
        model.setTvChannel(tvChannelId)
        return true
    }

    /**
     * Returns false and replaces this fragment with program playback after 500 ms through the
     * handler, which onDestroy cancels.
     */
    override fun onProgramClick(tvChannelId: String, tvProgramId: String): Boolean {
        handler.postDelayed({
            replace(ProgramPlaybackFragment.create(tvChannelId, tvProgramId), true)
        }, 500)
        return false
    }

    override fun onPlayerError(error: PlaybackException) {
        // Falling behind the live window is ignored, so no dialog opens and nothing is logged.
        if (error.find(BehindLiveWindowException::class.java) != null) return
        // The message is refreshed on every error, but the dialog is shown only if not already
        // visible.
        playerError.setMessage(error.findMessage(context))
        if (!playerError.isShowing) {
            playerError.show()
        }
        // Logged only when the model knows a playlist URL.
        AnalyticsTracker.logTvChannelPlaybackError(channelId, model.playlistUrl ?: return, error)
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        // Up and page-up style keys go to the next channel, down and page-down to the previous
        // one. Left and right open the catalog.
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                model.switchToNextChannel()
                true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                model.switchToPrevChannel()
                true
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                openList()
                true
            }
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                // Enter and centre are handled only when a channel is current; otherwise the key
                // is passed on as unhandled.
                val id = model.channelId
                id?.run(::showInfo)
                id != null
            }
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_PAGE_UP,
            KeyEvent.KEYCODE_NAVIGATE_NEXT -> {
                model.switchToNextChannel()
                true
            }
            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_PAGE_DOWN,
            KeyEvent.KEYCODE_NAVIGATE_PREVIOUS -> {
                model.switchToPrevChannel()
                true
            }
            else -> super.onKeyDown(keyCode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root view is made focusable and asks for focus after layout, so remote keys reach
        // it. A click shows the overlay for the current channel.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            isFocusable = true
            setOnClickListener {
                val id = model.channelId ?: return@setOnClickListener
                showInfo(id)
            }
            postRequestFocus()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every key, volume included, counts as activity before volume keys are returned
        // unhandled.
        inactivityTracker.notifyKeyPressed()
        // Volume keys are left to the system
        if (event.keyCode in intArrayOf(
                KeyEvent.KEYCODE_VOLUME_DOWN,
                KeyEvent.KEYCODE_VOLUME_UP,
                KeyEvent.KEYCODE_VOLUME_MUTE)) {
            return false
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissal is wrapped because it can throw during teardown, and the reference is cleared
        // regardless.
        runCatching { playbackController?.dismissAllowingStateLoss() }
        playbackController = null
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
        // Forces the lazy dialog, so it is built here if no error occurred.
        playerError.dismiss()
    }

    companion object {
        private const val ARG_CHANNEL_ID = "channelId"
        private const val ARG_PLAYLIST = "playlist"

        /**
         * The keys match the literal names read by the playlist and channelId getters.
         */
        fun create(channelId: String, playlist: Playlist = AllPlaylist()): TvPlaybackFragment {
            return TvPlaybackFragment().apply {
                arguments = bundleOf(
                    ARG_CHANNEL_ID to channelId,
                    ARG_PLAYLIST to playlist
                )
            }
        }
    }
}
