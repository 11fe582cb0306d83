/*
 * Runnable that asks the given view to take input focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View

class ExpandedFocusRunnable(private val view: View) : Runnable {
    override fun run() {
        view.requestFocus()
    }
}
