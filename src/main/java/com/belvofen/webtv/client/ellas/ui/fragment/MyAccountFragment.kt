/*
 * Shows the account screen: a list built from customer, subscription and details-header
 * presenters, plus a logout confirmation. View model state is observed from onCreate and handed to
 * setState. The adapter is created on first read for each view and dropped in onDestroyView, so
 * its presenters use the current viewLifecycleOwner. While resumed, a focus listener pulls focus
 * back to the item list; while the view exists, a menu listener pads the root as the menu expands
 * or collapses.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasMyAccountBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.view.EllasMenu
import com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class MyAccountFragment : BaseFragment<FragmentEllasMyAccountBinding>() {

    val model: MyAccountViewModel by viewModels()

    // Keeps focus inside the list unless the side menu holds it
    private val focusListener =
        ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
            view?.let {
                // Fires on any focus change in the window, but acts only when neither this
                // fragment's view nor the activity's menu holds focus.
                if (!it.hasFocus())
                    MainActivity.get(this)?.menu?.takeUnless(EllasMenu::hasFocus)?.let {
                        binding.items.requestFocus()
                    }
            }
        }

    /**
     * A getter, so each read builds a new presenter tied to whichever view lifecycle is current.
     */
    private val customerPresenter: ItemPresenter
        get() = CustomerDataBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .build()

    /**
     * Lazy, unlike the other two presenters, so one instance is kept across views; it is given no
     * lifecycle owner.
     */
    private val subscriptionDetailsHeaderPresenter: ItemPresenter by lazy {
        DetailsHeaderPresenterFactory()
    }

    private val subscriptionPresenter: ItemPresenter
        get() = SubscriptionBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(SubscriptionItemClickAction(this))
            .build()

    // Built once per view, so its presenters observe the current view lifecycle
    private var viewAdapter: RecyclerViewAdapter? = null

    /**
     * After onDestroyView clears the cache, the next read builds a fresh adapter; requireContext
     * throws if the fragment is detached.
     */
    val adapter: RecyclerViewAdapter
        get() = viewAdapter ?: RecyclerViewAdapter(
            requireContext(),
            customerPresenter,
            subscriptionPresenter,
            subscriptionDetailsHeaderPresenter
        ).also { viewAdapter = it }

    private val menuListener = object : EllasMenu.Listener {
        override fun onExpandChange(isExpanded: Boolean) {
            // Returns without changing padding when the fragment has no context; only the left
            // padding is ever set.
            val resources = context?.resources ?: return
            if (isExpanded)
                binding.root.setPadding(
                    resources.getDimensionPixelSize(R.dimen.padding_expanded),
                    0,
                    0,
                    0
                )
            else binding.root.setPadding(0, 0, 0, 0)
        }

        override fun onTransformChange(isTransformed: Boolean) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the state ever emits null.
        observe(model.state) { setState(it!!) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.menu?.addListener(menuListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MainActivity)?.menu?.removeListener(menuListener)
        // Clears the cache so the next view does not reuse presenters bound to the destroyed view
        // lifecycle.
        viewAdapter = null
    }

    override fun onBindingCreated(
        binding: FragmentEllasMyAccountBinding,
        savedInstanceState: Bundle?
    ) {
        binding.fragment = this
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so focus is only steered while the fragment is resumed.
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onPause() {
        super.onPause()
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
    }

    fun logOut() {
        // model.logOut runs only on the positive button; the negative button just dismisses the
        // dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.log_out)
            .setMessage(R.string.are_you_sure_log_out)
            .setPositiveButton(R.string.yes) { _, _ ->
                model.logOut()
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
