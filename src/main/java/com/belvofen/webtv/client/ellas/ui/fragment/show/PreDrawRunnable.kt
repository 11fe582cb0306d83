/*
 * When run, posts a delayed focus request for the wrapped view through the postDelayed helper.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View

import com.belvofen.webtv.client.ellas.util.postDelayed

class PreDrawRunnable(private val view: View) : Runnable {
    override fun run() {
        view.postDelayed(100) { it.requestFocus() }
    }
}
