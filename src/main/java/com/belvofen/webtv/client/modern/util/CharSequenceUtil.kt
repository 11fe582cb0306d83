/*
 * Loads a string resource and replaces placeholder substrings in it with inline drawable icons.
 */
package com.belvofen.webtv.client.modern.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.StringRes
import com.belvofen.webtv.client.simple.util.getDrawableCompat

object CharSequenceUtil {

    fun getText(context: Context, @StringRes textRes: Int, vararg icons: Pair<String, Int>): CharSequence {
        val sb = SpannableStringBuilder(context.getText(textRes))
        icons.forEach { (pattern, iconRes) ->
            context.getDrawableCompat(iconRes)?.let { icon ->
                icon.setBounds(0, 0, icon.intrinsicHeight, icon.intrinsicHeight)
                // Only the first occurrence of each pattern gets an icon, and patterns that are
                // absent or drawables that don't resolve are skipped.
                val iconStart = sb.indexOf(pattern)
                if (iconStart >= 0) {
                    val iconEnd = iconStart + pattern.length
                    sb.setSpan(ImageSpan(icon), iconStart, iconEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return sb
    }
}
