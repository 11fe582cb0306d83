/*
 * Hosts the app's single content container and chooses among a sign-in screen, a profiles
 * navigation graph and the main screen, based on login state and on whether any profiles exist.
 * When the intent carries ACTION_OPEN_SUBSCRIPTIONS, a subscriptions settings screen is stacked on
 * top. The latest customer is mirrored into a field that gates the hardware hot keys for TV, apps
 * and outside applications. Key events go first to the hot keys, then to every visible
 * KeyEventListener fragment, then to the channel switcher and the default dispatch. Back on the
 * main screen finishes the task's activities unless the device uses the app as its home screen.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.CustomHotKey
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.startApplication
import com.belvofen.webtv.client.simple.ui.fragment.FavoritesCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.apps.ApplicationsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.SignInFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ProfilesFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.ChannelSwitcher
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {
    companion object {
        const val ACTION_OPEN_SUBSCRIPTIONS = "com.belvofen.webtv.client.action.OPEN_SUBSCRIPTIONS"

        /**
         * Lets callers write MainActivity[fragment]. The result is null when the fragment is
         * detached or is hosted by another activity.
         */
        operator fun get(fragment: Fragment): MainActivity? {
            return fragment.activity as? MainActivity
        }
    }

    /**
     * Holds the profiles subscription made by setContentFragment. Each call disposes and replaces
     * it, and onDestroy clears it.
     */
    private var disposable: Disposable? = null
    /**
     * Stays null until the customer stream first emits. Until then every gated hot key shows the
     * subscription warning, because the checks compare the result against true.
     */
    private var customer: Customer? = null

    /**
     * Built lazily on first use, which is usually the first key event that passes the login and
     * profile checks in dispatchKeyEvent.
     */
    val channelSwitcher: ChannelSwitcher by lazy {
        object : ChannelSwitcher(this) {
            override fun onError(error: Throwable) {
                Modal.Builder(this@MainActivity)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.channel_not_found)
                    .setMessage(error.findMessage(this@MainActivity))
                    .setPositiveButton(R.string.close)
                    .show()
            }

            override fun onChannelSwitch(channel: TvChannel) {
                // Only the fragment placed directly in android.R.id.content is checked, so a
                // playback fragment nested deeper is not reused and a new one replaces the
                // content.
                val fragment = this@MainActivity.supportFragmentManager.findFragmentById(android.R.id.content)

                if (fragment is TvPlaybackFragment) {
                    fragment.switchToChannel(channel.id)
                } else {
                    replace(TvPlaybackFragment.create(channel.id), true)
                }
            }
        }
    }
    private val customerRepository by lazy { CustomerRepository.getInstance(this) }

    private fun showNoValidSubscriptionWarning(context: Context) {
        Modal.Builder(context)
            .setTitle(R.string.subscription_not_found)
            .setMessage(R.string.you_dont_have_active_subscription_to_perform_this_action)
            .setPositiveButton(R.string.ok)
            .show()
    }

    /**
     * Maps hardware key codes to actions. TV, apps, file browser, web browser and YouTube require
     * the matching customer capability, while the favorites key is never gated.
     */
    private val hotKeys = CustomHotKey(
        CustomHotKey.ZMA.KEY_CODE_TV to { context ->
            if (customer?.tvChannelsAvailable() == true) {
                replace(TvCatalogFragment(), true)
            } else {
                showNoValidSubscriptionWarning(context)
            }
        },
        CustomHotKey.ZMA.KEY_CODE_APPS to { context ->
            if (customer?.appsAvailable() == true) {
                replace(ApplicationsCatalogFragment(), true)
            } else {
                showNoValidSubscriptionWarning(context)
            }
        },
        CustomHotKey.ZMA.KEY_CODE_MY_LIST to { replace(FavoritesCatalogFragment(), true) },
        CustomHotKey.ZMA.KEY_CODE_FILE_BROWSER to { context ->
            if (customer?.appsAvailable() == true) {
                // startApplication returns false when the package cannot be launched, and a toast
                // reports that.
                if (!context.startApplication("com.droidlogic.FileBrower")) {
                    context.toast(R.string.unable_to_start_application)
                }
            } else {
                showNoValidSubscriptionWarning(context)
            }
        },
        CustomHotKey.ZMA.KEY_CODE_WEB_BROWSER to { context ->
            if (customer?.appsAvailable() == true) {
                if (!context.startApplication("com.android.chrome")) {
                    context.toast(R.string.unable_to_start_application)
                }
            } else {
                showNoValidSubscriptionWarning(context)
            }
        }, CustomHotKey.ZMA.KEY_CODE_YOUTUBE to { context ->
            if (customer?.appsAvailable() == true) {
                if (!context.startApplication("com.google.android.youtube.tv")) {
                    context.toast(R.string.unable_to_start_application)
                }
            } else {
                showNoValidSubscriptionWarning(context)
            }
        },
        CustomHotKey.ZMA.KEY_CODE_MY_LIST to { replace(FavoritesCatalogFragment(), true) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The stream is retried through RetryWithDelay with a one-second delay. The LiveData
        // observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        CustomerRepository.getInstance(this)
            .customer
            .retryWhen(RetryWithDelay(1, TimeUnit.SECONDS))
            .toLiveData()
            .observe(this, Observer {
                customer = it
            })

        // The background image becomes the whole content view. Fragments are then placed into
        // android.R.id.content over it.
        if (findViewById<View?>(R.id.bg_image) == null) {
            val backgroundImageView = AppCompatImageView(this)
            backgroundImageView.id = R.id.bg_image
            backgroundImageView.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.app_background
                )
            )
            backgroundImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            setContentView(backgroundImageView)
        }

        // After recreation the fragment manager restores the shown fragments itself, so the screen
        // is chosen only on a fresh start.
        if (savedInstanceState == null) {
            setContentFragment()
        }
    }

    private fun setContentFragment() {
        val currentFragment = supportFragmentManager.findFragmentById(android.R.id.content)
        val intent = this.intent

        // If the main screen is already shown, the subscriptions screen is added over it and no
        // new profiles subscription is made.
        if (intent?.action == ACTION_OPEN_SUBSCRIPTIONS && currentFragment is MainFragment) {
            currentFragment.add(SettingsFragment.create(SettingsFragment.Category.SUBSCRIPTIONS))
            return
        }

        disposable?.dispose()

        // Mapping to a boolean and dropping repeats means the screen is re-chosen only when the
        // profiles list turns from empty to non-empty or back.
        disposable = customerRepository.profiles
            .map(List<Profile>::isNotEmpty)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { profileSelected ->
                val isLoggedIn = Account.isLoggedIn(this)

                // currentFragment is read once per setContentFragment call, not on each emission.
                // Later emissions still compare against that first fragment.
                if (currentFragment is SignInFragment && !isLoggedIn) {
                    return@subscribe
                }

                if (currentFragment is MainFragment && isLoggedIn) {
                    if (profileSelected) {
                        return@subscribe
                    }
                }

                // Example: logged out always gives SignInFragment, whatever the profiles say.
                // Logged in with an empty list clears the back stack and shows the profiles graph.
                // Logged in with profiles gives MainFragment.
                val newFragment = when {
                    !isLoggedIn -> SignInFragment()
                    profileSelected -> MainFragment()
                    else -> {
                        // Pops every back stack entry synchronously, so no earlier screen can be
                        // returned to from the profile picker.
                        while (supportFragmentManager.popBackStackImmediate()) { }
                        NavHostFragment.create(R.navigation.nav_profiles)
                    }
                }

                supportFragmentManager.beginTransaction()
                    .apply {
                    currentFragment?.let {
                        remove(it)
                    }

                    replace(android.R.id.content, newFragment)
                    // Passing null for a screen that is not a NavHostFragment clears the primary
                    // navigation fragment. Back-stack pops are then delegated to the profiles
                    // graph only while it is shown.
                    setPrimaryNavigationFragment(newFragment as? NavHostFragment)
                    // Reads the activity's current intent, which onNewIntent may have replaced.
                    // The new screen is hidden under the subscriptions screen, and the transaction
                    // goes on the back stack.
                    if (this@MainActivity.intent?.action == ACTION_OPEN_SUBSCRIPTIONS) {
                        hide(newFragment).add(
                            android.R.id.content,
                            SettingsFragment.create(SettingsFragment.Category.SUBSCRIPTIONS)
                        )
                            .addToBackStack(null)
                    }
                }.commitAllowingStateLoss()
            }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stored before setContentFragment so both it and later profile emissions see the new
        // action.
        setIntent(intent)
        setContentFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops profile emissions from committing transactions into a destroyed activity.
        disposable?.dispose()
        disposable = null
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (hotKeys.dispatchKeyEvent(this, event)) {
            return true
        }

        // Fragments always receive the event unless a hot key consumed it. Their answer only
        // short-circuits the channel switcher and the default dispatch below.
        var handled = dispatchFragmentKeyEvents(supportFragmentManager, event)

        // The channel switcher is skipped while typing in an EditText, while logged out, or while
        // the profile picker is open.
        handled = if (
            currentFocus !is EditText && Account.isLoggedIn(this) && !ProfilesFragment.isOpened(this)
        ) {
            handled
                || channelSwitcher.dispatchKeyEvent(event)
                || super.dispatchKeyEvent(event)
        } else {
            handled || super.dispatchKeyEvent(event)
        }

        return handled
    }

    // Every fragment and its children get the event; the result reflects the last listener's answer
    // or any child that handled it.
    private fun dispatchFragmentKeyEvents(fm: FragmentManager, event: KeyEvent): Boolean {
        var handled = false

        for (fragment in fm.fragments) {
            if (fragment.isVisible && fragment is KeyEventListener) {
                handled = fragment.dispatchKeyEvent(event)
            }

            handled = dispatchFragmentKeyEvents(fragment.childFragmentManager, event) || handled
        }

        return handled
    }

    private val isHomeApp: Boolean
        get() {
            // Re-evaluated on every read, so a change to the default home screen is picked up at
            // the next back press.
            return DeviceRepository.getInstance(this).isDefaultHomeScreen()
        }

    private val confirmExit: Boolean
        get() {
            // blockingFirst blocks the main thread until the preference stream emits its first
            // value.
            return PreferencesRepository.getInstance(this).confirmForExit.blockingFirst()
        }

    override fun onBackPressed() {
        // Any exception thrown during back handling is swallowed, including one from
        // super.onBackPressed.
        runCatching {
            if (supportFragmentManager.findFragmentById(android.R.id.content) is MainFragment) {
                // When this app is the default home screen, back on the main screen does nothing.
                if (!isHomeApp) {
                    exit()
                }
            } else {
                super.onBackPressed()
                // Asks the content view for focus after the pop, so the remote keeps a focused
                // target.
                findViewById<View>(android.R.id.content)?.postRequestFocus()
            }
        }
    }

    private fun exit() {
        if (confirmExit) {
            Modal.Builder(this)
                .setColor(Color.TRANSPARENT)
                .setTitle(R.string.exit)
                .setMessage(getString(R.string.exit_question, getString(R.string.app_tm)))
                .setPositiveButton(R.string.yes) {
                    // Finishes this activity and those below it in the task that share its
                    // affinity.
                    finishAffinity()
                }
                .setNegativeButton(R.string.no)
                .show()
        } else {
            finishAffinity()
        }
    }
}
