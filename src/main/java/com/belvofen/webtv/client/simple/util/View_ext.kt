/*
 * Extension helpers for Android views: they tie Rx streams to a view's window attachment, run
 * animated show and hide, run one-shot draw and layout callbacks, retry focus requests, debounce
 * text changes, repeat work on a timer and detect scroll edges of a RecyclerView. Several helpers
 * keep state in view tags. Bindings share one CompositeDisposable under R.id.disposeables. The
 * pending focus retry sits under R.id.tag_runnable, and requestFocusOnItem and postRequestFocus
 * both use it, so a call to either cancels the other's retry. The repeater sits under
 * R.id.runnable, and the focus-holding listener is tagged on the root view.
 */
package com.belvofen.webtv.client.simple.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Creates the container on first use and keeps it in a tag, so every bind on this view adds to the
 * same container until unbindAll.
 */
private fun View.getDisposeables(): CompositeDisposable {
    var ds: CompositeDisposable? = getTag(R.id.disposeables) as? CompositeDisposable?
    if (ds == null) {
        ds = CompositeDisposable()
        setTag(R.id.disposeables, ds)
    }
    return ds
}

/**
 * Clearing disposes each registered wrapper, which ends its subscription and removes its attach
 * listener. Dropping the tag makes the next bind start a fresh container.
 */
fun View.unbindAll() {
    getDisposeables().clear()
    setTag(R.id.disposeables, null)
}

fun <T, V : View> V.bind(observable: Observable<T>, onNext: V.(T) -> Unit, onError: V.(Throwable) -> Unit) =
    bind(observable, onNext, onError, {})

/**
 * bind with onNext alone, so that `view.bind(observable) { value -> }` passes the trailing lambda
 * as onNext; each call adds a binding, so one view can follow several streams.
 */
@JvmName("bindNext")
fun <T, V : View> V.bind(observable: Observable<T>, onNext: V.(T) -> Unit) =
    bind(observable, onNext, {}, {})


/**
 * Subscribes only while the view is attached and subscribes again on each re-attach, so a stream
 * may be followed several times over the view's life. The returned Disposable is also registered
 * with the view, so unbindAll ends it.
 */
fun <T, V : View> V.bind(observable: Observable<T>,
                         onNext: V.(T) -> Unit,
                         onError: V.(Throwable) -> Unit,
                         onComplete: V.() -> Unit): Disposable {

    val listener = object : View.OnAttachStateChangeListener {
        var disposable: Disposable? = null

        override fun onViewDetachedFromWindow(v: View) {
            disposable?.dispose()
            disposable = null
        }

        override fun onViewAttachedToWindow(v: View) {
            // Disposes any earlier subscription first, so at most one subscription per binding is
            // live.
            disposable?.dispose()
            disposable = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this@bind.onNext(it)
                }, {
                    this@bind.onError(it)
                    // After an error or completion the listener is removed, so a later re-attach
                    // does not subscribe again to a finished stream.
                    removeOnAttachStateChangeListener(this)
                }, {
                    this@bind.onComplete()
                    removeOnAttachStateChangeListener(this)
                })
        }
    }
    addOnAttachStateChangeListener(listener)
    // The listener only reacts to future attach events, so a view that is already attached must be
    // subscribed here.
    if (ViewCompat.isAttachedToWindow(this))
        listener.onViewAttachedToWindow(this)
    return object : Disposable {
        init {
            getDisposeables().add(this)
        }

        // Reports disposed whenever no subscription exists, which includes every period while the
        // view is detached.
        override fun isDisposed(): Boolean = listener.disposable?.isDisposed ?: true
        override fun dispose() {
            listener.disposable?.dispose()
            removeOnAttachStateChangeListener(listener)
        }
    }
}

fun View.show(animResId: Int) {
    // Skips the call when the view is already visible or an animation is running, so repeated
    // calls do not restart the animation.
    if (visibility != View.VISIBLE && animation == null) {
        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, animResId))
    }
}


fun View.hide(animResId: Int) {
    // The view stays VISIBLE while the animation plays and becomes INVISIBLE at its end, so it
    // keeps its layout space.
    if (visibility == View.VISIBLE && animation == null) {
        val animation = AnimationUtils.loadAnimation(context, animResId)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                this@hide.visibility = View.INVISIBLE
            }
        })
        startAnimation(animation)
    }
}

/**
 * Fires once: it unregisters before calling the listener and returns true so that frame still
 * draws.
 */
fun <V : View> V.onPreDraw(listener: V.() -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            listener.invoke(this@onPreDraw)
            return true
        }
    })
}

/**
 * The item may not be laid out right after scrolling. If immediate focus fails, a runnable retries
 * every 100 ms until the view exists and accepts focus, and it keeps retrying without limit
 * otherwise. It returns true for immediate success, or else whether the first retry could be
 * posted.
 */
fun RecyclerView.requestFocusOnItem(position: Int, smooth: Boolean = false): Boolean {
    if (smooth) smoothScrollToPosition(position) else scrollToPosition(position)
    if (layoutManager?.findViewByPosition(position)?.requestFocus() == true)
        return true
    var previousRunnable: Runnable? = getTag(R.id.tag_runnable) as? Runnable?
    if (previousRunnable != null)
        removeCallbacks(previousRunnable)
    var requestFocus: Runnable? = null
    requestFocus = object : Runnable {
        override fun run() {
            if (layoutManager?.findViewByPosition(position)?.requestFocus() == true)
                setTag(R.id.tag_runnable, null)
            else
                postDelayed(requestFocus, 100L)
        }
    }
    // Stored so that the next focus call on this view cancels this retry loop.
    setTag(R.id.tag_runnable, requestFocus)
    return post(requestFocus)
}

