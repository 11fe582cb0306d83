/*
 * Backs leanback's title view contract with badge, orb and title views that subclasses supply,
 * through one adapter returned to the framework. Setting a title or badge shows the badge when it
 * has a drawable and the text otherwise. The framework's visibility flags then narrow this
 * further.
 */
package com.belvofen.webtv.client.modern.view.title

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.TitleViewAdapter

/**
 * The title bar of a browse screen (leanback's TitleView) over the app's own content layout: the
 * badge replaces the title text when there is one, and the orb opens search.
 */
abstract class BrowseTitleView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : FrameLayout(context, attrs, defStyle), TitleViewAdapter.Provider {

    /**
     * These are read each time the adapter runs rather than stored, so subclasses can back them
     * with getters over their own binding.
     */
    protected abstract val badgeView: ImageView
    protected abstract val orbView: SearchOrbView
    protected abstract val titleTextView: TextView

    private val adapter = object : TitleViewAdapter() {
        override fun getSearchAffordanceView(): View = orbView

        override fun setTitle(titleText: CharSequence?) {
            titleTextView.text = titleText
            updateBadge()
        }

        override fun getTitle(): CharSequence? = titleTextView.text

        override fun setBadgeDrawable(drawable: Drawable?) {
            badgeView.setImageDrawable(drawable)
            updateBadge()
        }

        override fun getBadgeDrawable(): Drawable? = badgeView.drawable

        override fun setOnSearchClickedListener(listener: OnClickListener?) {
            orbView.setOnOrbClickedListener(listener)
        }

        override fun setSearchAffordanceColors(colors: SearchOrbView.Colors) {
            orbView.orbColors = colors
        }

        override fun getSearchAffordanceColors(): SearchOrbView.Colors = orbView.orbColors

        // Example: with the branding flag set, the search flag unset and a badge drawable present,
        // the badge shows, the title text is gone, and the orb is invisible but keeps its space.
        // The orb shows only when the search flag is set and it has a click listener.
        override fun updateComponentsVisibility(flags: Int) {
            val visible = flags and TitleViewAdapter.BRANDING_VIEW_VISIBLE != 0
            badgeView.visibility = if (visible && badgeView.drawable != null) VISIBLE else GONE
            titleTextView.visibility = if (visible && badgeView.drawable == null) VISIBLE else GONE
            orbView.visibility = if (flags and TitleViewAdapter.SEARCH_VIEW_VISIBLE != 0 &&
                orbView.hasOnClickListeners()) VISIBLE else INVISIBLE
        }
    }

    /**
     * The badge and the title text are mutually exclusive here: a non-null drawable shows only the
     * badge.
     */
    private fun updateBadge() {
        val hasBadge = badgeView.drawable != null
        badgeView.visibility = if (hasBadge) VISIBLE else GONE
        titleTextView.visibility = if (hasBadge) GONE else VISIBLE
    }

    override fun getTitleViewAdapter(): TitleViewAdapter = adapter
}
