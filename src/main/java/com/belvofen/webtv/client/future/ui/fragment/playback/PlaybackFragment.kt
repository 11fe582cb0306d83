/*
 * Plays a media stream through an ExoPlayerAdapter onto a SurfaceView inside an aspect-ratio
 * frame, with a subtitle view and a spinner shown while loading or buffering, and shows optional
 * header, footer and hint overlays as separate dialog windows. A new adapter is created and wired
 * up in onResume and released in onPause; the playback position and play state are captured before
 * release and restored afterwards, and the stream from setMediaStream is kept and applied again to
 * each new adapter. Overlay visibility lives in one LiveData that drives the header and footer
 * dialogs. Keys reach the fragment through MainActivity's dispatcher or the overlay dialogs, and
 * each key restarts the inactivity and auto-hide timers. Player errors lead to reload() after a
 * retry timeout, with an error dialog in the meantime.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.future.ui.fragment.AbstractEPGFragment
import com.belvofen.webtv.client.modern.util.getDefaultPlaybackRetryTimeout
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.aspectRatio
import com.belvofen.webtv.client.repository.util.find
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.InactivityTracker
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.video.VideoSize
import com.mux.stats.sdk.core.model.CustomerVideoData

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Subclasses must implement reload() and may override the onCreate*View hooks to add a wrapped
 * playback view and overlays.
 */
