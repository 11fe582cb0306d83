/*
 * Builds the account screen's title content by inflating its own binding into this frame and
 * handing the badge, search orb and title views to BrowseTitleView's shared title logic.
 */
package com.belvofen.webtv.client.modern.view.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.belvofen.webtv.client.databinding.ViewAccountDetailsTitleContentBinding

/**
 * The account screen's title bar.
 */
class AccountDetailsTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BrowseTitleView(context, attrs, defStyle) {

    private val binding = ViewAccountDetailsTitleContentBinding.inflate(LayoutInflater.from(context), this)

    override val badgeView get() = binding.browseBadge
    override val orbView get() = binding.browseOrb
    override val titleTextView get() = binding.browseTitle
}
