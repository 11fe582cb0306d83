/*
 * Sends every key event that reaches this layout to the stored listener first, and lets the normal
 * FrameLayout dispatch run only when there is no listener or it returns false.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

class KeyInterceptFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var keyListener: OnKeyListener? = null

    /**
     * The listener is kept only in this field and never handed to the View superclass, so View's
     * own key-listener path never calls it a second time.
     */
    override fun setOnKeyListener(l: OnKeyListener?) {
        keyListener = l
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // This runs before the focused child sees the event, so a listener that returns true stops
        // the key from reaching any child.
        return keyListener?.onKey(this, event.keyCode, event) == true || super.dispatchKeyEvent(event)
    }

}
