/*
 * Builds a focusable card from an inflated layout holding an icon, a title and a CardView, on top
 * of the focus scaling in ScaleFrameLayout. Styled attributes set the image, text, background
 * color, scale type and icon padding at construction. Focus changes then mark the icon and title
 * selected and dim the icon to 70% opacity when unfocused.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.belvofen.webtv.client.R

class ScaleCardView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    ScaleFrameLayout(context, attrs, defStyle) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    /**
     * Inflates into this view, so the layout's root children become children of the card; the !!
     * lookups below throw if the layout lacks any of the three ids.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.view_scale_card, this)

    val icon: ImageView = view.findViewById(R.id.icon)!!
    val title: TextView = view.findViewById(R.id.title)!!
    private val card: CardView = view.findViewById(R.id.card)!!

    init {
        isFocusable = true

        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.ScaleCardView)

            val src = a.getResourceId(2, 0)
            // A resource id of 0 means no image was given, so the icon is cleared instead.
            if (src != 0) {
                icon.setImageResource(src)
            } else {
                icon.setImageDrawable(null)
            }
            title.text = a.getText(3)
            card.setCardBackgroundColor(a.getColor(1, 0))

            // An absent or out-of-range value, such as the default -1, falls back to FIT_CENTER;
            // otherwise the value indexes sScaleTypeArray, so 6 gives CENTER_CROP.
            icon.scaleType = sScaleTypeArray.getOrElse(
                a.getInt(
                    0,
                    -1
                )
            ) { ImageView.ScaleType.FIT_CENTER }

            a.getDimensionPixelSize(4, 0).let { padding ->
                icon.setPadding(padding, padding, padding, padding)
            }

            a.recycle()
        }

        icon.alpha = if (isFocused) 1F else 0.7F
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Runs after the superclass has set the selected state on all descendants, so the icon and
        // title end in the same state.
        icon.isSelected = gainFocus
        title.isSelected = gainFocus

        icon.alpha = if (gainFocus) 1F else 0.7F
    }

    companion object {
        @Suppress("DEPRECATION")
        private val sScaleTypeArray = arrayOf(
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE,
        )
    }
}
