package com.belvofen.webtv.client.simple.util

import android.view.KeyEvent

/**
 * Routes a KeyEvent to back, key-down or key-up callbacks, each defaulting to false so that
 * unhandled events pass on.
 */
interface KeyEventListener {
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                // Back is reported only on press; its release still reaches onKeyUp with
                // KEYCODE_BACK.
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed()
                } else {
                    onKeyDown(event.keyCode)
                }
            }
            KeyEvent.ACTION_UP -> onKeyUp(event.keyCode)
            else -> false
        }
    }

    fun onKeyDown(code: Int): Boolean = false
    fun onKeyUp(code: Int): Boolean = false
    fun onBackPressed(): Boolean = false
}
