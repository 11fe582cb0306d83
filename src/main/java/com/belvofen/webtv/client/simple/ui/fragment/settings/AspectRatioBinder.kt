/*
 * Writes a localized label for an AspectRatio into a TextView; the object is itself a (TextView,
 * AspectRatio) function, so it can be passed as a callback.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.database.entity.AspectRatio

internal object AspectRatioBinder : (TextView, AspectRatio) -> Unit {
    override fun invoke(
        target: TextView,
        aspectRatio: AspectRatio
    ) {
        // Any value other than these three clears the text by setting null.
        target.text = when (aspectRatio) {
            AspectRatio.ASPECT_RATIO_AUTO -> target.context.getText(R.string.auto)
            AspectRatio.FOUR_TO_THREE -> target.context.getText(R.string.four_to_three)
            AspectRatio.SIXTEEN_TO_NINE -> target.context.getText(R.string.sixteen_to_nine)
            else -> null
        }
    }
}
