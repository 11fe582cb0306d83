/*
 * A Material card that inflates a layout with two text views and exposes them as title and text.
 * These can be set from strings, from string resources or from the android:title and android:text
 * attributes. While the card has focus, both text views are marked selected.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import com.belvofen.webtv.client.R
import com.google.android.material.card.MaterialCardView

class TwoLineCardItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyle) {
    /**
     * With attachToRoot true, inflate returns this card itself, so the lookups below search the
     * inflated children; the !! makes construction fail if the layout lacks either id.
     */
    private val content = LayoutInflater.from(context).inflate(
        R.layout.view_future_two_line_card_item,
        this,
        true
    )

    private val mTitle = content.findViewById<TextView>(android.R.id.text1)!!
    private val mText = content.findViewById<TextView>(android.R.id.text2)!!

    var title: CharSequence?
        get() = mTitle.text
        set(value) {
            mTitle.text = value
        }

    var text: CharSequence?
        get() = mText.text
        set(value) {
            mText.text = value
        }

    fun setTitle(@StringRes title: Int) {
        // A resource id of 0 clears the title instead of being looked up.
        this.title = if (title == 0) null else context.getText(title)
    }

    fun setText(@StringRes text: Int) {
        this.text = if (text == 0) null else context.getText(text)
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Both labels mirror the card's focus through their selected state.
        mTitle.isSelected = gainFocus
        mText.isSelected = gainFocus
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.TwoLineCardItem
            )
            title = a.getText(R.styleable.TwoLineCardItem_android_title)
            text = a.getText(R.styleable.TwoLineCardItem_android_text)
            a.recycle()
        }
    }
}
