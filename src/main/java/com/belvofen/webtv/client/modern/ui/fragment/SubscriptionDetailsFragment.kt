/*
 * Shows one subscription's details and lets the user cancel it. In onCreate the fragment passes
 * its subscriptionId argument to SubscriptionDetailsViewModel and registers a callback that shows
 * a toast and pops the back stack when the model reports a cancellation. onCreateViewBinding then
 * connects three model streams to the layout: whether cancelling is allowed, a loading, error or
 * content state shown through a MultiStateView, and the subscription itself, drawn as titles,
 * dates, descriptions and a progress bar. Cancelling first asks for confirmation in a dialog and
 * only then calls model.cancelSubscription.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.databinding.FragmentSubscriptionDetailsBinding
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.SubscriptionDetailsViewModel
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import com.belvofen.webtv.client.simple.util.viewModel
import com.kennyc.view.MultiStateView
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class SubscriptionDetailsFragment : ViewBindingFragment<FragmentSubscriptionDetailsBinding>() {
    private val model: SubscriptionDetailsViewModel by viewModel()

    /**
     * The value is read from arguments on every access, and it falls back to an empty string when
     * the argument is missing.
     */
    private val subscriptionId
        get() = arguments?.getString("subscriptionId") ?: ""

    companion object {
        /**
         * The id is stored in the arguments Bundle rather than a field, so it is still there when
         * Android recreates the fragment.
         */
        fun create(subscriptionId: String): SubscriptionDetailsFragment {
            return SubscriptionDetailsFragment().apply {
                arguments = bundleOf("subscriptionId" to subscriptionId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateViewBinding, so the model already has the id when the view
        // code subscribes to its streams.
        model.setSubscriptionId(subscriptionId)
        model.onSubscriptionCancelled {
            context?.toast(R.string.subscription_canceled)
            fragmentManager?.popBackStack()
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSubscriptionDetailsBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        // The message and retry views are nullable because the error layout may lack them. Both
        // error branches below reuse them with different text and handlers.
        val errorView = binding.multiStateView.getView(MultiStateView.ViewState.ERROR)
        val errorMessageTextView: TextView? = errorView?.findViewById(R.id.message)
        val errorRetryButton: Button? = errorView?.findViewById(R.id.retry)

        val dateFormat = SimpleDateFormat.getDateInstance()
        val showExpireDate = resources.getBoolean(R.bool.ui_show_subscription_expire_date)

        binding.renewsOn.visibility = if (showExpireDate) View.VISIBLE else View.GONE

        binding.back.setOnClickListener { activity?.onBackPressed() }
        binding.cancelSubscription.setOnClickListener {
            context?.let { context ->
                AlertDialog.Builder(context)
                    .setMessage(R.string.are_you_sure_you_want_to_cancel_this_subscription)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        model.cancelSubscription()
                    }
                    .setNegativeButton(R.string.no, null)
                    .show()
            }
        }

        // This observer uses the fragment as its lifecycle owner, while the two observers below
        // use viewLifecycleOwner.
        model.canCancelSubscription
            .toLiveData()
            .observe(this) {
                if (it) {
                    binding.cancelSubscription.visibility = View.VISIBLE
                } else {
                    binding.cancelSubscription.visibility = View.GONE
                }
            }

        // distinctUntilChanged drops repeated states. debounce shows a state only if no newer one
        // arrives within 200 ms, so a load that finishes in 100 ms never flashes the loading view.
        model.state
            .distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)
            .toLiveData()
            .observe(viewLifecycleOwner) {
                binding.multiStateView.viewState = when (it) {
                    SubscriptionDetailsViewModel.LoadingState -> MultiStateView.ViewState.LOADING
                    is SubscriptionDetailsViewModel.CancelSubscriptionErrorState -> {
                        errorRetryButton?.setText(R.string.back)
                        errorRetryButton?.setOnClickListener {
                            model.showContent()
                        }
                        errorMessageTextView?.setText(it.error.findMessage(inflater.context))
                        MultiStateView.ViewState.ERROR
                    }
                    is SubscriptionDetailsViewModel.ErrorState -> {
                        errorRetryButton?.setText(R.string.retry)
                        errorRetryButton?.setOnClickListener {
                            model.setSubscriptionId(subscriptionId)
                        }
                        errorMessageTextView?.setText(it.error.findMessage(inflater.context))
                        MultiStateView.ViewState.ERROR
                    }
                    else -> MultiStateView.ViewState.CONTENT
                }
                // Focus moves back to the back button after every state change.
                binding.back.postRequestFocus()
            }

        model.subscription
            .toLiveData()
            .observe(viewLifecycleOwner) {
                // Missing dates default to 1 ms. The "days" values are really milliseconds, but
                // only their ratio matters. Progress is the share of the time from creation to
                // expiry that has already passed. For example, created at day 0, expiring at day
                // 100 and now at day 30 gives 100 * (1 - 70/100) = 30.
                val createdOn = it?.created?.time ?: 1L
                val expire = it?.expires?.time ?: 1L
                val current = System.currentTimeMillis()
                // Any status other than ACTIVE counts as cancelled and hides the progress bar
                // below.
                val cancelled = it?.status != SubscriptionStatus.ACTIVE
                val daysRemaining = (expire - current).toDouble()
                val daysTotal = (expire - createdOn).toDouble()
                val progress = (100 * (1 - daysRemaining / daysTotal)).toInt()

                binding.name.text = it?.products?.joinToString("\n") { it.title }
                binding.createdOn.text = it?.created?.let { date ->
                    getString(R.string.created_on_x, dateFormat.format(date))
                }
                // The label says "renews on" while billingCycle is below numberOfBillingCycles,
                // and "expires" otherwise.
                binding.renewsOn.text = if (it.billingCycle < it.numberOfBillingCycles) {
                    getString(R.string.renews_on_x, dateFormat.format(it.expires))
                } else {
                    getString(R.string.expires, dateFormat.format(it.expires))
                }
                binding.subscriptionProgress.progress = progress
                binding.subscriptionProgress.progressDrawable =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        when {
                            // The 20..60 range is inclusive. A progress of 30 gets the 20-percent
                            // drawable, 10 gets the empty one, and 75 gets the full one.
                            progress in 20..60 -> R.drawable.bg_subscription_progress_20_percent
                            progress < 20 -> R.drawable.bg_subscription_progress_empty
                            else -> R.drawable.bg_subscription_progress_full
                        }
                    )
                binding.subscriptionProgress.visibility = if (cancelled) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Each product's description is separated from the next by a blank line.
                binding.description.text = it?.products?.joinToString("\n\n") { it.description }
            }

        return binding
    }
}
