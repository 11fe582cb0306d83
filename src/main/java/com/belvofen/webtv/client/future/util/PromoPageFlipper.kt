/*
 * Auto-flips a promo ViewPager and tints its page indicator by whether the selected item is a
 * promo with an action. The count defaults to the adapter's count, and the adapter must be a
 * ViewPagerAdapter, or the cast in onPageSelected throws.
 */
package com.belvofen.webtv.client.future.util

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.rd.PageIndicatorView

class PromoPageFlipper(
        private val pager: ViewPager,
        private val indicator: PageIndicatorView? = null,
        count: () -> Int = { pager.adapter?.count ?: 0 }
) : PageFlipper(count, pager) {
    init {
        // Starts the cycle at construction as if page 0 were selected, so the pager's adapter must
        // already be set.
        onPageSelected(0)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        val item = (pager.adapter as ViewPagerAdapter).get(position)
        val promo = item as? Promo
        val action = promo?.options?.action

        indicator?.let {
            it.selectedColor = with(it.context) {
                ContextCompat.getColor(
                        this,
                        when (action) {
                            null -> R.color.primary
                            else -> android.R.color.white
                        }
                )
            }
        }
    }
}
