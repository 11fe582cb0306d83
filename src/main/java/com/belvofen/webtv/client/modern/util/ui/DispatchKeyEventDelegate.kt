/*
 * Lets a component handle key events. Only dispatchKeyEvent must be implemented; the down, up and
 * long-press hooks return false, leaving events unconsumed.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.view.KeyEvent

interface DispatchKeyEventDelegate {

    fun dispatchKeyEvent(event: KeyEvent): Boolean

    fun onKeyDown(event: KeyEvent): Boolean {
        return false
    }

    fun onKeyUp(event: KeyEvent): Boolean {
        return false
    }

    fun onKeyLongPress(event: KeyEvent): Boolean {
        return false
    }
}