abstract class PlaybackFragment : Fragment(), Player.Listener,
    MainActivity.KeyEventDispatcher,
    KeyEventListener {

    /**
     * Header dialog
     */
    private var headerDialog: HeaderDialog? = null

    /**
     * Footer dialog
     */
    private var footerDialog: FooterDialog? = null

    /**
     * Footer hint dialog
     */
    private var footerHintDialog: FooterHintDialog? = null

    /**
     * A transparent, undimmed, full-width window pinned by gravity that slides its content view in
     * and out. While it is shown it holds key focus, so it hands keys back to the fragment first.
     */
    private abstract class BaseOverlayDialog(
        private val fragment: PlaybackFragment,
        private val view: View
    ) : AppCompatDialog(ContextThemeWrapper(fragment.requireContext(), R.style.AppTheme_Future_Alert)) {

        abstract val gravity: Int

        /**
         * Only show and dismiss read these, never the base init block, because subclass property
         * initializers run after the base class init.
         */
        abstract val openAnimation: Animation
        abstract val closeAnimation: Animation

        init {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The alert theme keeps AppCompat's dialog title bar, empty here: the overlay has none.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            // The view passed in is both the dialog content and the target of the slide
            // animations.
            setContentView(view)
        }

        /**
         * Final, so the call from init cannot reach a subclass override before the subclass fields
         * are set.
         */
        final override fun setContentView(view: View) {
            super.setContentView(view)
        }

        override fun show() {
            // Avoids restarting the open animation on an overlay that is already up.
            if (isShowing) return
            super.show()
            view.startAnimation(openAnimation)
        }

        override fun dismiss() {
            if (!isShowing) return
            // The real dismiss is deferred until the close animation ends, so isShowing stays true
            // until then.
            closeAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    super@BaseOverlayDialog.dismiss()
                }
            })
            view.startAnimation(closeAnimation)
        }

        override fun onStart() {
            super.onStart()
            // Window attributes are applied here. The slide itself comes from the view animations
            // in show and dismiss, not from windowAnimations.
            window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = this@BaseOverlayDialog.gravity
                windowAnimations = android.R.style.Animation
            }?.let(window!!::setAttributes)
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            // Stops at the first handler that returns true: the fragment, then the activity, then
            // the dialog's own handling.
            return fragment.dispatchKeyEvent(event) || fragment.activity?.dispatchKeyEvent(event) == true || super.dispatchKeyEvent(event)
        }
    }

    private class HeaderDialog(fragment: PlaybackFragment, view: View) : BaseOverlayDialog(fragment, view) {
        override val gravity: Int = Gravity.TOP
        /**
         * context here is the dialog's themed context, which exists because the base constructor
         * has already run.
         */
        override val openAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_top)
        override val closeAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
    }

    private class FooterDialog(fragment: PlaybackFragment, view: View) : BaseOverlayDialog(fragment, view) {
        override val gravity: Int = Gravity.BOTTOM
        override val openAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        override val closeAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
    }

    private class FooterHintDialog(fragment: PlaybackFragment, view: View) : BaseOverlayDialog(fragment, view) {
        /**
         * Uses the same gravity and animations as the footer, but its visibility is set only
         * through setFooterGuideVisible.
         */
        override val gravity: Int = Gravity.BOTTOM
        override val openAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        override val closeAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
    }

    /**
     * Make it lazy to avoid initialization earlier than [requireContext] is available
     */
    private val mPreferences by lazy { PreferencesRepository.getInstance(requireContext()) }

    /**
     * Posted by hideControlsDelayed and cancelled by hideControls and by each key dispatch.
     */
    private val hideControlsRunnable = Runnable {
        hideControls()
    }

    /**
     * Main-looper handler shared by the auto-hide timer and the error retry, so
     * removeCallbacksAndMessages(null) cancels both.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var controlsEnabled: Boolean = true

    protected val areControlsEnabled: Boolean get() = controlsEnabled

    /**
     * Disabling also hides the overlays. Enabling does not show them.
     */
    fun setAreControlsEnabled(value: Boolean) {
        controlsEnabled = value
        if (!value) {
            isControlsVisible = false
        }
    }

    /**
     * Visibility of header and footer
     */
    private val mIsControlsVisible = MutableLiveData(true)

    /**
     * Read-only view of the overlay visibility for observers outside the fragment.
     */
    val isFooterViewVisible: LiveData<Boolean> = mIsControlsVisible

    var isControlsVisible: Boolean
        get() = mIsControlsVisible.value == true
        set(value) {
            if (value) {
                showControls()
            } else {
                hideControls()
            }
        }

    /**
     * Content is loading or not
     */
    protected val isLoading = MutableLiveData(false)

    /**
     * Playback is buffering or not
     */
    private val isBuffering = MutableLiveData(false)

    private val progressBarManager = ProgressBarManager()

    private var aspectRatioLayout: AspectRatioFrameLayout? = null
    private var mTextOutput: SubtitleView? = null
    private var mSurface: SurfaceView? = null
    /**
     * Kept so that each adapter created in onResume gets the same stream and customer data again.
     */
    private var mMediaStream: Pair<MediaStream, CustomerVideoData>? = null

    /**
     * Starts as true, so the first onResume plays. onPause overwrites it with the real state.
     */
    private var wasPlaying = true

    /**
     * Holds the current adapter. Its value is null before the first onResume and is replaced in
     * every onResume.
     */
    private val mPlayer: BehaviorSubject<ExoPlayerAdapter> = BehaviorSubject.create()

    /**
     * Last player state is captured to make sure [onPlaybackStarted] call is called only after the playback
     * has really started.
     */
    private var prevState: Int? = null

    /**
     * Navigates up when the user does not press keys for a while
     */
    @Suppress("LeakingThis")
    private val inactivityTracker = InactivityTracker(this) {
        findNavController().navigateUp()
    }

    /**
     * switchMap subscribes to the newest adapter's streams and drops the previous adapter's, so
     * subscribers keep one stream across player recreation.
     */
    protected val duration: Observable<Long> = mPlayer.switchMap { it.totalDurationObservable }
    protected val position: Observable<Long> = mPlayer.switchMap { it.currentPositionObservable }
    protected val bufferedPosition: Observable<Long> = mPlayer.switchMap { it.bufferingPositionObservable }
    protected val isPlaying: Observable<Boolean> = mPlayer.switchMap { it.isPlayingObservable }

    protected open val canShowControls: Boolean = true

    /**
     * Falls back to 0 when no adapter exists yet.
     */
    protected val currentPosition: Long get() = mPlayer.value?.currentPosition ?: 0L
    protected val playing: Boolean get() = mPlayer.value?.isPlaying ?: false

    val playbackPosition: Long get() = mPlayer.value?.currentPosition ?: 0L
    val playbackDuration: Long get() = mPlayer.value?.duration ?: 0L

    /**
     * Target used by onResume when it seeks the new adapter. onPause updates it and onDestroy
     * resets it to 0.
     */
    private var seekPosition = 0L

    fun play() {
        mPlayer.value?.play()
        wasPlaying = true
    }

    fun playPause() {
        if (playing) {
            pause()
        } else {
            play()
        }
    }

    fun pause() {
        mPlayer.value?.pause()
        wasPlaying = false
    }

    fun seekTo(seekPosition: Long) {
        // Stored as well, so a seek made while no adapter exists still applies in the next
        // onResume.
        this.seekPosition = seekPosition
        mPlayer.value?.seekTo(seekPosition)
    }

    fun subtitleSettings(
        tvChannelId: String? = null,
        movieId: String? = null,
        tvShowId: String? = null,
    ) {
        // Silently does nothing when detached or before the first adapter exists.
        val ctx = context ?: return
        val player = mPlayer.value ?: return

        TrackSelectionDialog(
            ctx,
            player,
            tvChannelId,
            movieId,
            tvShowId,
        ).show()
        // The overlays are hidden when the track dialog opens.
        isControlsVisible = false
    }

    fun setMediaStream(mediaStream: MediaStream, customerVideoData: CustomerVideoData = CustomerVideoData()) {
        mMediaStream = mediaStream to customerVideoData
        // If no adapter exists yet, the stream is applied in onResume instead.
        mPlayer.value?.setMediaStream(mediaStream, customerVideoData)
        updateAspectRatio()
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        updateAspectRatio()
    }

    private fun updateAspectRatio() {
        // Picks the stream's screenRatio if it is positive, otherwise the ratio from preferences,
        // otherwise the player's video size ratio, and -1 if there is no player. For example,
        // screenRatio 1.78 gives 1.78; null or 0 falls through to the stored preference; a stored
        // value of 0 or less falls through to the video size.
        val ratio = mMediaStream?.first?.screenRatio.let { if (it == null || it <= 0f) mPreferences.readAspectRatio().ratio else it }
            .takeIf { it > 0f } ?: mPlayer.value?.videoSize?.let { it.aspectRatio } ?: (-1f)
        aspectRatioLayout?.setAspectRatio(ratio)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Overlays start hidden when this fragment is nested in an AbstractEPGFragment and visible
        // otherwise. A saved state overrides this default.
        val areControlsVisibleByDefault = parentFragment !is AbstractEPGFragment
        val isControlsVisible = savedInstanceState?.getBoolean("isControlsVisible", areControlsVisibleByDefault) ?: areControlsVisibleByDefault
        wasPlaying = savedInstanceState?.getBoolean("wasPlaying", wasPlaying) ?: wasPlaying

        // Set before the view exists, so the first observe in onCreateView immediately shows or
        // hides the dialogs to match.
        this.mIsControlsVisible.value = isControlsVisible
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null value is saved as hidden.
        outState.putBoolean("isControlsVisible", mIsControlsVisible.value ?: false)
        outState.putBoolean("wasPlaying", wasPlaying)
    }

    /**
     * By default the surface is both the view and the render target. A subclass may return a
     * container together with the surface inside it.
     */
    protected open fun onCreatePlaybackView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Pair<View, SurfaceView> {
        val surfaceView = SurfaceView(inflater.context)
        return surfaceView to surfaceView
    }

    /**
     * If the subclass wraps the core view in a container, take a look at [PersistentFocusWrapper]
     * to make sure focus work as expected.
     */
    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Black, full-size root with a generated id that keeps focus along the vertical axis.
        val contentView = PersistentFocusWrapper(inflater.context).apply {
            background = ColorDrawable(Color.BLACK)
            persistFocusVertical()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            id = View.generateViewId()
        }

        progressBarManager.setRootView(contentView)
        // A boolean resource decides whether the buffering spinner is used at all.
        if (resources.getBoolean(R.bool.buffering_indicator_enabled)) {
            progressBarManager.enableProgressBar()
        } else {
            progressBarManager.disableProgressBar()
        }

        val (playbackView, surfaceView) = onCreatePlaybackView(inflater, contentView, savedInstanceState)

        val subtitleView = SubtitleView(inflater.context)

        mSurface = surfaceView
        // RESIZE_MODE_FIT keeps the whole frame inside the parent at the chosen ratio.
        aspectRatioLayout = AspectRatioFrameLayout(inflater.context).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }

        aspectRatioLayout?.addView(playbackView)
        // -1 is MATCH_PARENT. The frame is centred, so the letterbox bars are split evenly.
        contentView.addView(aspectRatioLayout, FrameLayout.LayoutParams(-1, -1).apply {
            gravity = Gravity.CENTER
        })
        // Added after the video frame, so subtitles draw on top of it.
        contentView.addView(subtitleView, -1, -1)

        mTextOutput = subtitleView

        // Combines loading and buffering into one pair and emits nothing until both have a value.
        // The spinner shows if either is true, for example (false, true) while buffering.
        MediatorLiveData<Pair<Boolean, Boolean>>().also { data ->
            data.addSource(isLoading) { value ->
                runCatching {
                    // return@addSource exits the observer lambda through the inline runCatching,
                    // so a null partner value skips the emit.
                    value to (isBuffering.value ?: return@addSource)
                }.onSuccess { data.value = it }
            }
            data.addSource(isBuffering) { value ->
                runCatching {
                    (isLoading.value ?: return@addSource) to value
                }.onSuccess { data.value = it }
            }
        }.observe(viewLifecycleOwner) { pair ->
            if (pair.first || pair.second) {
                progressBarManager.show()
            } else {
                progressBarManager.hide()
            }
        }

        // Each hook returns null by default, and then no dialog is created for that slot.
        val headerView: View? = onCreateHeaderView(inflater, contentView, savedInstanceState)
        val footerView: View? = onCreateFooterView(inflater, contentView, savedInstanceState)
        val footerHintView: View? = onCreateFooterGuideView(inflater, contentView, savedInstanceState)
        headerDialog = headerView?.let { HeaderDialog(this, it) }
        footerDialog = footerView?.let { FooterDialog(this, it) }
        footerHintDialog = footerHintView?.let { FooterHintDialog(this, it) }

        // Drives the header and the footer only. The hint dialog is controlled separately.
        mIsControlsVisible.observe(viewLifecycleOwner) { value ->
            setHeaderVisible(value)
            setFooterVisible(value)
        }

        // Keeps the display awake while this view is attached.
        contentView.keepScreenOn = true
        return contentView
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the ratio once the view exists, using any stream that was set before the view
        // was created.
        updateAspectRatio()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // The overlays are separate windows, so they are closed here along with the view. Each
        // closes after its slide-out animation.
        headerDialog?.dismiss()
        footerDialog?.dismiss()
        footerHintDialog?.dismiss()
        errorDialog?.dismiss()
        errorDialog = null
    }

    /**
     * Override reception of key events
     */
    @CallSuper
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every key, even one that ends up ignored, restarts the inactivity countdown and
        // reschedules the auto-hide.
        inactivityTracker.notifyKeyPressed()
        handler.removeCallbacks(hideControlsRunnable)
        hideControlsDelayed()
        return super<MainActivity.KeyEventDispatcher>.dispatchKeyEvent(event)
    }

    @CallSuper
    override fun onKeyUp(code: Int) = super<KeyEventListener>.onKeyUp(code)

    @CallSuper
    override fun onKeyDown(keyCode: Int): Boolean {
        when (keyCode) {
            // Volume keys are never consumed, so the system still adjusts the volume.
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_MUTE -> return false
        }
        // Apart from STOP, the media keys do not return here, so they fall through to the
        // show-controls logic below. The auto-hide timer scheduled in dispatchKeyEvent then still
        // hides the overlays.
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> playPause()
            KeyEvent.KEYCODE_MEDIA_PLAY -> play()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> pause()
            KeyEvent.KEYCODE_MEDIA_STOP -> {
                // findNavController throws when the fragment is not inside a navigation host, so
                // the fragment falls back to the back stack.
                val navController = runCatching { findNavController() }.getOrNull()
                if (navController != null) {
                    navController.navigateUp()
                } else {
                    parentFragmentManager.popBackStack()
                }
                return true
            }
        }

        // BACK is consumed only to close visible overlays. Otherwise it returns false, so the
        // activity's back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return if (isControlsVisible) {
                hideControls()
                true
            } else {
                false
            }
        }

        // When the overlays are hidden, any other key first reveals them and is consumed. When
        // they are visible, the key is passed on to the focused views.
        return if (isControlsVisible.not() && canShowControls) {
            showControls(false)
            true
        } else {
            false
        }
    }

    fun hideControls() {
        // postValue can be called from any thread, and the change reaches observers on a later
        // main-loop pass.
        mIsControlsVisible.postValue(false)
        handler.removeCallbacks(hideControlsRunnable)
    }

    fun showControls(hideWithDelay: Boolean = true) {
        // With hideWithDelay false, an auto-hide that is already scheduled stays in place.
        mIsControlsVisible.postValue(true)
        if (hideWithDelay) {
            hideControlsDelayed()
        }
    }

    protected open fun onCreateFooterGuideView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    protected open fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    protected open fun onCreateHeaderView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    private fun setHeaderVisible(visible: Boolean) {
        if (visible) {
            headerDialog?.show()
        } else {
            headerDialog?.dismiss()
        }
    }

    private fun setFooterVisible(visible: Boolean) {
        if (visible) {
            footerDialog?.show()
        } else {
            footerDialog?.dismiss()
        }
    }

    /**
     * Public because the hint is not tied to the shared visibility LiveData.
     */
    fun setFooterGuideVisible(visible: Boolean) {
        if (visible) {
            footerHintDialog?.show()
        } else {
            footerHintDialog?.dismiss()
        }
    }

    /**
     * Called when the playback has really started,
     * not when the playback fragment is just instantiated
     */
    protected open fun onPlaybackStarted() {}

    /**
     * Called each time the player reports STATE_ENDED.
     */
    protected open fun onPlaybackFinished() {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        isBuffering.value = (playbackState == Player.STATE_BUFFERING)
        val previousState = prevState
        prevState = playbackState
        // Only a change into READY counts. BUFFERING to READY fires, but a repeated READY, for
        // example when only playWhenReady changes, does not. The first READY fires because
        // prevState starts as null.
        if (playbackState != previousState && playbackState == Player.STATE_READY) {
            // Drops any pending error retry and hide timer, closes the error dialog, then starts a
            // fresh auto-hide timer.
            handler.removeCallbacksAndMessages(null)
            errorDialog?.dismiss()
            errorDialog = null
            onPlaybackStarted()
            hideControlsDelayed()
        }
        if (playbackState == Player.STATE_ENDED) {
            onPlaybackFinished()
        }
    }

    private fun hideControlsDelayed() {
        handler.removeCallbacks(hideControlsRunnable)
        val ctx = context ?: return
        // The delay is read from preferences on each call. A detached fragment schedules nothing.
        handler.postDelayed(hideControlsRunnable, PreferencesRepository.getInstance(ctx).readHideUiTimeout())
    }

    private var errorDialog: AlertDialog? = null
    override fun onPlayerError(error: PlaybackException) {
        val throwable: Throwable = error
        // An error caused by falling behind the live window is ignored completely: no reload and
        // no dialog.
        if (throwable.find(BehindLiveWindowException::class.java) != null) return

        val ctx = context ?: return
        // With a positive timeout, reload runs after that delay and a dialog is shown meanwhile.
        // With a timeout of 0 or less, reload runs at once and no dialog is created.
        val retryTimeout = ctx.getDefaultPlaybackRetryTimeout()
        Runnable {
            errorDialog?.dismiss()
            reload()
        }.also {
            if (retryTimeout > 0) {
                handler.postDelayed(it, retryTimeout)
            } else it.run()
        }

        // An open dialog is reused and only its message is updated.
        if (errorDialog?.isShowing == true) {
            errorDialog?.setMessage(throwable.findMessage(ctx))
        } else if (retryTimeout > 0) {
            errorDialog = AlertDialog.Builder(ctx)
                .setTitle(R.string.error)
                .setMessage(throwable.findMessage(ctx))
                .setNegativeButton(R.string.close, null)
                .setPositiveButton(R.string.retry) { _, _ -> mPlayer.value?.resetDataSource() }
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending hide and retry runnables and clears the saved playback state.
        handler.removeCallbacksAndMessages(null)
        seekPosition = 0L
        wasPlaying = false
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        MainActivity.unregisterKeyEventDispatcher(this)
        // Captures the position and play state before release, so onResume can rebuild the player
        // where it stopped. If there is no adapter, the last known seek target is kept.
        seekPosition = mPlayer.value?.currentPosition ?: seekPosition
        wasPlaying = mPlayer.value?.isPlaying ?: false
        // The listener is detached, then the adapter is released. onResume always builds a new
        // one.
        mPlayer.value?.removeListener(this)
        mPlayer.value?.release()
    }

    /**
     * Hook for subclasses to supply their own adapter. It is called once per onResume.
     */
    protected open fun createPlayerAdapter(context: Context): ExoPlayerAdapter {
        return ExoPlayerAdapter(context)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        MainActivity.registerKeyEventDispatcher(this)
        // Publishing the new adapter first re-targets the switchMap streams. The surface,
        // subtitles, ad container and listener are attached before the stream is set, and the seek
        // and play state are applied last.
        mPlayer.onNext(createPlayerAdapter(requireContext()))
        mPlayer.value?.setDisplay(mSurface)
        mTextOutput?.also { subtitleView ->
            mPlayer.value?.addTextOutput { subtitleView.setCues(it.cues) }
        }
        // Casts the root view to a ViewGroup, which the root built in onCreateView is.
        mPlayer.value?.setAdUIViewGroupProvider(ExoPlayerAdapter.ViewGroupAdViewProvider(view as ViewGroup))
        mPlayer.value?.addListener(this)

        mMediaStream?.let { (mediaStream, customerVideoData) ->
            mPlayer.value?.setMediaStream(mediaStream, customerVideoData)
        }

        mPlayer.value?.seekTo(seekPosition)
        if (wasPlaying) {
            mPlayer.value?.play()
        } else {
            mPlayer.value?.pause()
        }
    }

    /**
     * Stop current playback and start it again. May be used on retry after error.
     */
    protected abstract fun reload()

}
