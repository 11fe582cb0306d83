/*
 * Counts down a configured inactivity timeout while the owner's lifecycle is resumed, shows a
 * warning dialog in the last ten seconds, and calls onUserInactivity when the countdown ends. A
 * lifecycle observer starts the countdown on resume and tears it down on pause. notifyKeyPressed
 * restarts the countdown from full, and the warning dialog forwards its key presses back to it.
 * Dialog work and the callback are posted to a main-looper handler, so stop clears pending posts
 * before it dismisses the dialog.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.ConfigRepository
import java.util.concurrent.TimeUnit

/**
 * The context is a provider because a fragment's context can be null once it is detached; start
 * then returns without arming a timer.
 */
class InactivityTracker(
    private val context: () -> Context?,
    private val lifecycleOwner: LifecycleOwner,
    private val onUserInactivity: () -> Unit
) {
    constructor(
        activity: FragmentActivity,
        onUserInactivity: () -> Unit
    ) : this({ activity }, activity, onUserInactivity)

    constructor(
        fragment: Fragment,
        onUserInactivity: () -> Unit
    ) : this({ fragment.context }, fragment, onUserInactivity)

    /**
     * Ticks with more than 10000 ms left return early, so the dialog only appears in the final ten
     * seconds.
     */
    private val timeBeforeShowWarning = TimeUnit.SECONDS.toMillis(10)

    private var dialog: WarningDialog? = null
    private val handler = Handler(Looper.getMainLooper())
    private var timer: CountDownTimer? = null
    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            Log.d(javaClass.simpleName, "Started")
            start()
        }

        override fun onPause(owner: LifecycleOwner) {
            Log.d(javaClass.simpleName, "Stopped")
            stop()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }

    init {
        // Adding the observer replays lifecycle events up to the owner's current state, so a
        // tracker built on an already-resumed owner starts counting at once.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    private fun start() {
        val context = context() ?: return
        // Cancels any earlier timer so that two resumes in a row never leave two countdowns
        // running.
        stop()
        timer = object : CountDownTimer(
            ConfigRepository.getInstance(context).peekConfig().ui.tv.playbackInactivityTimeout!!,
            1000
        ) {
            override fun onFinish() {
                dialog?.dismiss()
                dialog = null
                // Posted so the callback runs on the main looper after onFinish has returned and
                // the dialog has been dismissed.
                handler.post { onUserInactivity() }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished > timeBeforeShowWarning) return
                handler.post {
                    // The dialog is created lazily on the first tick inside the window and reused
                    // afterwards; 9500 ms left truncates to 9 seconds.
                    if (dialog == null) dialog = WarningDialog(context, this@InactivityTracker)
                    dialog?.setDisplayedTime(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                    dialog?.show()
                }
            }
        }.also(CountDownTimer::start)
    }

    private fun stop() {
        // A null token removes every pending post, so a queued show cannot reopen the dialog after
        // stop.
        handler.removeCallbacksAndMessages(null)
        dialog?.dismiss()
        dialog = null
        timer?.cancel()
        timer = null
    }

    fun notifyKeyPressed() {
        stop()
        start()
    }

    class WarningDialog(context: Context, private val tracker: InactivityTracker) :
        AppCompatDialog(context, R.style.Theme_AppCompat_Dialog) {

        init {
            setContentView(R.layout.fragment_inactivity_warning)
        }

        /**
         * Any key press while the dialog has focus restarts the countdown, and the stop inside it
         * dismisses this dialog; other actions get default handling.
         */
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            return if (event.action != KeyEvent.ACTION_DOWN) {
                super.dispatchKeyEvent(event)
            } else {
                tracker.notifyKeyPressed()
                true
            }
        }

        fun setDisplayedTime(seconds: Long) {
            findViewById<TextView>(R.id.message)?.text =
                context.getString(R.string.playback_will_be_stopped_in_x_sec, seconds)
        }
    }
}
