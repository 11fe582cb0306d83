package com.belvofen.webtv.client.future.ui.veiw

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.internal.NavigationMenuItemView

/**
 * The NavBar's menu item (it replaces Material's design_navigation_item): focusable with the
 * D-pad, so the menu can be walked on a TV.
 */
@SuppressLint("RestrictedApi")
class LeanbackNavigationMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationMenuItemView(context, attrs, defStyleAttr) {

    init {
        isFocusable = true
    }
}
