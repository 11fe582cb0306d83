/*
 * Shows a settings screen with a left panel of category buttons and a child container that holds
 * one category fragment at a time. The factory methods store the selected and hidden categories in
 * the arguments as name strings. The view-binding hook reads them back to build the ordered tab
 * map, opens the starting tab on a fresh create, connects each button click to setFragment and
 * hides the buttons of removed tabs. An attach listener on the child manager pushes the matching
 * button id into a BehaviorSubject, and a debounced observer marks and focuses that button. A
 * second stream fires on root activation and every second, and rewrites the instruction bar from
 * the current focus and child.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentSettingsBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SettingsFragment : ViewBindingFragment<FragmentSettingsBinding>(), KeyEventListener {
    /**
     * Constants travel through the arguments as their name and come back through valueOf, so
     * renaming one breaks any arguments that were already saved.
     */
    enum class Category {
        ACCOUNT, SUBSCRIPTIONS, SUPPORT, GENERAL, SECURITY, ABOUT
    }

    companion object {
        /**
         * When selectedCategory is null, the selectedCategory getter also returns null, so the
         * first tab that is not hidden opens.
         */
        fun create(selectedCategory: Category?, vararg hiddenCategories: Category) =
            SettingsFragment().apply {
                arguments = bundleOf(
                    "hiddenCategories" to hiddenCategories.map { it.name }.toTypedArray(),
                    "category" to selectedCategory?.name
                )
            }

        /**
         * Stores no hidden categories, so all six tabs stay in the map.
         */
        fun create(category: Category = Category.ACCOUNT) =
            SettingsFragment().apply {
                arguments = bundleOf("category" to category.name)
            }

        /**
         * Walks up the parent chain recursively and returns null once it reaches a fragment with
         * no parent.
         */
        fun get(fragment: Fragment): SettingsFragment? = when (fragment) {
            is SettingsFragment -> fragment
            else -> fragment.parentFragment?.let { get(it) }
        }
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown name; missing arguments or a missing
     * array give an empty list, which hides nothing.
     */
    private val hiddenCategories
        get() = arguments?.getStringArray("hiddenCategories")?.map { Category.valueOf(it) }
            ?: emptyList()
    /**
     * Read again from the arguments on every access; null when no category was stored.
     */
    private val selectedCategory
        get() = arguments?.getString("category")?.let { Category.valueOf(it) }

    /**
     * Holds the latest button id; because it is a BehaviorSubject, an observer that subscribes
     * later still receives the last id emitted.
     */
    private val selectedViewId = BehaviorSubject.create<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Maps each attached child type to its left-panel button id; any other type returns early
        // and leaves the highlighted button unchanged.
        childFragmentManager.addFragmentOnAttachListener { _, f ->
            @IdRes val viewId = when (f) {
                is CustomerProfileFragment -> R.id.myAccount
                is SubscriptionsFragment -> R.id.subscriptions
                is SupportFragment -> R.id.support
                is GeneralSettingsFragment -> R.id.generalSettings
                is SecurityFragment -> R.id.security
                is AboutFragment -> R.id.about
                else -> return@addFragmentOnAttachListener
            }
            // The debounced observer in onCreateViewBinding turns this id into the selection and
            // focus.
            selectedViewId.onNext(viewId)
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.onCreateViewBinding(inflater, container, savedInstanceState).apply {
        // The interval starts at zero and then ticks every second, so the bar is filled in at once
        // and then picks up focus changes that emit no event of their own.
        Observable.merge(
            root.onActivated,
            Observable.interval(0, 1, TimeUnit.SECONDS)
        ).toLiveData().observe(viewLifecycleOwner) {
            // The child is looked up again on every tick, so a newly replaced or pushed fragment
            // is seen within a second.
            val frg = childFragmentManager.findFragmentById(R.id.container)
            when {
                // Focus anywhere inside leftPanel takes priority over the child type, so the panel
                // hint with the vertical arrows icon and open_list shows whatever the container
                // holds.
                leftPanel.findFocus() != null -> {
                    instructions.root.isVisible = true
                    instructions.text4.isVisible = false
                    instructions.text5.isVisible = false
                    instructions.text6.isVisible = false
                    instructions.text2.isVisible = true
                    instructions.text1.isVisible = true
                    instructions.text3.setText(R.string.select_list)
                    instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_arrows_alt_v_solid,
                        0, 0, 0
                    )
                    instructions.text2.setText(R.string.open_list)
                }
                // Account and subscriptions use the four-way arrows icon; the other branches use
                // the vertical one.
                frg is CustomerProfileFragment -> {
                    instructions.root.isVisible = true
                    instructions.text4.isVisible = false
                    instructions.text5.isVisible = false
                    instructions.text6.isVisible = false
                    instructions.text2.isVisible = true
                    instructions.text1.isVisible = true
                    instructions.text3.setText(R.string.select_list)
                    instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_arrows_alt_solid,
                        0, 0, 0
                    )
                    instructions.text2.setText(R.string.select_option)
                }
                frg is SubscriptionsFragment -> {
                    instructions.root.isVisible = true
                    instructions.text4.isVisible = false
                    instructions.text5.isVisible = false
                    instructions.text6.isVisible = false
                    instructions.text2.isVisible = true
                    instructions.text1.isVisible = true
                    instructions.text3.setText(R.string.select_subscription)
                    instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_arrows_alt_solid,
                        0, 0, 0
                    )
                    instructions.text2.setText(R.string.open_subscription)
                }
                // Support and about hide text1 and text2, which leaves only the select_info line
                // visible.
                frg is SupportFragment -> {
                    instructions.root.isVisible = true
                    instructions.text4.isVisible = false
                    instructions.text5.isVisible = false
                    instructions.text6.isVisible = false
                    instructions.text2.isVisible = false
                    instructions.text1.isVisible = false
                    instructions.text3.setText(R.string.select_info)
                    instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_arrows_alt_v_solid,
                        0, 0, 0
                    )
                }
                // The general and security branches set identical text and icons.
                frg is GeneralSettingsFragment -> {
                    instructions.root.isVisible = true
                    instructions.text4.isVisible = false
                    instructions.text5.isVisible = false
                    instructions.text6.isVisible = false
                    instructions.text2.isVisible = true
                    instructions.text1.isVisible = true
                    instructions.text3.setText(R.string.select_settings)
                    instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_arrows_alt_v_solid,
                        0, 0, 0
                    )
                    instructions.text2.setText(R.string.enable)
                }
                frg is SecurityFragment -> {
                    instructions.root.isVisible = true
                    instructions.text4.isVisible = false
                    instructions.text5.isVisible = false
                    instructions.text6.isVisible = false
                    instructions.text2.isVisible = true
                    instructions.text1.isVisible = true
                    instructions.text3.setText(R.string.select_settings)
                    instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_arrows_alt_v_solid,
                        0, 0, 0
                    )
                    instructions.text2.setText(R.string.enable)
                }
                frg is AboutFragment -> {
                    instructions.root.isVisible = true
                    instructions.text4.isVisible = false
                    instructions.text5.isVisible = false
                    instructions.text6.isVisible = false
                    instructions.text2.isVisible = false
                    instructions.text1.isVisible = false
                    instructions.text3.setText(R.string.select_info)
                    instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_arrows_alt_v_solid,
                        0, 0, 0
                    )
                }
                // Hides the whole bar; a child that matches no branch, or an empty container,
                // leaves the bar as the last tick set it.
                frg is SubscriptionDetailsFragment -> {
                    instructions.root.isVisible = false
                }
            }
        }

        // The insertion order decides the fallback tab. For example, if ACCOUNT is hidden and no
        // category is selected, SubscriptionsFragment opens. Each tab instance is built once per
        // binding and reused on every click.
        val tabs = linkedMapOf(
            Category.ACCOUNT to CustomerProfileFragment(),
            Category.SUBSCRIPTIONS to SubscriptionsFragment(),
            Category.SUPPORT to SupportFragment(),
            Category.GENERAL to GeneralSettingsFragment(),
            Category.SECURITY to SecurityFragment(),
            Category.ABOUT to AboutFragment(),
        ).apply {
            // If every category is hidden, the map is empty and tabs.values.first() below throws
            // NoSuchElementException.
            hiddenCategories.forEach(this::remove)
        }
        // After recreation the child manager has already restored the container, so no tab is set
        // again.
        if (savedInstanceState == null) {
            // A selected category that is also hidden maps to null here and falls back to the
            // first remaining tab.
            setFragment(
                selectedCategory?.let(tabs::get) ?: tabs.values.first()
            )
        }

        // The same boolean resource also decides what a click on this button does below.
        subscriptions.setText(
            when (resources.getBoolean(R.bool.ui_display_subscriptions)) {
                true -> R.string.subscriptions
                else -> R.string.add_subscription
            }
        )
        myAccount.isVisible = tabs.containsKey(Category.ACCOUNT)
        // The 100 ms debounce collapses bursts of attaches into the last id, so only one button
        // ends up selected and requests focus.
        selectedViewId.debounce(100, TimeUnit.MILLISECONDS)
            .toLiveData()
            .observe(viewLifecycleOwner) { viewId ->
                select(myAccount, viewId)
                // Each call deselects its button unless the id matches it.
                select(subscriptions, viewId)
                select(support, viewId)
                select(generalSettings, viewId)
                select(security, viewId)
                select(about, viewId)
            }
        // Visibility follows the tab map; the security button is set separately below because it
        // also needs a resource flag.
        subscriptions.isVisible = tabs.containsKey(Category.SUBSCRIPTIONS)
        support.isVisible = tabs.containsKey(Category.SUPPORT)
        generalSettings.isVisible = tabs.containsKey(Category.GENERAL)
        about.isVisible = tabs.containsKey(Category.ABOUT)

        myAccount.setOnClickListener {
            // The elvis return turns a click on a category missing from the map into a no-op.
            setFragment(tabs[Category.ACCOUNT] ?: return@setOnClickListener)
        }
        subscriptions.setOnClickListener {
            // When the flag is off, the button opens ProductActivationFragment through the add
            // helper instead of switching tabs.
            if (context?.resources?.getBoolean(R.bool.ui_display_subscriptions) == true) {
                setFragment(tabs[Category.SUBSCRIPTIONS] ?: return@setOnClickListener)
            } else this@SettingsFragment.add(ProductActivationFragment())
        }
        support.setOnClickListener {
            setFragment(tabs[Category.SUPPORT] ?: return@setOnClickListener)
        }
        generalSettings.setOnClickListener {
            setFragment(tabs[Category.GENERAL] ?: return@setOnClickListener)
        }
        // Both the resource flag and the presence of the tab must be true for the security button
        // to show.
        security.isVisible = resources.getBoolean(R.bool.display_security_preference) &&
            tabs.containsKey(Category.SECURITY)
        security.setOnClickListener {
            setFragment(tabs[Category.SECURITY] ?: return@setOnClickListener)
        }
        about.setOnClickListener {
            setFragment(tabs[Category.ABOUT] ?: return@setOnClickListener)
        }
    }

    /**
     * Pops one entry from the child back stack and returns false when there was nothing to pop.
     */
    override fun onBackPressed() = childFragmentManager.popBackStackImmediate()

    private fun select(view: View, @IdRes viewId: Int) {
        // Every button whose id does not match is deselected, so at most one button stays
        // selected.
        view.isSelected = view.id == viewId
        if (view.id == viewId) {
            // Focus is posted rather than requested at once, so the request runs after the current
            // layout pass.
            view.postRequestFocus()
        }
    }

    /**
     * Returns false when the same class is already shown or when any step throws, and true after
     * the replace is committed. For example, clicking myAccount while CustomerProfileFragment is
     * shown still clears the back stack but returns false without a new transaction.
     */
    private fun setFragment(fragment: Fragment): Boolean {
        return runCatching {
            // Remove backstack
            do {
                // Popping until nothing is left removes detail screens pushed over the tab, so the
                // container child compared next is the tab itself.
                val popped = childFragmentManager.popBackStackImmediate()
            } while (popped)

            // Set fragment
            val currentFragment = childFragmentManager.findFragmentById(R.id.container)
            // The comparison is by class name, not by instance, so clicking the active tab again
            // does not restart it.
            if (currentFragment?.javaClass?.name == fragment.javaClass.name) return false
            // commit runs asynchronously, so the attach listener, and with it the button
            // highlight, fires after this method has returned.
            childFragmentManager
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.container, fragment)
                .commit()
        }.isSuccess
    }
}
