/*
 * Shows the signed-in customer's account in one list: a header row for the account, then one row
 * per subscription, all inside a multi-state view that switches between loading, error and
 * content. The view model's state drives that switch and the error text, and its data fills the
 * list and toggles the action buttons. The header and subscription rows each get their own item
 * binding, and both are handed to one adapter. Tapping a subscription row, or the standalone
 * manage button, opens that subscription's details by its id; other buttons open further screens
 * or confirm log-out.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionPeriod
import com.belvofen.webtv.client.databinding.FragmentAccountDetailsBinding
import com.belvofen.webtv.client.databinding.ViewCustomerDetailsItemBinding
import com.belvofen.webtv.client.databinding.ViewSubscriptionItemBinding
import com.belvofen.webtv.client.modern.model.AccountDetailsViewModel
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding
import com.belvofen.webtv.client.simple.util.ui.adapter.SimpleAdapter
import com.belvofen.webtv.client.simple.util.viewModel
import com.kennyc.view.MultiStateView
import java.text.DateFormat
import java.text.SimpleDateFormat

class AccountDetailsFragment : ViewBindingFragment<FragmentAccountDetailsBinding>() {

    companion object {
        private val hideLabelForBrands = arrayOf("kapangUS", "kapang", "viewTV")
    }

    /**
     * Formats dates in the device's default locale and default date style; shared by both item
     * bindings.
     */
    private val dateFormat: DateFormat = SimpleDateFormat.getDateInstance()
    private val model: AccountDetailsViewModel by viewModel(false)

    /**
     * Binds the header row from the view model's whole data object, not from a single
     * subscription.
     */
    private val accountBinding = ItemViewBinding
        .builder<AccountDetailsViewModel.Data, ViewCustomerDetailsItemBinding>()
        .onBind { binding, item, _, _ ->
            binding.userCreatedOn.text = getString(
                R.string.created_on_x,
                this.dateFormat.format(item.customer.created)
            )
            // A blank email counts as missing, so the row then shows a plan summary instead of an
            // address.
            val email = item.customer.email?.takeIf { it.isNotBlank() }
            binding.accountEmailTitle.setText(
                if (email == null) R.string.plan_name
                else R.string.account_email
            )
            // The subscription details label shows only while at least one subscription exists.
            binding.subscriptionDetails.isVisible =
                hideLabelForBrands.all { it != "profoxy" } && item.subscriptions.isNotEmpty()
            // Without an email, the text falls back to the first subscription's length, or to a
            // no-subscriptions message when the list is empty.
            binding.email.text = email ?: when {
                item.subscriptions.isEmpty() -> getText(R.string.no_active_subscriptions)
                else -> {
                    val subscription = item.subscriptions.first()
                    // Each period picks its own plural resource, with the duration used both to
                    // choose the plural form and as the number shown. For example, MONTHS with
                    // duration 3 gives the months plural for 3, placed after the provider title.
                    val period = when (subscription.period) {
                        SubscriptionPeriod.YEARS -> resources.getQuantityString(
                            R.plurals.years,
                            subscription.duration,
                            subscription.duration
                        )
                        SubscriptionPeriod.DAYS -> resources.getQuantityString(
                            R.plurals.days,
                            subscription.duration,
                            subscription.duration
                        )
                        SubscriptionPeriod.MONTHS -> resources.getQuantityString(
                            R.plurals.months,
                            subscription.duration,
                            subscription.duration
                        )
                    }
                    getString(
                        R.string.x_voucher,
                        "${item.serviceProvider.title} $period"
                    )
                }
            }
        }
        .build()
    /**
     * Binds one row per subscription; the focus listener is attached once, when the binding is
     * created, not on every bind.
     */
    private val subscriptionBinding = ItemViewBinding
        .builder<Subscription, ViewSubscriptionItemBinding>()
        .onBindingCreated { binding ->
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                binding.manageSubscription.isSelected = hasFocus
            }
        }
        .onBind { binding, subscription, _, total ->
            binding.name.text = subscription.products
                .joinToString("\n") { it.title }
            binding.createdOn.text = getString(
                R.string.created_on_x,
                this@AccountDetailsFragment.dateFormat.format(subscription.created)
            )
            // The subscription renews while billing cycles remain. For example, cycle 3 of 12
            // shows the renews-on date, and cycle 12 of 12 shows the expiry date, both formatted
            // from the same expires value.
            binding.renewsOn.text =
                if (subscription.billingCycle < subscription.numberOfBillingCycles) {
                    getString(
                        R.string.renews_on_x,
                        this@AccountDetailsFragment.dateFormat.format(subscription.expires))
                } else {
                    getString(
                        R.string.expires,
                        this@AccountDetailsFragment.dateFormat.format(subscription.expires))
                }

            binding.description.text = subscription.products
                .joinToString("\n\n") { it.description }

            // The per-row manage button hides when total is 2, which is the list size when there
            // is one header row and exactly one subscription. That is the case in which the
            // standalone manage button is shown instead.
            binding.manageSubscription.isVisible =
                !hideLabelForBrands.contains("profoxy") && total != 2

            // The click listener is set again on every bind, so a reused row always opens the
            // subscription it currently shows.
            binding.root.setOnClickListener {
                manageSubscription(subscription.id)
            }
        }
        .build()

    /**
     * Declared after both bindings because property initializers run in order, and the adapter
     * needs both bindings already built.
     */
    private val subscriptionsAdapter = SimpleAdapter(accountBinding, subscriptionBinding)

    fun manageSubscription(subscriptionId: String) {
        add(SubscriptionDetailsFragment.create(subscriptionId))
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.onCreateViewBinding(inflater, container, savedInstanceState).apply {
        // Whether log-out is offered comes from a boolean resource; the log-out itself only runs
        // after the user confirms it in the modal.
        logOut.isVisible = resources.getBoolean(R.bool.log_out_available)
        logOut.setOnClickListener {
            Modal.Builder(inflater.context)
                .setMessage(R.string.are_you_sure_log_out)
                .setPositiveButton(R.string.yes, model::logOut)
                .setNegativeButton(R.string.no)
                .show()
        }
        manageFirstSubscription.setOnClickListener {
            // Does nothing while data has not loaded or when there are no subscriptions.
            model.data.value?.subscriptions?.firstOrNull()?.id?.also { manageSubscription(it) }
        }
        logInOnOtherDevices.setOnClickListener {
            add(LogInOnOtherDeviceFragment())
        }
        activateProduct.setOnClickListener {
            add(ProductActivationFragment())
        }
        subscriptions.adapter = subscriptionsAdapter
        model.state.observe(viewLifecycleOwner) { state ->
            stateView.viewState = when (state) {
                AccountDetailsViewModel.State.Content -> MultiStateView.ViewState.CONTENT
                is AccountDetailsViewModel.State.Error -> MultiStateView.ViewState.ERROR
                AccountDetailsViewModel.State.Loading -> MultiStateView.ViewState.LOADING
            }
            // Only the Error state carries an error, so for the other states the message text is
            // cleared to null.
            val error = (state as? AccountDetailsViewModel.State.Error)?.error
            val messageView = stateView
                .getView(MultiStateView.ViewState.ERROR)
                ?.findViewById<TextView?>(R.id.message)
            messageView?.text = error?.findMessage(context)
            val retryView = stateView.getView(MultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.retry)
            retryView?.setOnClickListener { model.refresh() }
            // Focus moves to retry only in the error state, so that a remote or keyboard can reach
            // it straight away.
            if (error != null) retryView?.postRequestFocus()
        }
        model.data.observe(viewLifecycleOwner) { data ->
            activateProduct.isVisible = data.isVoucherActivationAllowed
            logInOnOtherDevices.isVisible = data.hasQrAuthMethod
            // The header data goes first, followed by each subscription, and the list takes focus
            // in the callback passed to submitList.
            subscriptionsAdapter.submitList(listOf(data) + data.subscriptions) {
                subscriptions.requestFocus()
            }
            // The standalone manage button shows only for exactly one subscription, matching the
            // case in which the per-row buttons are hidden.
            manageFirstSubscription.isVisible = !hideLabelForBrands.contains("profoxy") && data.subscriptions.size == 1
        }
    }
}
