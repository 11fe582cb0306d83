/*
 * Shows a settings screen with two horizontal rows, one of active and one of expired
 * subscriptions, plus a button to add a new one. Lists, loading state, errors and voucher
 * availability come from a view model and are bound to the views. Choosing a subscription hides
 * this screen and stacks a details fragment on top. Custom layout managers and a key listener move
 * D-pad focus between the two rows and the add button.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.FragmentSubscriptionsBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.SubscriptionsViewModel
import com.belvofen.webtv.client.simple.presenter.SubscriptionPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.kennyc.view.MultiStateView

class SubscriptionsFragment : ViewBindingFragment<FragmentSubscriptionsBinding>() {

    private val model by viewModels<SubscriptionsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Errors open a modal that can't be dismissed: retry asks the model to refresh, and cancel
        // leaves the screen through back. If the fragment has no context, the error is dropped
        // without a dialog.
        model.onError {
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.retry) { model.onRefresh() }
                .setNegativeButton(R.string.cancel) { activity?.onBackPressed() }
                .setCancellable(false)
                .show()
        }
    }

    /**
     * Hiding rather than replacing keeps this fragment alive. The back-stack entry means back
     * removes the details fragment and shows this list again. The details go into the container
     * whose id this fragment carries.
     */
    private fun manageSubscription(subscription: Subscription) {
        fragmentManager?.beginTransaction()
            ?.hide(this)
            ?.add(id, SubscriptionDetailsFragment.create(subscription.id))
            ?.addToBackStack(null)
            ?.commit()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSubscriptionsBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)
        // The presenter gets manageSubscription as its callback, so a chosen item opens its
        // details by subscription id.
        binding.activeSubscriptionsList.bind(model.activeSubscriptions, SubscriptionPresenter(::manageSubscription))
        // Keeps focus in the active row on UP, moves it to the expired row or the add button on DOWN
        binding.activeSubscriptionsList.layoutManager = object : LinearLayoutManager(inflater.context, HORIZONTAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int) = when (direction) {
                View.FOCUS_UP -> focused
                View.FOCUS_DOWN -> binding.expiredSubscriptionsList.getChildAt(0)
                    ?: binding.addSubscription
                else -> super.onInterceptFocusSearch(focused, direction)
            }
        }
        binding.expiredSubscriptionsList.bind(model.expiredSubscriptions, SubscriptionPresenter(::manageSubscription))
        binding.expiredSubscriptionsList.layoutManager = object : LinearLayoutManager(inflater.context, HORIZONTAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int) = when (direction) {
                // If the active list has no child, focus stays on the current item instead of
                // leaving the row.
                View.FOCUS_UP -> binding.activeSubscriptionsList.getChildAt(0) ?: focused
                View.FOCUS_DOWN -> binding.addSubscription
                else -> super.onInterceptFocusSearch(focused, direction)
            }
        }
        // The multi-state view shows its loading state while the model loads and its content state
        // otherwise.
        binding.loadingView.bind(model.isLoading) {
            setViewState(if (it) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT)
        }
        // Each placeholder and its list are bound to the same data with opposite conditions. For
        // each row, the placeholder shows only when the list is empty, and the list is gone in
        // exactly that case.
        binding.activeSubscriptionsEmptyView.bind(model.activeSubscriptions) {
            isVisible = it.isEmpty()
        }
        binding.expiredSubscriptionsEmptyView.bind(model.expiredSubscriptions) {
            isVisible = it.isEmpty()
        }
        binding.activeSubscriptionsList.bind(model.activeSubscriptions) {
            isGone = it.isEmpty()
        }
        binding.expiredSubscriptionsList.bind(model.expiredSubscriptions) {
            isGone = it.isEmpty()
        }
        // DPAD up on the add button focuses the first expired subscription, or else the first active one
        binding.addSubscription.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP)
                (binding.expiredSubscriptionsList.getChildAt(0) ?: binding.activeSubscriptionsList.getChildAt(0))?.postRequestFocus() != null
            else
                false
        }
        // Product activation is added through the enclosing settings fragment when
        // SettingsFragment.get finds one, and through this fragment otherwise.
        binding.addSubscription.setOnClickListener {
            (SettingsFragment.get(this) ?: this) add ProductActivationFragment()
        }
        // isInvisible keeps the button's space when vouchers are off, so the layout does not
        // shift. Observing with viewLifecycleOwner ties the observer to the view, not the
        // fragment.
        model.voucherEnabled.observe(viewLifecycleOwner) {
            binding.addSubscription.isInvisible = !it
        }
        return binding
    }
}
