/*
 * Hosts a video player inside a black, focus-holding root frame, with optional header and footer
 * overlays and an optional finishing view that can replace the player near the end of the video.
 * Header and footer visibility each live in a LiveData pair of (visible, animated). Setters post
 * to these pairs, and observers registered in onCreateView add the overlay to root or remove it,
 * optionally after an out animation. While the fragment is resumed, key presses arrive through
 * onKeyDown; they wake the controls and schedule hiding after a timeout read from preferences,
 * using one main-thread handler. A player listener turns ready, ended and buffering states into
 * overridable hooks, and a timer-driven LiveData compares position with duration to decide when
 * the finishing view is swapped in.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.util.detachFromParent
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.TimerLiveData
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper
import com.google.android.exoplayer2.Player

import java.util.concurrent.TimeUnit

import kotlin.math.max

/**
 * Subclasses customize behaviour by overriding the view factories, layout params, animations and
 * playback hooks; the KeyEventDispatcher interface lets MainActivity pass key presses here while
 * this fragment is registered.
 */
abstract class BasePlaybackFragment : Fragment(), MainActivity.KeyEventDispatcher {

    /**
     * Lazy, so requireContext is not called until the first hideControlsDelayed call, which comes
     * after the fragment is attached.
     */
    private val preferencesRepository by lazy { PreferencesRepository.getInstance(requireContext()) }
    /**
     * Assigned at the start of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var root: ViewGroup
        private set

    /**
     * Every delayed hide and hideControls(listener) callback is queued here, so onDestroyView can
     * cancel them all with one call.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private var mPlayerView: PlayerView? = null
    private var mHeaderView: View? = null
    private var mFooterView: View? = null

    /**
     * A single shared instance, so removeCallbacks can cancel a pending hide before a new one is
     * scheduled.
     */
    private val hideControlsRunnable = Runnable { hideControls() }

    // bool - visibility, bool - animated
    private val mHeaderVisible = MutableLiveData<Pair<Boolean, Boolean>>(true to false)
    val headerView
        get() = mHeaderView

    // bool - visibility, bool - animated
    private val mFooterVisible = MutableLiveData<Pair<Boolean, Boolean>>(true to false)
    val footerView
        get() = mFooterView

    /**
     * Unlike hideControls(listener), this posts the hide even when nothing is shown
     * (updateUiVisibility then returns early) and does not cancel a pending delayed hide.
     */
    internal fun hideControls() {
        setControlsVisible(false)
    }

    /**
     * Cancelling the pending hide first keeps an older timer from hiding controls that were just
     * shown; callers such as onKeyDown then restart the timer with hideControlsDelayed.
     */
    fun showControls() {
        handler.removeCallbacks(hideControlsRunnable)
        setControlsVisible(true)
    }

    /**
     * Если `false`, специальный экран вместо основного плеера (напр., "трансляция завершена") не показывается
     */
    var shouldShowFinishingView: Boolean = true

    /**
     * Feeds the switchMap in canShowFinishingView; when true, the finishing view is suppressed
     * whatever the position.
     */
    private val mIsFinishingViewHiddenOverride: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The setter uses postValue, so the getter keeps returning the old value until the main thread
     * dispatches the post.
     */
    protected var isFinishingViewHiddenOverride: Boolean
        get() = mIsFinishingViewHiddenOverride.value == true
        set(value) = mIsFinishingViewHiddenOverride.postValue(value)

    fun seekTo(position: Long) {
        playerView?.seekTo(position)
    }

    fun seekTo(position: Int) = seekTo(position.toLong())

    /**
     * Steps back 10 seconds only when the player reports it is seekable; for example, 25000 ms
     * becomes seekTo(15000).
     */
    fun rev() {
        if (playerView?.isSeekable == true)
            playerView?.currentPosition?.let { seekTo(it - TimeUnit.SECONDS.toMillis(10)) }
    }

