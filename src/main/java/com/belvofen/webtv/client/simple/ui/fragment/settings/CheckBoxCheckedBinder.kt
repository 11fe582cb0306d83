/*
 * Sets a CheckBox's checked state from a Boolean; the object itself is the callback.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.widget.CheckBox

internal object CheckBoxCheckedBinder : (CheckBox, Boolean) -> Unit {
    override fun invoke(target: CheckBox, checked: Boolean) {
        target.isChecked = checked
    }
}
