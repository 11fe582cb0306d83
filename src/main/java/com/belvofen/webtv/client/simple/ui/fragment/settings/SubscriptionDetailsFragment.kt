/*
 * Shows one subscription's details and lets the user cancel it. The id comes from the fragment
 * arguments and is passed to the view model in onCreate. onCreateViewBinding then observes three
 * view-model streams: the load or cancel state, which switches the MultiStateView; the can-cancel
 * flag; and the subscription itself, which fills the labels, logo and remaining-time bar.
 * Cancelling asks for confirmation first. The view model's cancelled callback then shows a toast
 * and pops the back stack.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.databinding.FragmentSubscriptionDetailsSimpleBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.SubscriptionDetailsViewModel
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.modern.util.loadUrl
import com.kennyc.view.MultiStateView
import java.text.SimpleDateFormat

class SubscriptionDetailsFragment :
    ViewBindingFragment<FragmentSubscriptionDetailsSimpleBinding>() {
    private val model: SubscriptionDetailsViewModel by viewModel()
    /**
     * Read again on every access, not cached; it is an empty string when the arguments or the key
     * are missing.
     */
    private val subscriptionId: String
        get() = arguments?.getString("subscriptionId").orEmpty()


    companion object {
        // Stores the id under the same key the getter reads, so fragments built any other way see
        // an empty id.
        fun create(subscriptionId: String) = SubscriptionDetailsFragment().apply {
            arguments = bundleOf("subscriptionId" to subscriptionId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so once per fragment instance rather than on every view recreation;
        // the load-error retry button calls it again with the same id.
        model.setSubscriptionId(subscriptionId)

        // If the fragment is detached, context is null and the toast is skipped, but the
        // back-stack pop is still attempted.
        model.onSubscriptionCancelled {
            context?.let { ctx ->
                Toast.makeText(ctx, R.string.subscription_canceled, Toast.LENGTH_LONG)
                    .show()
            }
            fragmentManager?.popBackStack()
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSubscriptionDetailsSimpleBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        // The message and button are looked up once and shared by both error branches; they stay
        // null if the error view or ids are absent, and the later calls then do nothing.
        val errorView = binding.multiStateView.getView(MultiStateView.ViewState.ERROR)
        val errorMessage = errorView?.findViewById<TextView>(R.id.message)
        val errorButton = errorView?.findViewById<Button>(R.id.retry)

        // Uses the default locale's date style, shared by the "active since" and "renews on"
        // lines.
        val dateFormat = SimpleDateFormat.getDateInstance()

        // Only visibility depends on this flag; the renews-on text is still set by the
        // subscription observer.
        if (resources.getBoolean(R.bool.ui_show_subscription_expire_date))
            binding.renewsOn.visibility = View.VISIBLE
        else
            binding.renewsOn.visibility = View.GONE

        binding.back.setOnClickListener {
            fragmentManager?.popBackStack()
        }

        binding.cancelSubscription.setOnClickListener {
            context?.let { ctx ->
                AlertDialog.Builder(ctx)
                    .setMessage(R.string.are_you_sure_you_want_to_cancel_this_subscription)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        model.cancelSubscription()
                    }
                    .setNegativeButton(R.string.no, null)
                    .show()
            }
        }

        model.state.toLiveData().observe(viewLifecycleOwner) { state ->
            binding.multiStateView.viewState = when (state) {
                SubscriptionDetailsViewModel.LoadingState -> MultiStateView.ViewState.LOADING
                is SubscriptionDetailsViewModel.CancelSubscriptionErrorState -> {
                    errorMessage?.text = state.error.findMessage(inflater.context)
                    errorButton?.setText(R.string.back)
                    errorButton?.setOnClickListener {
                        model.showContent()
                    }
                    MultiStateView.ViewState.ERROR
                }
                is SubscriptionDetailsViewModel.ErrorState -> {
                    errorMessage?.text = state.error.findMessage(inflater.context)
                    errorButton?.setText(R.string.retry)
                    errorButton?.setOnClickListener {
                        model.setSubscriptionId(subscriptionId)
                    }
                    MultiStateView.ViewState.ERROR
                }
                else -> MultiStateView.ViewState.CONTENT
            }

            // Runs after every state change, so focus returns to the back button whichever view
            // the MultiStateView now shows.
            binding.back.postRequestFocus()
        }

        model.canCancelSubscription.toLiveData().observe(viewLifecycleOwner) {
            binding.cancelSubscription.visibility = if (it) View.VISIBLE else View.GONE
        }

        model.subscription.toLiveData().observe(viewLifecycleOwner) { subscription ->
            val isActive = subscription?.status == SubscriptionStatus.ACTIVE
            // Missing dates fall back to 0, which the progress and period calculations then use
            // as-is.
            val startTime = subscription?.created?.time ?: 0L
            val endTime = subscription?.expires?.time ?: 0L
            val remainingTime = endTime - System.currentTimeMillis()
            // Percentage of the period still left. For example, with creation on day 0, expiry on
            // day 30 and now on day 24, this gives 6 / 30 × 100 = 20. The division is in doubles,
            // so a zero span does not throw.
            val progress = remainingTime.toDouble() / (endTime - startTime) * 100
            // A poster is preferred, then a background; if neither exists, null goes to loadUrl
            // along with the placeholder.
            val logo = subscription?.products?.firstOrNull()?.productSpec?.posters?.firstOrNull()?.path
                ?: subscription?.products?.firstOrNull()?.productSpec?.backgrounds?.firstOrNull()?.path

            binding.logo.loadUrl(
                logo,
                placeholder = R.drawable.ic_subscription_placeholder,
            )

            // Remaining time is shown only for ACTIVE subscriptions; any other status blanks it.
            binding.period.text = if (isActive) {
                Convert.formatTime(binding.root.context, remainingTime)
            } else {
                ""
            }

            binding.progress.progress = progress.toInt()
            binding.progress.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
            // Above 60 the full drawable is used, above 20 up to 60 the middle one, and otherwise
            // the empty one. So exactly 20 shows empty, while 20.5 shows the middle drawable.
            binding.progress.progressDrawable = binding.root.context.getDrawableCompat(when {
                progress > 60 -> R.drawable.bg_subscription_progress_full
                progress <= 60 && progress > 20 -> R.drawable.bg_subscription_progress_20_percent
                else -> R.drawable.bg_subscription_progress_empty
            })

            binding.subscriptionName.text =
                subscription?.products?.firstOrNull()?.title

            // A missing creation date sets the text to null rather than leaving the old value.
            binding.activeSince.text = subscription?.created?.let {
                inflater.context.getString(R.string.active_since, dateFormat.format(it))
            }

            binding.renewsOn.text = subscription?.expires?.let {
                inflater.context.getString(R.string.renews_on, dateFormat.format(it))
            }

            binding.description.text =
                subscription?.products?.firstOrNull()?.description
        }

        return binding
    }
}
