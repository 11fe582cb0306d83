/*
 * When run, adds the focus listener to the view's tree observer and hands postDelayed a 1000 ms
 * block that removes it again.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewTreeObserver
import com.belvofen.webtv.client.ellas.util.postDelayed

class OnPreDrawRunnable(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalFocusChangeListener
) : Runnable {

    override fun run() {
        view.viewTreeObserver?.addOnGlobalFocusChangeListener(listener)
        view.postDelayed(1000L) { _ ->
            view.viewTreeObserver?.removeOnGlobalFocusChangeListener(listener)
        }
    }
}
