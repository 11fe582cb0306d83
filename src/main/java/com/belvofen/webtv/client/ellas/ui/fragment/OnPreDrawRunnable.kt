package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import android.view.ViewTreeObserver
import com.belvofen.webtv.client.ellas.util.postDelayed

// Listens to global focus changes for one second after the view is first drawn
class OnPreDrawRunnable(
        private val view: View,
        private val listener: ViewTreeObserver.OnGlobalFocusChangeListener,
) : Runnable {

    override fun run() {
        view.viewTreeObserver
                ?.addOnGlobalFocusChangeListener(listener)

        // The listener is removed 1000 ms after run(), so it only sees focus changes within that
        // window.
        view.postDelayed(1000) {
            viewTreeObserver
                    .removeOnGlobalFocusChangeListener(listener)
        }
    }
}
