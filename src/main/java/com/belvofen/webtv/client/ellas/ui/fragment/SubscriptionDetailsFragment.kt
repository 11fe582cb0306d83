/*
 * Shows the details of one subscription and lets the user cancel it. onCreate hands the
 * subscription id from the navigation arguments to the view model. It renders each state the model
 * publishes through setState. It also watches the cancellation event, closing the screen on
 * success and showing a toast on failure. The binding receives the fragment itself, so the layout
 * can reach its public members.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasSubscriptionDetailsBinding
import com.belvofen.webtv.client.ellas.viewmodel.SubscriptionDetailsViewModel
import com.belvofen.webtv.client.modern.util.appendCompat
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import kotlin.reflect.KProperty1

class SubscriptionDetailsFragment : BaseFragment<FragmentEllasSubscriptionDetailsBinding>() {
    private val args: SubscriptionDetailsFragmentArgs by navArgs()
    val model by viewModels<SubscriptionDetailsViewModel>()

    /**
     * Built lazily because requireContext throws before the fragment is attached, so the first
     * read must come after attachment. The result is the explanatory text, a space, and the URL
     * text coloured with the primary colour.
     */
    val websiteText: SpannableStringBuilder by lazy {
        SpannableStringBuilder(getText(R.string.you_can_manage_your_subscription_details_from_the_website))
            .append(" ")
            .appendCompat(
                getText(R.string.manage_subscriptions_url),
                ForegroundColorSpan(requireContext().let { ContextCompat.getColor(it, R.color.primary) }),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
    }

    /**
     * Initial focus goes to the back view.
     */
    override val defaultFocus: KProperty1<FragmentEllasSubscriptionDetailsBinding, View>
        get() = FragmentEllasSubscriptionDetailsBinding::back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observes with the fragment as owner, so updates follow the fragment's lifecycle, not the
        // view's. A null state throws here because of the double bang.
        model.state.observe(this) {
            setState(it!!)
        }

        model.setSubscriptionId(args.subscriptionId)

        // A null throwable means the cancellation succeeded, so the screen closes. Any other value
        // is an error to report.
        model.subscriptionCancelledEvent.observe(this) { throwable ->
            if (throwable == null) {
                back()
            } else {
                // The safe call skips the toast when the fragment is no longer attached to a
                // context.
                context?.toast(throwable.findMessage(context))
            }
        }
    }

    override fun onBindingCreated(binding: FragmentEllasSubscriptionDetailsBinding, savedInstanceState: Bundle?) {
        binding.fragment = this
    }

    fun back() {
        // popBackStack throws when no NavController can be found for this fragment. In that case
        // the activity's back handling is used instead.
        runCatching { findNavController().popBackStack() }
            .onFailure { activity?.onBackPressed() }
    }

    fun cancel() {
        // The subscription is cancelled only after the user confirms with Yes. No just dismisses
        // the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cancel_subscription)
            .setMessage(R.string.are_you_sure_you_want_to_cancel_this_subscription)
            .setPositiveButton(R.string.yes) { _, _ -> model.cancelSubscription() }
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
