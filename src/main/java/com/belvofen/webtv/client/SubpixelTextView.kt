package com.belvofen.webtv.client

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

/** A TextView that lays its glyphs out at subpixel positions. */
open class SubpixelTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyle) {

    init {
        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
    }
}
