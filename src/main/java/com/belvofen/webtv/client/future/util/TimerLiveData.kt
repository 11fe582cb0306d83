/*
 * Emits a new value from onTick at a fixed interval while the LiveData has active observers. A
 * background thread sleeps between ticks and posts each computation to the main looper. Becoming
 * inactive interrupts that thread.
 */
package com.belvofen.webtv.client.future.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit

class TimerLiveData<T>(private val delay: Long, private val timeUnit: TimeUnit, private val onTick: () -> T) : LiveData<T>() {

    private val handler = Handler(Looper.getMainLooper())
    private var thread: Thread? = null

    companion object {

        fun timer(delay: Long, timeUnit: TimeUnit): LiveData<Long> {
            // The counter lives in this closure, so ticks emit 0, 1, 2 and so on, and it keeps
            // counting across inactive periods.
            var value = 0L
            return TimerLiveData(delay, timeUnit) { value++ }
        }
    }


    override fun onActive() {
        thread?.interrupt()
        thread = object : Thread() {
            override fun run() {
                while (!isInterrupted) {
                    updateValue()
                    try {
                        sleep(timeUnit.toMillis(delay))
                    } catch (e: InterruptedException) {
                        break
                    }
                }
                // This clears the field only if no newer thread has replaced this one in the
                // meantime.
                if (thread === this) thread = null
            }
        }

        thread?.start()
    }

    private fun updateValue() {
        handler.post {
            value = onTick()
        }
    }

    override fun onInactive() {
        thread?.interrupt()
        thread = null
    }

}
