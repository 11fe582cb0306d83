/*
 * Binds a customer account summary row in a leanback list, showing profile details, the current
 * subscription's products, its creation and expiry dates, a count of active products, and buttons
 * whose clicks go to the OnActionClickListener given to the constructor. createRowViewHolder
 * inflates the layout at full screen width, onBindRowViewHolder fills it from a CustomerRow, and
 * onSelectLevelChanged fades the whole row instead of overlaying a dim color. The voucher config
 * controls both the manage and activate buttons, and the billing config decides whether the expiry
 * date is highlighted.
 */
package com.belvofen.webtv.client.modern.presenter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.graphics.ColorOverlayDimmer
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.PresenterCustomerRowBinding
import com.belvofen.webtv.client.repository.DeviceRepository
import java.text.DateFormat

class CustomerRowPresenter(
    private val onActionClickListener: OnActionClickListener
) : RowPresenter() {
    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val binding = PresenterCustomerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        (binding.root.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
            width = DeviceRepository.screenWidth
            binding.root.layoutParams = this
        }
        return ViewHolder(binding.root)
    }

    override fun onSelectLevelChanged(vh: ViewHolder) {
        // A new default dimmer is built on every selection change. The row's opacity is one minus
        // the dimmer's alpha at the current select level, so the row itself fades rather than
        // getting a color overlay.
        val dimmer = ColorOverlayDimmer.createDefault(vh.view.context)
        dimmer.setActiveLevel(vh.selectLevel)
        vh.view.alpha = 1f - dimmer.alphaFloat
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any?) {
        super.onBindRowViewHolder(vh, item)
        // bind reattaches a binding to the view that is already inflated, so the view holder does
        // not need to keep one.
        val binding = PresenterCustomerRowBinding.bind(vh.view)

        val formatter = DateFormat.getDateInstance()
        val context = vh.view.context
        // An item that is not a CustomerRow leaves every derived value null, so texts are cleared
        // and the optional labels are hidden instead of the bind throwing.
        val row = item as? CustomerRow
        val customer = row?.customer
        val subscription = row?.subscription
        val config = row?.config

        val isVoucherActivationEnabled = config?.voucher?.isEnabled == true

        binding.manageSubscription.visibility = if (isVoucherActivationEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The click captures this bind's subscription. With no subscription, the click does
        // nothing even though the button may be visible.
        binding.manageSubscription.setOnClickListener {
            subscription ?: return@setOnClickListener
            onActionClickListener.onManageClick(subscription)
        }

        binding.subscriptionTitle.text = subscription
            ?.products
            ?.joinToString { it.title }
        binding.subscriptionCreatedAt.text = subscription
            ?.created
            ?.let { context.getString(R.string.created_on_x, formatter.format(it)) }
        // The text is cleared first because the block below runs only when an expiry date exists.
        // Without this, text from an earlier bind of this recycled view would remain.
        binding.renewsOn.text = null
        subscription
            ?.expires
            ?.also {
                val formattedExpires = formatter.format(it)
                // The renews wording is used while the current billing cycle is below the total
                // number of cycles, for example cycle 2 of 12. On cycle 12 of 12, or beyond it,
                // the expires wording is shown.
                binding.renewsOn.text = if (subscription.billingCycle < subscription.numberOfBillingCycles) {
                    context.getString(R.string.renews_on_x, formattedExpires)
                } else {
                    context.getString(R.string.expires, formattedExpires)
                }

                // The subscription's isExpiring check runs against the threshold only when
                // billing.notifications.expiring is configured. Any missing link in that chain
                // gives false.
                val isExpiring = config?.billing
                    ?.notifications
                    ?.expiring
                    ?.let { subscription.isExpiring(it.threshold) } == true

                // Spans the date inside the sentence that was just set. It uses the highlight
                // color when the subscription is expiring and the view's default text color
                // otherwise.
                if (isExpiring) {
                    binding.renewsOn.createColoredText(formattedExpires, Color.parseColor("#FFCF00"))
                } else {
                    binding.renewsOn.createColoredText(formattedExpires, binding.renewsOn.textColors.defaultColor)
                }
            }
        // A missing row counts as zero, which still goes through the plural lookup for the zero
        // case.
        val subscriptions = row?.activeProductsCount ?: 0
        binding.subscriptionsCount.text = context.resources.getQuantityString(
            R.plurals.active_subscriptions,
            subscriptions,
            subscriptions
        )

        binding.userName.text = customer?.fullName
        binding.nickName.text = customer?.username
        binding.nickName.visibility = if (customer
                ?.username
                ?.isNotBlank() == true
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.createdOn.text = customer
            ?.created
            ?.let { context.getString(R.string.created_on_x, formatter.format(it)) }


        // The labels use INVISIBLE rather than GONE, so they keep their space and the layout does
        // not shift when a value is empty.
        binding.emailLabel.visibility = if (customer
                ?.email
                ?.isNotBlank() == true
        ) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        binding.email.text = customer?.email


        // Phones are joined with the default separator. An empty list gives a blank string, which
        // makes the label invisible.
        binding.phoneLabel.visibility = if (customer
                ?.phones
                ?.joinToString()
                ?.isNotBlank() == true
        ) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        binding.phone.text = customer
            ?.phones
            ?.joinToString()


        binding.addressLabel.visibility = if (customer
                ?.address
                ?.formattedAddress
                ?.isNotBlank() == true
        ) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        binding.address.text = customer?.address?.formattedAddress

        // The activate and manage buttons follow the same voucher flag.
        binding.activateProduct.setOnClickListener { onActionClickListener.onActivateClick() }
        binding.activateProduct.visibility = if (isVoucherActivationEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.logInOnOtherDevices.setOnClickListener { onActionClickListener.onLogInOnOtherDeviceClick() }
        binding.logInOnOtherDevices.visibility = if (row?.isQrAuthAvailable == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.switchProfile.setOnClickListener {
            onActionClickListener.onSwitchProfileClick()
        }
    }

    /**
     * Colors the first occurrence of text within the view's current text. Blank text, or text that
     * is not found, leaves the view untouched. Wrapping the current text keeps its content and
     * adds the span on top.
     */
    private fun TextView.createColoredText(text: String, color: Int) {
        if (text.isBlank()) {
            return
        }
        val spannable = SpannableString(this.text)
        val startIndex = spannable
            .indexOf(text)
            .takeIf { it >= 0 }
            ?: return
        spannable.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            startIndex + text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.text = spannable
    }

    /**
     * Row model holding everything onBindRowViewHolder reads. subscription is null when the
     * customer has none.
     */
    class CustomerRow(
        val config: Config,
        val customer: Customer,
        val activeProductsCount: Int,
        val subscription: Subscription?,
        val isQrAuthAvailable: Boolean
    ) : Row()

    /**
     * Callbacks for the row's buttons. onManageClick is only called with a non-null subscription.
     */
    interface OnActionClickListener {
        fun onManageClick(subscription: Subscription)
        fun onActivateClick()
        fun onLogInOnOtherDeviceClick()
        fun onSwitchProfileClick()
    }
}
