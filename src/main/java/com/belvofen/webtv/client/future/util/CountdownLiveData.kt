/*
 * Emits the milliseconds left until an end time fixed at construction, ticking on the main looper
 * only while observed and stopping at 0.
 */
package com.belvofen.webtv.client.future.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit

/**
 * Counts the milliseconds left of duration, from its creation down to 0, updated every interval
 * seconds while observed.
 */
class CountdownLiveData(duration: Long, interval: Number) : LiveData<Long>() {

    private val endTime = SystemClock.elapsedRealtime() + duration
    /**
     * Converts the interval from seconds to milliseconds, with a floor of 1. A fractional interval
     * is truncated by toLong, so 0.5 becomes 0 and then 1 ms, which keeps the loop from reposting
     * with no delay.
     */
    private val tick = TimeUnit.SECONDS.toMillis(interval.toLong()).coerceAtLeast(1L)
    private val handler = Handler(Looper.getMainLooper())
    private val update = object : Runnable {
        override fun run() {
            val left = (endTime - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
            value = left
            // The delay is capped at the time left, so the last tick lands on 0. With 2500 left
            // and a tick of 1000, posts come at 1000, 1000, then 500.
            if (left > 0) handler.postDelayed(this, minOf(tick, left))
        }
    }

    override fun onActive() {
        // Runs at once on activation, so a new observer gets the current remaining time even after
        // a pause, because it is computed from elapsedRealtime.
        update.run()
    }

    override fun onInactive() {
        handler.removeCallbacks(update)
    }
}