    fun ff() {
        if (playerView?.isSeekable == true)
            playerView?.currentPosition?.let { seekTo(it + TimeUnit.SECONDS.toMillis(10)) }
    }

    /**
     * With no player, isPlaying is not true, so play() is called, and it does nothing on a null
     * player.
     */
    fun togglePlayPause() {
        if (playerView?.isPlaying == true) pause() else play()
    }

    /**
     * Runs listener once the longer out animation would have finished. For example, a 300 ms
     * header and a 400 ms footer animation delay it 400 ms; if the controls are already hidden, or
     * both durations are 0, it runs at once.
     */
    fun hideControls(listener: () -> Unit = {}) {
        if (!isControlsVisible()) {
            listener()
            return
        }
        setControlsVisible(false)
        val animDuration = max(getHeaderOutAnimation()?.duration ?: 0L, getFooterOutAnimation()?.duration ?: 0L)
        if (animDuration > 0)
            handler.postDelayed({ listener() }, animDuration)
        else listener()
    }

    /**
     * Reads the LiveData values, which lag behind posted changes; right after
     * setControlsVisible(false) this can still return true until the posts are dispatched.
     */
    fun isControlsVisible(): Boolean {
        return mFooterVisible.value?.first == true || mHeaderVisible.value?.first == true
    }

    /**
     * Setting false hides both overlays, and from then on setHeaderVisible and setFooterVisible
     * accept only hide requests.
     */
    var areControlsEnabled: Boolean = true
        set(value) {
            field = value
            if (!value) setControlsVisible(false)
        }

    fun setControlsVisible(value: Boolean) {
        if (value) {
            setHeaderVisible(true, true)
            setFooterVisible(true, true)
        } else {
            setHeaderVisible(false, true)
            setFooterVisible(false, true)
        }
    }

