/*
 * Sizes the children of a ConstraintLayout as fractions of the whole display rather than of the
 * parent. The layout overrides the layout-params factory methods so that children get the nested
 * LayoutParams. That class reads two float attributes from XML. Observable delegates turn each
 * changed fraction into pixels of the system display metrics. A negative fraction restores wrap
 * content.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvofen.webtv.client.R
import kotlin.properties.Delegates

class PercentConstraintLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Only the nested LayoutParams pass this check, so a child added with any other params type is
     * converted through generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    override fun generateDefaultLayoutParams() = LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams) = LayoutParams(p)

    class LayoutParams : ConstraintLayout.LayoutParams {

        // Fraction of the screen width; a negative value means wrap content.
        var widthPercent: Float by Delegates.observable(-1f) { _, old, new ->
            if (old != new) {
                // The display is used, not the parent: on a 1920-pixel-wide display, 0.25 gives a
                // width of 480. The old != new check means that setting the same fraction again
                // leaves any width assigned elsewhere untouched.
                width = if (new < 0f) ViewGroup.LayoutParams.WRAP_CONTENT
                else (Resources.getSystem().displayMetrics.widthPixels * new).toInt()
            }
        }

        // Fraction of the screen height; a negative value means wrap content.
        var heightPercent: Float by Delegates.observable(-1f) { _, old, new ->
            if (old != new) {
                height = if (new < 0f) ViewGroup.LayoutParams.WRAP_CONTENT
                else (Resources.getSystem().displayMetrics.heightPixels * new).toInt()
            }
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            attrs?.let {
                // A missing attribute returns the current -1, which fires nothing, so the width
                // and height from the standard layout attributes are kept.
                c.obtainStyledAttributes(attrs, R.styleable.PercentConstraintLayout_Layout).apply {

                    // Styleable indices: 1 is the width percent, 0 the height percent.
                    widthPercent = getFloat(1, widthPercent)
                    heightPercent = getFloat(0, heightPercent)

                    // The TypedArray is released only after both values are read.
                    recycle()
                }
            }
        }
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: ConstraintLayout.LayoutParams) : super(source)
    }
}
