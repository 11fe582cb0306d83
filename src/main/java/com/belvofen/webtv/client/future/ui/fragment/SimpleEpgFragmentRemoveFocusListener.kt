/*
 * Given a view, removes the stored global focus-change listener from that view's current
 * ViewTreeObserver.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewTreeObserver

internal class SimpleEpgFragmentRemoveFocusListener(
    private val listener: ViewTreeObserver.OnGlobalFocusChangeListener,
) : (View) -> Unit {
    override fun invoke(view: View) {
        view.viewTreeObserver.removeOnGlobalFocusChangeListener(listener)
    }
}