    /**
     * A position of 0 or less seeks to the start without asking. A positive position opens a
     * dialog: Yes seeks there, No keeps the current position. Playback starts right away in both
     * cases without waiting for an answer, unless context is null, in which case the method
     * returns before reaching play.
     */
    fun playFromPositionWithDialog(position: Long) {
        if (position <= 0) {
            seekTo(0)
        } else {
            val context: Context = context ?: return
            val dialog = AlertDialog.Builder(context)
                    .setTitle(R.string.resume_playback)
                    .setMessage(R.string.resume_playback_from_last_position)
                    .setPositiveButton(R.string.yes) { _, _ -> seekTo(position) }
                    .setNegativeButton(R.string.no, null)
                    .create()
            // Focus goes to the Yes button once the dialog is shown, so a D-pad user lands on it.
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
            }
            dialog.show()
        }
        playerView?.isPlaying = true
    }

    fun playFromPosition(position: Long) {
        if (position <= 0) seekTo(0) else seekTo(position)
        playerView?.isPlaying = true
    }

    fun play() {
        playerView?.isPlaying = true
    }

    fun pause() {
        playerView?.isPlaying = false
    }

    /**
     * The timeout from preferences is used as milliseconds by postDelayed; because the old
     * callback is removed first, only the latest call's timer fires.
     */
    fun hideControlsDelayed() {
        val hideUiTimeout = preferencesRepository.readHideUiTimeout()
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, hideUiTimeout)
    }

    /**
     * Volume keys, and Enter or D-pad center on a focused Button, return false before the controls
     * are woken, leaving them to other handlers. Every other key shows the controls and restarts
     * the hide timer, unless the finishing view is shown. Only BACK with visible controls is
     * consumed (returns true) by hiding them; all other keys return false.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        if (keyCode in intArrayOf(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_MUTE)) return false
        if (view?.findFocus() is Button && keyCode in intArrayOf(KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER)) return false
        // The value can be null before the first timer result, and null is treated as not showing.
        if (canShowFinishingView.value != true) {
            showControls()
            hideControlsDelayed()
        }
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                togglePlayPause()
                return false
            }
            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                rev()
                return false
            }
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                ff()
                return false
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                play()
                return false
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                pause()
                return false
            }
            KeyEvent.KEYCODE_BACK -> {
                if (isControlsVisible()) {
                    hideControls()
                    return true
                }
                return false
            }
            else -> {
            }
        }
        return false
    }

    /**
     * Registering here and unregistering in onPause means keys arrive only while resumed; the 300
     * ms delayed showControls is skipped if view is null.
     */
    override fun onResume() {
        super.onResume()
        MainActivity.registerKeyEventDispatcher(this)
        view?.postDelayed(300) { showControls() }
    }

    override fun onPause() {
        super.onPause()
        MainActivity.unregisterKeyEventDispatcher(this)
        hideControls()
    }

    /**
     * Throws IllegalStateException if called before onCreateView has set the player.
     */
    fun requirePlayerView(): PlayerView {
        return checkNotNull(mPlayerView) { "PlayerView was not initialized" }
    }

    /**
     * An override is required when onCreatePlaybackView returns a container instead of a
     * PlayerView; otherwise this cast throws ClassCastException.
     */
    protected open fun providePlayerView(view: View): PlayerView {
        // By default, onCreatePlaybackView() creates PlayerView and returns it
        return view as PlayerView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = PersistentFocusWrapper(inflater.context)
        with(root) {
            background = ColorDrawable(Color.BLACK)
            // The maximum z draws root above its siblings in the parent container.
            z = Float.MAX_VALUE
            isFocusable = true
            isFocusableInTouchMode = true
            // Root takes focus only when no child accepts it.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        val playbackView = onCreatePlaybackView(inflater, root, savedInstanceState)
        providePlayerView(playbackView).also { playerView ->
            val playbackParent: ViewGroup = playbackView.parent as? ViewGroup ?: root
            val playbackIndex = playbackParent.indexOfChild(playbackView).let { if (it < 0) 0 else it }
            playerView.shouldShowBufferingIndicator = resources.getBoolean(R.bool.buffering_indicator_enabled)
            mPlayerView = playerView
            playerView.setLifecycleOwner(this)
            // playerListener is declared below but is set at construction, so it is ready here.
            mPlayerView?.addListener(playerListener)
            mHeaderView = onCreateHeaderView(inflater, root, savedInstanceState)
            mFooterView = onCreateFooterView(inflater, root, savedInstanceState)
            mPlayerView?.isPlaying = true

            // The initial (true, false) value shows the header at the first dispatch without
            // animation; observers are tied to viewLifecycleOwner and stop with the view.
            mHeaderView?.run {
                mHeaderVisible.observe(viewLifecycleOwner) {
                    val (visible, animated) = it
                    // An animation is chosen only when the animated flag is set: the in animation
                    // for show, the out animation for hide.
                    val animation = if (animated) if (visible) getHeaderInAnimation() else getHeaderOutAnimation() else null
                    updateUiVisibility(this, visible, animation, headerLayoutParams)
                }
            }

            mFooterView?.run {
                mFooterVisible.observe(viewLifecycleOwner) {
                    val (visible, animated) = it
                    val animation = if (animated) if (visible) getFooterInAnimation() else getFooterOutAnimation() else null
                    updateUiVisibility(this, visible, animation, footerLayoutParams)
                }
            }

            root.keepScreenOn = true

            // Both candidate views are detached first. When true, the controls hide and the
            // finishing view, or playbackView itself if the factory returns null, is inserted at
            // index 0 of root, which keeps the overlays drawn above it. When false, playbackView
            // goes back to its remembered parent and index.
            canShowFinishingView.observe(viewLifecycleOwner) { isShowFinishingView ->
                playbackView.detachFromParent()
                finishingView?.detachFromParent()
                if (isShowFinishingView) {
                    hideControls()
                    val newFinishingView = onCreateFinishingView(playerView, inflater, root, savedInstanceState) ?: playbackView
                    root.addView(newFinishingView, 0)
                    finishingView = newFinishingView
                } else {
                    if (playbackParent != playbackView.parent) playbackParent.addView(playbackView, playbackIndex)
                    if (playbackView.parent != root) root.addView(playbackView, 0)
                }
                // The swap is animated only when resumed, so the first layout during creation
                // appears without a transition.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) TransitionManager.beginDelayedTransition(root, AutoTransition())
            }
        }

        return root
    }

    /**
     * Clearing every handler message also drops pending hideControls(listener) callbacks, so none
     * of them runs against a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPlayerView?.removeListener(playerListener)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Holds the view currently shown instead of the player, which may be playbackView itself.
     */
    internal var finishingView: View? = null

    /**
     * Должен вернуть view, которая должна отображаться вместо плеера, при успешном
     * завершении видео. По умолчанию выводится то же самое вью, что и для проигрывания.
     */
    protected open fun onCreateFinishingView(playbackView: PlayerView, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    /**
     * The default player hides the controls when it reports an error.
     */
    protected open fun onCreatePlaybackView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PlayerView(inflater.context).apply {
            onError { this@BasePlaybackFragment.hideControls() }
        }
    }

    /**
     * Returning null means no header; the header observer is then never registered.
     */
    protected open fun onCreateHeaderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    protected open fun onCreateFooterView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    /**
     * Должно вернуть LayoutParams для headerView, который будет добавлен в root
     */
    protected open val headerLayoutParams: ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)

    /**
     * Должно вернуть LayoutParams для footerView, который будет добавлен в root
     */
    protected open val footerLayoutParams: ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)

    /**
     * Each call loads a new instance; an override that returns null makes updateUiVisibility add
     * or remove the view at once and counts as 0 duration in hideControls(listener).
     */
    protected open fun getHeaderInAnimation(): Animation? {
        return AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_top)
    }

    protected open fun getHeaderOutAnimation(): Animation? {
        return AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_top)
    }

    protected open fun getFooterInAnimation(): Animation? {
        return AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom)
    }

    protected open fun getFooterOutAnimation(): Animation? {
        return AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_bottom)
    }

    /**
     * Each STATE_READY restarts the hide timer. Only the first READY after a start fires
     * onPlaybackStarted; ENDED or IDLE after a start fires onPlaybackFinished and resets the flag.
     * For example, READY, BUFFERING, READY gives one onPlaybackStarted, one onBufferingStarted and
     * one onBufferingFinished.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsLoadingChanged(isLoading: Boolean) {
            if (isLoading) onMediaStreamLoading() else onMediaStreamLoaded()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                hideControlsDelayed()
            }
            if (playbackState == Player.STATE_READY && !playbackStarted) {
                onPlaybackStarted()
                playbackStarted = true
            }
            if (playbackState in intArrayOf(Player.STATE_ENDED, Player.STATE_IDLE) && playbackStarted) {
                onPlaybackFinished()
                playbackStarted = false
            }
            isBuffering = playbackState == Player.STATE_BUFFERING
        }
    }

    protected open fun onMediaStreamLoading() {}
    protected open fun onMediaStreamLoaded() {}
    protected open fun onPlaybackStarted() {}
    protected open fun onPlaybackFinished() {}

    /**
     * За сколько миллисекунд до конца видео показывается специальный экран завершения.
     */
    protected open val showFinishingViewBeforeTheEndMillis: Long = TimeUnit.SECONDS.toMillis(30)

    /**
     * Используется для скрытия / показа трансляции вместо проигрывающегося видео.
     * Фактически вся внутренняя логика управления окончанием просмотра заключается здесь
     * @see shouldShowFinishingView
     * @see mIsFinishingViewHiddenOverride
     * @see showFinishingViewBeforeTheEndMillis
     */
    protected val canShowFinishingView: LiveData<Boolean> = FutureUtils.distinctUntilChanged(
        mIsFinishingViewHiddenOverride.switchMap { isFinishingViewHiddenOverride ->
            if (isFinishingViewHiddenOverride || !shouldShowFinishingView) {
                // Suppressed, either by the override or because shouldShowFinishingView was false
                // when the override last changed; later changes to that flag take effect only at
                // the next override change.
                MutableLiveData(false)
            } else {
                // The lambda answers whether the end is near. With a 600000 ms duration at 575000
                // ms, 25000 left is 30000 or less and 30000 is below 600000, so it returns true. A
                // video of 30 seconds or less never qualifies, and a null player gives false.
                TimerLiveData(1, TimeUnit.SECONDS) {
                    playerView?.run {
                        val current = this.currentPosition
                        val duration = this.totalDuration
                        val millisLeft = duration - current
                        millisLeft <= showFinishingViewBeforeTheEndMillis && showFinishingViewBeforeTheEndMillis < duration
                    } ?: false
                }
            }
        }
    )

    // bool - visibility, bool - animated
    fun setHeaderVisible(visible: Boolean, animate: Boolean) {
        // Hide requests always pass; postValue allows calls from any thread, but several posts
        // before dispatch collapse into the last one.
        if (areControlsEnabled || !visible) mHeaderVisible.postValue(visible to animate)
    }

    // bool - visibility, bool - animated
    fun setFooterVisible(visible: Boolean, animate: Boolean) {
        if (areControlsEnabled || !visible) mFooterVisible.postValue(visible to animate)
    }

    /**
     * Keeps at most one global focus listener per overlay; re-adding a view replaces and
     * unregisters the previous listener.
     */
    private val focusListeners = HashMap<View, ViewTreeObserver.OnGlobalFocusChangeListener>()

    /**
     * A view counts as visible when it has a parent. A show request for a view still in its out
     * animation cancels that animation and its listener, so the view is not removed and stays
     * attached. When the requested state already holds, the method returns after that.
     */
    private fun updateUiVisibility(view: View, visible: Boolean, animation: Animation?, params: ViewGroup.LayoutParams?) {
        val viewVisible = view.parent != null
        if (visible && viewVisible) view.animation?.let {
            it.setAnimationListener(null)
            view.clearAnimation()
        }
        if (viewVisible == visible) return
        if (visible) {
            root.addView(view, params)
            // Whenever focus moves anywhere in the tree, this pulls it back into the overlay while
            // the fragment and the overlay are visible, so D-pad focus stays on the controls.
            val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
                if (isVisible && view.visibility == View.VISIBLE && !view.hasFocus()) {
                    view.requestFocus()
                }
            }
            focusListeners.put(view, focusListener)?.let { view.viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
            view.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
            view.requestFocus()
        } else if (animation == null) {
            root.removeView(view)
        } else {
            // When hiding with an animation, the view stays attached until the animation ends,
            // then the listener removes it.
            animation.setAnimationListener(RemoveViewAnimationListener(root, view))
        }
        animation?.run(view::startAnimation)
    }

    /**
     * Detaches the view from root once its out animation ends.
     */
    private class RemoveViewAnimationListener(
        private val root: ViewGroup,
        private val view: View
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            root.removeView(view)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * Called only on changes of the buffering state, through the isBuffering setter.
     */
    protected open fun onBufferingStarted() {}
    protected open fun onBufferingFinished() {}

    /**
     * Set on the first READY and cleared on ENDED or IDLE, so each start is paired with at most
     * one finish.
     */
    private var playbackStarted = false
    private var mIsBuffering = false

    /**
     * Repeated values return early, so each hook fires once per transition.
     */
    private var isBuffering: Boolean
        get() = mIsBuffering
        set(value) {
            if (value == mIsBuffering) return
            mIsBuffering = value
            if (value) onBufferingStarted() else onBufferingFinished()
        }

    /**
     * Основной view-плеер, даже если там отображается finishingView (напр., "Трансляция завершена")
     */
    val playerView: PlayerView?
        get() = mPlayerView
}
