/*
 * Shows an account screen with two lists, one of account options and one of subscriptions, both
 * fed from MyAccountViewModel LiveData. Presenters and adapters are created lazily for each view
 * lifecycle. onViewCreated attaches them and then observes options, subscriptions and screen
 * state, pushing each into its adapter or setState. An option click opens the first subscription's
 * details, opens the log-in-on-other-devices screen, or asks for confirmation before logging out.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.FragmentFutureMyAccountBinding
import com.belvofen.webtv.client.databinding.ViewFutureAccountDetailsOptionBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy

class MyAccountFragment : MultiStateFragment<FragmentFutureMyAccountBinding>() {

    val model: MyAccountViewModel by viewModels()

    /**
     * Built for each view, so viewLifecycleOwner and requireContext are first read in
     * onViewCreated, when the adapters are attached, not at construction.
     */
    private val optionPresenter: ItemPresenter by viewLifecycleLazy {
        ItemPresenter.builder<MyAccountViewModel.Option, ViewFutureAccountDetailsOptionBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, option, _ ->
                when (option) {
                    MyAccountViewModel.Option.ManageSubscription -> {
                        // Only the first subscription is opened; a null or empty list makes the
                        // click do nothing.
                        model.subscriptions.value?.firstOrNull()?.run(::manageSubscription)
                    }
                    MyAccountViewModel.Option.LogInOnOtherDevices -> {
                        navigateSafe(
                            findNavController(),
                            MyAccountFragmentDirections.actionAccountToLogInOnOtherDevices()
                        )
                    }
                    MyAccountViewModel.Option.LogOut -> {
                        // Logging out waits for the Yes button; No has a null listener, so it only
                        // dismisses the dialog.
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.are_you_sure_log_out)
                            .setPositiveButton(R.string.yes) { _, _ -> model.logOut() }
                            .setNegativeButton(R.string.no, null)
                            .show()
                    }
                }
            }
            .build()
    }

    private val subscriptionPresenter: ItemPresenter by viewLifecycleLazy {
        // The helper is constructed with this fragment and then invoked to produce the presenter.
        SubscriptionPresenterLambda(this)()
    }

    /**
     * Both adapters are built on first use for each view: requireContext throws before the
     * fragment is attached, and their presenters hold the view's lifecycle owner.
     */
    private val optionsAdapter: RecyclerViewAdapter by viewLifecycleLazy {
        RecyclerViewAdapter(requireContext(), optionPresenter)
    }

    private val subscriptionsAdapter: RecyclerViewAdapter by viewLifecycleLazy {
        RecyclerViewAdapter(requireContext(), subscriptionPresenter)
    }

    /**
     * Internal so code outside this class in the module can open the details screen, passing only
     * the subscription's id as the navigation argument.
     */
    internal fun manageSubscription(subscription: Subscription) {
        navigateSafe(
            findNavController(),
            MyAccountFragmentDirections.actionAccountToSubscriptionDetails(subscription.id)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters are attached before the observers below, so the first submitted lists land in
        // lists already bound to their views.
        binding.options.adapter = optionsAdapter
        binding.subscriptions.adapter = subscriptionsAdapter

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not collect duplicates.
        model.options.observe(viewLifecycleOwner) { optionsAdapter.submit(it) }
        model.subscriptions.observe(viewLifecycleOwner) { subscriptionsAdapter.submit(it) }
        model.state.observe(viewLifecycleOwner) { setState(it) }

        // Left moves focus back to the options list, right is swallowed
        binding.subscriptions.setOnKeyInterceptListener {
            // Only key-down events are handled; key-up and other actions return false and pass
            // through.
            when (it.action) {
                KeyEvent.ACTION_DOWN -> {
                    when (it.keyCode) {
                        // Consumes the event only if requestFocus reports that focus moved;
                        // otherwise the default handling still runs.
                        KeyEvent.KEYCODE_DPAD_LEFT -> binding.options.requestFocus()
                        KeyEvent.KEYCODE_DPAD_RIGHT -> true
                        else -> false
                    }
                }
                else -> false
            }
        }
    }
}
