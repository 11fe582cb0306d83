package com.belvofen.webtv.client.modern.view.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.belvofen.webtv.client.databinding.ViewMainTitleContentBinding

/**
 * The home screen's title bar, with a news ticker under the title.
 */
class MainTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BrowseTitleView(context, attrs, defStyle) {

    private val binding = ViewMainTitleContentBinding.inflate(LayoutInflater.from(context), this)

    override val badgeView get() = binding.browseBadge
    override val orbView get() = binding.browseOrb
    override val titleTextView get() = binding.browseTitle

    /** Scrolls [text] along the ticker; empty text hides it. */
    fun setTickerText(text: CharSequence?) {
        binding.rss.text = text
        binding.rss.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
        binding.rss.isSelected = true
    }
}
