/*
 * Hosts the main TV client screen. It picks a navigation graph from the login and profile state,
 * and for the main graph only it builds a layout in code with a side menu, a header, a dimming
 * overlay and a fragment container. Menu visibility combines the current destination with the
 * model's loading state, and the dimming overlay follows both. Key presses go first to hot keys,
 * then to dispatchers that fragments register, then to the default handling. A companion-level
 * queue holds actions that need an activity context; a local broadcast and updateActions run them
 * once an instance is available.
 */
package com.belvofen.webtv.client.ellas.ui.activity

import android.animation.LayoutTransition
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import com.belvofen.webtv.client.CustomHotKey
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.ContextProvider
import com.belvofen.webtv.client.databinding.ViewEllasMainHeaderBinding
import com.belvofen.webtv.client.ellas.ui.FragmentNavigator
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragmentArgs
import com.belvofen.webtv.client.ellas.ui.view.EllasMenu
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.MainViewModel
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.bundleOf
import java.lang.ref.WeakReference

class MainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    private val model by viewModels<MainViewModel>()
    /**
     * Id of the view that holds the NavHost: a generated id on the main graph, otherwise the id of
     * the activity's content view.
     */
    private var fragmentContainerId = 0
    /**
     * Set only when the main-graph layout is built, so every use goes through a safe call.
     */
    var header: ViewEllasMainHeaderBinding? = null
        private set
    /**
     * Assigned in onCreate; the hot-key lambdas and finish read it directly and depend on onCreate
     * having run first.
     */
    private lateinit var navFragment: FragmentNavigator.NavHost
    /**
     * Filled through the companion register methods. Being a set, the same dispatcher is stored
     * only once, and the iteration order is not defined.
     */
    private val keyEventDispatchers: MutableSet<KeyEventDispatcher> = HashSet()
    private val menuId = R.id.ellas_menu
    /**
     * Looked up by id on each access. It is null on the auth and profile graphs, where no menu is
     * added.
     */
    val menu: EllasMenu?
        get() = findViewById(menuId)

    /**
     * The same bundle instance is passed to every hot-key navigation below.
     */
    private val hotKeyNavArgs = bundleOf(FragmentNavigator.EXTRA_REPLACE_CURRENT to true)
    /**
     * Used only for ACTION_DOWN events in dispatchKeyEvent. The TELEVISION key plays a channel,
     * and each other key opens its destination with createNavOptions.
     */
    private val hotKeys = CustomHotKey(
        CustomHotKey.EllasTV.KEY_CODE_TELEVISION to { playRecentTvChannel() },
        CustomHotKey.EllasTV.KEY_CODE_SERIES to {
            navigateSafe(
                navFragment.navController,
                R.id.tv_shows,
                hotKeyNavArgs,
                createNavOptions()
            )
        },
        CustomHotKey.EllasTV.KEY_CODE_MOVIES to {
            navigateSafe(
                navFragment.navController,
                R.id.movies,
                hotKeyNavArgs,
                createNavOptions()
            )
        },
        CustomHotKey.EllasTV.KEY_CODE_CHANNELS to {
            navigateSafe(
                navFragment.navController,
                R.id.channels,
                hotKeyNavArgs,
                createNavOptions()
            )
        },
        CustomHotKey.EllasTV.KEY_CODE_TV_GUIDE to {
            navigateSafe(
                navFragment.navController,
                R.id.epg,
                hotKeyNavArgs,
                createNavOptions()
            )
        },
        CustomHotKey.EllasTV.KEY_CODE_RECORDINGS to {
            navigateSafe(
                navFragment.navController,
                R.id.recordings,
                hotKeyNavArgs,
                createNavOptions()
            )
        },
        CustomHotKey.EllasTV.KEY_CODE_MY_LIST to {
            navigateSafe(
                navFragment.navController,
                R.id.myList,
                hotKeyNavArgs,
                createNavOptions()
            )
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Points the shared context at this instance and runs any actions queued by withContext
        // while no activity was available.
        updateActions()
        // If another instance's onDestroy later clears the shared reference, the next withContext
        // broadcast reaches this receiver, which points it back at this activity.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(actionsReceiver, IntentFilter(ACTIONS_CHANGED))

        val contentView = findViewById<ViewGroup>(android.R.id.content)!!
        val background = AppCompatImageView(this)
        background.scaleType = ImageView.ScaleType.CENTER_CROP
        // The background is added before anything else, so every later child draws on top of it.
        background.setImageResource(R.drawable.bg_main_ellas)

        contentView.isFocusable = true
        contentView.isFocusableInTouchMode = true
        // Children get focus first; the container takes focus only when no descendant does.
        contentView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        contentView.addView(
            background,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Not logged in leads to the auth graph, logged in without a profile leads to the profile
        // graph, and anything else leads to the main graph.
        val graphId = when {
            !model.userIsLoggedIn -> R.navigation.ellas_nav_auth
            !model.haveProfile -> R.navigation.nav_profiles
            else -> R.navigation.ellas_nav_main
        }

        if (graphId == R.navigation.ellas_nav_main) {

            // Views created in code have no id, so one is generated for the container to use as
            // the fragment transaction target.
            fragmentContainerId = View.generateViewId()
            val fragmentContainer: FrameLayout = FrameLayout(this)
            fragmentContainer.isFocusable = true
            fragmentContainer.isFocusableInTouchMode = true
            fragmentContainer.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

            val spacer: Space = Space(this)
            spacer.id = View.generateViewId()

            fragmentContainer.id = fragmentContainerId

            val content: ConstraintLayout = ConstraintLayout(this)
            // Animates the layout when the menu and spacer change visibility.
            content.layoutTransition = LayoutTransition()
            content.isFocusable = true
            content.isFocusableInTouchMode = true
            content.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

            val menu: EllasMenu = EllasMenu(this)
            content.id = View.generateViewId()
            menu.id = menuId
            menu.transformXPercent = 0.02f
            menu.transformYPercent = 0f
            menu.inflateMenu(R.menu.menu_ellas_main)
            menu.nextFocusForwardId = content.id
            menu.setPadding(0, 0, 0, Convert.toPx(16f))
            menu.clipToPadding = false
            menu.background = AppCompatResources.getDrawable(this, R.drawable.bg_ellas_menu_selector)
            // A solid-color overlay whose alpha updateOverlay sets. It is added below the menu and
            // above the content and header.
            val blur: AppCompatImageView = AppCompatImageView(this)
            blur.setImageDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.ellas_blur)))
            // Only two actions are handled, and both use plain navigate rather than navigateSafe;
            // every other action is ignored.
            menu.setOnActionClickListener { action ->
                when (action) {
                    EllasMenu.OnActionClickListener.Action.ACCOUNT_DETAILS -> {
                        navFragment.navController.navigate(R.id.my_account)
                    }
                    EllasMenu.OnActionClickListener.Action.SWITCH_PROFILES -> {
                        navFragment.navController.navigate(R.id.profiles)
                    }
                    else -> {
                    }
                }
            }
            // A change to either menu state recomputes the overlay alpha.
            menu.addListener(object : EllasMenu.Listener {
                override fun onTransformChange(isTransformed: Boolean) {
                    updateOverlay(blur)
                }

                override fun onExpandChange(isExpanded: Boolean) {
                    updateOverlay(blur)
                }
            })

            // Inflated with content as its parent for layout params but not attached; it is added
            // further down with explicit size params.
            header = ViewEllasMainHeaderBinding.inflate(layoutInflater, content, false)
            model.tickerText.observe(this) { text ->
                header?.ticker?.text = text
            }

            val contentParams = createContentLayoutParams()
            // The content spans from the spacer's end to the parent's end. When the spacer is
            // gone, ConstraintLayout collapses it to a point at the parent start, so the content
            // widens to full width.
            contentParams.startToEnd = spacer.id

            // Menu is shown only when requested and nothing is loading
            val menuVisible = MediatorLiveData<Pair<Boolean, Boolean>>().apply {
                val isLoading = model.isLoading

                addSource(isMenuVisible) {
                    value = Pair(
                        it,
                        isLoading.value ?: return@addSource
                    )
                }
                addSource(isLoading) {
                    value = Pair(isMenuVisible.value ?: return@addSource, it)
                }
            }.map { (menuVisible, isLoading) ->
                when (isLoading) {
                    true -> false
                    else -> menuVisible
                }
            }

            // Menu and spacer are always toggled together, so the content width follows the menu.
            menuVisible.observe(this) {
                menu.isVisible = it
                spacer.isVisible = it
                updateOverlay(blur)
            }

            // A null customer hides all six items. findItem returning null skips that item.
            model.customer.observe(this) { customer ->
                menu.findItem(R.id.channels)?.isVisible =
                    customer != null && customer.tvChannelsAvailable()
                menu.findItem(R.id.epg)?.isVisible =
                    customer != null && customer.tvChannelsAvailable()
                menu.findItem(R.id.tv_shows)?.isVisible =
                    customer != null && customer.tvShowsAvailable()
                menu.findItem(R.id.movies)?.isVisible =
                    customer != null && customer.moviesAvailable()
                menu.findItem(R.id.radio)?.isVisible =
                    customer != null && customer.radioAvailable()
                menu.findItem(R.id.recordings)?.isVisible =
                    customer != null && customer.npvrAvailable()
            }

            model.config.observe(this) {
                // Shown only when the whole chain is non-null and isEnabled is exactly true.
                menu.findItem(R.id.manual)?.isVisible = it?.ui?.tutorial?.isEnabled == true
            }

            // Children are added in drawing order: spacer, fragment container, header, overlay,
            // then menu on top.
            content.addView(
                spacer,
                createSpacerLayoutParams()
            )
            content.addView(fragmentContainer, contentParams)
            content.addView(header?.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The -1 values are MATCH_PARENT for width and height.
            content.addView(blur, -1, -1)
            content.addView(menu, createMenuLayoutParams())

            contentView.addView(content, -1, -1)
        } else {
            // Without the custom layout, the NavHost goes straight into the content view.
            fragmentContainerId = contentView.id
        }

        navFragment = FragmentNavigator.NavHost()
        navFragment.setGraphId(graphId)
        // The navController is read only once the host fragment reaches onCreate. The observer
        // removes itself, so this setup runs once. On non-main graphs the menu is null and its
        // setup is skipped.
        navFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                owner.lifecycle.removeObserver(this)

                menu?.setupWithNavController(navFragment.navController)
                navFragment.navController.addOnDestinationChangedListener(this@MainActivity)
            }
        })

        // Marking it the primary navigation fragment lets the FragmentManager offer back-stack
        // pops to it.
        supportFragmentManager.beginTransaction()
            .replace(fragmentContainerId, navFragment)
            .setPrimaryNavigationFragment(navFragment)
            .commit()
    }

    /**
     * Initialized at construction, before onCreate uses it. It starts false and changes only
     * through setMenuVisible.
     */
    private val isMenuVisible: LiveData<Boolean> = MutableLiveData(false)

    private val actionsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == ACTIONS_CHANGED) {
                updateActions()
            }
        }
    }

    /**
     * Tracks the last requested value separately from the LiveData, because the posted value is
     * not readable until it is delivered.
     */
    private var requestedMenuVisible = false

    /**
     * Skips redundant updates against the last requested value. postValue delivers the new value
     * later on the main thread, not immediately.
     */
    private fun setMenuVisible(visible: Boolean) {
        if (requestedMenuVisible == visible) {
            return
        }

        requestedMenuVisible = visible
        (isMenuVisible as MutableLiveData).postValue(visible)
    }

    /**
     * Runs queued actions in the order they were added, then empties the queue.
     */
    private fun updateActions() {
        activityContext?.clear()
        activityContext = WeakReference(this)
        pendingActions.forEach { action ->
            action.invoke(this)
        }
        pendingActions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared reference whichever instance it points to. Until updateActions runs
        // again, withContext queues its actions and broadcasts.
        activityContext?.clear()
        activityContext = null

        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionsReceiver)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Collapses the menu after the default back handling has run.
        menu?.isExpanded = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // MENU opens a collapsed menu and focuses it, consuming the key. If there is no menu or it
        // is already expanded, the key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && menu?.isExpanded == false) {
            menu?.isExpanded = true
            menu?.requestFocus()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        // On the main graph away from home, finishing instead goes to home, popping back to the
        // graph root.
        if (menu != null) {
            val currentDestination = navFragment.navController.currentDestination
            if (currentDestination?.id != R.id.home) {
                val options = NavOptions.Builder()
                    .setPopUpTo(navFragment.navController.graph.id, false)
                    .build()
                navFragment.navController.navigate(R.id.home, null, options)
                return
            }
        }

        // The cases are: not the default launcher with confirmation needed shows a dialog; not the
        // default launcher without confirmation finishes; as default launcher, nothing happens and
        // the activity stays open.
        val isDefaultLauncher = model.isDefaultLauncher()
        if (!isDefaultLauncher && model.shouldAskConfirmForFinish) {
            val dialog = AlertDialog.Builder(this)
                .setMessage(
                    getString(
                        R.string.exit_question,
                        getString(R.string.app_name)
                    )
                )
                .setPositiveButton(
                    R.string.yes
                ) { _, _ ->
                    super.finish()
                }
                .setNegativeButton(
                    R.string.no, null
                )
                .create()

            // The dialog's buttons exist only once it is shown, so the negative button is focused
            // from the show listener, making No the default choice.
            dialog.setOnShowListener {
                val button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                button.isFocusable = true
                button.isFocusableInTouchMode = true
                button.requestFocus()
            }

            dialog.show()
        } else if (!isDefaultLauncher) {
            super.finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Catches failures such as navFragment not yet being initialized, so a new intent never
        // throws here.
        runCatching {
            if (navFragment.navController.currentDestination?.id != R.id.home) {
                val options = NavOptions.Builder()
                    .setPopUpTo(navFragment.navController.graph.id, false)
                    .build()
                navFragment.navController.navigate(R.id.home, null, options)
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Full-screen destinations hide the menu, while the header and menu transforming are
        // enabled only on home.
        val hide = destination.id in fullScreenDestinations
        setMenuVisible(!hide)

        menu?.canTransform = destination.id == R.id.home
        header?.root?.isVisible = destination.id == R.id.home
    }

    private fun updateOverlay(overlay: View) {
        // Alpha is 1 only when menu visibility is not false, the menu view is not hidden, and the
        // menu is expanded. A missing menu or null values count as true. For example, a visible
        // collapsed menu gives 0 and a visible expanded one gives 1.
        val alpha: Float = if (isMenuVisible.value != false && menu?.isVisible != false) {
            when (menu?.isExpanded ?: true) {
                true -> 1f
                else -> 0f
            }
        } else 0f
        when {
            // Animates only while resumed; otherwise the alpha is set at once.
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) -> {
                overlay.animate()
                    .alpha(alpha)
                    .start()
            }
            else -> {
                overlay.alpha = alpha
            }
        }
    }

    /**
     * Pops back to the graph root without removing it, and single-top avoids stacking a duplicate
     * of the destination.
     */
    private fun createNavOptions(): NavOptions = NavOptions.Builder()
        .setPopUpTo(navFragment.navController.graph.id, false)
        .setLaunchSingleTop(true)
        .build()

    private fun playRecentTvChannel() {
        // Uses the recent channel, falling back to the first channel; with neither, nothing
        // happens.
        val tvChannelId = model.getRecentChannelId() ?: model.firstChannelId ?: return
        navigateSafe(
            navFragment.navController,
            R.id.tvChannelPlayback,
            TvChannelPlaybackFragmentArgs(tvChannelId).toBundle(),
            createNavOptions()
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // ACTION_DOWN goes to the hot keys first. Unhandled downs and every other action go to the
        // registered dispatchers, stopping at the first that returns true, and only then to the
        // default dispatch.
        if (event.action != KeyEvent.ACTION_DOWN || !hotKeys.dispatchKeyEvent(this, event)) {
            if (!keyEventDispatchers.any { it.dispatchKeyEvent(event) }) {
                return super.dispatchKeyEvent(event)
            }
        }
        return true
    }

    interface KeyEventDispatcher {
        /**
         * Routes down and up events by key code. Other actions are not handled, and the default
         * handlers return false.
         */
        fun dispatchKeyEvent(event: KeyEvent): Boolean {
            return when (event.action) {
                KeyEvent.ACTION_DOWN -> onKeyDown(event.keyCode)
                KeyEvent.ACTION_UP -> onKeyUp(event.keyCode)
                else -> false
            }
        }

        fun onKeyDown(keyCode: Int): Boolean = false
        fun onKeyUp(keyCode: Int): Boolean = false
    }

    companion object {
        /**
         * A weak reference, so this static field does not keep a destroyed activity alive.
         */
        private var activityContext: WeakReference<Context>? = null
        private val fullScreenDestinations = intArrayOf(
            R.id.profiles,
            R.id.profile,
            R.id.episodePlayback,
            R.id.moviePlayback,
            R.id.tvChannelPlayback,
            R.id.programPlayback,
            R.id.recordingPlaybackFragment,
            R.id.multiscreen,
            R.id.catalogFragment,
            R.id.epgDialog,
            R.id.radioStationPlayback,
            R.id.radioCatalogDialogFragment,
            R.id.tutorialPlayback
        )

        /**
         * Static, so queued actions outlive any single instance until updateActions runs them.
         */
        private val pendingActions = ArrayList<(context: Context) -> Unit>()
        private const val ACTIONS_CHANGED = "ACTIONS_CHANGED"

        /**
         * For a fragment that is its own dispatcher.
         */
        fun <T> registerKeyEventDispatcher(fragment: T)
                where T : Fragment, T : KeyEventDispatcher {
            registerKeyEventDispatcher(
                fragment,
                fragment
            )
        }

        fun <T> unregisterKeyEventDispatcher(fragment: T)
                where T : Fragment, T : KeyEventDispatcher {
            unregisterKeyEventDispatcher(fragment, fragment)
        }

        /**
         * Does nothing when the fragment is not attached to a MainActivity.
         */
        fun registerKeyEventDispatcher(fragment: Fragment, dispatcher: KeyEventDispatcher) {
            get(fragment)?.keyEventDispatchers?.add(dispatcher)
        }

        fun unregisterKeyEventDispatcher(fragment: Fragment, dispatcher: KeyEventDispatcher) {
            get(fragment)?.keyEventDispatchers?.remove(dispatcher)
        }

        fun get(fragment: Fragment): MainActivity? = fragment.activity as? MainActivity

        fun withContext(action: (context: Context) -> Unit) {
            // With a live activity the action runs at once. Otherwise it is queued and a broadcast
            // asks a registered instance to run the queue.
            when (val context: Context? = activityContext?.get()) {
                null -> {
                    pendingActions.add(action)
                    LocalBroadcastManager.getInstance(ContextProvider.getApplicationContext())
                        .sendBroadcast(Intent(ACTIONS_CHANGED))
                }
                else -> action(context)
            }
        }
    }

    /**
     * A 0 by 0 size means match constraints; the start constraint is added in onCreate.
     */
    private fun createContentLayoutParams(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            0,
            0
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }

    /**
     * Spacer width comes from a dimension resource, and the spacer runs full height at the parent
     * start.
     */
    private fun createSpacerLayoutParams(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.ellas_layout_margin_start),
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        }

    private fun createMenuLayoutParams(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            0,
            0
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // With a width of 0, the menu takes 22% of the parent width.
            matchConstraintPercentWidth = 0.22f
        }
}
