package com.belvofen.webtv.client.simple.util.ui

import android.content.Context
import android.util.AttributeSet

/**
 * The lists' layout manager; screens override its focus search where they steer focus.
 */
open class LinearLayoutManager : androidx.recyclerview.widget.LinearLayoutManager {

    constructor(context: Context) : super(context)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)
}
