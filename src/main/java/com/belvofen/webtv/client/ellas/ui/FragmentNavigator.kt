package com.belvofen.webtv.client.ellas.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.FragmentNavigator as AndroidxFragmentNavigator

/**
 * The ellas fragment navigator. A new screen is added on top of the current one, which is hidden
 * and stopped but keeps its view, so going back shows it as it was. A new first screen, or one
 * with [EXTRA_REPLACE_CURRENT] set in its arguments (menu and hot-key navigation), replaces the
 * current one instead.
 *
 * Registered under the name "fragment", so it takes the place of the default fragment navigator
 * for the `<fragment>` destinations of the graphs.
 */
@Navigator.Name("fragment")
class FragmentNavigator(
    private val context: Context,
    private val fm: FragmentManager,
    private val containerId: Int
) : Navigator<AndroidxFragmentNavigator.Destination>() {

    // Destination ids of the screens on this navigator's back stack, the top last.
    private val backStack = ArrayList<Int>()

    override fun createDestination() = AndroidxFragmentNavigator.Destination(this)

    override fun navigate(
        destination: AndroidxFragmentNavigator.Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        if (fm.isStateSaved) return null
        // The same screen on top with single-top: kept, the controller hands it the new arguments.
        if (navOptions?.shouldLaunchSingleTop() == true && backStack.lastOrNull() == destination.id) return null

        val className = destination.className.let { if (it.first() == '.') context.packageName + it else it }
        val fragment = fm.fragmentFactory.instantiate(context.classLoader, className)
        fragment.arguments = args
        // Each screen is tagged with its place on the back stack, so the one under the new screen is
        // found even while a pop before it is still pending.
        val previous = fm.findFragmentByTag((backStack.size - 1).toString())

        fm.beginTransaction().apply {
            val enter = navOptions?.enterAnim ?: -1
            val exit = navOptions?.exitAnim ?: -1
            val popEnter = navOptions?.popEnterAnim ?: -1
            val popExit = navOptions?.popExitAnim ?: -1
            if (enter != -1 || exit != -1 || popEnter != -1 || popExit != -1) {
                setCustomAnimations(maxOf(enter, 0), maxOf(exit, 0), maxOf(popEnter, 0), maxOf(popExit, 0))
            }
            if (previous == null || backStack.isEmpty() || args?.getBoolean(EXTRA_REPLACE_CURRENT) == true) {
                replace(containerId, fragment, backStack.size.toString())
            } else {
                // The screen below stops first, so its focus handling is gone before the new one takes focus.
                hide(previous)
                setMaxLifecycle(previous, Lifecycle.State.CREATED)
                add(containerId, fragment, backStack.size.toString())
            }
            // The first screen has nothing under it to return to.
            if (backStack.isNotEmpty()) addToBackStack(destination.id.toString())
            setPrimaryNavigationFragment(fragment)
            setReorderingAllowed(true)
        }.commit()

        backStack += destination.id
        return destination
    }

    override fun popBackStack(): Boolean {
        if (backStack.isEmpty() || fm.isStateSaved) return false
        // The first screen is no fragment transaction of the back stack: it goes with the host. The pop
        // runs after the caller returns (a player's callback must not see its screen paused inside it).
        if (backStack.size > 1) fm.popBackStack()
        // The screen under it is resumed after the pop: one added over it while the pop was pending
        // (popUpTo) recorded it as stopped, and a pop of that one gives it that state back.
        fm.findFragmentByTag((backStack.size - 2).toString())?.let { fm.beginTransaction().setMaxLifecycle(it, Lifecycle.State.RESUMED).commit() }
        backStack.removeAt(backStack.lastIndex)
        return true
    }

    override fun onSaveState(): Bundle = Bundle().apply { putIntArray(KEY_BACK_STACK, backStack.toIntArray()) }

    override fun onRestoreState(savedState: Bundle) {
        savedState.getIntArray(KEY_BACK_STACK)?.let { backStack.clear(); backStack.addAll(it.toList()) }
    }

    /** The nav host of the ellas screens; [setGraphId] before it is added. */
    class NavHost : NavHostFragment() {
        fun setGraphId(graphId: Int) {
            arguments = create(graphId).arguments
        }

        override fun onCreateNavController(navController: NavController) {
            super.onCreateNavController(navController)
            navController.navigatorProvider.addNavigator(FragmentNavigator(requireContext(), childFragmentManager, id))
        }
    }

    companion object {
        const val EXTRA_REPLACE_CURRENT = "ellas:replace_current"
        private const val KEY_BACK_STACK = "ellas:navigator:back_stack"
    }
}
