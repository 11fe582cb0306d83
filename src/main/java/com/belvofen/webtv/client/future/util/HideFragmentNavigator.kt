/*
 * Navigation navigator registered under the name fragment that shows each destination by adding
 * its fragment over the current one and hiding the previous one, unless the destination is flagged
 * replace. Destination reads its class name and replace flag from XML. HavHostFragment installs
 * the navigator under that same name in its NavController, so graphs use it in place of the stock
 * fragment navigator. Each navigation is one back-stack transaction, and popping reverses it at
 * once, which re-shows the hidden fragment.
 */
package com.belvofen.webtv.client.future.util

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.R

@Navigator.Name("fragment")
class HideFragmentNavigator(
        private val context: Context,
        private val fm: FragmentManager,
        private val containerId: Int
) : Navigator<HideFragmentNavigator.Destination>() {

    override fun navigate(
            destination: Destination,
            args: Bundle?,
            navOptions: NavOptions?,
            navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // A commit after state is saved would throw, so navigation is dropped, and null tells the
        // NavController that nothing changed.
        if (fm.isStateSaved) {
            return null
        }

        val className = destination.className
        // A name starting with a dot is relative to the app package, so ".ui.Home" gets the
        // package name prefixed.
        val fullClassName = when {
            className.first() == '.' -> context.packageName + className
            else -> className
        }

        val frag = fm.fragmentFactory.instantiate(context.classLoader, fullClassName)
        // Read before the transaction, so this is the fragment that is shown now and must be
        // hidden.
        val previous = fm.primaryNavigationFragment

        frag.arguments = args

        fm
                .beginTransaction()
                .apply {
                    // -1 marks an unset animation; if any one is set, all four are applied, with 0
                    // (no animation) for the unset ones.
                    val enterAnim = navOptions?.enterAnim ?: -1
                    val exitAnim = navOptions?.exitAnim ?: -1
                    val popEnterAnim = navOptions?.popEnterAnim ?: -1
                    val popExitAnim = navOptions?.popExitAnim ?: -1

                    if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
                        setCustomAnimations(
                                if (enterAnim != -1) enterAnim else 0,
                                if (exitAnim != -1) exitAnim else 0,
                                if (popEnterAnim != -1) popEnterAnim else 0,
                                if (popExitAnim != -1) popExitAnim else 0
                        )
                    }

                    // Unless the destination sets replace, add and hide, so the previous fragment keeps its view and
                    // is not recreated on return.
                    if (destination.replace) replace(containerId, frag) else add(containerId, frag)

                    // The hidden fragment's lifecycle is capped at CREATED when
                    // FutureUtils.isPlayback returns true, otherwise at STARTED, so it stops being
                    // resumed while hidden; popping the entry undoes both the hide and the cap.
                    if (previous != null && !destination.replace) {
                        hide(previous)

                        val maxLifecycleState =
                                if (FutureUtils.isPlayback(previous)) Lifecycle.State.CREATED
                                else Lifecycle.State.STARTED

                        setMaxLifecycle(previous, maxLifecycleState)
                    }

                    // Exactly one unnamed entry per successful navigation, which keeps
                    // popBackStack in step with the NavController's back stack.
                    addToBackStack(null)
                    setPrimaryNavigationFragment(frag)

                    setReorderingAllowed(true)
                }
                .commit()

        // Returning the destination tells the NavController it was added to its back stack.
        return destination
    }

    override fun createDestination(): Destination {
        return Destination(this)
    }

    /**
     * Pops synchronously and reports whether there was an entry to pop.
     */
    override fun popBackStack(): Boolean {
        return fm.popBackStackImmediate()
    }

    class Destination : NavDestination {
        var replace = false
            private set

        constructor(navigator: Navigator<out NavDestination>) : super(navigator)
        constructor(navigatorName: String) : super(navigatorName)

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            // The TypedArray is recycled after both reads. A missing replace attribute keeps the
            // current value, and a missing class keeps any earlier setClassName.
            context.resources.obtainAttributes(
                    attrs,
                    R.styleable.HideFragmentNavigator
            ).apply {
                this@Destination.replace = getBoolean(1, this@Destination.replace)
                getString(0)?.let { setClassName(it) }
            }.recycle()
        }

        private var mClassName: String? = null

        fun setClassName(className: String) = apply { mClassName = className }

        /**
         * Throws IllegalStateException when no class was set from XML or through setClassName, so
         * navigate fails for such a destination.
         */
        val className: String
            get() = mClassName ?: error("Fragment class was not set")

        override fun toString(): String = buildString {
            append(super.toString())
            append(" class=")
            append(mClassName ?: "null")
        }
    }

    /**
     * Host fragment used in layouts in place of NavHostFragment. It gives the navigator its child
     * fragment manager and its own id as the container, so destination fragments are placed inside
     * this host's view.
     */
    class HavHostFragment : NavHostFragment() {
        override fun onCreateNavController(navController: NavController) {
            super.onCreateNavController(navController)
            navController.navigatorProvider.addNavigator(
                    HideFragmentNavigator(
                            requireContext(),
                            childFragmentManager,
                            id
                    )
            )
        }
    }
}
