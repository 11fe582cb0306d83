/*
 * Requests focus for the wrapped view each time it is run.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

class RequestFocusRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.requestFocus()
    }
}
