/*
 * Hosts video playback in a FrameLayout that stacks a black backdrop, an aspect-ratio frame
 * holding a SurfaceView, a subtitle layer and an error panel, and drives an ExoPlayerAdapter it
 * builds on demand. Content setters such as setChannelId release any player, subscribe to a
 * repository Observable of MediaStream and assign mediaStream, whose observer prepares playback
 * only while the attached Lifecycle is at least RESUMED. The view listens to its own player,
 * mirrors playing, loading and buffering into LiveData, drives the progress bar and shows the
 * error panel with manual or automatic retry. onPause stores position and play state and releases
 * the player, and onResume rebuilds it, so setLifecycleOwner must be called before anything plays.
 */
package com.belvofen.webtv.client

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.leanback.app.ProgressBarManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewPlayerErrorBinding
import com.belvofen.webtv.client.ellas.ui.dialog.EllasTrackSelectionDialog
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.TimerLiveData
import com.belvofen.webtv.client.modern.util.removeCallback
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PinCodeVerification
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TutorialsRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.aspectRatio
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.getErrorCode
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.bundleOf
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.video.VideoSize
import com.mux.stats.sdk.core.model.CustomerVideoData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.properties.Delegates

/**
 * Acts as its own Player.Listener and AdViewProvider, so the adapter reports playback events
 * straight back into this view and draws ad UI over it.
 */
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), DefaultLifecycleObserver, Player.Listener, AdViewProvider {
    /**
     * A listener set through setOnKeyListener receives every key event that reaches this view, in
     * place of the FrameLayout default dispatch.
     */
    interface OnKeyListener {
        /**
         * Routes key down and key up events to [onKeyDown] and [onKeyUp].
         *
         * @return True if the listener has consumed the event, false otherwise.
         */
        fun dispatchKeyEvent(event: KeyEvent): Boolean = when (event.action) {
            // Key actions other than down and up report the event as not consumed.
            KeyEvent.ACTION_DOWN -> onKeyDown(event.keyCode)
            KeyEvent.ACTION_UP -> onKeyUp(event.keyCode)
            else -> false
        }

        /**
         * The defaults consume nothing, so an implementer overrides only the key phase it needs.
         */
        fun onKeyDown(keyCode: Int): Boolean = false

        fun onKeyUp(keyCode: Int): Boolean = false
    }

    /**
     * Read-only streams for observers; each is wrapped in distinctUntilChanged, so a repeated
     * equal value is not delivered again.
     */
    interface PlayerLiveData {
        val isPlaying: LiveData<Boolean>

        /**
         * In millis
         */
        val currentPosition: LiveData<Long>

        /**
         * In millis
         */
        val totalDuration: LiveData<Long>

        /**
         * In millis
         */
        val bufferedPosition: LiveData<Long>
        /**
         * True only while the player state is STATE_BUFFERING.
         */
        val isBuffering: LiveData<Boolean>
        /**
         * Mirrors the flag delivered to onIsLoadingChanged.
         */
        val isLoading: LiveData<Boolean>
    }

    /**
     * Entries are looked up by ordinal from the resize_mode attribute, so their order must match
     * the attribute values; an index outside 0 to 4 throws.
     */
    enum class ResizeMode(val mode: Int) {
        FILL(AspectRatioFrameLayout.RESIZE_MODE_FILL),
        FIT(AspectRatioFrameLayout.RESIZE_MODE_FIT),
        FIXED_WIDTH(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH),
        FIXED_HEIGHT(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT),
        ZOOM(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
    }

    /**
     * Null whenever no player exists; requirePlayerAdapter creates it and releasePlayerAdapter
     * clears it, and most getters fall back to 0 while it is null.
     */
    internal var playerAdapter: ExoPlayerAdapter? = null
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Bound to this view in init; show and hide are driven by loading, buffering and error
     * handling.
     */
    internal val progress = ProgressBarManager()
    private val errorView = ViewPlayerErrorBinding.inflate(layoutInflater, this, false)
    private val errorViewText = errorView.text1
    private val errorViewCode = errorView.text3
    private val errorViewRetry = errorView.retry
    private val playbackView = SurfaceView(context)
    private val subtitlesView = SubtitleView(context)
    private val aspectRatioLayout = AspectRatioFrameLayout(context)
    /**
     * Set by loadContentItem to the setter call that restarts the current load; a delayed player
     * error retries through it, or through reset when it is null.
     */
    internal var onRetry: (() -> Unit)? = null
    /**
     * Disposed before each new load and on destroy, so an earlier stream cannot overwrite
     * mediaStream afterwards.
     */
    private var loadStreamDisposable: Disposable? = null
    private var onPlayerErrorRunnable: Runnable? = null
    private var retryRunnable: Runnable? = null
    /**
     * A positive value is a fixed ratio; zero or less means the ratio is derived from the stream,
     * the stored preference or the video size.
     */
    private var aspectRatioOverride: Float = -1f
    /**
     * Together with wasPlaying, saved in onPause and in instance state and reused by reset and
     * onResume to continue where playback stopped.
     */
    internal var playbackPosition = 0L
    internal var wasPlaying = true
    /**
     * Kept here because the adapter is rebuilt often; requirePlayerAdapter attaches every stored
     * listener to each new adapter.
     */
    private val listeners = mutableSetOf<Player.Listener>()
    private val mIsPlaying = MutableLiveData(false)
    private val mIsBuffering = MutableLiveData(false)
    private val mIsLoading = MutableLiveData(false)
    /**
     * Only one listener is held; the default ignores errors.
     */
    private var onErrorListener: (Throwable) -> Unit = {}

    /**
     * The retry button is made invisible while retrying is automatic, keeping its layout space.
     */
    var retryAutomatically = false
        set(value) {
            if (field == value) return
            field = value
            errorViewRetry.isInvisible = value
        }

    /**
     * Replaces any earlier listener.
     */
    fun onError(listener: (Throwable) -> Unit) {
        onErrorListener = listener
    }

    /**
     * Turning this off disables the progress bar, so later show calls have no visible effect until
     * it is enabled again.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var shouldShowBufferingIndicator: Boolean = true
        set(value) {
            field = value
            if (value) {
                progress.enableProgressBar()
            } else {
                progress.disableProgressBar()
            }
        }

    /**
     * The requested play state, not the reported one in mIsPlaying; playerAdapter is still null
     * when this initialiser runs, so it starts false, and only a real change calls play or pause.
     */
    var isPlaying: Boolean by Delegates.observable(playerAdapter?.isPlaying == true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateIsPlaying()
        }
    }

    /**
     * Each post makes the mapped source in currentPosition read the player position again.
     */
    internal val updatePositionLiveData = MutableLiveData<Unit>()
    /**
     * Every stream falls back to false or 0 when no adapter exists.
     */
    val liveData = object : PlayerLiveData {
        override val isPlaying = FutureUtils.distinctUntilChanged(mIsPlaying)
        // Each timer value switches to a fresh mapping of updatePositionLiveData, which reads the
        // position whenever that source holds a value, so a seek posted by onPositionDiscontinuity
        // also forces a fresh read.
        override val currentPosition = FutureUtils.distinctUntilChanged(
            TimerLiveData.timer(1, TimeUnit.SECONDS).switchMap {
                updatePositionLiveData.map {
                    playerAdapter?.currentPosition ?: 0L
                }
            }
        )
        // Polled once per second through the supplier; 0 while no adapter exists.
        override val totalDuration = FutureUtils.distinctUntilChanged(
            TimerLiveData(1, TimeUnit.SECONDS) { playerAdapter?.duration ?: 0L }
        )
        override val isBuffering = FutureUtils.distinctUntilChanged(mIsBuffering)
        override val isLoading = FutureUtils.distinctUntilChanged(mIsLoading)
        override val bufferedPosition = FutureUtils.distinctUntilChanged(
            TimerLiveData(1, TimeUnit.SECONDS) { playerAdapter?.bufferedPosition ?: 0L }
        )
    }

    /**
     * Posting here refreshes currentPosition after a seek or item change without waiting for the
     * next tick.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        super<Player.Listener>.onPositionDiscontinuity(reason)
        updatePositionLiveData.postValue(Unit)
    }

    /**
     * postValue lets this run off the main thread; if several values arrive before delivery, only
     * the last is seen.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        mIsPlaying.postValue(isPlaying)
    }

    /**
     * Like isPlaying, starts false because no adapter exists yet; a change sets volume to 0 or 1.
     */
    var isMuted: Boolean by Delegates.observable(playerAdapter?.volume == 0f) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateVolume()
        }
    }

    /**
     * Also called by requirePlayerAdapter, so each new adapter inherits the mute state.
     */
    internal fun updateVolume() {
        playerAdapter?.volume = if (isMuted) 0f else 1f
    }

    /**
     * Also called by requirePlayerAdapter, so each new adapter inherits the requested play state.
     */
    internal fun updateIsPlaying() {
        playerAdapter?.let { playerAdapter ->
            if (isPlaying) {
                playerAdapter.play()
            } else {
                playerAdapter.pause()
            }
        }
    }

    /**
     * The set stops a listener from being registered twice; without an adapter it is attached
     * later by requirePlayerAdapter.
     */
    fun addListener(listener: Player.Listener) {
        if (listeners.add(listener)) {
            playerAdapter?.addListener(listener)
        }
    }

    fun removeListener(listener: Player.Listener) {
        if (listeners.remove(listener)) {
            playerAdapter?.removeListener(listener)
        }
    }

    /**
     * Rebuilds playback of the current stream at the saved position and play state; used as the
     * retry fallback for player errors.
     */
    fun reset() {
        prepareMediaStream(mediaStream, playbackPosition, wasPlaying)
    }

    /**
     * Compares de-duplicated, sorted URL arrays, so a stream with the same URLs in another order
     * or with duplicates, such as [b, a, a] then [a, b], restarts nothing unless no adapter exists
     * yet; the aspect ratio is reapplied on every assignment and replaces any earlier override.
     */
    var mediaStream: MediaStream? by Delegates.observable(null) { _, oldValue, newValue ->
        setAspectRatio(newValue?.screenRatio ?: -1f)
        val oldStreams = oldValue?.urls?.distinct()?.sorted()?.toTypedArray() ?: emptyArray()
        val newStreams = newValue?.urls?.distinct()?.sorted()?.toTypedArray() ?: emptyArray()
        if (!oldStreams.contentDeepEquals(newStreams) || (newValue != null && playerAdapter == null)) {
            progress.show()
            setErrorVisible(null, false)
            descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            // Outside RESUMED the stream is only stored; onResume prepares it later.
            if (mLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                // A different stream always starts from zero and playing.
                playbackPosition = 0L
                wasPlaying = true
                prepareMediaStream(newValue)
            }
        }
    }

    /**
     * The surface is inserted at index 0 so it stays beneath any other child of the aspect-ratio
     * frame.
     */
    var isVideoShowing: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            if (value && playbackView.parent == null) {
                aspectRatioLayout.addView(playbackView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            } else if (playbackView.parent != null) {
                aspectRatioLayout.removeView(playbackView)
            }
        }

    /**
     * Alpha 0 hides the retry button without changing its visibility, and clearing focusability
     * keeps D-pad focus off it.
     */
    var displayErrorControls: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            errorViewRetry.apply {
                alpha = if (value) 1f else 0f
                isFocusable = value
                isFocusableInTouchMode = value
            }
        }

    /**
     * Returns the existing adapter or builds one: attaches the surface, forwards subtitle cues,
     * registers this view before the stored listeners, then applies mute and play state.
     */
    private fun requirePlayerAdapter(): ExoPlayerAdapter {
        return playerAdapter ?: ExoPlayerAdapter(context).also {
            it.setDisplay(playbackView)
            it.addTextOutput { cues ->
                subtitlesView.setCues(cues.cues)
            }
            it.setAdUIViewGroupProvider(this)
            it.addListener(this)
            listeners.forEach { listener ->
                it.addListener(listener)
            }
            playerAdapter = it
            updateVolume()
            updateIsPlaying()
        }
    }

    /**
     * In milliseconds
     */
    var retryDelay = TimeUnit.SECONDS.toMillis(10)

    /**
     * Child order sets drawing order: black backdrop, video frame, subtitles, then the error panel
     * on top; focus is blocked until an error needs the retry button.
     */
    init {
        errorView.root.isVisible = false
        progress.setRootView(this)
        aspectRatioLayout.addView(playbackView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(View(context).apply {
            background = ColorDrawable(Color.BLACK)
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(aspectRatioLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })
        addView(subtitlesView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(errorView.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        // Without attributes the defaults are FIT and a derived ratio; the typed array is recycled
        // once read.
        attrs?.let { context.obtainStyledAttributes(it, R.styleable.PlayerView) }?.let { typedArray ->
            displayErrorControls = typedArray.getBoolean(R.styleable.PlayerView_display_error_controls, displayErrorControls)
            retryAutomatically = typedArray.getBoolean(R.styleable.PlayerView_retry_automatically, retryAutomatically)
            // Read as an int of milliseconds, replacing the ten second default only when set.
            retryDelay = typedArray.getInteger(R.styleable.PlayerView_retry_delay, retryDelay.toInt()).toLong()
            setResizeMode(ResizeMode.values()[typedArray.getInt(R.styleable.PlayerView_resize_mode, ResizeMode.FIT.ordinal)])
            setAspectRatio(typedArray.getFloat(R.styleable.PlayerView_aspect_ratio, -1f))
            typedArray.recycle()
        } ?: run {
            setResizeMode(ResizeMode.FIT)
            setAspectRatio(-1f)
        }
    }

    /**
     * Disposes any earlier load, shows the spinner and applies results on the main thread; each
     * emitted stream is assigned to mediaStream, and an error shows the panel with the given
     * retry.
     */
    private fun loadContentItem(streamSource: Observable<MediaStream>, onRetry: () -> Unit) {
        this.onRetry = onRetry
        loadStreamDisposable?.dispose()
        progress.show()
        loadStreamDisposable = streamSource
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    mediaStream = it
                },
                onError = {
                    onError(it, onRetry)
                }
            )
    }

    /**
     * The player is released even for a null id; the retry lambda calls this setter again,
     * restarting the whole load.
     */
    fun setChannelId(channelId: String?) {
        releasePlayerAdapter()
        TvRepository.getInstance(context).let { repository ->
            channelId ?: return
            loadContentItem(repository.getTvChannelSource(channelId)) {
                setChannelId(channelId)
            }
        }
    }

    fun setRadioChannelId(channelId: String?) {
        releasePlayerAdapter()
        RadioRepository.getInstance(context).let { repository ->
            channelId ?: return
            loadContentItem(repository.getRadioChannelSource(channelId)) {
                setRadioChannelId(channelId)
            }
        }
    }

    /**
     * Only a trailerId above zero selects a trailer; the default -1 and 0 load the movie itself.
     */
    fun setMovieId(movieId: String?, trailerId: Int = -1) {
        releasePlayerAdapter()
        movieId ?: return
        (if (trailerId > 0) {
            MoviesRepository.getInstance(context).getTrailerSource(movieId, trailerId)
        } else {
            MoviesRepository.getInstance(context).getMovieSource(movieId)
        }).let { source ->
            loadContentItem(source) {
                setMovieId(movieId, trailerId)
            }
        }
    }

    /**
     * Passes the grandparent id as the show id and the parent id as the season id.
     */
    fun setEpisode(episode: TvShowEpisode) {
        setEpisodeId(episode.parent.parent.id, episode.parent.id, episode.id)
    }

    fun setTutorialId(tutorialId: String?) {
        releasePlayerAdapter()
        tutorialId ?: return
        loadContentItem(TutorialsRepository.getInstance(context).getTutorialSource(tutorialId).toObservable()) {
            setTutorialId(tutorialId)
        }
    }

    /**
     * Any null id stops after the release, leaving nothing to play.
     */
    fun setEpisodeId(tvShowId: String?, seasonId: String?, episodeId: String?) {
        releasePlayerAdapter()
        tvShowId ?: return
        seasonId ?: return
        episodeId ?: return
        TvShowsRepository.getInstance(context).getEpisodeSource(episodeId, seasonId, tvShowId).let { source ->
            loadContentItem(source) {
                setEpisodeId(tvShowId, seasonId, episodeId)
            }
        }
    }

    fun setProgramId(channelId: String?, programId: String?) {
        releasePlayerAdapter()
        channelId ?: return
        programId ?: return
        TvRepository.getInstance(context).getTvProgramSource(channelId, programId).let { source ->
            loadContentItem(source) {
                setProgramId(channelId, programId)
            }
        }
    }

    fun setRecordingId(channelId: String?, programId: String?) {
        releasePlayerAdapter()
        channelId ?: return
        programId ?: return
        TvRepository.getInstance(context).getTvProgramRecordingSource(channelId, programId).let { source ->
            loadContentItem(source) {
                setRecordingId(channelId, programId)
            }
        }
    }

    /**
     * Always releases the current player first; a new one is built only for a non-null stream
     * while RESUMED, seeking before play, and it still plays when playWhenReady is false if
     * isPlaying is true, because requirePlayerAdapter applied that state.
     */
    private fun prepareMediaStream(mediaStream: MediaStream?, playbackPosition: Long = 0L, playWhenReady: Boolean = true) {
        releasePlayerAdapter()
        mediaStream?.let {
            if (mLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                requirePlayerAdapter().also { playerAdapter ->
                    playerAdapter.setMediaStream(it, CustomerVideoData())
                    playerAdapter.seekTo(playbackPosition)
                    if (playWhenReady) {
                        playerAdapter.play()
                    }
                }
            }
        }
    }

    /**
     * Creates an adapter if none exists, which then holds no media.
     */
    fun seekTo(seekPosition: Long = 0L) {
        requirePlayerAdapter().seekTo(seekPosition)
    }

    /**
     * The dialog class follows the stored UI type.
     */
    @JvmOverloads
    fun subtitleSettings(tvChannelId: String? = null, movieId: String? = null, tvShowId: String? = null) {
        val builder = if (PreferencesRepository.getInstance(context).uiType === PreferencesRepository.UiType.ELLAS) {
            EllasTrackSelectionDialog(context ?: return, requirePlayerAdapter(), tvChannelId, movieId, tvShowId)
        } else {
            TrackSelectionDialog(context ?: return, requirePlayerAdapter(), tvChannelId, movieId, tvShowId)
        }
        builder.show()
    }

    /**
     * Precedence: a positive override, then the adapter's stream ratio, then the stored
     * preference, then the decoded size; for example with no override or stream ratio and a
     * preference of 0, 1920 by 1080 video gives about 1.78.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (aspectRatioOverride > 0f) {
            aspectRatioLayout.setAspectRatio(aspectRatioOverride)
        } else {
            var aspectRatio = playerAdapter?.currentMediaStreamAspectRatio ?: -1f
            if (aspectRatio <= 0f) aspectRatio = PreferencesRepository.getInstance(context).readAspectRatio().ratio
            if (aspectRatio <= 0f) aspectRatio = videoSize.aspectRatio
            aspectRatioLayout.setAspectRatio(aspectRatio)
        }
    }

    /**
     * Loading clears any error panel; focus stays blocked in both cases.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            progress.show()
            setErrorVisible(null, false)
        } else {
            progress.hide()
        }
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        mIsLoading.postValue(isLoading)
    }

    /**
     * Reports the requested state as playing and records it so onPause and reset can restore it.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        onIsPlayingChanged(playWhenReady)
        wasPlaying = playWhenReady
    }

    /**
     * Reaching READY hides the error panel and cancels a pending delayed error report.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        mIsBuffering.postValue(playbackState == Player.STATE_BUFFERING)
        if (playbackState == Player.STATE_BUFFERING) {
            progress.show()
        } else {
            progress.hide()
        }
        if (playbackState == Player.STATE_READY) {
            setErrorVisible(null, false)
            descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            onPlayerErrorRunnable?.let {
                removeCallback(it)
            }
        }
    }

    /**
     * Falling behind the live window restarts live playback instead of reporting an error.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            playerAdapter?.resetLivePlayback()
        } else {
            onPlayerErrorRunnable?.let {
                removeCallback(it)
            }
            // Other errors are reported after 3 seconds; the runnable captures the adapter current
            // at error time and does nothing if the adapter has since been replaced or released.
            onPlayerErrorRunnable = object : Runnable {
                private val adapter = playerAdapter
                override fun run() {
                    if (adapter == playerAdapter) {
                        // Prefers the content setter retry, falling back to reset.
                        this@PlayerView.onError(error) { onRetry?.invoke() ?: reset() }
                    }
                }
            }.also { onPlayerErrorRunnable ->
                postDelayed(onPlayerErrorRunnable, TimeUnit.SECONDS.toMillis(3))
            }
        }
    }

    /**
     * Cancels a pending error report so it cannot run after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onPlayerErrorRunnable?.let {
            removeCallback(it)
        }
    }

    /**
     * Shows the panel with message and code; the code line shows only for codes of 0 or more, and
     * focus is opened so the retry button can be reached.
     */
    private fun onError(error: Throwable, onRetry: () -> Unit) {
        progress.hide()
        val errorCode = error.getErrorCode()

        errorViewText.text = error.findMessage(context)

        errorViewCode.text = context.getString(R.string.error_code_x, errorCode)
        errorViewCode.isVisible = errorCode >= 0

        setErrorVisible(error, true)
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        errorViewRetry.setOnClickListener {
            setErrorVisible(error, false)

            onRetry()
        }

        // Automatic retry skips errors that PinCodeVerification treats as user exceptions and
        // waits at least 500 ms, so a retryDelay of 0 retries after 500 ms.
        if (retryAutomatically && !PinCodeVerification.isUserException(error)) {
            retryRunnable?.let { removeCallback(it) }
            retryRunnable = Runnable { onRetry() }.also { postDelayed(it, max(500L, retryDelay)) }
        }

        onErrorListener(error)
    }

    /**
     * With automatic retry on and no user exception the panel shows only if retryDelay is
     * positive, so with a delay of 0 it stays hidden while retries run; hiding also cancels a
     * pending error report.
     */
    internal fun setErrorVisible(error: Throwable?, isVisible: Boolean) {
        val shouldShow = if (!retryAutomatically || error?.let { PinCodeVerification.isUserException(it) } == true) {
            isVisible
        } else {
            retryDelay > 0 && isVisible
        }
        if (!shouldShow) {
            onPlayerErrorRunnable?.let {
                removeCallback(it)
            }
        }
        errorView.root.isVisible = shouldShow
        // The retry button is kept invisible while retrying is automatic or when the error is a
        // user exception.
        errorViewRetry.isInvisible = retryAutomatically || PinCodeVerification.isUserException(error)

        // Focus is requested 100 ms after the next pre-draw, and only while the button is visible.
        errorViewRetry.doOnPreDraw { view ->
            if (view.isVisible) {
                view.postDelayed(100) { view.requestFocus() }
            }
        }
    }

    /**
     * Reflects the panel's current visibility.
     */
    val isErrorVisible: Boolean get() = errorView.root.isVisible

    /**
     * Ad UI is placed in this view.
     */
    override fun getAdViewGroup(): ViewGroup = this

    /**
     * Listeners are detached before release, the field is cleared, which makes a captured adapter
     * in a pending error report stale, and the pending report is cancelled.
     */
    private fun releasePlayerAdapter() {
        playerAdapter?.let { playerAdapter ->
            playerAdapter.removeListener(this)
            listeners.forEach { listener ->
                playerAdapter.removeListener(listener)
            }
            playerAdapter.release()
        }
        playerAdapter = null
        onPlayerErrorRunnable?.let {
            removeCallback(it)
        }
    }

    /**
     * Unlike subtitleSettings, does nothing without an adapter and always uses
     * TrackSelectionDialog.
     */
    fun selectTracks(tvChannelId: String? = null, movieId: String? = null, tvSHowId: String? = null) {
        val context: Context = context
        playerAdapter?.let {
            TrackSelectionDialog(context, it, tvChannelId, movieId, tvSHowId).show()
        }
    }

    /**
     * Saves position and play state before releasing, then hides the surface until resume.
     */
    override fun onPause(owner: LifecycleOwner) {
        playbackPosition = playerAdapter?.currentPosition ?: 0L
        wasPlaying = playerAdapter?.isPlaying ?: false
        releasePlayerAdapter()
        playbackView.isInvisible = true
    }

    /**
     * Shows the surface again and rebuilds playback from the saved position.
     */
    override fun onResume(owner: LifecycleOwner) {
        playbackView.isVisible = true
        prepareMediaStream(mediaStream, playbackPosition, wasPlaying)
    }

    /**
     * Stops the pending load and queued retry and error callbacks; the player itself was released
     * in onPause.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        loadStreamDisposable?.dispose()
        loadStreamDisposable = null
        retryRunnable?.let {
            removeCallback(it)
        }
        onPlayerErrorRunnable?.let {
            removeCallback(it)
        }
    }

    /**
     * Stores the superclass state with position and play flag under the companion keys.
     */
    override fun onSaveInstanceState(): Parcelable {
        return bundleOf(
            EXTRA_STATE to super.onSaveInstanceState(),
            EXTRA_POSITION to playbackPosition,
            EXTRA_WAS_PLAYING to wasPlaying
        )
    }

    /**
     * Without a bundle wasPlaying becomes true, while a bundle lacking the key yields false.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        super.onRestoreInstanceState(bundle?.getParcelable(EXTRA_STATE))
        playbackPosition = bundle?.getLong(EXTRA_POSITION, 0L) ?: 0L
        wasPlaying = bundle?.getBoolean(EXTRA_WAS_PLAYING, false) ?: true
    }

    /**
     * In millis
     */
    val currentPosition: Long get() = playerAdapter?.currentPosition ?: 0L

    /**
     * In millis
     */
    val totalDuration: Long get() = playerAdapter?.duration ?: 0L

    /**
     * In millis
     */
    val bufferedPosition: Long get() = playerAdapter?.bufferedPosition ?: 0L
    /**
     * False when there is no adapter or no current window.
     */
    val isSeekable: Boolean get() = playerAdapter?.currentWindow?.isSeekable == true

    private var keyListener: PlayerView.OnKeyListener? = null

    fun setOnKeyListener(listener: PlayerView.OnKeyListener?) {
        keyListener = listener
    }

    /**
     * With a listener set, super is never called, even when the listener returns false.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return keyListener?.dispatchKeyEvent(event) ?: super.dispatchKeyEvent(event)
    }

    fun setResizeMode(mode: ResizeMode) {
        aspectRatioLayout.resizeMode = mode.mode
    }

    /**
     * Width / Height
     */
    fun setAspectRatio(ratio: Float) {
        // A positive ratio is kept as the override; otherwise precedence is stream ratio, stored
        // preference, then video size, and a result still at or below zero is passed on as is.
        aspectRatioOverride = ratio
        if (ratio <= 0f) {
            var aspectRatio = mediaStream?.screenRatio ?: -1f
            if (aspectRatio <= 0f) aspectRatio = PreferencesRepository.getInstance(context).readAspectRatio().ratio
            if (aspectRatio <= 0f) aspectRatio = playerAdapter?.videoSize?.aspectRatio ?: -1f
            aspectRatioLayout.setAspectRatio(aspectRatio)
        } else {
            aspectRatioLayout.setAspectRatio(ratio)
        }
    }

    /**
     * Observed lifecycle; its RESUMED state gates every call to prepare playback.
     */
    internal var mLifecycle: Lifecycle? = null

    /**
     * Passing null detaches the view; adding an observer to an already resumed lifecycle delivers
     * onResume at once, which starts playback of the current stream.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        mLifecycle?.removeObserver(this)
        mLifecycle = lifecycleOwner?.lifecycle
        mLifecycle?.addObserver(this)
    }

    /**
     * Bundle keys used by the instance state methods.
     */
    companion object {
        private const val EXTRA_STATE = "saved_state"
        private const val EXTRA_POSITION = "playback_position"
        private const val EXTRA_WAS_PLAYING = "was_playing"
    }
}
