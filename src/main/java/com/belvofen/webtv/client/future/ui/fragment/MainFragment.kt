/*
 * Builds the main screen, a sidebar NavBar bound to a nested navigation controller. The sidebar
 * has a profile and account header and, outside launcher mode, a footer with an exit button.
 * onViewCreated wires up the nested NavHostFragment, the sidebar's click override and observers
 * that show or hide menu items as content becomes available. Each destination change posts a
 * runnable that hides the sidebar while playback or multi-screen content is in front. Key handling
 * runs only between onResume and onPause, while the fragment is registered with MainActivity:
 * hotkeys are tried first, then onKeyDown handles menu, back and D-pad keys for the sidebar.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.CustomHotKey
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureMainBinding
import com.belvofen.webtv.client.databinding.FragmentFutureMainFooterBinding
import com.belvofen.webtv.client.databinding.FragmentFutureMainHeaderBinding
import com.belvofen.webtv.client.databinding.ViewSplashScreenFutureBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.veiw.NavBar
import com.belvofen.webtv.client.future.ui.viewmodel.MainViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.startApplication
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toast

class MainFragment : MultiStateFragment<FragmentFutureMainBinding>(), NavController.OnDestinationChangedListener {

    /**
     * Holds the customer, profile, preferences and availability streams that the hotkeys, sidebar
     * override and observers read.
     */
    private val model by viewModels<MainViewModel>()
    private lateinit var headerBinding: FragmentFutureMainHeaderBinding

    val menu: NavBar get() = binding.sidebar

    var isNavBarVisible: Boolean
        get() = binding.sidebar.isNavBarVisible
        set(value) {
            binding.sidebar.isNavBarVisible = value
        }

    /**
     * Assigned in onViewCreated, so the hotkeys and getNavOptions must not run before the view
     * exists; key events only arrive after the onResume registration, which comes later in the
     * lifecycle.
     */
    lateinit var navController: NavController
        private set

    /**
     * Checks the outer primary fragment first, then the nested host's primary fragment. If the
     * nested host has no primary fragment, the null passes both !is checks and the sidebar stays
     * visible.
     */
    private val sidebarVisibilityRunnable = Runnable {
        val primaryFragment = childFragmentManager.primaryNavigationFragment
        binding.sidebar.isNavBarVisible = when {
            primaryFragment is PlaybackFragment || primaryFragment is MultiScreenFragment -> false
            primaryFragment is NavHostFragment -> {
                primaryFragment.childFragmentManager.primaryNavigationFragment.let {
                    it !is PlaybackFragment && it !is MultiScreenFragment
                }
            }
            else -> true
        }
    }

    // Remote control shortcut key codes mapped to their actions
    private val hotKeys = CustomHotKey(
        CustomHotKey.ZMA.KEY_CODE_TV to { context ->
            val customer = model.customer.value
            // TV needs a known customer with TV channels; every hotkey below except My List needs
            // appsAvailable instead. A null customer always leads to the subscription warning.
            if (customer != null && customer.tvChannelsAvailable()) {
                navController.navigateSafe(R.id.channels, null, getNavOptions())
            } else {
                showNoValidSubscriptionWarning(context)
            }
        },
        CustomHotKey.ZMA.KEY_CODE_APPS to { context ->
            val customer = model.customer.value
            if (customer != null && customer.appsAvailable()) {
                navController.navigateSafe(R.id.apps, null, getNavOptions())
            } else {
                showNoValidSubscriptionWarning(context)
            }
        },
        CustomHotKey.ZMA.KEY_CODE_MY_LIST to {
            navController.navigateSafe(R.id.my_list, null, getNavOptions())
        },
        CustomHotKey.ZMA.KEY_CODE_FILE_BROWSER to { context ->
            val customer = model.customer.value
            if (customer != null && customer.appsAvailable()) {
                // The package is launched directly rather than through navigation; a false return
                // from startApplication becomes a toast.
                if (!context.startApplication("com.droidlogic.FileBrower")) {
                    context.toast(R.string.unable_to_start_application)
                }
            } else {
                showNoValidSubscriptionWarning(context)
            }
        },
        CustomHotKey.ZMA.KEY_CODE_WEB_BROWSER to { context ->
            val customer = model.customer.value
            if (customer != null && customer.appsAvailable()) {
                if (!context.startApplication("com.android.chrome")) {
                    context.toast(R.string.unable_to_start_application)
                }
            } else {
                showNoValidSubscriptionWarning(context)
            }
        },
        CustomHotKey.ZMA.KEY_CODE_YOUTUBE to { context ->
            val customer = model.customer.value
            if (customer != null && customer.appsAvailable()) {
                if (!context.startApplication("com.google.android.youtube.tv")) {
                    context.toast(R.string.unable_to_start_application)
                }
            } else {
                showNoValidSubscriptionWarning(context)
            }
        }
    )

    private fun confirmExit() {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.exit_question, getString(R.string.app_name)))
            .setPositiveButton(R.string.yes) { _, _ ->
                activity?.finish()
            }
            .setNegativeButton(R.string.no, null)
            .show()
        // Moves focus to No, so a confirm press right after the dialog opens dismisses it instead
        // of finishing the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).postRequestFocus()
    }

    /**
     * popUpTo the graph id, non-inclusive, clears the nested back stack down to the graph root,
     * and singleTop avoids stacking a second copy when the hotkey's destination is already on top.
     */
    private fun getNavOptions(): NavOptions {
        return NavOptions.Builder()
            .setPopUpTo(navController.graph.id, false)
            .setLaunchSingleTop(true)
            .build()
    }

    /**
     * Returns true as soon as a hotkey consumes the event; otherwise the default dispatch decides.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return hotKeys.dispatchKeyEvent(requireContext(), event) || super.dispatchKeyEvent(event)
    }

    private fun showNoValidSubscriptionWarning(context: Context) {
        Modal.Builder(context)
            .setTitle(R.string.subscription_not_found)
            .setMessage(R.string.you_dont_have_active_subscription_to_perform_this_action)
            .setPositiveButton(R.string.ok)
            .show()
    }

    override fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewSplashScreenFutureBinding.inflate(inflater, container, false)
            .apply { lifecycleOwner = viewLifecycleOwner }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the layout's nav_host_fragment is a NavHostFragment and throws
        // otherwise.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(this)
        binding.sidebar.setupWithNavController(navController)
        // The lambda returns whether it handled the click itself. Only channels is intercepted:
        // with the TV catalog turned off and a first channel known, it jumps straight to that
        // channel's playback and returns true. If no first channel is known, it returns false, as
        // it does for every other item.
        binding.sidebar.setNavigationOverride { id, _ ->
            when (id) {
                R.id.channels -> {
                    if (!model.preferences.getShowTvCatalog()) {
                        model.firstChannelId?.let {
                            navController.navigateSafe(
                                FutureNavMainDirections.actionGlobalToTvPlayback(it)
                            )
                        }
                        model.firstChannelId != null
                    } else {
                        false
                    }
                }
                else -> false
            }
        }
        // Marks the graph's start destination as selected, so the sidebar matches the first screen
        // before any navigation happens.
        binding.sidebar.setSelectedItemId(navController.graph.startDestination)

        headerBinding = FragmentFutureMainHeaderBinding.inflate(layoutInflater, binding.sidebar, false)
        headerBinding.setProfilesEnabled(resources.getBoolean(R.bool.profiles_enabled))
        val footerBinding = FragmentFutureMainFooterBinding.inflate(layoutInflater, binding.sidebar, false).apply {
            exit.visibility = if (resources.getBoolean(R.bool.future_ui_show_exit_button)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.sidebar.setHeaderView(headerBinding.root)
        // The footer, and so the exit button, is attached only when the device is not acting as
        // launcher; its visibility flag is set either way.
        if (!DeviceRepository.isLauncher()) binding.sidebar.setFooterView(footerBinding.root)
        footerBinding.exit.setOnClickListener {
            confirmExit()
        }
        headerBinding.lifecycleOwner = viewLifecycleOwner
        headerBinding.setProfile(model.profile)
        headerBinding.accountDetails.setOnClickListener {
            // Picks the account screen or subscription activation from a resource flag, then
            // collapses the sidebar and focuses the content area after the given delay.
            val destinationId = if (resources.getBoolean(R.bool.ui_display_subscriptions)) {
                R.id.account
            } else {
                R.id.subscriptionActivation
            }
            navController.navigate(destinationId)
            binding.sidebar.isExpanded = false
            binding.navHostFragment.postRequestFocus(100)
        }
        headerBinding.switchProfile.setOnClickListener {
            // Uses this fragment's own NavController, the outer graph that hosts MainFragment, not
            // the nested navController used for sidebar content.
            findNavController().navigateSafe(MainFragmentDirections.actionMainToProfiles())
        }
        observe(model.state, ::setState)
        observe(model.areMoviesAvailable) {
            binding.sidebar.findItem(R.id.movies)?.isVisible = it
        }
        observe(model.areRadioChannelsAvailable) {
            binding.sidebar.findItem(R.id.radio)?.isVisible = it
        }
        // With use_new_epg_grid true and TV available, epgGrid shows and epgList hides; with TV
        // unavailable, both hide whatever the flag says.
        observe(model.areTvChannelsAvailable) {
            binding.sidebar.findItem(R.id.channels)?.isVisible = it
            val useNewEpgGrid = resources.getBoolean(R.bool.use_new_epg_grid)
            binding.sidebar.findItem(R.id.epgGrid)?.isVisible = useNewEpgGrid && it
            binding.sidebar.findItem(R.id.epgList)?.isVisible = !useNewEpgGrid && it
        }
        observe(model.areTvShowsAvailable) {
            binding.sidebar.findItem(R.id.tv_shows)?.isVisible = it
        }
        observe(model.areRecordingsAvailable) {
            binding.sidebar.findItem(R.id.recordings)?.isVisible = it
        }
        // Apps shows only when the device acts as launcher and the system launcher is not
        // preferred; it is not tied to any observed stream.
        binding.sidebar.findItem(R.id.apps)?.isVisible = DeviceRepository.isLauncher()
                && !resources.getBoolean(R.bool.use_system_launcher)
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Removing before posting keeps at most one pending visibility check. Posting defers it to
        // a later message, so it reads the primary fragment after the navigation that triggered
        // this callback has been applied.
        binding.sidebar.removeCallbacks(sidebarVisibilityRunnable)
        binding.sidebar.post(sidebarVisibilityRunnable)
        binding.sidebar.focusOnContent()
    }

    override fun onResume() {
        super.onResume()
        MainActivity.registerKeyEventDispatcher(this)
    }

    override fun onPause() {
        super.onPause()
        MainActivity.unregisterKeyEventDispatcher(this)
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        // While the sidebar is hidden, for example during playback, every key is left to other
        // handlers.
        if (!binding.sidebar.isNavBarVisible) return false
        when (keyCode) {
            KeyEvent.KEYCODE_MENU -> {
                binding.sidebar.isExpanded = !binding.sidebar.isExpanded
                return true
            }
            KeyEvent.KEYCODE_BACK -> {
                // Back only toggles the sidebar on screens listed in its menu; on deeper screens
                // it falls through, returns false and leaves back navigation to others.
                if (binding.sidebar.getMenu().contains(navController.currentDestination?.id)) {
                    binding.sidebar.isExpanded = !binding.sidebar.isExpanded
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Right and Left move focus between the two header buttons; the result of
                // requestFocus tells whether the key was consumed.
                if (headerBinding.switchProfile.isFocused) {
                    return headerBinding.accountDetails.requestFocus()
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (headerBinding.accountDetails.isFocused) {
                    return headerBinding.switchProfile.requestFocus()
                }
            }
        }
        return false
    }

    companion object {

        /**
         * Walks up the parentFragment chain recursively, returning the nearest MainFragment
         * ancestor, or null at the top of the chain.
         */
        operator fun get(fragment: Fragment): MainFragment? {
            val parentFragment = fragment.parentFragment ?: return null
            return if (parentFragment is MainFragment) parentFragment else get(parentFragment)
        }

        /**
         * A null id, such as when there is no current destination, counts as absent; otherwise the
         * items are scanned linearly by itemId.
         */
        operator fun Menu.contains(id: Int?): Boolean {
            if (id == null) return false
            forEach {
                if (id == it.itemId) return true
            }
            return false
        }
    }
}