/**
 * Returns true only when the view is already focused or takes focus now. Otherwise it returns
 * whether the retry was posted, not whether focus was reached.
 */
fun View.postRequestFocus(delay: Long = 10): Boolean {
    if (isFocused || requestFocus())
        return true
    var previousRunnable: Runnable? = getTag(R.id.tag_runnable) as? Runnable?
    if (previousRunnable != null)
        removeCallbacks(previousRunnable)
    var requestFocus: Runnable? = null
    requestFocus = object : Runnable {
        override fun run() {
            try {
                // Retries every delay ms until requestFocus succeeds. An exception is logged and
                // ends the loop.
                if (!requestFocus())
                    postDelayed(requestFocus, delay)
            } catch (ex: Throwable) {
                Log.d("RequestFocus", ex.toString())
            }
        }
    }
    setTag(R.id.tag_runnable, requestFocus)
    return postDelayed(requestFocus, delay)
}

fun EditText.useVoucher(): MaskedFormatter {
    val mask = context.getString(R.string.voucher_mask)
    // Replaces any existing filters: input is uppercased and capped at the mask's length.
    filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(mask.length))
    // The returned formatter is the same object that is installed as the text watcher.
    return MaskedFormatter(mask, mask[0]).apply {
        addTextChangedListener(this)
    }
}

/**
 * Debounces changes: each change cancels the pending runnable and schedules a new one, so the
 * action runs once, delay ms after the last change. For example, with edits at 0, 200 and 400 ms
 * and a delay of 500, there is a single call at 900 ms. A delay of 0 or less calls the action at
 * once on every change.
 */
fun EditText.onTextChanged(delay: Long, action: (CharSequence) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        private var actionRunnable: Runnable? = null

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (delay <= 0)
                action(s ?: "")
            else {
                this@onTextChanged.removeCallbacks(actionRunnable)
                actionRunnable = Runnable {
                    action(s ?: "")
                }
                postDelayed(actionRunnable, delay)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    })
}

/**
 * Runs the action immediately when posted, then every interval; for example, 2 SECONDS gives a
 * 2000 ms gap. A new call on the same view replaces the previous repeater.
 */
fun <V : View> V.postRepeating(interval: Long, timeUnit: TimeUnit, action: V.() -> Unit) {
    var previousRunnable: Runnable? = getTag(R.id.runnable) as? Runnable?
    if (previousRunnable != null)
        removeCallbacks(previousRunnable)
    lateinit var repeater: Runnable
    repeater = object : Runnable {
        override fun run() {
            // Stops the loop once the tag holds a different repeater or none, so clearing or
            // replacing the tag ends it at the next tick.
            if (getTag(R.id.runnable) != repeater) return
            action(this@postRepeating)
            postDelayed(repeater, timeUnit.toMillis(interval))
        }
    }
    setTag(R.id.runnable, repeater)
    post(repeater)
}

/**
 * With distinct, text is compared by string content against the previous notification, and an
 * unchanged value is skipped.
 */
fun EditText.onTextChanged(distinct: Boolean = false, listener: (CharSequence) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        private var text: CharSequence? = null

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!distinct)
                listener(s ?: "")
            else if (text != s?.toString())
                listener(s ?: "")
            text = s?.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    })
}

@Suppress("UNCHECKED_CAST")
fun RecyclerView.onScrollToEnd(listener: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val childCount: Int = layoutManager.childCount
            val itemCount: Int = layoutManager.itemCount
            val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
            if ((firstVisibleItemPosition + childCount) >= itemCount)
                listener.invoke()
        }
    })
}

fun <V : View> V.onGlobalLayout(listener: V.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Zero-size passes are ignored and the listener stays registered until the view has a
            // real size. The callback is then posted rather than run inside the layout pass.
            if (width == 0 || height == 0)
                return
            this@onGlobalLayout.post { listener.invoke(this@onGlobalLayout) }
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

fun <T : RecyclerView> T.onScrolled(listener: T.() -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            listener.invoke(this@onScrolled)
        }
    })
}

@Suppress("UNCHECKED_CAST")
fun RecyclerView.onScrollToStart(listener: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition == 0)
                listener.invoke()
        }
    })
}

/**
 * Runs before the next draw. It first removes any existing focus holder on the root. A period of 0
 * stops there. Otherwise a global focus listener pulls focus back to this view whenever it leaves,
 * and the holder is removed after period ms when the period is positive, or kept until replaced
 * when it is negative.
 */
fun View.occupyFocus(period: Long): OneShotPreDrawListener {
    return OneShotPreDrawListener.add(this, Runnable {
        var focusListener = rootView.getTag(R.id.tag_view_tree_observer_focus_listener) as? ViewTreeObserver.OnGlobalFocusChangeListener
        focusListener?.let {
            rootView.viewTreeObserver.removeOnGlobalFocusChangeListener(it)
            rootView.setTag(R.id.tag_view_tree_observer_focus_listener, null)
        }
        if (period != 0L) {
            focusListener = object : ViewTreeObserver.OnGlobalFocusChangeListener {
                override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
                    if (this@occupyFocus.hasFocus() != true)
                        this@occupyFocus.requestFocus()
                }
            }
            rootView.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
            rootView.setTag(R.id.tag_view_tree_observer_focus_listener, focusListener)
            requestFocus()

            if (period >= 0)
                rootView.postDelayed(period) { v ->
                    v.rootView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
                    // Clears the tag only if it still holds this listener, so a newer holder
                    // installed later keeps its tag.
                    if (v.rootView.getTag(R.id.tag_view_tree_observer_focus_listener) == focusListener)
                        v.rootView.setTag(R.id.tag_view_tree_observer_focus_listener, null)
                }
        }
    })
}
