/*
 * Tracks user activity inside this layout: every key or touch event it dispatches first runs each
 * registered Runnable, then goes on to normal dispatch. onActivated exposes the same listener set
 * as an Observable.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout
import io.reactivex.Observable
import java.util.HashSet

class RxFocusedFrameLayout(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attrs, defStyle) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    private val listeners = HashSet<Runnable>()

    /**
     * Each subscription adds its own Runnable and disposal removes it, so subscribers are notified
     * independently and none stays registered after disposal.
     */
    val onActivated: Observable<Unit> = Observable.create { emitter ->
        val runnable = Runnable { emitter.onNext(Unit) }
        addOnActivatedListener(runnable)
        emitter.setCancellable {
            removeOnActivatedListener(runnable)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Copies the set first, so a listener that removes itself, or a subscription disposed
        // during the loop, cannot change the set mid-iteration.
        listeners.toList().forEach(Runnable::run)
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        listeners.toList().forEach(Runnable::run)
        return super.dispatchTouchEvent(ev)
    }

    fun addOnActivatedListener(listener: Runnable) {
        listeners.add(listener)
    }

    fun removeOnActivatedListener(listener: Runnable) {
        listeners.remove(listener)
    }
}
