/*
 * Fills a subscription card from a Subscription item, showing the first product's poster and
 * title, the creation and expiry dates in the default date format, a progress bar of elapsed time
 * and a time-left label. The bar and label show only when the status is ACTIVE. If the item is not
 * a Subscription, every field is null and both dates fall back to 1 ms.
 */
package com.belvofen.webtv.client.modern.presenter

import android.content.Context
import android.view.View
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.databinding.PresenterSubscriptionBinding
import com.belvofen.webtv.client.modern.util.DateUtil
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter
import java.text.SimpleDateFormat

class SubscriptionPresenter : ViewBindingPresenter<PresenterSubscriptionBinding>() {

    override fun onBindViewBinding(binding: PresenterSubscriptionBinding, item: Any?) {
        val defaultDateFormat = SimpleDateFormat.getDateInstance()

        val subscription = item as? Subscription
        val context: Context = binding.root.context
        // Missing dates fall back to 1 ms since the epoch
        val activated = subscription?.created?.time ?: 1L
        val expires = subscription?.expires?.time ?: 1L
        val now = System.currentTimeMillis()
        // Any status other than ACTIVE counts as expired, including a null item.
        val expired = subscription?.status != SubscriptionStatus.ACTIVE
        val timeLeft = expires - now
        // This is the share of the total period still left, despite the name: with activated 0,
        // expires 100 and now 25, it gives 75 / 100 = 0.75.
        val timePassed = timeLeft.toDouble() / (expires - activated)
        // Turns the remaining share into an elapsed percent, so 0.75 becomes 25.
        val expirationProgressPercent = (100.0 * (1 - timePassed)).toInt()
        val timeLeftFormatted = DateUtil.formatTime(context, expires - now)

        binding.poster.loadUrl(
            url = subscription?.products?.firstOrNull()?.productSpec?.posters?.firstOrNull()?.path,
            placeholder = R.drawable.ic_subscription_placeholder
        )
        binding.title.text = subscription?.products?.firstOrNull()?.title
        // DateFormat.format accepts a Number and reads it as epoch milliseconds.
        binding.activated.text = defaultDateFormat.format(activated)
        binding.expires.text = defaultDateFormat.format(expires)
        binding.expirationProgress.max = 100
        binding.expirationProgress.progress = expirationProgressPercent
        binding.expirationProgress.visibility = if (expired) View.GONE else View.VISIBLE
        binding.timeLeft.visibility = if (expired) View.GONE else View.VISIBLE
        binding.timeLeft.text = timeLeftFormatted
    }
}
