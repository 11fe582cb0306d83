/*
 * Lets a TV user type a channel number on the remote and jump to that channel. Each digit shows a
 * number overlay in the activity's content root and restarts a timer. When the timer fires, the
 * number is looked up through TvRepository and the found channel goes to the listener set with
 * setListener. The overlay, its TextView, the pending Runnable and the lookup Disposable are
 * shared state: showing and hiding attach and detach the overlay, and detaching this view cancels
 * both the timer and the lookup.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.app.ProgressBarManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class ChannelSwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Milliseconds to wait after the last digit before the lookup runs; the switchDelay attribute
     * or setSwitcherDelay can override it.
     */
    private var delay: Long = 3000L

    private val tvRepository = TvRepository.getInstance(context)

    private val progress = ProgressBarManager()
    /**
     * The overlay is added to the activity's content root rather than to this FrameLayout, so it
     * shows above the other content. Construction throws if the context is not backed by an
     * Activity.
     */
    private val activityRoot = findActivity(context).findViewById<ViewGroup>(android.R.id.content)!!

    private var disposable: Disposable? = null
    private var listener: (TvChannel) -> Unit = {}

    private var view: View
    private var textView: TextView

    // Looks up the channel by the typed number once the input delay has passed
    private val listenerCallback = Runnable {
        // The number is read before hideView clears the text.
        val channelNumber = textView.text.toString().toInt()
        hideView()
        progress.show()
        // Disposing the previous lookup keeps an older, slower result from reaching the listener
        // after a newer one.
        disposable?.dispose()
        disposable = tvRepository.findTvChannel(channelNumber)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { progress.hide() }
            .subscribeBy({ Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }) {
                // A found channel goes to the listener and an empty value shows the
                // channel_not_exists toast, while an error shows its message instead.
                it.value?.let(listener)
                    ?: context.toast(R.string.channel_not_exists)
            }
    }

    init {
        progress.setRootView(this)

        // Without attributes the default text view is used. With attributes, numberLayout picks a
        // custom layout, which must contain a TextView with id android.R.id.text1 or the lookup
        // below throws.
        view = if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ChannelSwitcherView).run {
                delay = getInteger(R.styleable.ChannelSwitcherView_switchDelay, delay.toInt()).toLong()
                val customView = getResourceId(R.styleable.ChannelSwitcherView_numberLayout, 0)
                val result = if (customView != 0) {
                    inflater.inflate(customView, this@ChannelSwitcherView, false)
                } else {
                    createDefaultView()
                }
                // recycle releases the TypedArray once both attributes have been read.
                recycle()
                result
            }
        } else {
            createDefaultView()
        }

        textView = view.findViewById<TextView>(android.R.id.text1)!!
    }

    fun setSwitcherDelay(delay: Long) {
        this.delay = delay
    }

    /**
     * Swaps the overlay layout and carries over the text captured before hiding. If the old
     * overlay was showing, the new one is shown in its place.
     */
    fun setNumberView(view: View) {
        val isViewVisible = isViewVisible()
        val savedText = textView.text
        hideView()

        this.view = view
        textView = view.findViewById<TextView>(android.R.id.text1)!!
        textView.text = savedText

        if (isViewVisible) {
            showView()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            // Back is consumed only while the overlay is showing; it cancels the pending lookup
            // and drops the digits.
            if (event.keyCode == KeyEvent.KEYCODE_BACK && isViewVisible()) {
                removeCallbacks(listenerCallback)
                hideView()
                return true
            } else if (event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                showView()
                removeCallbacks(listenerCallback)
                postDelayed(listenerCallback, delay)
                appendNumber(event.keyCode - KeyEvent.KEYCODE_0)
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun createDefaultView(): View =
        SubpixelTextView(context).apply {
            id = android.R.id.text1

            textSize = 69f
            typeface = ResourcesCompat.getFont(context, R.font.avenir_book)
            setShadowLayer(Convert.toPx(5f).toFloat(), 0f, 0f, Color.parseColor("#A6000000"))
            setTextColor(Color.WHITE)
        }

    private fun createViewLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.END
            topMargin = Convert.toPx(40f)
            marginEnd = Convert.toPx(30f)
        }

    /**
     * The overlay counts as visible exactly when it is attached to a parent.
     */
    private fun isViewVisible(): Boolean = view.parent != null

    private fun showView() {
        if (isViewVisible()) return
        activityRoot.addView(view, createViewLayoutParams())
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
    }

    private fun hideView() {
        if (!isViewVisible()) return
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
        activityRoot.removeView(view)
        // Clearing the text here means the next digit starts a new number.
        textView.text = null
    }

    private fun appendNumber(number: Int) {
        // At most four digits are kept, and a fifth digit starts over, so typing 1, 2, 3, 4, 5
        // leaves "5".
        if (textView.text.length >= 4) {
            textView.text = number.toString()
        } else {
            textView.append(number.toString())
        }
    }

    fun setListener(listener: (TvChannel) -> Unit) {
        this.listener = listener
    }

    /**
     * Cancels the timer and the lookup so that no callback touches this view or calls the listener
     * after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(listenerCallback)
        hideView()
        disposable?.dispose()
        disposable = null
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Unwraps ContextWrapper layers until an Activity is found, for example a themed wrapper
         * around the activity.
         */
        private fun findActivity(context: Context): Activity {
            val act = context
            if (act is Activity) {
                return act
            }
            if (act is ContextWrapper) {
                return findActivity(act.baseContext)
            }
            throw IllegalArgumentException("$context does not belong to activity")
        }
    }
}
