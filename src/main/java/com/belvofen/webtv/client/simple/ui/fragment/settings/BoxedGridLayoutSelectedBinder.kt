/*
 * Copies a Boolean onto a GridLayout's selected state; the object is itself the (GridLayout,
 * Boolean) callback.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.widget.GridLayout

internal object BoxedGridLayoutSelectedBinder : (GridLayout, Boolean) -> Unit {
    override fun invoke(
        target: GridLayout,
        selected: Boolean
    ) {
        target.isSelected = selected
    }
}
