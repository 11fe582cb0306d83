/*
 * Delays an action on the main thread and restarts the delay whenever a new action arrives, so
 * only the latest action in a burst runs. close cancels any pending action.
 */
package com.belvofen.webtv.client.simple.util

import android.os.Handler
import android.os.Looper
import java.io.Closeable

class Debouncer : Closeable {
    private var action: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    val hasAction: Boolean
        get() = action != null

    fun debounce(delay: Long, action: () -> Unit) {
        // Removes the previously pending Runnable so it never fires. The new call replaces it.
        this.action?.let { handler.removeCallbacks(it) }
        this.action = Runnable {
            action()
            // Clearing the field after running makes hasAction false again.
            this.action = null
        }
        this.action?.let { handler.postDelayed(it, delay) }
    }

    override fun close() {
        action?.let { handler.removeCallbacks(it) }
        action = null
    }
}
