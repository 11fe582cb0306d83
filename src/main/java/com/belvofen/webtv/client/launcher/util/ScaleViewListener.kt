/*
 * Scales a view up by a set fraction while it has focus and back to normal size when focus leaves.
 * The change is animated only when the view is attached and visible; otherwise it is applied at
 * once. create also applies the view's current focus state right away.
 */
package com.belvofen.webtv.client.launcher.util

import android.view.View
import kotlin.jvm.JvmStatic

class ScaleViewListener private constructor(
    private val scale: Float,
    private val animationDuration: Long,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        v ?: return
        // With the default scale of 0.1, a focused view grows to 1.1 times its size.
        val targetScale = if (hasFocus) (1.0f + scale) else 1.0f
        if (v.parent != null && v.visibility == View.VISIBLE) {
            v.animate()
                .scaleX(targetScale)
                .scaleY(targetScale)
                .setDuration(animationDuration)
                .start()
        } else {
            v.scaleX = targetScale
            v.scaleY = targetScale
        }
    }

    companion object {
        /**
         * JvmOverloads gives Java callers overloads that use the defaults of 0.1 scale and 100 ms.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            view: View, scale: Float = 0.1f, animationDuration: Long = 100L
        ) = ScaleViewListener(scale, animationDuration)
            .also { it.onFocusChange(view, view.isFocused) }
    }
}
