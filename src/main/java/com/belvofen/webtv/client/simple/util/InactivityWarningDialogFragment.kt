/*
 * Shows a thirty-second countdown dialog and reports through onAction whether the user pressed a
 * key (true) or time ran out (false). The timer starts in onCreate and pushes the remaining ms
 * into a BehaviorSubject, and the message view binds to that subject, so a view created after some
 * ticks still shows the latest value. The timer is cancelled in onDestroy.
 */
package com.belvofen.webtv.client.simple.util

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.util.ui.bind
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class InactivityWarningDialogFragment : DialogFragment() {
    companion object {
        /**
         * onAction is set only here and not stored in arguments, so a fragment recreated by the
         * framework keeps the no-op default.
         */
        fun create(onAction: (cancelled: Boolean) -> Unit) = InactivityWarningDialogFragment().apply {
            this.onAction = onAction
        }
    }

    private var onAction: (cancelled: Boolean) -> Unit = {}

    private var timer: CountDownTimer? = null
    private val timeLeftSubject = BehaviorSubject.create<Long>()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 30000 ms in total, with a tick every 1000 ms.
        timer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeftSubject.onNext(millisUntilFinished)
            }

            override fun onFinish() {
                // Emits 0 first so the text reads zero seconds before the dialog closes and the
                // timeout is reported.
                handler.post {
                    timeLeftSubject.onNext(0)
                    dismissAllowingStateLoss()
                    onAction(false)
                }
            }
        }.apply { start() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_inactivity_warning, container, false).apply {
            // toSeconds truncates, so 29400 ms left shows as 29.
            findViewById<TextView>(R.id.message)!!.bind(timeLeftSubject) { message, timeLeft ->
                message.text = message.context.getString(
                    R.string.playback_will_be_stopped_in_x_sec,
                    TimeUnit.MILLISECONDS.toSeconds(timeLeft)
                )
            }
        }
    }

    override fun dismissAllowingStateLoss() {
        // A null fragment manager also counts as destroyed here, and runCatching swallows any
        // exception the dismissal throws.
        if (fragmentManager?.isDestroyed != false) return
        kotlin.runCatching { super.dismissAllowingStateLoss() }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    fun show(fm: FragmentManager) {
        // Showing after the state is saved would commit a transaction the manager rejects, so the
        // call is skipped then.
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, javaClass.simpleName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val instance = super.onCreateDialog(savedInstanceState)
        // Every key event, down or up, dismisses the dialog, reports a cancel and is consumed.
        instance.setOnKeyListener { dialog, keyCode, event ->
            dismissAllowingStateLoss()
            onAction(true)
            true
        }
        return instance
    }
}
