/*
 * Hosts video playback in a fragment: it builds a black root FrameLayout that holds an
 * aspect-ratio frame around the player surface, a subtitle overlay and a centred error text, and
 * drives an ExoPlayerAdapter created in onCreateView. Callers change playback only by pushing
 * values into BehaviorSubjects (stream, play/pause, seek, speed, aspect ratio). Subscriptions made
 * in onCreateView apply those values to the adapter on the main thread, so values set before the
 * view exists are replayed once it is built. Position, buffer and duration are polled once a
 * second through swappable handler lambdas. Player errors trigger reload and the error handler,
 * and errors left unhandled appear in the error text.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.media.PlayerAdapter
import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.util.ui.bind
import com.belvofen.webtv.client.modern.util.defaultPlaybackRetryTimeout
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.util.find
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.getAspectRatio
import com.belvofen.webtv.client.repository.util.isRecoverable
import com.belvofen.webtv.client.repository.util.supportPopBackStackImmediate
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.video.VideoSize
import com.mux.stats.sdk.core.model.CustomerVideoData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

/**
 * Subclasses must implement reload and may override the player view, adapter and completion hooks;
 * Player.Listener callbacks arrive because onCreateView registers this fragment with the adapter.
 */
@Suppress("DEPRECATION")
abstract class PlaybackFragment : Fragment(), Player.Listener, AdViewProvider, TextOutput,
    KeyEventListener {
    /**
     * Shown and hidden by the adapter's buffering callback; its root view is set at the end of
     * onCreateView.
     */
    protected val progressBarManager: ProgressBarManager = ProgressBarManager()
    private val handler = Handler(Looper.getMainLooper())
    private val mPreferences by lazy { PreferencesRepository.getInstance(requireContext()) }
    /**
     * Pulls focus back to the fragment's root view whenever focus leaves it while the fragment is
     * visible; registered in onResume and removed in onPause.
     */
    private val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
        val view = view ?: return@OnGlobalFocusChangeListener
        if (isVisible && !view.hasFocus()) {
            view.requestFocus()
        }
    }

    private var subtitleView: SubtitleView? = null
    /**
     * Holds a Result where a success carries the error to display and a failure
     * (NoSuchElementException) means there is no error; getOrNull in the error binding relies on
     * this inverted use.
     */
    private val playbackError = BehaviorSubject.createDefault(
        kotlin.runCatching<Throwable> { throw NoSuchElementException() }
    )
    /**
     * Pops the back stack and reposts itself every 500 ms for as long as the fragment is added and
     * has a fragment manager; it stops once isAdded turns false, and onDestroy removes any pending
     * run.
     */
    private val closeAction: Runnable = object : Runnable {
        override fun run() {
            if (!isAdded) {
                return
            }
            val fm = fragmentManager
            if (fm != null) {
                fm.supportPopBackStackImmediate()
                handler.postDelayed(this, 500)
            }
        }
    }
    private val disposables = CompositeDisposable()

    protected lateinit var playerAdapter: ExoPlayerAdapter
    /**
     * These handlers return 0 (and errorHandler returns false, so errors get displayed) until
     * onCreateView or a caller replaces them.
     */
    private var durationHandler: () -> Long = { 0L }
    private var bufferedPositionHandler: () -> Long = { 0L }
    private var currentPositionHandler: () -> Long = { 0L }
    private var errorHandler: (PlaybackException) -> Boolean = { false }
    /**
     * Starts at STATE_IDLE and later mirrors every onPlaybackStateChanged value.
     */
    private var playbackStateSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(Player.STATE_IDLE)
    private var aspectRatioLayout: AspectRatioFrameLayout? = null
    /**
     * Has no initial value, so nothing is loaded until setMediaStream is called.
     */
    private val mediaStreamSubject = BehaviorSubject.create<Pair<MediaStream, CustomerVideoData>>()
    /**
     * Starts at 0; the subscription in onCreateView receives the latest value at once, so a
     * recreated view seeks back to the last requested position.
     */
    private val seekToSubject = BehaviorSubject.createDefault(0L)
    /**
     * Defaults to true, so playback starts as soon as a stream is set unless setPlaying(false)
     * came first.
     */
    private val isPlayingSubject = BehaviorSubject.createDefault(true)
    private val playbackSpeedSubject = BehaviorSubject.createDefault(1f)
    /**
     * A value of zero or less means no override, and updateAspectRatio then falls through to other
     * sources.
     */
    private val aspectRatioSubject = BehaviorSubject.createDefault(AspectRatio.ASPECT_RATIO_DEFAULT.ratio)
    private val invalidateCurrentPositionHandler = BehaviorSubject.createDefault(Unit)

    /**
     * Ticks start immediately on a background scheduler, the handler is read on the main thread,
     * and only changed values are emitted.
     */
    val duration = Observable.interval(0, 1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { durationHandler() }
        .distinctUntilChanged()

    val bufferedPosition = Observable.interval(0, 1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { bufferedPositionHandler() }
        .distinctUntilChanged()

    /**
     * On each tick this switches to the invalidate subject, which replays at once and gives one
     * read per tick; seekTo also pushes into it, so the position is re-read right after a seek
     * instead of on the next tick.
     */
    val currentPosition = Observable.interval(0, 1, TimeUnit.SECONDS)
        .switchMap {
            invalidateCurrentPositionHandler
                .observeOn(AndroidSchedulers.mainThread())
                .map { currentPositionHandler() }
        }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())

    val playbackState: Observable<Int> = playbackStateSubject
    val aspectRatio: Observable<Float> = aspectRatioSubject
    val mediaStream: Observable<MediaStream> = mediaStreamSubject.map { it.first }
    /**
     * Emits only after 500 ms with no new seek; for example, seeks at 0, 100 and 200 ms yield one
     * emission of the last value at about 700 ms, while the player itself receives every seek
     * through seekToSubject.
     */
    val seekToPosition: Observable<Long> = seekToSubject.debounce(500, TimeUnit.MILLISECONDS)
    val isPlaying: Observable<Boolean> = isPlayingSubject
    val playbackSpeed: Observable<Float> = playbackSpeedSubject

    val adapter: ExoPlayerAdapter
        get() = playerAdapter

    /**
     * Leaving the screen is the default reaction to the end of playback.
     */
    protected open fun onPlaybackCompleted() {
        close()
    }

    /**
     * Create a view for hosting video.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     *                 any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     *                  UI should be attached to.  The fragment should not add the view itself,
     *                  but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI.
     */
    protected open fun onCreatePlayerView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getSurfaceView casts this view, so an override that returns something other than a
        // SurfaceView must also override getSurfaceView.
        return SurfaceView(inflater.context)
    }

    /**
     * Get a SurfaceView from view, created earlier by [onCreatePlayerView].
     *
     * @param playerView Result of [onCreatePlayerView].
     * @return Surface View
     */
    protected open fun getSurfaceView(playerView: View): SurfaceView {
        return playerView as SurfaceView
    }

    /**
     * Fixed at true, so onPlayerError calls reload for every error that is not ignored.
     */
    protected val recoverIfError: Boolean
        get() = true

    /**
     * Called when the prepared state of the player changes.
     */
    protected open fun onPreparedStateChanged() {}

    /**
     * Create instance of [ExoPlayerAdapter].
     * This method allows customizing player creation.
     * @param context Context.
     * @return The instance of [ExoPlayerAdapter].
     */
    protected open fun onCreatePlayerAdapter(context: Context): ExoPlayerAdapter {
        return ExoPlayerAdapter(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The adapter is created first because every later step attaches listeners, handlers or
        // subscriptions to it.
        playerAdapter = onCreatePlayerAdapter(inflater.context)
        playerAdapter.addTextOutput(this)
        playerAdapter.callback = object : PlayerAdapter.Callback() {
            override fun onBufferingStateChanged(adapter: PlayerAdapter, start: Boolean) {
                if(start) progressBarManager.show() else progressBarManager.hide()
            }

            override fun onPlayCompleted(adapter: PlayerAdapter) {
                onPlaybackCompleted()
            }

            override fun onPreparedStateChanged(adapter: PlayerAdapter) {
                this@PlaybackFragment.onPreparedStateChanged()
            }
        }
        playerAdapter.setAdUIViewGroupProvider(this)

        aspectRatioLayout = AspectRatioFrameLayout(inflater.context)
        val playerView = onCreatePlayerView(inflater, container, savedInstanceState)

        val view = FrameLayout(inflater.context)
        // Opaque black fills the area the aspect-ratio frame leaves uncovered.
        view.setBackgroundColor(0xFF000000.toInt())
        val viewLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        viewLayoutParams.gravity = Gravity.CENTER

        playerAdapter.addListener(this)

        // From here on the polling observables report the adapter's real values instead of 0.
        setBufferedPositionHandler { playerAdapter.bufferedPosition }
        setDurationHandler { playerAdapter.duration }
        setCurrentPositionHandler { playerAdapter.currentPosition }

        playerView.keepScreenOn = true
        playerAdapter.setDisplay(getSurfaceView(playerView))
        // Either the override or the stored preference changing triggers a recomputation; the
        // emitted values are ignored because updateAspectRatio reads all of its sources itself.
        aspectRatioLayout?.bind(
            Observables.combineLatest(aspectRatio, mPreferences.aspectRatio)
        ) { _ -> updateAspectRatio() }
        disposables += isPlaying
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isPlaying ->
                if (isPlaying) playerAdapter.play() else playerAdapter.pause()
            }

        disposables += seekToSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { seekTo -> playerAdapter.seekTo(seekTo) }

        playerView.bind(playbackSpeed) { speed ->
            playerAdapter.playbackParameters = PlaybackParameters(speed)
        }

        // When the adapter reports that setMediaStream took effect, playback restarts from 0; the
        // desired play/pause state is then applied again to the new stream.
        disposables += mediaStreamSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (mediaStream, customerVideoData) ->
                if (playerAdapter.setMediaStream(mediaStream, customerVideoData))
                    playerAdapter.seekTo(0L)

                if (isPlayingSubject.value == true) playerAdapter.play() else playerAdapter.pause()
            }

        aspectRatioLayout?.addView(playerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        view.addView(aspectRatioLayout, viewLayoutParams)

        subtitleView = SubtitleView(inflater.context)
        view.addView(subtitleView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        val errorText = TextView(inflater.context)
        // Repeated equal values are dropped and, when the retry timeout is positive, debounced, so
        // an error cleared within the timeout never shows: with 5000 ms, an error at 0 ms followed
        // by STATE_READY at 2000 ms emits only the cleared value.
        var errorDialog = playbackError.distinctUntilChanged()
        val timeout = inflater.context.defaultPlaybackRetryTimeout
        if (timeout > 0) {
            errorDialog = errorDialog.debounce(timeout, TimeUnit.MILLISECONDS)
        }
        errorText.bind(errorDialog) { view, error ->
            val e = error.getOrNull()
            // With no error the text becomes null and the view is hidden.
            view.text = e?.findMessage(view.context)
            view.visibility = if (e != null) View.VISIBLE else View.GONE
            // An unrecoverable ExoPlaybackException disables the spinner so it does not keep
            // spinning over a final error; any other state enables it again.
            if (e is ExoPlaybackException && !e.isRecoverable()) {
                progressBarManager.disableProgressBar()
            } else {
                progressBarManager.enableProgressBar()
            }
        }
        view.addView(errorText, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also { params -> params.gravity = Gravity.CENTER })
        view.keepScreenOn = true
        // The root view is passed only when the buffering_indicator_enabled resource is true;
        // otherwise the manager gets null.
        progressBarManager.setRootView(
            view.takeIf { resources.getBoolean(R.bool.buffering_indicator_enabled) }
        )
        return view
    }

    /**
     * Returns the fragment's root FrameLayout, or null while no view exists.
     */
    override fun getAdViewGroup(): ViewGroup? {
        return view as? ViewGroup
    }

    /**
     * Subtitles come from this CueGroup overload; the deprecated list overload only delegates.
     */
    override fun onCues(cues: CueGroup) {
        subtitleView?.setCues(cues.cues)
    }

    /**
     * onPause pauses the adapter without touching isPlayingSubject, so resuming applies the state
     * the user last chose.
     */
    override fun onResume() {
        super.onResume()
        if (isPlayingSubject.value == true) {
            playerAdapter.play()
        } else {
            playerAdapter.pause()
        }
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)
        view?.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        playerAdapter.pause()
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
    }

    /**
     * clear rather than dispose keeps the composite usable when onCreateView runs again for a new
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerAdapter.release()
        disposables.clear()
    }

    /**
     * A BehindLiveWindowException anywhere in the cause chain is dropped with no reload and no
     * display. Every other error reloads first, then goes to the error handler, and is published
     * only if the handler returns false and the fragment still has a context.
     */
    override fun onPlayerError(error: PlaybackException) {
        // ignore BehindLiveWindowException
        if (error.find(BehindLiveWindowException::class.java) != null) return
        val context = context
        if (recoverIfError) reload()
        if (!onError(error) && context != null) {
            playbackError.onNext(Result.success<Throwable>(error))
        }
    }

    abstract fun reload()

    /**
     * Removing before posting leaves at most one closeAction queued, however often close is
     * called.
     */
    fun close() {
        handler.removeCallbacks(closeAction)
        handler.post(closeAction)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(closeAction)
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    /**
     * The last fallback in updateAspectRatio is the video size, so a size change may alter the
     * result.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        updateAspectRatio()
    }

    /**
     * Uses the first positive value from the override, the stream's screenRatio, the stored
     * preference and the video size; for example, override -1, screenRatio null and preference 0
     * fall through to the video size ratio.
     */
    private fun updateAspectRatio() {
        var ratio = aspectRatioSubject.value ?: -1f
        if (ratio <= 0) {
            ratio = getMediaStream()?.screenRatio ?: -1f
        }
        if (ratio <= 0) {
            ratio = mPreferences.readAspectRatio().ratio
        }
        if (ratio <= 0) {
            ratio = adapter.videoSize.getAspectRatio()
        }
        aspectRatioLayout?.setAspectRatio(ratio)
    }

    /**
     * Properties such as val currentPosition already produce JVM getters named getCurrentPosition,
     * so these functions need different JVM names to avoid a signature clash.
     */
    @JvmName("currentPositionValue") fun getCurrentPosition(): Long = currentPositionHandler()
    @JvmName("bufferedPositionValue") fun getBufferedPosition(): Long = bufferedPositionHandler()
    @JvmName("durationValue") fun getDuration(): Long = durationHandler()

    /**
     * null is stored as -1, which updateAspectRatio treats as no override.
     */
    fun setAspectRatio(ratio: Float?) {
        aspectRatioSubject.onNext(ratio ?: -1f)
    }

    fun getMediaStream(): MediaStream? = mediaStreamSubject.value?.first

    /**
     * Clears any shown error before the new stream is published, so an old error does not stay
     * over the new content.
     */
    open fun setMediaStream(mediaStream: MediaStream, analytics: CustomerVideoData){
        playbackError.onNext(kotlin.runCatching { throw NoSuchElementException() })
        mediaStreamSubject.onNext(mediaStream to analytics)
    }

    fun seekTo(position: Long) {
        seekToSubject.onNext(position)
        invalidateCurrentPositionHandler.onNext(Unit) // invalidate current position handler
    }

    fun setPlaying(isPlaying: Boolean) {
        isPlayingSubject.onNext(isPlaying)
    }

    fun setPlaybackSpeed(speed: Float) {
        playbackSpeedSubject.onNext(speed)
    }

    /**
     * PLAY_PAUSE flips the adapter's actual state, while togglePlayPause flips the desired state.
     * STOP navigates up, and pops the back stack only when findNavController throws.
     */
    override fun onKeyDown(code: Int) = when (code) {
        KeyEvent.KEYCODE_MEDIA_PLAY -> {
            setPlaying(true)
            true
        }

        KeyEvent.KEYCODE_MEDIA_PAUSE -> {
            setPlaying(false)
            true
        }

        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
            setPlaying(!playerAdapter.isPlaying())
            true
        }

        KeyEvent.KEYCODE_MEDIA_STOP -> {
            runCatching { findNavController() }
                .getOrNull()
                ?.navigateUp()
                ?: parentFragmentManager.popBackStack()
            true
        }

        else -> false
    }

    /**
     * Delegates to the handler from setErrorHandler; returning true suppresses the on-screen
     * error.
     */
    fun onError(error: PlaybackException): Boolean {
        return errorHandler(error)
    }

    /**
     * Reaching STATE_READY clears any shown or pending error before the state is published.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) playbackError.onNext(runCatching { throw NoSuchElementException() })
        playbackStateSubject.onNext(playbackState)
    }

    fun setDurationHandler(durationHandler: () -> Long) {
        this.durationHandler = durationHandler
    }

    fun setBufferedPositionHandler(bufferedPositionHandler: () -> Long) {
        this.bufferedPositionHandler = bufferedPositionHandler
    }

    fun setCurrentPositionHandler(currentPositionHandler: () -> Long) {
        this.currentPositionHandler = currentPositionHandler
    }

    fun setErrorHandler(errorHandler: (PlaybackException) -> Boolean) {
        this.errorHandler = errorHandler
    }

    /**
     * A missing value counts as not playing, so the toggle then requests playback.
     */
    fun togglePlayPause() {
        setPlaying(isPlayingSubject.value != true)
    }

    @Deprecated(
        message = "Deprecated in Java",
        replaceWith = ReplaceWith(
            expression = "super<Player.Listener>.onCues(cues)",
            "com.google.android.exoplayer2.Player.Listener",
            "com.google.android.exoplayer2.Player"
        )
    )
    /**
     * Kept only to satisfy the deprecated interface member; it adds no subtitle handling.
     */
    override fun onCues(cues: MutableList<Cue>) = super<Player.Listener>.onCues(cues)
}
