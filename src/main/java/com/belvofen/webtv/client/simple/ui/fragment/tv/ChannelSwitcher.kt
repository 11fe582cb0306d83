/*
 * Overlays a channel-number entry box on the activity's content view, builds the number from
 * remote digit keys, and switches to the matching channel when input pauses or Enter is pressed.
 * dispatchKeyEvent is the entry point. Digits update the overlay and reschedule hideAction on the
 * main-thread handler, Enter runs hideAction at once, and Back or Escape cancels. hideAction
 * removes the overlay, looks the number up in the first emitted channel list, and reports the
 * result through the two abstract callbacks.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.ProgressBarManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentChannelSwitcherBinding
import com.belvofen.webtv.client.modern.util.startAnimation
import com.belvofen.webtv.client.simple.util.subscribe
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.ApiException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class ChannelSwitcher(activity: FragmentActivity) {

    private val context: FragmentActivity = activity
    private val container: ViewGroup = context.findViewById(android.R.id.content)!!
    private val binding: FragmentChannelSwitcherBinding =
        FragmentChannelSwitcherBinding.inflate(LayoutInflater.from(context), container, false)
    private val handler = Handler(Looper.getMainLooper())
    private val progress = ProgressBarManager()

    private val repository = TvRepository.getInstance(context)

    /**
     * The overlay counts as shown while its root is a child of the content container.
     */
    private val isShown: Boolean
        get() = container.indexOfChild(binding.root) >= 0

    private var isEnabled = true

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }

    private fun show() {
        if (isShown) return

        container.addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.root.startAnimation(android.R.anim.fade_in)
    }

    fun hide() {
        if (!isShown) return

        // Removal and clearing the number happen only when the fade-out finishes, so isShown stays
        // true during the animation.
        binding.root.startAnimation(android.R.anim.fade_out) {
            container.removeView(binding.root)
            binding.number.text = null
        }
    }

    private val hideAction = Runnable {
        hide()

        // The text is still present here because hide() clears it only after the fade-out. Empty
        // or non-numeric text ends the action without a lookup.
        val number = binding.number.text.toString().toIntOrNull()
            ?: return@Runnable

        progress.show()

        // Only the first emission of tvChannels is used. A number with no matching channel becomes
        // an ApiException with code 404, which is delivered to onError.
        repository.tvChannels
            .firstOrError()
            .flatMap {
                var channel = it.find { channel -> channel.number == number }
                if (channel == null) {
                    Single.error<TvChannel>(ApiException(context.getString(R.string.tv_channel_with_number_x_does_not_exists, number), 404))
                } else {
                    Single.just(channel)
                }
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(context, {
                progress.hide()
                onError(it)
            }, {
                progress.hide()
                onChannelSwitch(it)
            })
    }

    fun dispatchKeyEvent(keyEvent: KeyEvent?): Boolean {
        // Returning false leaves the event unconsumed for the caller when switching is disabled or
        // no account is logged in.
        if (!isEnabled) return false

        if (!Account.isLoggedIn(context)) return false

        if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN) {
            if (keyEvent.keyCode in listOf(KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER)) {
                if (!isShown) return false

                // Cancel the pending delayed run so the lookup does not happen twice.
                handler.removeCallbacks(hideAction)
                hideAction.run()
                return true
            } else if (keyEvent.keyCode in listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE)) {
                if (!isShown) return false

                handler.removeCallbacks(hideAction)
                hide()
                return true
            } else if (keyEvent.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                // This relies on KEYCODE_0 to KEYCODE_9 being consecutive, so KEYCODE_7 minus
                // KEYCODE_0 gives 7.
                val digit = keyEvent.keyCode - KeyEvent.KEYCODE_0

                var number = (binding.number.text ?: "").toString() + digit
                // Keep only the last four typed digits
                if (number.length > 4) {
                    // For example, "1234" followed by 5 gives "12345", which is trimmed to "2345".
                    number = number.substring(1)
                }

                binding.number.text = number
                show()

                // The typed number is applied after a pause in input
                handler.removeCallbacks(hideAction)
                // Each digit restarts the 5000 ms countdown.
                handler.postDelayed(hideAction, 5000)
                return true
            }
        }

        return false
    }

    abstract fun onChannelSwitch(channel: TvChannel)
    abstract fun onError(error: Throwable)

    init {
        // The progress indicator is attached to the same content container as the overlay.
        progress.setRootView(container)
    }
}
