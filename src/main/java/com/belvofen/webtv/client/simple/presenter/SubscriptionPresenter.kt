/*
 * Shows a customer subscription as a card with the first product's title and artwork and the start
 * and expiry dates. Active subscriptions also get a bar and a label for the time left. The artwork
 * is the first product's first poster, then its first background, then a placeholder. The bar's
 * drawable depends on the share of the period that remains, and a click passes the subscription to
 * onClick.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.databinding.PresenterSubscriptionItemBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.getDrawableCompat

import java.text.SimpleDateFormat

class SubscriptionPresenter(private val onClick: (Subscription) -> Unit) :
    ItemPresenter<Subscription> {
    /**
     * This is the default date style for the device locale, reused for both dates.
     */
    private val dateFormat = SimpleDateFormat.getDateInstance()

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterSubscriptionItemBinding.inflate(inflater, parent, false)

        binding.root.setOnFocusChangeListener { v, hasFocus ->
            binding.card.isSelected = hasFocus
            binding.title.isSelected = hasFocus
        }

        return binding.root
    }

    override fun onBindView(view: View, item: Subscription, position: Int, totalCount: Int) {
        val isActive = item.status == SubscriptionStatus.ACTIVE

        val start = item.created.time
        val end = item.expires.time
        // The time until expiry, in milliseconds, turns negative after expiry, so progress drops
        // below zero.
        val timeLeft = end - System.currentTimeMillis()
        // Remaining share of the subscription period, in percent
        val progress = timeLeft.toDouble() / (end - start) * 100

        val logoUrl = item.products.firstOrNull()?.productSpec?.posters?.firstOrNull()?.path
            ?: item.products.firstOrNull()?.productSpec?.backgrounds?.firstOrNull()?.path

        val binding = PresenterSubscriptionItemBinding.bind(view)
        binding.logo.loadUrl(logoUrl, R.drawable.ic_subscription_placeholder)
        binding.title.text = item.products.firstOrNull()?.title
        binding.activeSince.text =
            view.context.getString(R.string.active_since, dateFormat.format(start))
        binding.expires.text =
            view.context.getString(R.string.expires, dateFormat.format(end))

        // The fraction is truncated, so 9 days left of 30 gives 30.0 and a bar value of 30.
        binding.progress.progress = progress.toInt()
        binding.progress.progressDrawable = view.context.getDrawableCompat(
            when {
                // Above 60 uses the full drawable, and above 20 up to 60 uses the 20 percent
                // drawable. Anything at 20 or below, including an expired subscription, uses the
                // empty drawable. For example, 9 of 30 days left is 30.0, which falls in the
                // middle band.
                progress > 60 -> R.drawable.bg_subscription_progress_full
                progress <= 60 && progress > 20 -> R.drawable.bg_subscription_progress_20_percent
                else -> R.drawable.bg_subscription_progress_empty
            }
        )

        // The time left is formatted for every status, but the label and the bar show only when
        // the status is ACTIVE. Otherwise they become INVISIBLE and still take their space.
        binding.period.text = Convert.formatTime(view.context, timeLeft)
        binding.period.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
        binding.progress.visibility = if (isActive) View.VISIBLE else View.INVISIBLE

        view.setOnClickListener {
            onClick(item)
        }
    }
}
