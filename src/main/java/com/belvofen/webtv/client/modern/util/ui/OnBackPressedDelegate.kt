/*
 * Interface whose default onBackPressed returns false, leaving the press unhandled.
 */
package com.belvofen.webtv.client.modern.util.ui

interface OnBackPressedDelegate {
    fun onBackPressed(): Boolean {
        return false
    }
}
